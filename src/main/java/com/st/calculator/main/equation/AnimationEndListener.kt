/*
 * Forwards only the end of an animation to EquationFragment.onEnterAnimationEnd; the start and
 * repeat events are ignored.
 */
package com.st.calculator.main.equation

import android.view.animation.Animation

class AnimationEndListener internal constructor(private val equationFragment: EquationFragment) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation) {
        equationFragment.onEnterAnimationEnd()
    }

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationStart(animation: Animation) {}
}
