/*
 * Changes only the layout and the title, so the scientific page runs BaseFragment's behaviour over
 * a different view.
 */
package com.st.calculator.main.base

import math.calculator.all.`in`.one.R

/** The calculator page with the scientific keypad (layout calc_science); it works as BaseFragment. */
class ScienceFragment : BaseFragment() {

    override val layoutId: Any
        get() = R.layout.calc_science

    override val titleRes: Int
        get() = R.string.calc_science
}
