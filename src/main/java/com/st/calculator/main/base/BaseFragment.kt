/*
 * Hosts the basic calculator screen. Once the view exists, it binds the display and keyboard views
 * and routes key presses through a KeyHandler that reads the display's input text. Each CalcResult
 * passed to showResult is then rendered. Final results update only the result line. Other results
 * replace the expression, record history, save settings and log stats. calculate4expression feeds
 * text into the same KeyHandler path.
 */
package com.st.calculator.main.base

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.snail.utilsdk.LogUtils
import com.st.calculator.history.History
import com.st.calculator.main.KeyHandler
import com.st.calculator.main.MainFragment
import com.st.calculator.main.keyboard.IKeyBoard
import com.st.calculator.rate.RateHelper
import com.st.calculator.typeface.AppFont
import com.st.calculator.typeface.FontHelper
import com.st.calculator.view.DisplayLayout
import math.calculator.all.`in`.one.R
import unnamed.CalcResult
import unnamed.DataManager
import unnamed.StatsLogger
import unnamed.ThemeManager
import unnamed.ThemedPage
import unnamed.Utils

open class BaseFragment : MainFragment(), ThemedPage {

    override val layoutId: Any
        get() = R.layout.ae
    lateinit var display: DisplayLayout
    private lateinit var keyHandler: KeyHandler

    private var lastResult: CalcResult? = null

    override val titleRes: Int
        get() = R.string.base_calculator

    override fun onViewCreated(savedInstanceState: Bundle?, vg: View) {
        display = vg.findViewById(R.id.display)
        val keyBoardView = vg.findViewById<View>(R.id.keyboard)
        // The keyboard view must implement IKeyBoard or this cast throws. The handler is created
        // after keyBoard is assigned because it receives that reference.
        keyBoard = keyBoardView as IKeyBoard
        keyHandler = KeyHandler(display.inText, this, keyBoard)
        keyBoard.setKeyListener(keyHandler)
        display.setOnResultClickListener(CopyClickListener(this, keyBoardView))
        display.refresh()
        applyTheme()
    }

    override fun applyTheme() {
        display.setColors(ThemeManager.getInstance().getColor(R.color.at), ThemeManager.getInstance().getColor(R.color.au))
        FontHelper.applyFont(AppFont.RU, display)
    }

    override fun showResult(result: CalcResult) {
        // Final results touch only the result line and clear pending input. An error in this
        // branch changes nothing on screen and logs no stats.
        if (result.config.isFinal) {
            if (!result.isError) {
                val s = Utils.formatResult(result.stringResult)
                display.result = s
                LogUtils.log("计算过程", "显示1：" + result.stringResult + ",显示1：" + s)
                display.setPrecision(result.config.precision)
                keyBoard.clearInput()
            }
        } else {
            if (!result.isError) {
                display.setExpression(Utils.formatResult(result.stringResult))
                display.setPrecision(result.config.precision)
                keyBoard.markResult()
                // Only successful non-final results are stored, so after an error currentResult
                // still returns the previous success.
                lastResult = result
                History.add(
                    result.config.isScientific,
                    result.config.expression.toString(),
                    Utils.formatResult(result.stringResult)
                )
                DataManager.getInstance().settings.save()
                RateHelper.showRate(activity, "enter")
            } else {
                display.setExpression(getString(R.string.input_error))
                display.setPrecision(result.config.precision)
                keyBoard.clearInput()
            }
            // Logged for every non-final result, error or not; final results are never counted
            // here.
            StatsLogger.logCalculatorTimes(
                if (result.config.isScientific) "scien" else "base",
                if (result.isError) "err" else "sec"
            )
        }
    }

    fun calculate4expression(text: String?) {
        // Ignores null or empty text and any call made before onViewCreated has built the handler.
        // The emptiness check keeps the !! below from throwing.
        if (!TextUtils.isEmpty(text) && ::keyHandler.isInitialized) {
            keyHandler.input(text!!)
        }
    }

    override fun currentResult(): CalcResult? = lastResult

    override fun onDestroyView() {
        ThemeManager.getInstance().removeListener(this)
        super.onDestroyView()
    }
}
