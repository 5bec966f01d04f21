/*
 * Collects one or two expressions from the display and checks each one with
 * ExpressionSolver.check. The non-empty ones go through SolveItemFactory to SolverEngine.
 * ResultCallback then packs both texts, the display state and the ResultList into one bundle for
 * EquationResultActivity, or shows the solver's error. onShow replays an entry animation on the
 * display each time the page is shown, and onDismiss runs StopSolverTask.
 */
package com.st.calculator.main.equation

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.Toast
import com.st.calculator.main.MainFragment
import com.st.calculator.solver.ExpressionSolver
import com.st.calculator.solver.ResultList
import com.st.calculator.solver.SolverEngine
import com.st.calculator.solver.SolverErrors
import com.st.calculator.solver.model.SolveItemFactory
import math.calculator.all.`in`.one.R
import unnamed.SolveTask
import unnamed.StatsLogger

/**
 * The equation page: one expression, or two lines for a pair of equations. Solve opens
 * EquationResultActivity with what the solver found.
 */
class EquationFragment : MainFragment(), View.OnClickListener {

    override val layoutId: Any
        get() = R.layout.eq_page
    override val titleRes: Int
        get() = R.string.eq_title

    /**
     * Assigned in onViewCreated; onShow's animation, onClick and the callback all read it
     * afterwards.
     */
    private lateinit var display: EquationDisplayLayout<EditText>

    override fun onViewCreated(savedInstanceState: Bundle?, vg: View) {
        display = vg.findViewById(R.id.display)
        vg.findViewById<View>(R.id.eq_switch).setOnClickListener(this)
        vg.findViewById<View>(R.id.eq_solve).setOnClickListener(this)
    }

    /** The expressions slide in each time the page shows. */
    override fun onShow() {
        // MainActivity can call onShow before this page's view exists; with no view there is
        // nothing to animate yet.
        if (view == null) {
            return
        }
        val animation = AnimationUtils.loadAnimation(context, R.anim.w)
        animation.setAnimationListener(AnimationEndListener(this))
        display.startAnimation(animation)
    }

    /** Typing goes on in the line that had focus. */
    fun onEnterAnimationEnd() {
        display.focusedText.requestFocus()
    }

    /** Leaving the page stops a run in progress. */
    override fun onDismiss() {
        StopSolverTask.run()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.eq_switch) {
            // The second line's new visibility is the opposite of isLeftImageVisible, the same
            // flag later sent to the result screen under leftKey.
            display.setSecondLineVisible(!display.isLeftImageVisible)
            StatsLogger.logSolveSwitch()
        } else {
            // Any click other than eq_switch, which means eq_solve, starts a solve.
            solve()
            StatsLogger.logSolveSolve()
        }
    }

    private fun solve() {
        val expr1 = display.firstTextContent
        val expr2 = display.secondTextContent
        // When both lines are empty, a toast is shown and nothing runs. When only one is empty,
        // the loop below skips it.
        if (expr1.isEmpty() && expr2.isEmpty()) {
            Toast.makeText(context, R.string.solver_enter_expression, Toast.LENGTH_SHORT).show()
            return
        }
        val expressions = ArrayList<String>()
        // Order is kept, first line first. For example, an empty first line and a filled second
        // line give a list of one expression.
        for (expression in arrayOf(expr1, expr2)) {
            if (expression.isEmpty()) {
                continue
            }
            try {
                // A failed check on either line shows that error and ends the whole solve, so the
                // engine never sees a partial list.
                ExpressionSolver.check(expression)
            } catch (e: Exception) {
                SolverErrors.showError(requireActivity(), expression, e)
                return
            }
            expressions.add(expression)
        }
        val solveItem = SolveItemFactory.create(expressions)
        // The callback keeps both raw texts, including an empty one, because the result bundle
        // carries both lines.
        SolverEngine.getInstance().solveList(solveItem.expressions, ResultCallback(expr1, expr2))
    }

    /** Opens the result screen with the "equation" bundle it reads. */
    private inner class ResultCallback(private val expr1: String, private val expr2: String) : SolveTask.Callback {

        override fun onResult(results: ResultList) {
            // The result can arrive after the fragment has left its activity; in that case no
            // screen is opened.
            val host = activity ?: return
            val bundle = Bundle()
            bundle.putString(EquationResultActivity.expr1Key, expr1)
            bundle.putString(EquationResultActivity.expr2Key, expr2)
            bundle.putBoolean(EquationResultActivity.leftKey, display.isLeftImageVisible)
            // The display's current height in pixels goes along with the result.
            bundle.putInt(EquationResultActivity.heightKey, display.height)
            bundle.putParcelable(EquationResultActivity.resultsKey, results)
            startActivity(Intent(host, EquationResultActivity::class.java)
                    .putExtra(EquationResultActivity.equationKey, bundle))
            // Sets the transition for the activity started just above, so it has to come after
            // startActivity.
            host.overridePendingTransition(R.anim.l, R.anim.k)
        }

        override fun onError(input: String, e: Exception?) {
            // Without an attached activity the error is not shown.
            activity?.let { SolverErrors.showError(it, input, e) }
        }
    }
}
