// Stand-in for com.snail.utilsdk.AppInfoUtils (a utility SDK that no registry serves), on the platform API.
package com.snail.utilsdk;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppInfoUtils {
  private AppInfoUtils() {}

  /** Returns whether the application is enabled. */
  public static boolean isEnabled(Context context) {
    return context.getApplicationInfo().enabled;
  }

  /** Returns the version code of the installed package {@code pkg} (0 if it is not installed). */
  public static int getVersionCode(Context context, String pkg) {
    try {
      return context.getPackageManager().getPackageInfo(pkg, 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      return 0;
    }
  }
}
