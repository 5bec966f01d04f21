/*
 * Plain JUnit with no Android runner: each test builds a piece directly, drives it with literal
 * data and checks its fields or results. TrackFragment's tables and scratch buffer are read
 * through its fields, so these tests depend on those names and on the arrays being reused rather
 * than reallocated.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import com.google.android.exoplayer2.util.ParsableByteArray;
import com.st.calculator.main.photo.calorie.XorInputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** FormatGroup, TrackFragment, ComparatorUtils and XorInputStream. */
public class LibraryPiecesTest {

  @Test
  public void formatGroupsWithEqualElementsAreEqualWithOneHash() {
    TrackFormat a = new TrackFormat();
    TrackFormat b = new TrackFormat();
    FormatGroup one = new FormatGroup(a, b);
    FormatGroup two = new FormatGroup(a, b);
    assertEquals(one, two);
    assertEquals(one.hashCode(), two.hashCode());
    // Element order counts: (b, a) is not equal to (a, b).
    assertNotEquals(one, new FormatGroup(b, a));
  }

  @Test
  public void trackFragmentSizesAndReusesItsTables() {
    TrackFragment fragment = new TrackFragment();
    fragment.initTables(4, 8);
    assertEquals(4, fragment.sampleIndices.length);
    // Eight samples give a sizes table of 10, larger than the count asked for.
    assertEquals(10, fragment.sampleSizes.length);
    int[] sizes = fragment.sampleSizes;
    fragment.initTables(2, 9);
    // Nine samples still fit in the table of 10, so the same array is kept.
    assertSame(sizes, fragment.sampleSizes);
    assertEquals(2, fragment.sampleCount);
    fragment.sampleOffsets[1] = 1000;
    fragment.sampleSizes[1] = 200;
    // The end offset is offset plus size: 1000 + 200 = 1200.
    assertEquals(1200, fragment.getSampleEndOffset(1));
  }

  @Test
  public void trackFragmentReadsItsEncryptionData() throws Exception {
    TrackFragment fragment = new TrackFragment();
    fragment.initEncryptionBuffer(3);
    fragment.readEncryptionData((target, offset, length) -> {
      for (int i = 0; i < length; i++) {
        target[offset + i] = (byte) (i + 1);
      }
    });
    assertFalse(fragment.needsDataFlush);
    assertArrayEquals(new byte[] {1, 2, 3}, fragment.scratch.data);

    ParsableByteArray source = new ParsableByteArray(3);
    source.data = new byte[] {7, 8, 9};
    fragment.initEncryptionBuffer(2);
    fragment.copyEncryptionData(source);
    // Only the first 2 bytes are overwritten; the 3 left from the earlier read shows the scratch
    // array was kept and not cleared.
    assertArrayEquals(new byte[] {7, 8, 3}, fragment.scratch.data);
  }

  @Test
  public void comparatorUtilsOrdersByItsFunction() {
    List<String> words = new ArrayList<>(Arrays.asList("ccc", "a", "bb"));
    ComparatorFunction<String> byLength = (s1, s2) -> s1.length() - s2.length();
    // wrap turns the ComparatorFunction into a Comparator that List.sort accepts.
    words.sort(ComparatorUtils.wrap(byLength));
    assertEquals(Arrays.asList("a", "bb", "ccc"), words);
  }

  @Test
  public void xorStreamReadTwiceWithTheSameKeyGivesBackTheBytes() throws IOException {
    byte[] original = "food,calories\n".getBytes("UTF-8");
    byte[] encoded = readAll(new XorInputStream(new ByteArrayInputStream(original), "key"));
    // Arrays.toString compares contents; assertNotEquals on the arrays themselves would compare
    // references.
    assertNotEquals(Arrays.toString(original), Arrays.toString(encoded));
    assertArrayEquals(original, readAll(new XorInputStream(new ByteArrayInputStream(encoded), "key")));

    InputStream single = new XorInputStream(new ByteArrayInputStream(encoded), "key");
    // The single-byte read decodes too, giving back the first original byte.
    assertEquals(original[0], single.read());
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // A 5-byte buffer splits the 14 bytes into reads of 5, 5 and 4; the loop ends when read
    // returns -1 or 0.
    byte[] buf = new byte[5];
    for (int n; (n = in.read(buf, 0, buf.length)) > 0; ) {
      out.write(buf, 0, n);
    }
    return out.toByteArray();
  }
}
