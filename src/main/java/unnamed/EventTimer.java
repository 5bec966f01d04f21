/*
 * An immutable record of a timer's name and start, so a later reading of the same clock can
 * subtract startTime.
 */
package unnamed;

/**
 * A timer of SnailStaticsAPI (trackTimer512): its name and start (elapsed realtime, ms).
 */
public class EventTimer {

    public final String eventId;
    public final long startTime;

    public EventTimer(String eventId, long startTime) {
        this.eventId = eventId;
        this.startTime = startTime;
    }
}
