/*
 * Immutable holder; values is empty when an object had no "k" member.
 */
package unnamed;

/** The values read from an animatable property. */
final class ParsedModel {
  final float[] values;

  ParsedModel(float[] values) {
    this.values = values;
  }
}
