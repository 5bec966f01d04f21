/*
 * invoke hides the source's permission layout, logs a camera-permission success, then calls
 * onScanStarted on the scene from getScene, and always returns Unit.
 */
package com.st.calculator.scan

import android.view.View
import unnamed.ActionFunction
import unnamed.logCameraPermissionSuccess

internal class RequestPermissionCallback(private val source: Role4Permission) :
    ActionFunction {
    override fun invoke(): Any {
        Role4Permission.getPermissionLayout(source).visibility = View.GONE
        logCameraPermissionSuccess()
        source.getScene().onScanStarted()
        return Unit
    }

}
