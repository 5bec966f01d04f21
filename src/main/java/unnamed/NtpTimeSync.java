/*
 * Provides a time source that uses the network time once a sync has happened, with one shared
 * instance. init must run first, because every preference access uses appContext. init chooses
 * between the older NetTimeUtils path and the newer NtpClient path, saves that choice, and posts
 * SyncRunnable on the main-thread handler. Once synced is set, getCurrentTime adds the
 * elapsed-realtime delta to the network time base. It also records install and version-update
 * times in preferences, saving each one only once.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.snail.utilsdk.AppInfoUtils;
import com.snail.utilsdk.LogUtils;
import com.snail.utilsdk.NetTimeUtils;
import com.snail.utilsdk.PreferencesHelper;

public class NtpTimeSync {

    private static NtpTimeSync instance;
    /**
     * Bound to the main looper, so every posted sync or update task runs on the main thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 2 * 60 * 1000 = 120,000 ms, which is two minutes. The failure retry interval below works out
     * the same way to 300,000 ms.
     */
    static long syncIntervalMs = 2 * 60 * 1000;
    static int maxRetryCount = 3;
    static long failureRetryIntervalMs = 5 * 60 * 1000;
    /**
     * ntpBaseTime and elapsedRealtimeBase form a pair taken at the same moment. getCurrentTime
     * reads them only while synced is true.
     */
    long ntpBaseTime;
    long elapsedRealtimeBase;
    boolean synced;
    private boolean useOldVersion;
    Context appContext;
    int retryCount;
    Runnable syncRunnable;

    public static NtpTimeSync getInstance() {
        if (instance == null) {
            synchronized (NtpTimeSync.class) {
                if (instance == null) {
                    instance = new NtpTimeSync();
                }
            }
        }
        return instance;
    }

    /**
     * 保存应用安装时的系统时间
     */
    private void saveInstallSystemTime() {
        //保存应用安装时的时间
        long installSystemTime = PreferencesHelper.getInstance(appContext).getLong("key_install_system_time", 0L);
        // A stored 0 means nothing has been saved yet, so the first call records the time and
        // later calls keep it.
        if (installSystemTime == 0L) {
            PreferencesHelper.getInstance(appContext).putLong("key_install_system_time", System.currentTimeMillis());
        }
    }

    public class SyncRunnable implements Runnable {

        @Override
        public void run() {
            // The old path passes a callback that wraps this runnable. The new path asks for time
            // from the first configured server only, and does nothing when the list is null or
            // empty.
            if (isUseOldVersion()) {
                NetTimeUtils.requestNetTime(appContext, new NetTimeCallback(this));
            } else {
                if (NtpServerConfig.SERVERS != null && NtpServerConfig.SERVERS.length > 0) {
                    NtpClient.getInstance().requestTime(NtpServerConfig.SERVERS[0]);
                }
            }
        }
    }

    public void postSyncTask() {
        handler.post(new SyncTask(this));
    }

    public void recordVersionUpdate(long ntpTime) {
        // When the stored version differs from the current one, including the first run where the
        // stored default is 0, the code saves the new version, the given NTP time and the system
        // time.
        if (AppInfoUtils.isEnabled(appContext)) {
            int preVersion = PreferencesHelper.getInstance(appContext).getInt("key_last_version", 0);
            int curVersion = AppInfoUtils.getVersionCode(appContext, appContext.getPackageName());
            if (curVersion != preVersion) {
                //版本号不同，则记录时间
                PreferencesHelper.getInstance(appContext).putInt("key_last_version", curVersion);
                PreferencesHelper.getInstance(appContext).putLong("key_update_ntp_time", ntpTime);
                PreferencesHelper.getInstance(appContext).putLong("key_update_system_time", System.currentTimeMillis());
            }
        }
    }

    /**
     * 是否使用旧版本获取时间
     */
    public boolean isUseOldVersion() {
        if (LogUtils.isLoggable()) {
            LogUtils.log("ABTest", "Ntp---mUseOldVersion==" + useOldVersion);
        }
        return useOldVersion;
    }

    public long getCurrentTime() {
        // Before a sync, the device wall clock is returned.
        if (!synced) {
            return System.currentTimeMillis();
        }
        // elapsedRealtime does not change when the wall clock is adjusted. For example, a base of
        // 1,000,000, an elapsedRealtimeBase of 5,000 and a current elapsedRealtime of 7,000 give
        // 1,002,000.
        return ntpBaseTime + (SystemClock.elapsedRealtime() - elapsedRealtimeBase);
    }

    /**
     * 获取本地应用安装的版本的时间
     */
    public long getInstallSystemTime() {
        return PreferencesHelper.getInstance(appContext).getLong("key_install_system_time", 0L);
    }

    /**
     * 保存应用安装时的 ntp 时间（仅在尚未保存时）
     */
    public void saveInstallNtpTime(long ntpTime) {
        long installTime = PreferencesHelper.getInstance(appContext).getLong("key_install_ntp_time", 0L);
        if (installTime == 0L) {
            PreferencesHelper.getInstance(appContext).putLong("key_install_ntp_time", ntpTime);
        }
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();

        // 1: 旧版本, 2: 新版本
        boolean hasSetVersion = false;
        // Any stored value other than 1 or 2, including the default 0, falls through to the
        // decision below.
        switch (PreferencesHelper.getInstance(appContext).getInt("key_ntp_version", 0)) {
            case 1:
                useOldVersion = true;
                hasSetVersion = true;
                break;
            case 2:
                useOldVersion = false;
                hasSetVersion = true;
                break;
        }
        if (!hasSetVersion) {
            long installNtpTime = getInstallNtpTime();
            // A saved install NTP time selects the old path, otherwise the new path is selected.
            // Saving the choice makes later init calls take the 1 or 2 case above.
            if (installNtpTime != 0) {
                PreferencesHelper.getInstance(appContext).putInt("key_ntp_version", 1);
                useOldVersion = true;
            } else {
                PreferencesHelper.getInstance(appContext).putInt("key_ntp_version", 2);
                useOldVersion = false;
            }
        }

        // On a repeated init, the existing runnable is neither recreated nor posted again.
        if (syncRunnable == null) {
            syncRunnable = new SyncRunnable();
            handler.post(syncRunnable);
        }

        saveInstallSystemTime();
    }

    public long getInstallNtpTime() {
        return PreferencesHelper.getInstance(appContext).getLong("key_install_ntp_time", 0L);
    }

    public void updateNtpTime(long ntpTime) {
        handler.post(new NtpTimeUpdateTask(this, ntpTime));
    }

    public void resync() {
        // Once synced, this does nothing. Otherwise any pending post of the runnable is removed
        // before it is posted again, so at most one copy is queued.
        if (synced) {
            return;
        }
        handler.removeCallbacks(syncRunnable);
        handler.post(syncRunnable);
    }

    public boolean isSynced() {
        return synced;
    }
}
