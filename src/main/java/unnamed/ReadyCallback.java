/*
 * Single-method callback that receives the unit id of an ad once it is ready.
 */
package unnamed;

/**
 * Told the unit id whose ad became ready.
 */
public interface ReadyCallback {
    void onReady(String unitId);
}
