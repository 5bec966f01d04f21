package com.st.calculator.main.photo

import android.animation.ValueAnimator
import kotlin.math.max
import kotlin.math.min

/**
 * Applies the animated alpha, clamped to [0, 1], to the overlay layers.
 * Updates content, back and blur image layers simultaneously.
 */
internal class AlphaUpdateListener(private val layout: PhotoResultLayout) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animated = animation.animatedValue as Float
        // Clamped so no value outside [0, 1] reaches the views; the content, back and blur layers
        // always share one alpha.
        val alpha = max(0f, min(1f, animated))

        PhotoResultLayout.getContentView(layout).alpha = alpha
        PhotoResultLayout.getBackView(layout).alpha = alpha
        PhotoResultLayout.getBlurImage(layout).alpha = alpha
    }
}
