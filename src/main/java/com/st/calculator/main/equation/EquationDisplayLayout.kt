/*
 * Shows one or two expression lines and a left image, padded to sit below the status and title
 * bars. Children are looked up by id after inflation, and the layout starts with only the first
 * line shown. setSecondLineVisible switches between one and two lines and moves focus, which
 * focusedText reads. The text accessors act only when a child is a TextView; other view types are
 * accepted but never read or written.
 */
package com.st.calculator.main.equation

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.snail.utilsdk.ScreenUtils
import math.calculator.all.`in`.one.R

/**
 * The child views are lateinit and assigned in onFinishInflate, so any accessor used before
 * inflation finishes throws.
 */
open class EquationDisplayLayout<V : View> : LinearLayout {
    lateinit var text1: V
        private set
    lateinit var text2: V
        private set
    private lateinit var leftImg: ImageView

    val isLeftImageVisible: Boolean
        get() = leftImg.visibility == View.VISIBLE

    /**
     * When neither line holds focus, the first line is treated as focused.
     */
    val focusedText: V
        get() = if (text1.isFocused) {
            text1
        } else if (text2.isFocused) {
            text2
        } else {
            text1
        }

    /**
     * Returns an empty string when the line is INVISIBLE or GONE, or when the view is not a
     * TextView.
     */
    val firstTextContent: String
        get() {
            if (text1.visibility == View.VISIBLE) {
                if (text1 is TextView) {
                    return (text1 as TextView).text.toString()
                }
            }
            return ""
        }

    val secondTextContent: String
        get() {
            if (text2.visibility == View.VISIBLE) {
                if (text2 is TextView) {
                    return (text2 as TextView).text.toString()
                }
            }
            return ""
        }

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {}

    constructor(context: Context, attrs: AttributeSet, defStyle: Int, defStyleRes: Int) : super(context, attrs, defStyle, defStyleRes) {}


    override fun onFinishInflate() {
        super.onFinishInflate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            transitionName = "expr"
        }
        text1 = findViewById(R.id.expr_1)
        text2 = findViewById(R.id.expr_2)
        leftImg = findViewById(R.id.left_img)
        // The hidden second line uses INVISIBLE and keeps its space in the layout, while the image
        // uses GONE and gives its space up.
        setSecondLineVisible(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val statusBarHeight = ScreenUtils.getStatusBarHeight(context)
        val height = resources.getDimension(R.dimen.titleBar_h).toInt()
        // Adds to the existing top padding. For example, a 24 px status bar plus a 56 px
        // titleBar_h adds 80 px above the content.
        setPadding(paddingLeft, paddingTop + statusBarHeight + height, paddingRight, paddingBottom)
    }

    fun setSecondLineVisible(visible: Boolean) {
        if (visible) {
            text2.visibility = View.VISIBLE
            leftImg.visibility = View.VISIBLE
            text2.requestFocus()
        } else {
            text2.visibility = View.INVISIBLE
            leftImg.visibility = View.GONE
            text1.requestFocus()
        }
    }

    fun setFirstText(text: CharSequence) {
        if (text1 is TextView) {
            (text1 as TextView).text = text
        }
    }

    fun setSecondText(text: CharSequence) {
        if (text2 is TextView) {
            (text2 as TextView).text = text
        }
    }
}
