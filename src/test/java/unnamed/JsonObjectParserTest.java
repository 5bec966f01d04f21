/*
 * Feeds JsonObjectParser.parseObject two fragments through android.util.JsonReader: an object
 * whose "k" holds the numbers, and a bare array. Each number comes back multiplied by
 * ScaleUtils.getScale().
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import android.util.JsonReader;

import com.airbnb.lottie.LottieComposition;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Lottie property parser reads an object value and an array value, scaled by the screen scale. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class JsonObjectParserTest {

  @Test
  public void readsAnObjectAndAnArrayValue() throws Exception {
    LottieComposition composition = new LottieComposition();
    // The scale is read rather than fixed, so the expectations follow whatever ScaleUtils gives
    // under xhdpi.
    float s = ScaleUtils.getScale();

    ParsedObjectValue object = JsonObjectParser.parseObject(
        new JsonReader(new StringReader("{\"a\":0,\"k\":[1,2.5]}")), composition);
    assertSame(composition, object.composition);
    // A delta of 0 demands exact floats: 1 × s and 2.5 × s.
    assertArrayEquals(new float[] {s, 2.5f * s}, object.model.values, 0f);

    ParsedObjectValue array = JsonObjectParser.parseObject(
        new JsonReader(new StringReader("[3,4]")), composition);
    assertArrayEquals(new float[] {3 * s, 4 * s}, array.model.values, 0f);
  }
}
