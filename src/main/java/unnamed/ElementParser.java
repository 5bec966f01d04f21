/*
 * A stateless singleton that turns one JSON number, or a flat array of numbers, into a scaled
 * float array.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Reads one value element: a number or an array of numbers, each multiplied by the scale. */
final class ElementParser {
  static final ElementParser PARSER = new ElementParser();

  private ElementParser() {}

  float[] parse(JsonReader reader, float scale) throws IOException {
    // A bare number becomes a one-element array, so callers always get an array; for example, 2
    // with scale 3 gives [6.0].
    if (reader.peek() != JsonToken.BEGIN_ARRAY) {
      return new float[] {(float) reader.nextDouble() * scale};
    }
    List<Float> list = new ArrayList<>();
    reader.beginArray();
    while (reader.hasNext()) {
      list.add((float) reader.nextDouble() * scale);
    }
    reader.endArray();
    float[] values = new float[list.size()];
    for (int i = 0; i < values.length; i++) {
      values[i] = list.get(i);
    }
    return values;
  }
}
