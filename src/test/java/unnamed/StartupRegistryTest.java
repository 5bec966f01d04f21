/*
 * Works with the SdkRegistry singleton and StatsLogger in the state the started app leaves them.
 * Registry lookups give default objects until something is registered under their key. StatsLogger
 * events are read back, in call order, from the end of SnailStaticsAPI's event list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.snail.statics.SnailStaticsAPI;
import com.st.basesdk.SdkRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The registry's rules and statistics reaching the analytics stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartupRegistryTest {

    @Test
    public void aRegisteredSdkReplacesItsDefaultAndNullIsIgnored() {
        SdkRegistry registry = SdkRegistry.getInstance();
        assertTrue(registry.getGdprSdk() instanceof DefaultGdprSdk);
        // A null registration keeps whatever the key already held, here the default.
        registry.register("gdpr_sdk", null);
        assertTrue(registry.getGdprSdk() instanceof DefaultGdprSdk);

        CoreSdk core = new CoreSdk() {
        };
        registry.register("core_sdk", core);
        // The same holds after a real object is registered: null does not clear it.
        registry.register("core_sdk", null);
        assertSame(core, registry.getCoreSdk());
        assertTrue(registry.getRealizedSdk() instanceof DefaultRealizedSdk);
        assertEquals("", registry.getChannelSdk().getTitle());
    }

    @Test
    public void aStatsLoggerCallReachesTheAnalyticsStandIn() {
        StatsLogger.logCalculatorTimes("equal", "3");
        StatsLogger.logPhotoSolveResult("sec", null);

        List<EventBuilder> events = SnailStaticsAPI.sharedInstance().getEvents();
        // The two calls add two events in call order, so they are the last two in the list.
        EventBuilder times = events.get(events.size() - 2);
        assertEquals("calculator_times", times.eventId);
        assertEquals("equal", times.params.get("eb_key1"));
        assertEquals("3", times.params.get("eb_key2"));
        EventBuilder solve = events.get(events.size() - 1);
        assertEquals("photo_solve_result", solve.eventId);
        assertEquals("sec", solve.params.get("eb_key1"));
        // The null second argument adds no "data" parameter.
        assertFalse(solve.params.containsKey("data"));
    }
}
