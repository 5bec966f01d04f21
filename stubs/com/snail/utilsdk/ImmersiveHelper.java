// Stand-in for com.snail.utilsdk.ImmersiveHelper (a utility SDK that no registry serves), on the platform API.
package com.snail.utilsdk;

import android.app.Activity;

public final class ImmersiveHelper {
  private ImmersiveHelper() {}

  /** With {@code immersive} true, hides the system bars; false leaves the window as it is. */
  public static void setImmersive(Activity activity, boolean immersive) {
    ImmersiveUtils.setImmersive(activity, immersive);
  }
}
