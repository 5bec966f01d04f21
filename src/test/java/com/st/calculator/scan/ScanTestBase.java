/*
 * Gives scan tests one set-up path. open() grants the camera permission when asked, registers a
 * camera, runs AsyncTasks inline and resets PhotoDataManager. It then builds MainActivity, shows
 * pager page 0, dismisses any guide dialog, and keeps ScanFragment2's scene and the take-photo
 * button in fields. shoot() renders a picture into PictureCamera.next before tapping the button,
 * so the app's capture receives that picture, and nextStarted() then waits for the activity the
 * recognizer opens. open() must run first, because the other helpers use activity, scene and
 * button.
 */
package com.st.calculator.scan;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.st.calculator.main.MainActivity;
import com.st.calculator.main.photo.TakePhotoButton;

import java.io.ByteArrayOutputStream;

import math.calculator.all.in.one.R;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import unnamed.PhotoDataManager;

/** Opens the scan page of MainActivity on a device whose camera takes the pictures a test sets. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ScanTestBase.PictureCamera.class)
public abstract class ScanTestBase {

  /** The device's camera: takePicture hands over the picture set in next. */
  @Implements(Camera.class)
  public static class PictureCamera extends ShadowCamera {
    /**
     * Static, so whichever Camera the app opens reads the picture shoot() stored; it starts as an
     * empty array and keeps the last picture across calls.
     */
    static byte[] next = new byte[0];

    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
        Camera.PictureCallback jpeg) {
      // Only the JPEG callback runs, at once and on the caller's thread; the shutter and raw
      // callbacks are never called, and the Camera argument is null.
      jpeg.onPictureTaken(next, null);
    }
  }

  MainActivity activity;
  ScanScene scene;
  TakePhotoButton button;

  void open(boolean cameraAllowed) {
    if (cameraAllowed) {
      shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }
    // Registers camera 0, so the app finds one camera to open.
    ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
    // AsyncTask work now runs on the calling thread, but results it posts to the main looper still
    // wait for idle().
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    PhotoDataManager data = PhotoDataManager.getInstance();
    // PhotoDataManager is a shared instance, so the mode and every mode's counts are reset before
    // each open.
    data.setMode(PhotoDataManager.MODE_PHOTO);
    data.resetPhotoState();
    data.resetCalorieState();
    data.resetOcrState();
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ((ViewPager) activity.findViewById(R.id.main_pager)).setCurrentItem(0, false);
    // Runs the queued work so the fragments and any dialog exist before the lookups below.
    idle();
    // A guide dialog may be showing after setup; dismissing it lets the test's clicks reach the
    // page.
    AlertDialog guide = ShadowAlertDialog.getLatestAlertDialog();
    if (guide != null) {
      guide.dismiss();
    }
    // scene stays null when no ScanFragment2 is attached.
    for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
      if (f instanceof ScanFragment2) {
        scene = ((ScanFragment2) f).scanScene;
      }
    }
    button = activity.findViewById(R.id.takePhotoButton);
  }

  /**
   * Runs every main-looper task that is due now, without moving the clock.
   */
  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The recognizers answer from a background thread: waits for the screen they open. */
  Intent nextStarted() throws InterruptedException {
    Intent started = null;
    // Up to 50 rounds of 100 ms, about 5 seconds; idle() in each round lets results posted from
    // the background thread start their activity before the check.
    for (int i = 0; i < 50 && started == null; i++) {
      idle();
      started = shadowOf(activity).getNextStartedActivity();
      Thread.sleep(100);
    }
    assertNotNull(started);
    return started;
  }

  /** Points the camera at a white sheet with text (none: blank) and taps the button. */
  void shoot(String text) {
    // A 720×1280 white picture; the text is centred on x 360 with its baseline at y 600, drawn at
    // 150 px.
    Bitmap b = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
    Canvas c = new Canvas(b);
    c.drawColor(Color.WHITE);
    if (text != null) {
      Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
      p.setTextSize(150);
      p.setTextAlign(Paint.Align.CENTER);
      c.drawText(text, 360, 600, p);
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    b.compress(Bitmap.CompressFormat.JPEG, 95, out);
    PictureCamera.next = out.toByteArray();
    button.performClick();
    idle();
  }
}
