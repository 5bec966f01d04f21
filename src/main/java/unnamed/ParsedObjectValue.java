/*
 * Keeps the parsed values together with the composition they were read for.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;

/** A parsed property value of a composition. */
class ParsedObjectValue {
  final LottieComposition composition;
  final ParsedModel model;

  ParsedObjectValue(LottieComposition composition, ParsedModel model) {
    this.composition = composition;
    this.model = model;
  }
}
