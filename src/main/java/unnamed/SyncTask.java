/*
 * Uses its NtpTimeSync's retryCount, handler and syncRunnable. Each run counts one retry and
 * reschedules the sync. Once retryCount reaches maxRetryCount, for example 3 of 3, runs schedule
 * nothing.
 */
package unnamed;

/**
 * Posted by NtpTimeSync.postSyncTask after a failed time request: runs the sync again after
 * failureRetryIntervalMs, at most maxRetryCount times until a sync succeeds.
 */
public class SyncTask implements Runnable {

    private final NtpTimeSync sync;

    public SyncTask(NtpTimeSync sync) {
        this.sync = sync;
    }

    @Override
    public void run() {
        if (sync.retryCount < NtpTimeSync.maxRetryCount) {
            sync.retryCount++;
            sync.handler.postDelayed(sync.syncRunnable, NtpTimeSync.failureRetryIntervalMs);
        }
    }
}
