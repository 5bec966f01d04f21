/*
 * Turns immersive mode on for the activity only when the system reports the plain visible flag
 * value, and off otherwise.
 */
package com.st.calculator.main.photo

import android.view.View
import com.snail.utilsdk.ImmersiveHelper

internal class SystemUiListener(private val activity: PhotoResultActivity) : View.OnSystemUiVisibilityChangeListener {
    override fun onSystemUiVisibilityChange(visibility: Int) {
        ImmersiveHelper.setImmersive(activity, visibility == View.SYSTEM_UI_FLAG_VISIBLE)
    }
}
