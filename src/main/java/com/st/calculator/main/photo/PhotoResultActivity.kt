/*
 * Shows the expression recognized from a photo, checks each of its parts, sends the solver engine
 * one combined input, and lists the equation or calculation steps that come back. The text comes
 * from the shared PhotoController: loadIntent wraps it in a RecognizedText, shows it in the math
 * view and calls solveFormulas. PhotoSolveCallback gets the engine's answer and passes it through
 * the companion helpers to forwardResult, which calls renderResult. Leaving by the back button or
 * back key first tries a video ad with this activity as listener, and onAdClosed then finishes the
 * screen. onDestroy resets the controller's shared state.
 */
package com.st.calculator.main.photo

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.snail.utilsdk.ImmersiveHelper
import com.snail.utilsdk.LogUtils
import com.snail.utilsdk.ScreenUtils
import com.snail.utilsdk.StatusBarHelper
import com.st.calculator.ad.AdManager
import com.st.calculator.main.equation.CalculateItemView
import com.st.calculator.main.equation.EquationItemView
import com.st.calculator.rate.RateHelper
import com.st.calculator.solver.ExpressionSolver
import com.st.calculator.solver.ResultList
import com.st.calculator.solver.SolveStep
import com.st.calculator.solver.SolverEngine
import com.st.calculator.typeface.AppFont
import com.st.calculator.typeface.FontHelper
import com.st.skin.manager.base.SkinFragmentActivity
import katex.hourglass.`in`.mathlib.MathView
import math.calculator.all.`in`.one.R
import unnamed.AdError
import unnamed.SolveTask
import unnamed.ResultCallbacks
import unnamed.ResultItem
import unnamed.ErrorInfo
import unnamed.StatsLogger

class PhotoResultActivity : SkinFragmentActivity(), View.OnClickListener, ResultCallbacks {
    private lateinit var backButton: ImageView
    private lateinit var titleView: TextView
    private lateinit var photoLatexMathView: MathView
    private lateinit var linearLayout: LinearLayout
    private lateinit var titleLy: ViewGroup

    /**
     * Rebuilt from the controller's text on each non-null intent; it stays null only if no intent
     * has loaded, and then solveFormulas reports that it cannot calculate.
     */
    private var recognizedText: RecognizedText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passing the flag as its own mask turns on only FLAG_ALT_FOCUSABLE_IM and leaves the
        // other window flags as they were.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )

