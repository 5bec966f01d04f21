/*
 * Pins down how RecognizedText normalizes a recognizer's LaTeX into solver parts. Spaces are
 * removed, braces around a single superscript and around operator names are dropped, and array
 * rows are split into one part per row. toDisplayString wraps the text in double dollars. No views
 * are involved.
 */
package com.st.calculator.main.photo;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** RecognizedText's rules for turning a recognizer's LaTeX into solver parts. */
@RunWith(RobolectricTestRunner.class)
public class RecognizedTextTest {

    @Test
    public void plainTextIsOnePartShownBetweenDollars() {
        RecognizedText t = new RecognizedText("3 + 4 * 2");
        assertEquals(Collections.singletonList("3+4*2"), t.getParts());
        assertEquals("$$3+4*2$$", t.toDisplayString());
    }

    @Test
    public void emptyTextGivesOneEmptyPart() {
        // Null text yields a list holding one empty string rather than an empty list, so get(0) is
        // always safe.
        assertEquals(Collections.singletonList(""), new RecognizedText(null).getParts());
    }

    @Test
    public void arrayRowsBecomePartsWithoutOuterBraces() {
        // A brace-led array whose rows are separated by a double backslash gives one part per row.
        // The left and right delimiters and each row's own braces are removed.
        RecognizedText t = new RecognizedText(
                "\\left\\{ \\begin{array} { l } { x + y = 3 } \\\\ { x - y = 1 } \\end{array} \\right.");
        assertEquals(Arrays.asList("x+y=3", "x-y=1"), t.getParts());
        t = new RecognizedText(
                "\\left\\{ \\begin{array} { l } { x ^ { 2 } + y = 5 } \\\\ { x - y = 1 } \\end{array} \\right.");
        assertEquals(Arrays.asList("x^2+y=5", "x-y=1"), t.getParts());
    }

    @Test
    public void superscriptsOperatorNamesAndCommandsAreNormalized() {
        assertEquals("x^2+1", new RecognizedText("x^{2}+1").getParts().get(0));
        assertEquals("sinx", new RecognizedText("\\operatorname{sin} x").getParts().get(0));
        // Commands such as \div keep their backslash and the single space after them, while every
        // other space is removed.
        assertEquals("6\\div 3", new RecognizedText("6 \\div 3").getParts().get(0));
    }
}
