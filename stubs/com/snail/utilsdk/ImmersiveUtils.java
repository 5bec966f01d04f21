// Stand-in for com.snail.utilsdk.ImmersiveUtils (a utility SDK that no registry serves), on the platform API.
package com.snail.utilsdk;

import android.app.Activity;
import android.view.View;

public final class ImmersiveUtils {
  private ImmersiveUtils() {}

  /** With {@code immersive} true, hides the system bars (sticky immersive); false leaves the window as it is. */
  public static void setImmersive(Activity activity, boolean immersive) {
    if (immersive) {
      activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
          | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
          | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
          | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
  }
}
