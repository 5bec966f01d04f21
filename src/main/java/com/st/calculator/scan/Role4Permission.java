/*
 * Wraps the camera permission check and request for the scan page, and holds the view shown in
 * place of the preview. isGranted asks the system each time, so it reflects a grant made in
 * settings without any callback.
 */
package com.st.calculator.scan;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * The camera permission of the scan page: whether it is granted, asking for it, and the layout
 * that stands in for the preview while it is missing.
 */
public class Role4Permission {
  /**
   * Request code that the fragment's result handler matches to know the answer is for the camera.
   */
  static final int REQUEST_CAMERA = 1;

  private final ScanScene scene;
  private final View permissionLayout;

  Role4Permission(ScanScene scene, View permissionLayout) {
    this.scene = scene;
    this.permissionLayout = permissionLayout;
  }

  public static View getPermissionLayout(Role4Permission role) {
    return role.permissionLayout;
  }

  public ScanScene getScene() {
    return scene;
  }

  public boolean isGranted() {
    return ContextCompat.checkSelfPermission(scene.getActivity(), Manifest.permission.CAMERA)
        == PackageManager.PERMISSION_GRANTED;
  }

  /** The answer comes to ScanFragment2.onRequestPermissionsResult. */
  void request() {
    scene.getFragment().requestPermissions(new String[] {Manifest.permission.CAMERA}, REQUEST_CAMERA);
  }
}
