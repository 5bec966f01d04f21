// Stand-in for com.snail.utilsdk.ProcessUtils (a utility SDK that no registry serves), on the platform API.
package com.snail.utilsdk;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

public final class ProcessUtils {
  private ProcessUtils() {}

  /** Returns whether this is the app's main process (named as the package); true when it cannot tell. */
  public static boolean isMainProcess(Context context) {
    String name = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Application.getProcessName() : null;
    if (name == null) {
      ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      if (am != null && am.getRunningAppProcesses() != null) {
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
          if (info.pid == Process.myPid()) {
            name = info.processName;
          }
        }
      }
    }
    return name == null || name.equals(context.getPackageName());
  }
}
