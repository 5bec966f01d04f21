/*
 * Process-wide holder for one photo flow. It keeps the processed bitmap, which a background
 * ProcessBitmapTask produces, and the recognition results: text, calorie entries matched from food
 * labels, or an OCR bean. Each arrival calls navigateToResult, which opens a result screen only
 * when both a bitmap and an attached activity exist. The order of arrival therefore does not
 * matter: whichever piece comes last triggers the screen. attach must be called before results
 * arrive, and reset clears the flow for the next one.
 */
package com.st.calculator.main.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.snail.utilsdk.LogUtil;
import com.snail.utilsdk.ScreenUtil;
import com.st.calculator.main.photo.calorie.CalorieResultActivity;
import com.st.calculator.main.photo.calorie.FoodCalorieManager;
import com.st.calculator.main.photo.calorie.IdentifyBean;
import com.st.calculator.main.photo.ocr.OcrRecogBean;
import com.st.calculator.main.photo.ocr.OcrResultActivity;
import com.st.calculator.view.ScanCropView;

import java.util.List;

import math.calculator.all.in.one.R;

import unnamed.RecognizedLabel;
import unnamed.StatsLogger;

public class PhotoController {

  /**
   * Single shared instance, so attach replaces the activity used for navigation and only the last
   * attached one is kept.
   */
  private static final PhotoController instance = new PhotoController();

  private Activity activity;

  private Bitmap bitmap;
  private String text;

  /**
   * Unprocessed input, set by ProcessBitmapTask just before it reports the processed bitmap.
   */
  Bitmap sourceBitmap;

  private List<IdentifyBean> identifyBeans;
  private List<RecognizedLabel> items;

  private OcrRecogBean ocrBean;

  private PhotoController(){}

  public static PhotoController attach(Activity activity) {
    instance.activity = activity;
    return instance;
  }

  public static PhotoController getInstance() {
    return instance;
  }

  /**
   * Runs the processing on a new plain thread, so onBitmapReady and the navigation it may trigger
   * run off the main thread.
   */
  public PhotoController processBitmapAsync(final Bitmap bitmap,final int quality) {
    new Thread(new ProcessBitmapTask(this,bitmap,quality)).start();
    return this;
  }

  PhotoController onBitmapReady(Bitmap bitmap) {
    this.bitmap = bitmap;
    navigateToResult();
    return this;
  }

  public PhotoController onTextReady(String text) {
    this.text = text;
    navigateToResult();
    return this;
  }


  /**
   * Calorie matching runs first, so identifyBeans is already set when navigateToResult checks it.
   */
  public PhotoController onFoodsReady(List<RecognizedLabel> items) {
    this.items = items;
    identifyCalories(this.items);
    navigateToResult();
    return this;
  }

  /**
   * Tries food labels first and falls back to thing labels when that gives null or an empty list.
   * When either gives entries, their names are joined with trailing commas, e.g. two beans named
   * apple and pear give "apple,pear,". That string is logged with the count under the food or the
   * thing event.
   */
  private void identifyCalories(List<RecognizedLabel> labels){
    identifyBeans = FoodCalorieManager.getInstance().matchFoodLabels(labels);
    StringBuilder items = new StringBuilder();
    boolean thingIdentify = false;
    if (identifyBeans == null || identifyBeans.size() == 0) {
      LogUtil.info("Calorie", "no food match,identify as things");
      identifyBeans = FoodCalorieManager.getInstance().matchThingLabels(labels);
      thingIdentify = true;
    }
    if (identifyBeans != null && identifyBeans.size() > 0) {
      for (IdentifyBean identifyBean : identifyBeans) {
        items.append(identifyBean.getName());
        items.append(",");
      }

      if (!thingIdentify) {
        StatsLogger.logCalorieFood(items.toString(),identifyBeans.size());
      } else {
        StatsLogger.logCalorieThings(items.toString(),identifyBeans.size());
      }
    }
  }

  public PhotoController onOcrReady(OcrRecogBean bean) {
    this.ocrBean = bean;
    navigateToResult();
    return this;
  }

  public String getText() {
    return text;
  }

  public Bitmap getBitmap() {
    return bitmap;
  }

  public Bitmap getSourceBitmap() {
    return sourceBitmap;
  }

  public List<IdentifyBean> getIdentifyBeans() {
    return identifyBeans;
  }
  public OcrRecogBean getOcrBean() {
    return ocrBean;
  }

  /**
   * Does nothing without an attached activity, a photo_crop_view in its layout and a processed
   * bitmap. The scale is screen height over the height left below ad_parent, e.g. 2000 / (2000 -
   * 200) ≈ 1.11, and it is passed with the layout's crop view to the given one.
   */
  public void adjustCropView(ScanCropView cropView) {
    if (null == activity) return;
    ScanCropView scanCropView = (ScanCropView) activity.findViewById(R.id.photo_crop_view);

    if (null == scanCropView) return;

    if (null == bitmap) return;

    ScreenUtil.init(activity);
    int h = ScreenUtil.getScreenHeight();

    int top = activity.findViewById(R.id.ad_parent).getHeight();
    float scale = (float) ((h * 1.0) / (h - top));

    cropView.syncWith(scanCropView, scale);
  }

  /**
   * Text that is not empty wins over identify results, which win over an OCR bean, and only the
   * first match launches a screen. If the bitmap arrives with no result yet set, nothing launches
   * until a result arrives.
   */
  private void navigateToResult() {
    if (bitmap == null || activity == null) {
      return;
    }
    if (!TextUtils.isEmpty(text)) {
      Intent intent = new Intent(activity, PhotoResultActivity.class);
      activity.startActivity(intent);
      activity.overridePendingTransition(R.anim.l, R.anim.k);
      return;
    }
    if (identifyBeans!= null) {
      Intent intent = new Intent(activity, CalorieResultActivity.class);
      activity.startActivity(intent);
      activity.overridePendingTransition(R.anim.l, R.anim.k);
      return;
    }
    if (ocrBean != null) {
      launchActivity(OcrResultActivity.class);
      return;
    }
  }

  private void launchActivity(Class activityClass) {
    Intent intent = new Intent(activity, activityClass);
    activity.startActivity(intent);
    activity.overridePendingTransition(R.anim.l, R.anim.k);
  }

  /**
   * Clears the activity and the results so the next attach starts an empty flow.
   */
  public void reset(){
    this.activity = null;
    this.bitmap = null;
    this.text = null;
    this.sourceBitmap = null;
    this.identifyBeans = null;
    this.ocrBean = null;
  }
}
