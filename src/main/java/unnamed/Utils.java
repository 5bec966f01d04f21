/*
 * Static helpers: formatResult tidies a calculator result string, and showToast shows a short
 * Toast.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.MathContext;

public class Utils {

    /**
     * A number string rounded to 15 significant digits (dropping floating-point noise) without
     * trailing zeros, in plain notation unless it is very large or small; other text unchanged.
     */
    public static String formatResult(String result) {
        BigDecimal d;
        try {
            d = new BigDecimal(result).round(new MathContext(15)).stripTrailingZeros();
        } catch (NumberFormatException e) {
            return result;
        }
        BigDecimal abs = d.abs();
        // Plain for zero and for 1e-9 ≤ |d| < 1e15, scientific otherwise. For example,
        // "0.30000000000000004" gives "0.3", "1e20" gives "1E+20", and text that is not a number
        // comes back unchanged.
        boolean plain = abs.signum() == 0 || (abs.compareTo(new BigDecimal("1e15")) < 0 && abs.compareTo(new BigDecimal("1e-9")) >= 0);
        return plain ? d.toPlainString() : d.toString();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
