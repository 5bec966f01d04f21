package com.st.calculator.rate;

import android.app.Activity;

/** The rating prompt. */
public class RateHelper {

    /**
     * Called where a prompt could appear (from: "enter" = after a result). No rule of the app says
     * when to prompt and there is no rating service, so nothing is shown.
     */
    public static void showRate(Activity activity, String from) {
    }
}
