// Stand-in for com.snail.utilsdk.StatusBarUtils (a utility SDK that no registry serves), on the platform API.
package com.snail.utilsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

public final class StatusBarUtils {
  private StatusBarUtils() {}

  /** Returns the status bar height in pixels from the "status_bar_height" dimen (0 if none). */
  public static int getStatusBarHeight(Context context) {
    int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
    return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
  }

  /** Lays the content out under a transparent status bar; {@code lightBar} asks for dark status bar icons. */
  public static void apply(Activity activity, boolean lightBar) {
    Window window = activity.getWindow();
    window.setStatusBarColor(Color.TRANSPARENT);
    View decor = window.getDecorView();
    int flags = decor.getSystemUiVisibility()
        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    decor.setSystemUiVisibility(lightBar ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags);
  }
}
