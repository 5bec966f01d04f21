/*
 * Runnable that sets the given overlay's scan light view to GONE when run.
 */
package com.st.calculator.scan

import android.view.View

internal class HideOverlayRunnable(private val overlay: ScanOverlay) : Runnable {
    override fun run() {
        ScanOverlay.getScanLightView(overlay).visibility = View.GONE
    }
}
