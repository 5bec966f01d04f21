/*
 * Runnable that hides the owner overlay's scan light view by setting it to GONE.
 */
package com.st.calculator.scan

import android.view.View

internal class HideViewRunnable internal constructor(private val owner: ScanOverlay) : Runnable {
    override fun run() {
        ScanOverlay.getScanLightView(owner).visibility = View.GONE
    }

}