        // Order matters: initViews needs this layout for findViewById, and loadIntent needs the
        // lateinit views that initViews assigns, or it throws
        // UninitializedPropertyAccessException.
        setContentView(R.layout.cy)
        initViews()
        loadIntent(intent)
        StatsLogger.logPhotoResultShow()
        AdManager.loadThirdVideoAd()
    }

    /**
     * A reused instance reads the controller's current text again and starts a new solve.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        loadIntent(intent)
    }

    private fun initViews() {
        ScreenUtils.init(this)
        ImmersiveHelper.setImmersive(this, true)

        // SystemUiListener applies immersive mode again whenever the system bars change
        // visibility.
        window.decorView.setOnSystemUiVisibilityChangeListener(SystemUiListener(this))

        // Change font to RU
        FontHelper.applyFont(
            AppFont.RU,
            findViewById<ViewGroup>(R.id.content_view)
        )

        StatusBarHelper.setup(this)

        linearLayout = findViewById(R.id.ly)
        backButton = findViewById(R.id.back)
        photoLatexMathView = findViewById(R.id.latex_mathview)
        titleLy = findViewById(R.id.title_ly)
        titleView = findViewById(R.id.title)

        backButton.setOnClickListener(this)
        applySkin()

        // Animate list rows
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val animation = AnimationUtils.loadAnimation(this, R.anim.w)
            val layoutAnimationController = LayoutAnimationController(animation)
            // The delay is a fraction of the row animation's length, so if it ran 500 ms, each row
            // would start 200 ms after the one before it.
            layoutAnimationController.delay = 0.4f
            layoutAnimationController.order = LayoutAnimationController.ORDER_NORMAL
            linearLayout.layoutAnimation = layoutAnimationController
        }
    }

    /**
     * The intent's extras are never read; it only gates the reload, and the text always comes from
     * PhotoController.
     */
    private fun loadIntent(intent: Intent?) {
        if (intent == null) {
            return
        }

        val controller = PhotoController.getInstance()
        recognizedText = RecognizedText(controller.text)

        photoLatexMathView.setTextColor(resources.getColor(R.color.e9))
        photoLatexMathView.setTextSize(24)
        photoLatexMathView.isClickable = true

        // recognizedText was set just above, so the non-null assertion holds here.
        photoLatexMathView.setDisplayText(recognizedText!!.toDisplayString())

        solveFormulas()
    }

    override fun onClick(v: View?) {
        if (v == backButton) {
            // showThirdVideoAd returns false when it shows no ad, and then the screen closes at
            // once; when an ad shows, closing waits for onAdClosed. The back event is logged in
            // both cases.
            if (!AdManager.showThirdVideoAd(this, this)) {
                finish()
                overridePendingTransition(R.anim.l, R.anim.k)
            }

            StatsLogger.logPhotoBack()
        }
    }

    override fun onBackPressed() {
        if (!AdManager.showThirdVideoAd(this, this)) {
            finish()
            overridePendingTransition(R.anim.l, R.anim.k)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy; PhotoResultLayout takes its bitmaps from this same
        // controller instance.
        PhotoController.getInstance().reset()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        ImmersiveHelper.setImmersive(this, hasFocus)
    }

    private fun solveFormulas() {
        val recognized = recognizedText

        if (recognized == null) {
            titleView.setText(R.string.photo_can_not_calculate)
        } else {
            titleView.setText(R.string.photo_in_calculation)

            // Every part must pass ExpressionSolver.check; the first exception sets the
            // cannot-calculate title and returns before any solve starts. An empty parts list
            // skips the loop, and solving still runs.
            for (part: String in recognized.parts) {
                try {
                    ExpressionSolver.check(part)
                } catch (e: Exception) {
                    titleView.setText(R.string.photo_can_not_calculate)
                    e.printStackTrace()
                    return
                }
            }

            val solver = SolverEngine.getInstance()
            // The engine gets the rawText of what recognized.solve() returns, not the parts
            // checked above.
            val input = recognized.solve().rawText
            solver.solve(input, PhotoSolveCallback(this, recognized))
        }
    }

    private fun forwardResult(resultList: ResultList) {
        LogUtils.log("\u62cd\u7167", "showResult")

        // An equation result shows the recognized formula and the title row, and a calculation
        // result hides both; any other result leaves their visibility as it was.
        if (resultList.isEquationResult()) {
            photoLatexMathView.visibility = View.VISIBLE
            titleLy.visibility = View.VISIBLE
        } else if (resultList.isCalculateResult()) {
            photoLatexMathView.visibility = View.GONE
            titleLy.visibility = View.GONE
        }

        renderResult(resultList)
        RateHelper.showRate(this, "enter")
    }

    fun renderResult(result: ResultList) {
        // Clearing first means each result replaces the rows of the last one instead of adding to
        // them.
        linearLayout.removeAllViews()
        val inflater = LayoutInflater.from(this)

        if (result.isEquationResult()) {
            val count: Int = result.count

            for (i in 0 until count) {
                // With a null parent, the row XML's own root layout parameters are dropped, and
                // addView gives the row default LinearLayout parameters.
                val equationItemView = inflater.inflate(R.layout.bi, null) as EquationItemView
                equationItemView.bind(result.getEquation(i), false, true)
                linearLayout.addView(equationItemView)
            }

            if (result.count > 0) {
                val endLine = inflater.inflate(R.layout.bh, null)
                linearLayout.addView(endLine)
            }
        } else if (result.isCalculateResult()) {
            // One CalculateItemView per step, in list order; the end line below depends on
            // result.count, not on the number of steps.
            val steps: MutableList<SolveStep> = result.calculateSteps
            val stepCount = steps.size

            for (i in 0 until stepCount) {
                val calcItemView = inflater.inflate(R.layout.bg, null) as CalculateItemView
                calcItemView.bind(steps[i], false, true)
                linearLayout.addView(calcItemView)
            }

            if (result.count > 0) {
                val endLine = inflater.inflate(R.layout.bh, null)
                linearLayout.addView(endLine)
            }
        }
    }

    /**
     * Of the ad callbacks, only onAdClosed acts; the others are empty.
     */
    override fun onAdLoaded(code: Int, message: String?, resultItem: ResultItem?) {
        // ignored
    }

    override fun onAdLoadFailed(resultItem: ResultItem?, errorInfo: ErrorInfo?) {
        // ignored
    }

    override fun onAdShowFailed(adError: AdError?) {
        // ignored
    }

    override fun onAdShown(code: Int, error: ErrorInfo?, flag: Boolean, resultItem: ResultItem?) {
        // ignored
    }

    override fun onAdClicked(resultItem: ResultItem?, error: ErrorInfo?) {
        // ignored
    }

    override fun onAdDismissed(resultItem: ResultItem?, error: ErrorInfo?) {
        // ignored
    }

    override fun onAdRewarded(code: Int, message: String?, resultItem: ResultItem?) {
        // ignored
    }

    /**
     * Closes the screen that back navigation held open for the ad, then removes this activity as
     * the ad listener.
     */
    override fun onAdClosed(errorInfo: ErrorInfo?) {
        finish()
        AdManager.removeThirdVideoListener(this)
    }

    override fun onAdCompleted(resultItem: ResultItem?, errorInfo: ErrorInfo?) {
        // ignored
    }

    /**
     * Holds the activity and the RecognizedText that was solved, so the result is matched to that
     * text and not to any newer one loaded by onNewIntent.
     */
    class PhotoSolveCallback(
        private val activity: PhotoResultActivity,
        private val recognizedText: RecognizedText
    ) : SolveTask.Callback {
        override fun onResult(result: ResultList) {
            // The recognized solution is attached to the result before it is shown.
            result.setSolutions(recognizedText.solution)
            forwardResult(activity, result)
            // The title changes to the solutions text only after the rows have been rendered.
            getTitleView(activity).setText(R.string.solutions)
            StatsLogger.logPhotoSolveResult("sec", null)
        }

        override fun onError(input: String, e: Exception?) {
            getTitleView(activity).setText(R.string.photo_can_not_calculate)
            // On failure, the raw recognized text is logged together with the fail marker.
            StatsLogger.logPhotoSolveResult("fail", recognizedText.rawText)
        }
    }

    /**
     * Helpers that let PhotoSolveCallback reach the activity's private title view and
     * forwardResult.
     */
    companion object {
        private fun getTitleView(activity: PhotoResultActivity): TextView {
            return activity.titleView
        }

        private fun forwardResult(activity: PhotoResultActivity, result: ResultList) {
            activity.forwardResult(result)
        }
    }
}
