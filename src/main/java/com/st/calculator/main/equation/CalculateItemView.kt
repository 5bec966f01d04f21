/*
 * Shows one SolveStep as text. Top and bottom padding are zero at the ends of the list; everywhere
 * else they copy the left padding.
 */
package com.st.calculator.main.equation

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.st.calculator.solver.SolveStep

/**
 * A row of layout bg: one step of a calculation.
 */
class CalculateItemView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    /**
     * The first row sits right under the expressions, the last one right on the end line.
     */
    fun bind(step: SolveStep, first: Boolean, last: Boolean) {
        text = step.text
        // With a left padding of 12, a middle row gets 12 above and 12 below, and a first row gets
        // 0 above and 12 below.
        setPadding(paddingLeft, if (first) 0 else paddingLeft, paddingRight, if (last) 0 else paddingLeft)
    }
}
