/*
 * Passes true to setImmersive only when the visibility value is exactly SYSTEM_UI_FLAG_VISIBLE;
 * any other flag combination passes false.
 */
package com.st.calculator.main.equation

import android.view.View

import com.snail.utilsdk.ImmersiveUtils

internal class SystemUiListener(private val activity: EquationResultActivity) : View.OnSystemUiVisibilityChangeListener {

    override fun onSystemUiVisibilityChange(visibility: Int) {
        ImmersiveUtils.setImmersive(activity, visibility == View.SYSTEM_UI_FLAG_VISIBLE)
    }
}
