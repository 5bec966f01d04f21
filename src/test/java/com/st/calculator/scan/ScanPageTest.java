/*
 * Checks the scan page's behaviour through TakePhotoButton's State: math capture success, failure
 * and retry, the camera permission request, network loss, mode tabs, per-button images and back
 * while loading. ScanTestBase supplies activity, scene and button from open, together with shoot,
 * idle and nextStarted. open(false) leaves the page without camera permission.
 */
package com.st.calculator.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.st.calculator.main.photo.PhotoController;
import com.st.calculator.main.photo.PhotoResultActivity;
import com.st.calculator.main.photo.TakePhotoButton;
import com.st.calculator.main.photo.TakePhotoButton.State;

import math.calculator.all.in.one.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

public class ScanPageTest extends ScanTestBase {

  @Test
  public void mathPictureIsRecognizedAndBlankOneFailsThenRetries() throws Exception {
    open(true);
    assertTrue(scene.isMathMode());
    assertEquals(State.MATH, button.getState());

    // A recognized picture sets OK and opens PhotoResultActivity. Spaces are removed before the
    // check, so the text's spacing does not matter.
    shoot("3+4*2");
    assertEquals(State.OK, button.getState());
    String text = PhotoController.getInstance().getText();
    assertTrue(text, text.replace(" ", "").contains("3+4"));
    assertEquals(PhotoResultActivity.class.getName(), nextStarted().getComponent().getClassName());

    // Clicking in OK returns to MATH. shoot(null) then makes a blank capture that fails and shows
    // the failure text, and a further click retries back to MATH.
    button.performClick();
    idle();
    assertEquals(State.MATH, button.getState());
    shoot(null);
    assertEquals(State.FAILURE, button.getState());
    assertEquals(activity.getString(R.string.photo_identification_failure),
        ((TextView) activity.findViewById(R.id.text)).getText().toString());
    button.performClick();
    idle();
    assertEquals(State.MATH, button.getState());
  }

  @Test
  public void withoutPermissionThePermissionStateAsksForIt() {
    open(false);
    View layout = activity.findViewById(R.id.permission_layout);
    assertEquals(State.PERMISSION_DENIED_MATH, button.getState());
    assertEquals(View.VISIBLE, layout.getVisibility());

    // Clicking in the denied state requests CAMERA. The test grants it in the shadow and feeds the
    // result back, after which the permission layout hides and the button returns to MATH.
    button.performClick();
    ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
    assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
        new int[] {PackageManager.PERMISSION_GRANTED});
    idle();
    assertEquals(View.GONE, layout.getVisibility());
    assertEquals(State.MATH, button.getState());
  }

  @Test
  public void losingTheNetworkShowsNetError() {
    open(true);
    ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
    // Making a disconnected Wi-Fi network the active one and sending the connectivity broadcast
    // moves the button to NET_ERROR.
    shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
        NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
        NetworkInfo.State.DISCONNECTED));
    activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    idle();
    assertEquals(State.NET_ERROR, button.getState());
  }

  @Test
  public void tabsSwitchTheModeAndShowItsTip() {
    open(true);
    TextView tip = activity.findViewById(R.id.tv_scan_mode_change_tip);
    activity.findViewById(R.id.btn_scan_tab_1).performClick();
    idle();
    assertTrue(scene.isCalorieMode());
    assertEquals(activity.getString(R.string.calorie), tip.getText().toString());
    assertEquals(State.CALORIE, button.getState());

    activity.findViewById(R.id.btn_scan_tab_2).performClick();
    idle();
    assertTrue(scene.isOcrMode());
    assertEquals(activity.getString(R.string.ocr_tab), tip.getText().toString());
    assertEquals(State.OCR, button.getState());

    activity.findViewById(R.id.btn_scan_tab_0).performClick();
    idle();
    assertTrue(scene.isMathMode());
    assertEquals(State.MATH, button.getState());
  }

  @Test
  public void eachButtonShowsItsStateOnItsOwnImage() {
    open(true);
    TakePhotoButton first = button;
    open(true);
    first.setState(State.CALORIE);
    idle();
    assertNotNull(((ImageView) first.findViewById(R.id.btn_img)).getDrawable());
    assertNull(((ImageView) button.findViewById(R.id.btn_img)).getDrawable());
  }

  @Test
  public void backWhileLoadingFailsAndIsConsumed() {
    open(true);
    // Back while LOADING is consumed and turns the state to FAILURE; a second back is not consumed
    // because nothing is loading any more.
    button.setState(State.LOADING);
    idle();
    assertTrue(scene.handleBackPressed());
    assertEquals(State.FAILURE, button.getState());
    assertFalse(scene.handleBackPressed());
  }
}
