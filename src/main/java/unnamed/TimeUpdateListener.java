/*
 * Receives a time update and its related values in a single call.
 */
package unnamed;

public interface TimeUpdateListener {
    void onUpdate(long curTime, int threshold, int index, long diff, long systemTime, int code);
}
