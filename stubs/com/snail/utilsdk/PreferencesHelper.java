// Stand-in for com.snail.utilsdk.PreferencesHelper (a utility SDK that no registry serves): values kept in SharedPreferences.
package com.snail.utilsdk;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesHelper {
  private final SharedPreferences prefs;

  private PreferencesHelper(Context context) {
    prefs = context.getApplicationContext().getSharedPreferences("utilsdk_prefs", Context.MODE_PRIVATE);
  }

  /** Returns a helper on the app's preferences (the platform caches the preferences themselves). */
  public static PreferencesHelper getInstance(Context context) {
    return new PreferencesHelper(context);
  }

  public long getLong(String key, long defValue) {
    return prefs.getLong(key, defValue);
  }

  public void putLong(String key, long value) {
    prefs.edit().putLong(key, value).apply();
  }

  public int getInt(String key, int defValue) {
    return prefs.getInt(key, defValue);
  }

  public void putInt(String key, int value) {
    prefs.edit().putInt(key, value).apply();
  }
}
