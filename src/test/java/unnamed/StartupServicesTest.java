/*
 * Runs against the MainApp that Robolectric builds, so the registry, stats and NtpTimeSync are
 * already started when a test begins. The first test checks the package check's kill, then points
 * NtpServerConfig.SERVERS at a local SntpResponder through the "startup.ntp.server" property and
 * follows two syncs. The second test points the list at a port nothing answers on and counts the
 * retries. NtpTimeSync's singleton, the static server list and the property all outlive a test, so
 * restart() resets the sync and tearDown restores the list. Syncs run on a worker thread, so
 * assertions wait with await.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;

import com.snail.statics.SnailStaticsAPI;
import com.snail.utilsdk.PreferencesHelper;
import com.st.basesdk.SdkRegistry;
import com.st.calculator.MainApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.net.DatagramSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import math.calculator.all.in.one.BuildConfig;

import sntp.SntpResponder;

/** The app's start (registry, start-up services, time sync against a local responder, package check). */
@RunWith(RobolectricTestRunner.class)
public class StartupServicesTest {
    /**
     * 86,400,000 ms.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private SntpResponder responder;

    @After
    public void tearDown() {
        if (responder != null) {
            responder.close();
        }
        // The property and the static server list are shared by every test in the process, so both
        // go back to the shipped setting.
        System.clearProperty("startup.ntp.server");
        NtpServerConfig.SERVERS = NtpServerConfig.read();
    }

    @Test
    public void appStartSyncsTimeWithTheSetServerAndThePackageCheckEndsTheProcess() throws Exception {
        MainApp app = (MainApp) RuntimeEnvironment.getApplication();
        assertTrue(SdkRegistry.getInstance().getChannelSdk() instanceof EmptyStringSource);
        assertNotNull(SnailStaticsAPI.sharedInstance());
        NtpTimeSync sync = NtpTimeSync.getInstance();
        long installSystemTime = sync.getInstallSystemTime();
        assertTrue(installSystemTime > 0);
        assertEquals(0, NtpServerConfig.SERVERS.length); // the shipped setting names no server

        // 200 ms of main-looper time lets the package check run; ShadowProcess records the kill
        // instead of ending the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // Port 0 lets the system pick a free port, which is read back through getPort.
        responder = new SntpResponder(0);
        responder.setOffsetMs(DAY);
        System.setProperty("startup.ntp.server", "127.0.0.1:" + responder.getPort());
        NtpServerConfig.SERVERS = NtpServerConfig.read();
        restart(sync);
        await(sync::isSynced);
        // Allows 5 s either way around the one-day offset, for the round trip and test timing.
        assertEquals(DAY, sync.getCurrentTime() - System.currentTimeMillis(), 5000);
        long installNtpTime = sync.getInstallNtpTime();
        assertEquals(DAY, installNtpTime - System.currentTimeMillis(), 5000);
        // the first sync records the installed version (the build's) with its time
        PreferencesHelper prefs = PreferencesHelper.getInstance(app);
        assertEquals(BuildConfig.VERSION_CODE, prefs.getInt("key_last_version", 0));
        assertEquals(installNtpTime, prefs.getLong("key_update_ntp_time", 0));

        // the next sync, syncIntervalMs later, moves the clock but not the install times
        responder.setOffsetMs(2 * DAY);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(NtpTimeSync.syncIntervalMs));
        // 1.5 days lies between the old and new offsets, so this holds only after the second sync.
        await(() -> sync.getCurrentTime() - System.currentTimeMillis() > DAY * 3 / 2);
        // Calling init again must not overwrite the recorded install times.
        sync.init(app);
        assertEquals(installNtpTime, sync.getInstallNtpTime());
        assertEquals(installSystemTime, sync.getInstallSystemTime());
    }

    @Test
    public void withoutAResponderTheSyncRetriesThenKeepsTheDeviceClock() throws Exception {
        int port;
        // Opens and closes a socket at once, leaving a port that nothing answers on.
        try (DatagramSocket free = new DatagramSocket()) {
            port = free.getLocalPort();
        }
        NtpServerConfig.SERVERS = new String[] {"127.0.0.1:" + port};
        NtpTimeSync sync = NtpTimeSync.getInstance();
        restart(sync);
        // For each retry, waits until the worker records it, then advances the clock by the retry
        // interval to start the next one.
        for (int i = 1; i <= NtpTimeSync.maxRetryCount; i++) {
            final int retries = i;
            await(() -> sync.retryCount == retries);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(NtpTimeSync.failureRetryIntervalMs));
        }
        // After the last retry, one more interval must start no further attempt, so the count
        // stays at the maximum.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(NtpTimeSync.failureRetryIntervalMs));
        assertEquals(NtpTimeSync.maxRetryCount, sync.retryCount);
        assertFalse(sync.isSynced());
        // Unsynced, the current time is the device clock within 1 s, and no install time from the
        // server is kept.
        assertEquals(System.currentTimeMillis(), sync.getCurrentTime(), 1000);
        assertEquals(0, sync.getInstallNtpTime());
    }

    /** The singleton outlives an earlier test's app in the same sandbox: start its sync afresh. */
    private static void restart(NtpTimeSync sync) {
        // The fields are set directly, since the test shares NtpTimeSync's package.
        sync.synced = false;
        sync.retryCount = 0;
        sync.resync();
    }

    /** Runs the main looper until the worker thread's result makes condition true. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of 10 ms, about 10 s, each running the main looper; the final assert
        // fails if the condition never held.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
