// Stand-in for a cloud image-labelling service. It sees no pixels (no labelling service is served): it answers
// the labels that a run or test set for the next picture.
package cloud.vision;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ImageLabeler {
  private static List<Label> nextLabels = new ArrayList<>();

  private ImageLabeler() {}

  /** One label of a picture and the confidence (0..1) in it. */
  public static class Label {
    public final String text;
    public final float confidence;

    public Label(String text, float confidence) {
      this.text = text;
      this.confidence = confidence;
    }
  }

  /** Returns, and clears, the labels set for the next picture (empty when none were set). */
  public static synchronized List<Label> label(Bitmap bitmap) {
    List<Label> labels = nextLabels;
    nextLabels = new ArrayList<>();
    return labels;
  }

  /** Sets the labels (text to confidence, in the map's order) that the next {@link #label} call answers. */
  public static synchronized void setNextLabels(Map<String, Float> textToConfidence) {
    nextLabels = new ArrayList<>();
    for (Map.Entry<String, Float> e : textToConfidence.entrySet()) {
      nextLabels.add(new Label(e.getKey(), e.getValue()));
    }
  }
}
