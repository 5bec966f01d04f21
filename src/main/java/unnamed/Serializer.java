package unnamed;

import java.io.IOException;

/**
 * A simple interface for serializing a {@code <T>} object to bytes.
 */
public interface Serializer<T> {
  /**
   * Declared to throw IOException, so every caller must handle a failed serialization.
   */
  byte[] serialize(T data) throws IOException;
}
