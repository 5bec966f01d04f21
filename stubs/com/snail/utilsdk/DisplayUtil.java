// Stand-in for com.snail.utilsdk.DisplayUtil (a utility SDK that no registry serves), on the platform API.
package com.snail.utilsdk;

import android.content.Context;
import android.content.res.Resources;

public final class DisplayUtil {
  private static float density = Resources.getSystem().getDisplayMetrics().density;

  private DisplayUtil() {}

  /** Keeps the display density of {@code context}. */
  public static void init(Context context) {
    density = context.getResources().getDisplayMetrics().density;
  }

  /** Converts dp to pixels with the kept density. */
  public static int dpToPx(int dp) {
    return Math.round(dp * density);
  }
}
