/*
 * Runnable that refreshes the owner's photo, OCR and calorie counts, in that order.
 */
package com.st.calculator.scan

internal class StartupRunnable(private val owner: ScanQuotaPresenter) : Runnable {
    override fun run() {
        owner.refreshPhotoTimes()
        owner.refreshOcrTimes()
        owner.refreshCalorieTimes()
    }
}
