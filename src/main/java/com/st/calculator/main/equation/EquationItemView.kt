package com.st.calculator.main.equation

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * A row of layout bi: one solution of the equations.
 */
class EquationItemView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    /**
     * The first row sits right under the expressions, the last one right on the end line.
     */
    fun bind(equation: String, first: Boolean, last: Boolean) {
        text = equation
        setPadding(paddingLeft, if (first) 0 else paddingLeft, paddingRight, if (last) 0 else paddingLeft)
    }
}
