/*
 * Shows the solution of one or two expressions passed in a nested bundle, then lets the user solve
 * again or leave. handleIntent checks the bundle, writes the expressions into the display and
 * rebuilds the result rows. The same path runs again through onNewIntent. The refresh button
 * resets SolverStore, reads the expressions back from the display, checks them and hands them to
 * SolverEngine. SolverEngine's SolveCallback then feeds the new results into showResults. Back
 * stops the engine before the activity finishes.
 */
package com.st.calculator.main.equation

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.snail.utilsdk.ImmersiveUtils
import com.snail.utilsdk.ScreenAdapter
import com.st.calculator.rate.RateHelper
import com.st.calculator.solver.ExpressionSolver
import com.st.calculator.solver.ResultList
import com.st.calculator.solver.SolverEngine
import com.st.calculator.solver.SolverErrors
import com.st.calculator.solver.SolverStore
import com.st.calculator.solver.model.SolveItem
import com.st.calculator.solver.model.SolveItemFactory
import com.st.calculator.typeface.AppFont
import com.st.calculator.typeface.FontHelper
import com.st.skin.manager.base.SkinFragmentActivity

import math.calculator.all.`in`.one.R

import unnamed.StatsLogger
import unnamed.SolveTask

class EquationResultActivity : SkinFragmentActivity(), View.OnClickListener {

    companion object {

        /**
         * The intent carries a bundle under equationKey. expr1Key, expr2Key, heightKey, leftKey
         * and resultsKey are looked up inside that bundle, not on the intent itself.
         */
        val resultsKey = "results"
        val fadeFastKey = "FADE_FAST"
        val expr1Key = "expr1"
        val leftKey = "left"
        val extraTransitionKey = "EXTRA_TRANSITION"
        val equationKey = "equation"
        val heightKey = "heigh"
        val expr2Key = "expr2"
    }

