/*
 * Drives the scan page. The fragment forwards its lifecycle here, and the scene opens and releases
 * the camera, tracks network and permission state, and sends each event to the components active
 * in the current mode. A capture is rotated upright, cropped to the on-screen frame and handed to
 * the math recognizer or to a background RecognizeTask. The outcome runs onSucceeded or onFailed,
 * which spend quota and refresh the button. Components read shared state back through the getters,
 * so onViewCreated must run before any other call.
 */
package com.st.calculator.scan;

import android.app.Activity;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.snail.utilsdk.NetworkUtils;
import com.st.calculator.main.photo.PhotoController;
import com.st.calculator.main.photo.TakePhotoButton;
import com.st.calculator.main.photo.calorie.FoodCalorieManager;
import com.st.calculator.main.photo.ocr.OcrRecogBean;
import com.st.calculator.view.ScanCropView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cloud.vision.ImageLabeler;
import cloud.vision.TextRecognizer;
import math.calculator.all.in.one.R;
import unnamed.PhotoDataManager;
import unnamed.RecognizedLabel;
import unnamed.ScanGate;

/**
 * The scan page's controller: owns the camera, the network and permission state, and the scan
 * mode (kept in PhotoDataManager), and calls its components' hooks. A capture is cropped to
 * ScanCropView's frame and recognized by the current mode: math by ScanRecognizer, calorie labels
 * and OCR text by a RecognizeTask.
 */
