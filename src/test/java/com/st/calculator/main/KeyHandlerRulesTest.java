/*
 * Calls KeyHandler.evaluate directly on expression strings, with no UI and every constructor
 * argument null. Any value it returns goes through Utils.formatResult, so eval returns null
 * exactly when evaluate does. The tests check precedence, the scientific functions, E-notation
 * results fed back as input, errors and the formatting of results.
 */
package com.st.calculator.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import unnamed.Utils;

/** The evaluation rules of KeyHandler (Symja) and the formatting of results. */
public class KeyHandlerRulesTest {
    private final KeyHandler handler = new KeyHandler(null, null, null);

    private String eval(String expression) {
        String value = handler.evaluate(expression);
        return value == null ? null : Utils.formatResult(value);
    }

    @Test
    public void operatorsAndPrecedence() {
        assertEquals("24", eval("12+3×4"));
        assertEquals("20", eval("(2+3)×4"));
        assertEquals("3.5", eval("7÷2"));
        assertEquals("-1", eval("2-3"));
        // % divides by 100, and 0.1+0.2 shows as 0.3 with no binary rounding tail.
        assertEquals("0.5", eval("50%"));
        assertEquals("0.3", eval("0.1+0.2"));
    }

    @Test
    public void scientificKeys() {
        assertEquals("3", eval("√9"));
        assertEquals("5", eval("√(16+9)"));
        // A number written before √ multiplies it: 2√9 = 2 × 3 = 6.
        assertEquals("6", eval("2√9"));
        assertEquals("9", eval("3^2"));
        assertEquals("120", eval("5!"));
        assertEquals("1", eval("ln(e)"));
        assertEquals("2", eval("lg(100)"));
        assertEquals("0", eval("sin(π)"));
        assertEquals("6.28318530717959", eval("2π"));
    }

    @Test
    public void resultsInENotationContinueAsNumbers() {
        // 99999999² rounds to 9.9999998E+15, and that E form must parse as a number when typed
        // into the next expression.
        assertEquals("9.9999998E+15", eval("99999999×99999999"));
        assertEquals("1.00000018E+16", eval("9.9999998E+15+2E+9"));
        assertEquals("5E-11", eval("1.25E-11×4"));
        assertEquals("3.39785228557381E-11", eval("1.25E-11×e"));
    }

    @Test
    public void errorsHaveNoValue() {
        assertNull(eval("5÷0"));
        assertNull(eval("12+"));
        assertNull(eval("(2+3"));
        // The square root of a negative has no value, like division by zero, a trailing operator
        // or an unclosed bracket.
        assertNull(eval("√(0-1)"));
    }

    @Test
    public void formatting() {
        // formatResult rewrites 1.0E20 as 1E+20, leaves a plain decimal as it is and passes
        // non-numeric text through unchanged.
        assertEquals("1E+20", Utils.formatResult("1.0E20"));
        assertEquals("0.25", Utils.formatResult("0.25"));
        assertEquals("input error", Utils.formatResult("input error"));
    }
}
