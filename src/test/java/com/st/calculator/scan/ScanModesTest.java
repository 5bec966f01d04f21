/*
 * Uses ScanTestBase's open, shoot, idle and nextStarted to switch the scan page to calorie or OCR
 * mode by tab and then take a picture. For calorie mode, ImageLabeler.setNextLabels fixes the
 * labels the labeler returns next, and the controller's identify beans are checked. For OCR mode,
 * the captured text is read from the controller's OCR bean.
 */
package com.st.calculator.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cloud.vision.ImageLabeler;

import com.st.calculator.main.photo.PhotoController;
import com.st.calculator.main.photo.calorie.CalorieResultActivity;
import com.st.calculator.main.photo.calorie.IdentifyBean;
import com.st.calculator.main.photo.ocr.OcrResultActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import math.calculator.all.in.one.R;

import org.junit.Test;

/** Calorie and OCR captures on the scan page go to their recognizers and open their result screens. */
public class ScanModesTest extends ScanTestBase {

  @Test
  public void caloriePictureListsTheMatchedFoods() throws Exception {
    open(true);
    activity.findViewById(R.id.btn_scan_tab_1).performClick();
    idle();
    // A LinkedHashMap keeps Apple before Rice. Names are compared in lower case because the labels
    // are capitalized.
    Map<String, Float> labels = new LinkedHashMap<>();
    labels.put("Apple", 0.9f);
    labels.put("Rice", 0.8f);
    ImageLabeler.setNextLabels(labels);
    shoot("food");
    assertEquals(CalorieResultActivity.class.getName(), nextStarted().getComponent().getClassName());
    StringBuilder names = new StringBuilder();
    for (IdentifyBean bean : PhotoController.getInstance().getIdentifyBeans()) {
      names.append(bean.getName()).append(',');
    }
    assertTrue(names.toString(), names.toString().toLowerCase().contains("apple"));
    assertTrue(names.toString(), names.toString().toLowerCase().contains("rice"));
  }

  @Test
  public void textPictureOpensTheOcrResultWithItsText() throws Exception {
    open(true);
    activity.findViewById(R.id.btn_scan_tab_2).performClick();
    idle();
    shoot("Hello");
    assertEquals(OcrResultActivity.class.getName(), nextStarted().getComponent().getClassName());
    // Requires only that the first recognized text contains Hello, so extra recognized text still
    // passes.
    String text = PhotoController.getInstance().getOcrBean().getTexts().get(0);
    assertTrue(text, text.contains("Hello"));
  }

}
