package com.st.calculator.main.base

import android.view.View
import com.st.calculator.main.keyboard.IKeyBoard
import unnamed.StatsLogger
import unnamed.Utils

internal class CopyClickListener constructor(private val fragment: BaseFragment, private val keyBoardView: View) : View.OnClickListener {

    override fun onClick(v: View?) {
        Utils.showToast(fragment.context, fragment.display.text.toString())
        // keyBoardView must implement IKeyBoard or this cast throws on every click.
        StatsLogger.logCopy(if ((keyBoardView as IKeyBoard).isScientific) "scien" else "base", "res")
    }
}
