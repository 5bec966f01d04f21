/*
 * Formats BMI figures, and also the dialog's weight bounds, to one decimal; String.format uses the
 * default locale, so some locales show a comma.
 */
package com.st.calculator.bmi;

public class BmiFormatter {

    /** The BMI with one decimal; a BMI that is not a number (no height yet) shows as 0.0. */
    public static String format(float bmi) {
        return String.format("%.1f", Float.isNaN(bmi) || Float.isInfinite(bmi) ? 0f : bmi);
    }
}
