// Stand-in for com.snail.utilsdk.DensityUtils (a utility SDK that no registry serves), on the platform API.
package com.snail.utilsdk;

import android.content.res.Resources;

public final class DensityUtils {
  private DensityUtils() {}

  /** Converts dp to pixels with the system display density. */
  public static int dp2px(float dp) {
    return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
  }
}
