// Stand-in for com.crashlytics.android.Crashlytics (a crash-report SDK that no registry serves): reported
// exceptions are logged.
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {
  private Crashlytics() {}

  public static void logException(Throwable throwable) {
    Log.e("Crashlytics", "non-fatal exception", throwable);
  }
}
