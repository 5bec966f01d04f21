/*
 * Base for the pager pages. onCreateView builds the view from layoutId, and the framework's
 * onViewCreated is forwarded to an overload with its arguments swapped, so subclasses bind their
 * views there. Every other open member does nothing, returns false or returns null by default, so
 * a page overrides only what it needs.
 */
package com.st.calculator.main

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.st.calculator.main.keyboard.IKeyBoard
import unnamed.CalcResult

/**
 * Base of the pages of MainActivity's ViewPager: a page names its layout and title, and binds its
 * views in onViewCreated(Bundle?, View). MainActivity tells the pages when they show or hide.
 */
abstract class MainFragment : Fragment() {

    /** A layout resource id, or a View. */
    abstract val layoutId: Any
    /**
     * String resource that MainActivity sets as this page's header label.
     */
    abstract val titleRes: Int

    /**
     * lateinit: reading it before a page assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var keyBoard: IKeyBoard

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = layoutId
        // A View is returned as it is; any other value is cast to Int, so a value that is neither
        // throws ClassCastException.
        return if (layout is View) layout else inflater.inflate(layout as Int, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(savedInstanceState, view)
    }

    open fun onViewCreated(savedInstanceState: Bundle?, vg: View) {}

    /** The page became the current one. */
    open fun onShow() {}

    /** The page stopped being the current one. */
    open fun onDismiss() {}

    open fun applyAlpha(alpha: Float) {
        // Does nothing while the view does not exist yet or has already been destroyed.
        view?.alpha = alpha
    }

    /** True when the page consumed the back press. */
    open fun onBackPressed(): Boolean = false

    /** A calculation's result, from KeyHandler. */
    open fun showResult(result: CalcResult) {}

    open fun currentResult(): CalcResult? = null
}
