/*
 * Static helpers for text fields and text transfer: keeping a field's soft keyboard closed,
 * sharing text through the system chooser, and copying text to the clipboard as a plain-text clip.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

/** Text helpers shared by the result screens. */
public class AppUtils {

    /** The field keeps its cursor but opens no soft keyboard when focused. */
    public static void disableSoftInput(EditText editText) {
        editText.setShowSoftInputOnFocus(false);
    }

    /** Offers the text to the apps that take plain text. */
    public static void shareText(Context context, String text) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // The chooser lets the user pick the receiving app; a null title leaves the system's
        // default title.
        context.startActivity(Intent.createChooser(send, null));
    }

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever was on the clipboard; "text" is only the clip's label.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