    /**
     * Holds the two expression lines. solve reads its texts back, so a refresh solves what is
     * currently shown rather than the values from the intent.
     */
    private lateinit var display: EquationDisplayLayout<TextView>
    private lateinit var refreshButton: ImageView
    private lateinit var leftImage: ImageView
    private lateinit var backButton: ImageView
    private lateinit var linearLayout: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This window does not need to interact with the input method
        window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)

        setContentView(R.layout.be)
        initViews()
        handleIntent(intent)
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        handleIntent(newIntent)
    }

    private fun initViews() {
        ImmersiveUtils.setImmersive(this, true)
        // Each system UI visibility change goes to SystemUiListener, which decides what to pass to
        // setImmersive.
        window.decorView.setOnSystemUiVisibilityChangeListener(SystemUiListener(this))
        FontHelper.applyFont(AppFont.RU, findViewById<ViewGroup>(R.id.content_view))

        ScreenAdapter.adapt(this)
        display = findViewById(R.id.display)
        leftImage = findViewById(R.id.left_img)
        linearLayout = findViewById(R.id.ly)
        refreshButton = findViewById(R.id.refresh)
        backButton = findViewById(R.id.back)
        refreshButton.setOnClickListener(this)
        backButton.setOnClickListener(this)
        initAnimation()
        val animation = AnimationUtils.loadAnimation(this, R.anim.w)
        val controller = LayoutAnimationController(animation)
        // Each row's animation starts 0.4 of the animation's duration after the previous row, in
        // child order. For example, the third row begins 0.8 durations after the first.
        controller.delay = 0.4f
        controller.order = LayoutAnimationController.ORDER_NORMAL
        linearLayout.setLayoutAnimation(controller)
        ImmersiveUtils.setImmersive(this, true)
    }

    /** The expressions fade in as the screen opens; the result rows follow them. */
    private fun initAnimation() {
        val fadeIn = AlphaAnimation(0f, 1f)
        fadeIn.duration = 300
        display.startAnimation(fadeIn)
    }

    /**
     * A null intent is ignored. A missing bundle, two empty expressions, or a null or empty result
     * list each finish the activity, because there would be nothing to show.
     */
    private fun handleIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        val equationBundle = intent.getBundleExtra(equationKey)
        if (equationBundle == null) {
            finish()
            return
        }
        val expr1 = equationBundle.getString(expr1Key, "")
        val expr2 = equationBundle.getString(expr2Key, "")
        // Absent values default to a WRAP_CONTENT height and a visible second line.
        val height = equationBundle.getInt(heightKey, ViewGroup.LayoutParams.WRAP_CONTENT)
        val left = equationBundle.getBoolean(leftKey, true)
        val resultList = equationBundle.getParcelable<ResultList>(resultsKey)
        if (TextUtils.isEmpty(expr1) && TextUtils.isEmpty(expr2)) {
            finish()
            return
        }
        if (resultList == null || resultList.isEmpty) {
            finish()
            return
        }
        showExpressions(expr1, expr2, left, height)
        showResults(resultList)
    }

    /**
     * Both display lines are filled even when left hides the second one, so solve can still read
     * it back later.
     */
    private fun showExpressions(expr1: String, expr2: String, left: Boolean, height: Int) {
        display.setSecondLineVisible(left)
        display.setFirstText(expr1)
        display.setSecondText(expr2)
        RateHelper.showRate(this, "enter")
    }

    /**
     * Replaces rather than appends: all rows are removed first, so refreshed results do not stack
     * on the previous ones. Equation results inflate one EquationItemView per count entry, and
     * calculate results inflate one CalculateItemView per step.
     */
    private fun showResults(resultList: ResultList) {
        linearLayout.removeAllViews()
        val inflater = LayoutInflater.from(this)
        if (resultList.isEquationResult()) {
            val count = resultList.count
            for (index in 0 until count) {
                val item = inflater.inflate(R.layout.bi, null) as EquationItemView

                item.bind(resultList.getEquation(index), false, false)

                linearLayout.addView(item)
            }
        } else if (resultList.isCalculateResult()) {
            val items = resultList.calculateSteps
            val size = items.size
            for (index in 0 until size) {
                val view = inflater.inflate(R.layout.bg, null) as CalculateItemView
                view.bind(items[index], false, false)
                linearLayout.addView(view)
            }
        }

        // The footer depends on resultList.count rather than on the branch taken. It is added once
        // after the rows whenever that count is positive.
        if (resultList.count > 0) {
            val footer = inflater.inflate(R.layout.bh, null)
            linearLayout.addView(footer)
        }

    }

    /**
     * Refresh resets SolverStore, solves the displayed expressions again and logs the refresh.
     * Back goes through onBackPressed, so the solver is stopped there too.
     */
    override fun onClick(v: View?) {
        if (v == refreshButton) {
            SolverStore.getInstance().reset()
            solve()
            StatsLogger.logSolveRefresh()
        } else if (v == backButton) {
            onBackPressed()
        }
    }

    /**
     * Both expressions are checked one at a time before anything is solved, and empty ones skip
     * the check. The first check that throws shows its error for that expression and returns, so
     * the second expression is not checked when the first fails.
     */
    private fun solve() {
        val expression1 = display.firstTextContent
        val expression2 = display.secondTextContent
        if (TextUtils.isEmpty(expression1) && TextUtils.isEmpty(expression2)) {
            Toast.makeText(this, R.string.solver_enter_expression, Toast.LENGTH_SHORT).show()
            return
        }
        try {
            if (!TextUtils.isEmpty(expression1)) {
                ExpressionSolver.check(expression1)
            }
        } catch (e: Exception) {
            SolverErrors.showError(this, expression1, e)
            return
        }

        try {
            if (!TextUtils.isEmpty(expression2)) {
                ExpressionSolver.check(expression2)
            }
        } catch (e: Exception) {
            SolverErrors.showError(this, expression2, e)
            return
        }

        // A single non-empty expression is wrapped alone and sent to solve. When both are present,
        // they go as a two-item list to solveList. Every path builds a SolveCallback that carries
        // its SolveItem through to the results.
        if (TextUtils.isEmpty(expression1)) {
            val solveItem = SolveItemFactory.create(expression2)
            val solveCallback = SolveCallback(this, solveItem)
            SolverEngine.getInstance().solve(solveItem.expressions, solveCallback)
        } else if (TextUtils.isEmpty(expression2)) {
            val solveItem = SolveItemFactory.create(expression1)
            val solveCallback = SolveCallback(this, solveItem)
            SolverEngine.getInstance().solve(solveItem.expressions, solveCallback)
        } else {
            val expressions = ArrayList<String>()
            expressions.add(expression1)
            expressions.add(expression2)
            val solveItem = SolveItemFactory.create(expressions)
            val solveCallback = SolveCallback(this, solveItem)
            SolverEngine.getInstance().solveList(solveItem.expressions, solveCallback)
        }
    }

    /**
     * The engine is told to stop before the activity finishes. overridePendingTransition follows
     * finish so that it replaces the exit animation.
     */
    override fun onBackPressed() {
        StopSolverTask.run()
        finish()
        overridePendingTransition(R.anim.l, R.anim.k)
        StatsLogger.logSolveBack()
    }

    /**
     * onResult attaches the SolveItem that produced the answer, then redraws the rows through
     * showResults. onError reports the expression that failed.
     */
    class SolveCallback(private val activity: EquationResultActivity,
                        private val solveItem: SolveItem) : SolveTask.Callback {

        override fun onResult(results: ResultList) {
            results.setSolveItem(solveItem)
            activity.showResults(results)
            StatsLogger.logSolveAnswer("solutions")
        }

        override fun onError(expression: String, e: Exception?) {
            SolverErrors.showError(activity, expression, e)
        }
    }

    /**
     * The focus state is passed straight to setImmersive: true when focus is gained and false when
     * it is lost.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        ImmersiveUtils.setImmersive(this, hasFocus)
    }
}
