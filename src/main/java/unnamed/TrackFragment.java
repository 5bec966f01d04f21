/*
 * Holds one media fragment's per-sample tables and a scratch buffer for its encryption data, and
 * reuses them from fragment to fragment. initTables sets the counts and grows the arrays only when
 * they are too small. initEncryptionBuffer prepares the buffer and sets needsDataFlush. Then
 * readEncryptionData or copyEncryptionData fills the buffer from the input and clears the flag.
 */
package unnamed;

import java.io.IOException;

import com.google.android.exoplayer2.util.ParsableByteArray;

final class TrackFragment {

  public SampleEncryptionBox encryptionBox;

  public boolean[] sampleIsKeyframe;
  public int sampleCount;
  public long dataOffset;
  public int[] sampleSizes;
  public long[] sampleOffsets;
  public long[] sampleTimesUs;
  public int[] sampleFlags;
  public boolean[] sampleHasEncryption;
  public long baseDataPosition;
  public int[] sampleIndices;
  public int capacity;
  public long baseTime;
  public long durationUs;

  public FragmentInfo encryptionInfo;
  public boolean needsDataFlush;
  public ParsableByteArray scratch;
  public boolean isFragmentStarted;
  public int encryptionSize;
  
  
  /**
   * The arrays are left in place so the next fragment can reuse them.
   */
  public void reset() {
    sampleCount = 0;
    dataOffset = 0;
    isFragmentStarted = false;
    needsDataFlush = false;
    encryptionBox = null;
  }

  public void initTables(int sampleCount, int capacity) {
    this.sampleCount = sampleCount;
    this.capacity = capacity;

    // Time and index tables are grown to exactly sampleCount. Larger tables are reused, so array
    // length can be greater than sampleCount.
    if (sampleIndices == null || sampleIndices.length < sampleCount) {
      sampleTimesUs = new long[sampleCount];
      sampleIndices = new int[sampleCount];
    }
    if (sampleFlags == null || sampleFlags.length < capacity) {
      // Overallocate sample tables to 125 %.
      int tableSize = (capacity * 125) / 100;
      sampleFlags = new int[tableSize];
      sampleSizes = new int[tableSize];
      sampleOffsets = new long[tableSize];
      sampleIsKeyframe = new boolean[tableSize];
      sampleHasEncryption = new boolean[tableSize];
    }
  }
  
  public void initEncryptionBuffer(int encryptionSize) {
    // The buffer is reused when its limit already holds encryptionSize bytes.
    if (scratch == null || scratch.limit() < encryptionSize) {
      scratch = new ParsableByteArray(encryptionSize);
    }
    this.encryptionSize = encryptionSize;
    isFragmentStarted = true;
    needsDataFlush = true;
  }
  
  public void readEncryptionData(ExtractorDataInput input) throws IOException, InterruptedException {
	  // Reads exactly encryptionSize bytes into the buffer, then rewinds it so parsing starts at
	  // byte 0.
	  input.readFully(scratch.data, 0, encryptionSize);
	  scratch.setPosition(0);
	  needsDataFlush = false;
  }
  
  public void copyEncryptionData(ParsableByteArray output) {
	  // Same as readEncryptionData, but the bytes come from an array already in memory.
	  output.readBytes(scratch.data, 0, encryptionSize);
	  scratch.setPosition(0);
	  needsDataFlush = false;
  }
  
  public long getSampleEndOffset(int index) {
    // Offset plus size, so an offset of 1,000 with a size of 200 ends at 1,200.
    return sampleOffsets[index] + sampleSizes[index];
  }
}
