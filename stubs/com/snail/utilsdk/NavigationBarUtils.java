// Stand-in for com.snail.utilsdk.NavigationBarUtils (a utility SDK that no registry serves), on the platform API.
package com.snail.utilsdk;

import android.app.Activity;
import android.graphics.Color;

public final class NavigationBarUtils {
  private NavigationBarUtils() {}

  /** Makes the navigation bar transparent. */
  public static void apply(Activity activity) {
    activity.getWindow().setNavigationBarColor(Color.TRANSPARENT);
  }
}
