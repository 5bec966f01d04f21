/*
 * A static helper. isObject tells whether the reader sits at an object or directly at the value,
 * and both paths hand the number reading to the given ElementParser. The composition argument is
 * not read.
 */
package unnamed;

import android.util.JsonReader;

import com.airbnb.lottie.LottieComposition;

import java.io.IOException;

/** Reads an animatable property: a plain value, or an object whose "k" member holds the value. */
final class ModelParser {
  private ModelParser() {}

  static ParsedModel parse(JsonReader reader, LottieComposition composition, float scale,
      ElementParser parser, boolean isObject) throws IOException {
    if (!isObject) {
      return new ParsedModel(parser.parse(reader, scale));
    }
    float[] values = new float[0];
    reader.beginObject();
    while (reader.hasNext()) {
      // Only the "k" member is kept and the others are skipped, so an object without "k" yields an
      // empty array rather than null.
      if ("k".equals(reader.nextName())) {
        values = parser.parse(reader, scale);
      } else {
        reader.skipValue();
      }
    }
    reader.endObject();
    return new ParsedModel(values);
  }
}
