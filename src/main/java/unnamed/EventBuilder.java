/*
 * Fluent collector for one analytics event. Each put call adds a string parameter, and a repeated
 * key is overwritten in place. send passes the whole builder to the API's record method.
 */
package unnamed;

import com.snail.statics.SnailStaticsAPI;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One analytics event of SnailStaticsAPI (trackEvent512): its name and keys, sent by send().
 */
public class EventBuilder {

    private final SnailStaticsAPI api;
    public final String eventId;
    /** The keys in the order they were put; int and float values as their text. */
    public final Map<String, String> params = new LinkedHashMap<>();

    public EventBuilder(SnailStaticsAPI api, String eventId) {
        this.api = api;
        this.eventId = eventId;
    }

    public EventBuilder put(String key, String value) {
        params.put(key, value);
        return this;
    }

    public EventBuilder put(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public EventBuilder put(String key, float value) {
        // Floats use Java's text form, so 2f is sent as "2.0".
        return put(key, String.valueOf(value));
    }

    public void send() {
        api.record(this);
    }

    @Override
    public String toString() {
        // Prints the id followed by the map, for example calc{mode=1}.
        return eventId + params;
    }
}
