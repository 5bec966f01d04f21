// Stand-in for ExoPlayer's com.google.android.exoplayer2.util.ParsableByteArray of the releases with a public data
// array (the served ones keep it private); own code, not the library.
package com.google.android.exoplayer2.util;

/** A byte array read from a position up to a limit. */
public final class ParsableByteArray {
  public byte[] data;
  private int position;
  private int limit;

  /** Creates an array of {@code limit} bytes, all readable. */
  public ParsableByteArray(int limit) {
    this.data = new byte[limit];
    this.limit = limit;
  }

  /** Returns the limit (the end of the readable bytes). */
  public int limit() {
    return limit;
  }

  /** Sets the read position. */
  public void setPosition(int position) {
    // No range check here, unlike ExoPlayer, which rejects a position below 0 or past the limit.
    this.position = position;
  }

  /** Reads {@code length} bytes into {@code buffer} from {@code offset} and advances the position. */
  public void readBytes(byte[] buffer, int offset, int length) {
    System.arraycopy(data, position, buffer, offset, length);
    position += length;
  }
}
