/*
 * Routes both outcomes to the NtpTimeSync singleton. The runnable passed in is not kept, so every
 * callback acts on the same instance, whichever run it answers.
 */
package unnamed;

/**
 * The answer to a sync run on the old path (NetTimeUtils): the time goes to NtpTimeSync as on the
 * new path, a failure retries through postSyncTask.
 */
public class NetTimeCallback {

    /**
     * @param runnable the sync run being answered (of the one NtpTimeSync)
     */
    public NetTimeCallback(NtpTimeSync.SyncRunnable runnable) {
    }

    public void onSuccess(long time) {
        NtpTimeSync.getInstance().updateNtpTime(time);
    }

    public void onFailure() {
        NtpTimeSync.getInstance().postSyncTask();
    }
}
