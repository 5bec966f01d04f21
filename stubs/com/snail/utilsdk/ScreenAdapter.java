// Stand-in for com.snail.utilsdk.ScreenAdapter (a utility SDK that no registry serves), on the platform API.
package com.snail.utilsdk;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

public final class ScreenAdapter {
  private ScreenAdapter() {}

  /** Adapts the window to notched screens: the content may extend into the display cutout (API 28+). */
  public static void adapt(Activity activity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
      lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
      activity.getWindow().setAttributes(lp);
    }
  }
}