public class ScanScene implements TakePhotoButton.StateListener, SurfaceHolder.Callback,
    Camera.PictureCallback {

  private interface Hook {
    void run(ScanBasePresenter c);
  }

  private final ScanFragment2 fragment;
  private final PhotoDataManager data = PhotoDataManager.getInstance();
  private final ScanQuotaPresenter quota;
  private final RewardScanState reward;
  private final ScanRecognizer recognizer;
  private final ScanFragment photoUi;
  private final CalorieScanState calorieUi;
  /**
   * A fixed list; hooks reach components in this order, so earlier ones see an event first.
   */
  private final List<ScanBasePresenter> components;
  private final NetworkChangeReceiver receiver = new NetworkChangeReceiver(this);

  private Activity activity;
  private TakePhotoButton takePhotoButton;
  private ScanCropView cropView;
  private SurfaceHolder holder;
  private Role4Permission permission;
  private Camera camera;
  private int cameraRotation;
  private boolean networkAvailable;
  /**
   * Set by onShow and cleared by onDismiss; onResume does nothing while it is false.
   */
  private boolean shown;
  /**
   * The preview can start only when the camera is open and this is true.
   */
  private boolean surfaceReady;
  /**
   * The running calorie or OCR recognition, or null when none runs.
   */
  private RecognizeTask task;

  public ScanScene(ScanFragment2 fragment) {
    this.fragment = fragment;
    quota = new ScanQuotaPresenter(this);
    reward = new RewardScanState(this);
    recognizer = new ScanRecognizer(this);
    photoUi = new ScanFragment(this);
    calorieUi = new CalorieScanState(this);
    components = Arrays.asList(new ScanOverlay(this), new ScanViewBinder(this), quota, reward,
        recognizer, new ScanStatePolicy(this), new OcrScanState(this), calorieUi, photoUi);
  }

  // ---- page lifecycle (ScanFragment2) ----

  public void onViewCreated(final Bundle bundle, final View vg) {
    // These fields are set before the components' onViewCreated runs, because components read them
    // through the getters.
    activity = fragment.getActivity();
    takePhotoButton = vg.findViewById(R.id.takePhotoButton);
    cropView = vg.findViewById(R.id.photo_crop_view);
    permission = new Role4Permission(this, vg.findViewById(R.id.permission_layout));
    holder = ((SurfaceView) vg.findViewById(R.id.scan_preview)).getHolder();
    holder.addCallback(this);
    // Every component is set up, not only those active in the current mode.
    for (ScanBasePresenter c : components) {
      c.onViewCreated(bundle, vg);
    }
    // Both page components bind the tabs; the scene hands each button event to the active ones.
    takePhotoButton.setStateListener(this);
    networkAvailable = NetworkUtils.isNetworkAvailable(activity);
    activity.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    if (isCalorieMode()) {
      FoodCalorieManager.getInstance().loadFoods(activity, EmptyToggleListener.INSTANCE);
    }
  }

  public void onShow() {
    shown = true;
    each(c -> c.onShow());
    startScan();
  }

  public void onResume() {
    // A resume before the page was shown, or after it was dismissed, is ignored.
    if (!shown) {
      return;
    }
    each(c -> c.onResume());
    startScan();
  }

  public void onVisible() {
    refreshQuota();
  }

  public void onHide() {
    // Components run first, so OcrScanState still sees LOADING and can turn it into FAILURE before
    // the task is cancelled and the camera closed.
    each(c -> c.onHide());
    cancelTask();
    releaseCamera();
  }

  public void onDismiss() {
    // Cleared before onHide so that later resumes are ignored until the next onShow.
    shown = false;
    onHide();
  }

  public boolean handleBackPressed() {
    boolean handled = false;
    for (ScanBasePresenter c : active()) {
      // |= rather than || so that every active component's onBack runs even after one has handled
      // the press.
      handled |= c.onBack();
    }
    // Any running recognition is cancelled whether or not the press was handled.
    cancelTask();
    return handled;
  }

  public void onDestroy() {
    activity.unregisterReceiver(receiver);
    for (ScanBasePresenter c : components) {
      c.onDetach();
    }
    releaseCamera();
  }

  public boolean isAnimating() {
    return isBusy();
  }

  /** True while a picture is being recognized. */
  public boolean isBusy() {
    return takePhotoButton.getState() == TakePhotoButton.State.LOADING;
  }

  // ---- state the components read ----

  public ScanFragment2 getFragment() {
    return fragment;
  }

  public Activity getActivity() {
    return activity;
  }

  public TakePhotoButton getTakePhotoButton() {
    return takePhotoButton;
  }

  /** The camera in use, or null. */
  public Camera getCamera() {
    return camera;
  }

  public Role4Permission permission() {
    return permission;
  }

  public ScanQuotaPresenter model() {
    return quota;
  }

  public RewardScanState rewardAd() {
    return reward;
  }

  public ScanScene limiter() {
    return this;
  }

  /** Limited until the scan guide has been shown once. */
  public boolean isLimited() {
    return ScanGate.isGuidePending(activity);
  }

  public ScanScene scanMode() {
    return this;
  }

  public boolean isMathMode() {
    return data.isPhotoMode();
  }

  public boolean isCalorieMode() {
    return data.isCalorieMode();
  }

  public boolean isOcrMode() {
    return data.isOcrMode();
  }

  public void switchToMath() {
    switchTo(PhotoDataManager.MODE_PHOTO);
  }

  public void switchToCalorie() {
    switchTo(PhotoDataManager.MODE_CALORIE);
    FoodCalorieManager.getInstance().loadFoods(activity, EmptyToggleListener.INSTANCE);
  }

  public void switchToOcr() {
    switchTo(PhotoDataManager.MODE_OCR);
  }

  /** A tab carries a badge until its mode has taken a picture. */
  public boolean hasCalorieBadge() {
    return !data.isTried(PhotoDataManager.MODE_CALORIE);
  }

  public boolean hasOcrBadge() {
    return !data.isTried(PhotoDataManager.MODE_OCR);
  }

  /** What a tap on the reward-ad button reports: the uses left. */
  public String entrySource() {
    return String.valueOf(quota.getRewardCount());
  }

  public boolean isNetworkAvailable() {
    return networkAvailable;
  }

  public void updateNetworkState(boolean available) {
    networkAvailable = available;
  }

  public static void refreshState(ScanScene scene, final boolean available) {
    scene.each(c -> c.onNetworkStateChanged(available));
    // A recognition in progress keeps its LOADING button; the state is checked again only when the
    // network is up and nothing is busy.
    if (available && !scene.isBusy()) {
      scene.ready();
    }
  }

  // ---- actions ----

  public void requestCameraPermission() {
    permission.request();
  }

  void onPermissionsResult(final boolean granted) {
    each(c -> c.onPermissionsResult(granted));
    if (granted) {
      // Runs only on a grant; ready below runs either way, so the button shows the denied state
      // too.
      new RequestPermissionCallback(permission).invoke();
    }
    ready();
  }

  /** The camera is allowed: open it and tell the components. */
  public void onScanStarted() {
    openCamera();
    each(c -> c.onScanStarted());
  }

  public void capture() {
    if (camera == null) {
      return;
    }
    // Components hear the request before the picture is taken; the picture comes back to
    // onPictureTaken.
    each(c -> c.onRequestStart());
    camera.takePicture(null, null, this);
  }

  @Override public void onPictureTaken(byte[] jpeg, Camera cam) {
    Bitmap src = jpeg == null ? null : BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    if (src == null) {
      onFailed();
      return;
    }
    // Rotates the picture by the camera's angle, the same angle the preview uses, so it matches
    // the screen; 90 degrees turns a 1920x1080 picture into 1080x1920.
    if (cameraRotation != 0) {
      Matrix m = new Matrix();
      m.postRotate(cameraRotation);
      src = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
    }
    // The preview fills the crop view, so the frame maps onto the picture by the size ratio.
    Rect frame = cropView.getCropRect();
    // Scale factors from view to picture; max(1, …) avoids dividing by zero before layout. A
    // 1080x1920 picture in a 540x960 view gives 2 and 2, so the frame (40, 100, 500, 400) becomes
    // (80, 200, 1000, 800).
    float sx = src.getWidth() / (float) Math.max(1, cropView.getWidth());
    float sy = src.getHeight() / (float) Math.max(1, cropView.getHeight());
    final Rect rect = new Rect((int) (frame.left * sx), (int) (frame.top * sy),
        (int) (frame.right * sx), (int) (frame.bottom * sy));
    // intersect clips the rect to the picture in place; an empty rect, or one wholly outside the
    // picture, falls back to the whole picture.
    if (rect.isEmpty() || !rect.intersect(0, 0, src.getWidth(), src.getHeight())) {
      rect.set(0, 0, src.getWidth(), src.getHeight());
    }
    final Bitmap whole = src;
    final Bitmap crop = Bitmap.createBitmap(src, rect.left, rect.top, rect.width(), rect.height());
    // Components get the crop before recognition starts; for example, OcrScanState marks the crop
    // done on the quota model.
    each(c -> c.onCropFinished(whole, crop, rect));
    // Math goes to ScanRecognizer. Calorie and OCR also give the whole picture to PhotoController
    // and recognize the crop in a RecognizeTask.
    if (isMathMode()) {
      recognizer.startRecognition(whole, crop, rect);
    } else {
      PhotoController.getInstance().reset();
      PhotoController.attach(activity).processBitmapAsync(whole, 10);
      // Kept so that onHide and back presses can cancel it.
      task = new RecognizeTask(this, isCalorieMode());
      task.execute(crop);
    }
  }

  void onRecognized(Object result) {
    task = null;
    // The result's type picks the branch: non-empty text is OCR and a non-empty list is food
    // labels. Null from a failed task, empty text or an empty list is a failure.
    if (result instanceof String && !((String) result).isEmpty()) {
      String text = (String) result;
      onSucceeded();
      // For example, "1+2\n3" gives the lines "1+2" and "3" plus the whole text.
      PhotoController.getInstance().onOcrReady(new OcrRecogBean(Arrays.asList(text.split("\n")), text));
    } else if (result instanceof List && !((List<?>) result).isEmpty()) {
      @SuppressWarnings("unchecked") List<RecognizedLabel> labels = (List<RecognizedLabel>) result;
      onSucceeded();
      PhotoController.getInstance().onFoodsReady(labels);
    } else {
      onFailed();
    }
  }

  public void onFailed() {
    each(c -> c.onRequestFailed());
  }

  /** A recognition succeeded: it uses one of the mode's free uses. */
  public void onSucceeded() {
    // Success hooks run first, then each component spends its quota, then the count is saved and
    // the reward button is shown or hidden by what is left.
    each(c -> c.onRequestSuccess());
    each(c -> c.consumeQuota());
    quota.flushTimes();
    reward.updateRewardVisibility(quota.shouldShowRemainderTimes());
  }

  /** Back to a live preview after a result or a failure, and the button's state checked again. */
  public void restartScan() {
    each(c -> c.clearResult());
    resumePreview();
    ready();
  }

  /** The button went back to its mode's state after a result: the preview runs again. */
  public void resumePreview() {
    startPreview();
    each(c -> c.onScanResumed());
  }

  public void clearPendingSync() {
    quota.flushTimes();
  }

  /** The quota changed: check the button and the reward button again. */
  public void refreshQuota() {
    ready();
    reward.updateRewardVisibility(quota.shouldShowRemainderTimes());
  }

  void refreshReward() {
    reward.refreshReward();
  }

  // ---- internals ----

  private void switchTo(int mode) {
    // The mode is saved before the hooks run; active() reads it on each call, so the hooks reach
    // the new mode's components.
    data.setMode(mode);
    data.save();
    each(c -> {
      c.onResume();
      c.refreshView();
    });
    ready();
  }

  private void startScan() {
    // The camera opens only with permission, but components hear the permission state and the
    // button is checked in both cases.
    final boolean granted = permission.isGranted();
    if (granted) {
      onScanStarted();
    }
    each(c -> c.onPermissionsResult(granted));
    ready();
  }

  private void ready() {
    each(c -> c.onReady());
  }

  /** The components that take part in the current mode. */
  private List<ScanBasePresenter> active() {
    List<ScanBasePresenter> list = new ArrayList<>();
    for (ScanBasePresenter c : components) {
      // The calorie screen takes part only in calorie mode and the photo screen in every other
      // mode; the rest decide by isScanAvailable. In OCR mode, for example, OcrScanState and the
      // photo screen are active and the calorie screen is not.
      if (c == calorieUi ? isCalorieMode() : c == photoUi ? !isCalorieMode() : c.isScanAvailable()) {
        list.add(c);
      }
    }
    return list;
  }

  private void each(Hook hook) {
    // The active list is built once per broadcast, before any hook runs, so a hook that switches
    // mode does not change who hears this event.
    for (ScanBasePresenter c : active()) {
      hook.run(c);
    }
  }

  @Override public void onStateClick(final TakePhotoButton.State state) {
    each(c -> c.onStateClick(state));
  }

  @Override public void onStateChanged(final TakePhotoButton.State state) {
    each(c -> c.onStateChanged(state));
  }

  private void openCamera() {
    // Nothing to do when a camera is already open or the device has none.
    if (camera != null || Camera.getNumberOfCameras() == 0) {
      return;
    }
    try {
      // Camera.open throws when the camera cannot be opened, for example while it is in use
      // elsewhere; camera then stays null and the page has no preview.
      camera = Camera.open();
    } catch (RuntimeException e) {
      camera = null;
    }
    if (camera == null) {
      return;
    }
    Camera.CameraInfo info = new Camera.CameraInfo();
    Camera.getCameraInfo(0, info);
    // The orientation of camera 0 turns both the preview and captured pictures.
    cameraRotation = info.orientation;
    camera.setDisplayOrientation(cameraRotation);
    startPreview();
  }

  private void startPreview() {
    // Called from both openCamera and surfaceCreated, so whichever of the two comes second starts
    // the preview.
    if (camera == null || !surfaceReady) {
      return;
    }
    try {
      camera.setPreviewDisplay(holder);
      camera.startPreview();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  private void releaseCamera() {
    if (camera != null) {
      camera.stopPreview();
      camera.release();
      camera = null;
    }
  }

  private void cancelTask() {
    if (task != null) {
      // A cancelled AsyncTask does not run onPostExecute, so onRecognized is never called for it.
      task.cancel(true);
      task = null;
    }
  }

  @Override public void surfaceCreated(SurfaceHolder h) {
    surfaceReady = true;
    startPreview();
  }

  @Override public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {
  }

  @Override public void surfaceDestroyed(SurfaceHolder h) {
    // The camera stays open; only the preview stops until a new surface is created.
    surfaceReady = false;
    if (camera != null) {
      camera.stopPreview();
    }
  }

  /** Calorie labels or OCR text of a cropped picture, off the main thread. */
  static final class RecognizeTask extends AsyncTask<Bitmap, Void, Object> {
    private final ScanScene scene;
    /**
     * True runs the image labeler for calorie mode; false runs the text recognizer for OCR.
     */
    private final boolean labels;

    RecognizeTask(ScanScene scene, boolean labels) {
      this.scene = scene;
      this.labels = labels;
    }

    @Override protected Object doInBackground(Bitmap... bitmaps) {
      try {
        if (!labels) {
          return TextRecognizer.recognize(bitmaps[0]);
        }
        List<RecognizedLabel> list = new ArrayList<>();
        for (ImageLabeler.Label label : ImageLabeler.label(bitmaps[0])) {
          list.add(new RecognizedLabel(label.text, label.confidence));
        }
        return list;
      } catch (Exception e) {
        // Any error from the recognizers becomes null, which onRecognized treats as a failure.
        return null;
      }
    }

    @Override protected void onPostExecute(Object result) {
      scene.onRecognized(result);
    }
  }
}
