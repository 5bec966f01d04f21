/*
 * Text insertion helper for input fields.
 */
package unnamed;

import android.widget.EditText;

public class EditUtils {

    /** Replaces the selection of the field (or inserts at its cursor) with text. */
    public static void insertText(EditText edit, String text) {
        if (text == null) {
            return;
        }
        // A field with no cursor reports -1, so clamping to 0 inserts at the start. min and max
        // also handle a selection made backwards.
        int start = Math.max(edit.getSelectionStart(), 0);
        int end = Math.max(edit.getSelectionEnd(), 0);
        edit.getText().replace(Math.min(start, end), Math.max(start, end), text);
    }
}
