/*
 * Static holder only: the private constructor blocks instances, and getScale forwards to Lottie's
 * Utils.dpScale().
 */
package unnamed;

import com.airbnb.lottie.utils.Utils;

/** The screen scale that parsed values are multiplied by. */
final class ScaleUtils {
  private ScaleUtils() {}

  /** Returns the screen density (Lottie's dp scale). */
  static float getScale() {
    return Utils.dpScale();
  }
}
