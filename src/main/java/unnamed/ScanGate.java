/*
 * Keeps a one-time flag in the private preferences file "scan_gate". isGuidePending reads the
 * flag, and showGuideIfNeeded sets it and shows the dialog. showGuide shows the dialog without
 * touching the flag, so the help button can show it again and again.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.app.Fragment;

import math.calculator.all.in.one.R;

/**
 * The scan page's shooting guide: shown by itself the first time a scan starts, and on the help
 * button.
 */
public class ScanGate {
  private static final String PREFS = "scan_gate";
  private static final String KEY_SHOWN = "guide_shown";

  /** True until the guide has been shown once. */
  public static boolean isGuidePending(Context context) {
    return !context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_SHOWN, false);
  }

  /** Shows the guide if it was never shown; true when it showed it. */
  public static boolean showGuideIfNeeded(Fragment fragment) {
    if (!isGuidePending(fragment.getActivity())) {
      return false;
    }
    // Written before showing, so the guide counts as seen even if it is dismissed without the
    // button; apply updates memory at once and saves in the background.
    fragment.getActivity().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
        .putBoolean(KEY_SHOWN, true).apply();
    showGuide(fragment);
    return true;
  }

  public static void showGuide(Fragment fragment) {
    new AlertDialog.Builder(fragment.getActivity())
        .setMessage(R.string.scan_guide)
        .setPositiveButton(R.string.scan_know, null)
        .show();
  }
}
