/*
 * Runnable that sets the given overlay's scan light view to VISIBLE when run.
 */
package com.st.calculator.scan

import android.view.View

internal class ShowOverlayRunnable(private val overlay: ScanOverlay) : Runnable {
    override fun run() {
        ScanOverlay.getScanLightView(overlay).visibility = View.VISIBLE
    }
}
