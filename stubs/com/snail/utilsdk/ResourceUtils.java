// Stand-in for com.snail.utilsdk.ResourceUtils (a utility SDK that no registry serves), on the platform API.
package com.snail.utilsdk;

import android.content.Context;

public final class ResourceUtils {
  /** Resource type names by the type number: 0 id, 1 layout, 2 string, 3 drawable, 4 color. */
  private static final String[] TYPES = {"id", "layout", "string", "drawable", "color"};

  private ResourceUtils() {}

  /** Returns the id of the app resource {@code name} of the given type number (0 if none). */
  public static int getIdentifier(Context context, String name, int type) {
    return context.getResources().getIdentifier(name, TYPES[type], context.getPackageName());
  }
}
