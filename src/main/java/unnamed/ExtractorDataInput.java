package unnamed;

import java.io.IOException;

/** The input an extractor reads from. */
public interface ExtractorDataInput {
  /** Reads exactly {@code length} bytes into {@code target} from {@code offset}. */
  void readFully(byte[] target, int offset, int length) throws IOException, InterruptedException;
}
