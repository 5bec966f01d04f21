/*
 * Parses a value from JSON by delegating to ModelParser.parse and wrapping the resulting model,
 * together with its composition, in a ParsedObjectValue.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

class JsonObjectParser {
  static ParsedObjectValue parseObject(
      JsonReader reader, com.airbnb.lottie.LottieComposition composition)
      throws IOException {

    // Peeking does not consume the token, so ModelParser still starts at it.
    boolean isObjectBegin = reader.peek() == JsonToken.BEGIN_OBJECT;

    ParsedModel model =
        ModelParser.parse(reader, composition, ScaleUtils.getScale(), ElementParser.PARSER, isObjectBegin);
    return new ParsedObjectValue(composition, model);
  }
}
