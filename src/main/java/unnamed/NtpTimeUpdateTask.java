/*
 * Pairs the server time with elapsedRealtime at the moment the task runs, so later readings can
 * add the elapsed difference. Resetting retryCount restarts the retry counting after a success.
 */
package unnamed;

import android.os.SystemClock;

/**
 * Posted by NtpTimeSync.updateNtpTime with a server's time: makes it the time base, records the
 * install and update times (each once) and runs the next sync after syncIntervalMs.
 */
public class NtpTimeUpdateTask implements Runnable {

    private final NtpTimeSync sync;
    private final long ntpTime;

    public NtpTimeUpdateTask(NtpTimeSync sync, long ntpTime) {
        this.sync = sync;
        this.ntpTime = ntpTime;
    }

    @Override
    public void run() {
        sync.ntpBaseTime = ntpTime;
        sync.elapsedRealtimeBase = SystemClock.elapsedRealtime();
        sync.synced = true;
        sync.retryCount = 0;
        sync.saveInstallNtpTime(ntpTime);
        sync.recordVersionUpdate(ntpTime);
        // Rescheduling here means the periodic sync continues only after a success; failures go
        // through postSyncTask instead.
        sync.handler.postDelayed(sync.syncRunnable, NtpTimeSync.syncIntervalMs);
    }
}
