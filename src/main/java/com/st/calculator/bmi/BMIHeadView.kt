/*
 * Collects height (centimetres, or feet plus inches) and weight (kilograms, pounds, or stones plus
 * pounds) in EditTexts and shows the resulting BMI with a health category. Text arrives through
 * onKey from a custom keyboard rather than the system one, and every key press ends in updateBmi.
 * onFinishInflate binds the views, sets default units and calls updateUnitViews, which shows the
 * fields for the current units and recomputes the BMI. The unit popups change heightType or
 * weightType through popupListener and then call updateUnitViews again. updateBmi leaves the
 * height in metres and the BMI in result, and a tap on the health label or icon hands that pair to
 * a result dialog.
 */
package com.st.calculator.bmi

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.snail.utilsdk.StatusBarUtils
import com.st.calculator.main.keyboard.IKeyBoard
import com.st.calculator.main.keyboard.KeyboardListener
import com.st.calculator.typeface.AppFont
import com.st.calculator.typeface.FontHelper

import math.calculator.all.`in`.one.R

import unnamed.DataManager
import unnamed.EditUtils
import unnamed.StatsLogger

class BMIHeadView : LinearLayout, View.OnClickListener, KeyboardListener {

    enum class Height { Cm, FtIn }

    enum class Weight { Kg, Lb, StLb }

    private lateinit var outText: TextView
    private lateinit var healthyText: TextView
    private lateinit var healthyRed: View

    //weight -----------------
    private lateinit var weightLayout: FrameLayout
    private lateinit var weightUnit: TextView
    private lateinit var kgEdit: EditText
    private lateinit var poundEdit: EditText
    private lateinit var stoneEdit: EditText
    private lateinit var poundUnit: TextView
    private lateinit var stUnit: TextView

    //height -----------------
    private lateinit var heightLayout: FrameLayout
    private lateinit var heightUnit: TextView
    private lateinit var cmEdit: EditText
    private lateinit var ftEdit: EditText
    private lateinit var ftUnit: TextView
    private lateinit var inchEdit: EditText
    private lateinit var inchUnit: TextView

    private lateinit var healthyIcon: ImageView

    private lateinit var weightType: Weight
    private var weightPopup: PopupWindow? = null
    private lateinit var heightType: Height
    private var unitPopup: PopupWindow? = null
    private lateinit var editTexts: Array<EditText>
    /**
     * First is the height in metres, second is the BMI; both stay zero until updateBmi first runs.
     */
    private var result: Pair<Float, Float> = 0f to 0f


    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val titleBarHeight = resources.getDimension(R.dimen.titleBar_h).toInt()
        // Pushes the content down by the status bar height plus the title bar dimension, added on
        // top of whatever top padding is already set.
        setPadding(paddingLeft, paddingTop + StatusBarUtils.getStatusBarHeight(context) + titleBarHeight, paddingRight, paddingBottom)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        //out
        outText = findViewById(R.id.out_text)
        healthyText = findViewById(R.id.healthy)

        weightLayout = findViewById(R.id.weight_ly)
        weightUnit = findViewById(R.id.unit_w)
        heightLayout = findViewById(R.id.height_ly)
        heightUnit = findViewById(R.id.unit_h)
        cmEdit = findViewById(R.id.cm_edt)
        kgEdit = findViewById(R.id.kg_edt)
        stoneEdit = findViewById(R.id.st_edt)
        stUnit = findViewById(R.id.st_unit)
        poundEdit = findViewById(R.id.lb_edt)
        poundUnit = findViewById(R.id.lb_unit)
        ftEdit = findViewById(R.id.ft_edt)
        ftUnit = findViewById(R.id.ft_unit)
        inchEdit = findViewById(R.id.in_edt)
        inchUnit = findViewById(R.id.in_unit)

        healthyIcon = findViewById(R.id.healthy_icon)
        healthyRed = findViewById(R.id.healthy_red)

        // Lets onKey find whichever input field currently holds focus.
        editTexts = arrayOf(cmEdit, kgEdit, stoneEdit, poundEdit, ftEdit, inchEdit)

        // Both unit fields are lateinit and updateUnitViews reads them, so they must be assigned
        // before that call or it throws UninitializedPropertyAccessException.
        heightType = Height.Cm
        weightType = Weight.Kg
        updateUnitViews()

        weightUnit.setOnClickListener(this)
        heightUnit.setOnClickListener(this)
        healthyIcon.setOnClickListener(this)
        healthyText.setOnClickListener(this)

        FontHelper.applyFont(
            AppFont.RU,
            outText,
            weightUnit,
            heightUnit,
            cmEdit,
            kgEdit,
            stoneEdit,
            stUnit,
            poundEdit,
            poundUnit,
            ftEdit,
            ftUnit,
            inchEdit,
            inchUnit
        )

        // updateUnitViews has just given focus to the weight field, so this moves it back to the
        // height field for the first entry.
        cmEdit.requestFocus()
    }

    /**
     * A field is cleared only when it turns from hidden to visible, so text in a field that stays
     * shown is kept; switching Lb to StLb keeps the pounds but starts stones empty. The weight
     * branch runs after the height branch, so focus ends on a weight field.
     */
    private fun updateUnitViews() {
        if (heightType == Height.Cm) {
            heightUnit.setText(R.string.bmi_cm)
            if (cmEdit.visibility != VISIBLE) {
                cmEdit.visibility = VISIBLE
                cmEdit.text.clear()
            }
            ftEdit.visibility = INVISIBLE
            ftUnit.visibility = INVISIBLE
            inchEdit.visibility = INVISIBLE
            inchUnit.visibility = INVISIBLE

            cmEdit.isFocusableInTouchMode = true
        } else if (heightType == Height.FtIn) {
            heightUnit.setText(R.string.bmi_ft_in)
            if (ftEdit.visibility != VISIBLE) {
                ftEdit.visibility = VISIBLE
                ftEdit.text.clear()
            }
            if (inchEdit.visibility != VISIBLE) {
                inchEdit.visibility = VISIBLE
                inchEdit.text.clear()
            }
            cmEdit.visibility = INVISIBLE
            ftUnit.visibility = VISIBLE
            inchUnit.visibility = VISIBLE

            ftEdit.requestFocus()
            ftEdit.isFocusableInTouchMode = true
        }

        if (weightType == Weight.Kg) {
            weightUnit.setText(R.string.bmi_kg)
            if (kgEdit.visibility != VISIBLE) {
                kgEdit.visibility = VISIBLE
                kgEdit.text.clear()
            }
            poundEdit.visibility = INVISIBLE
            poundUnit.visibility = INVISIBLE
            stoneEdit.visibility = INVISIBLE
            stUnit.visibility = INVISIBLE

            kgEdit.requestFocus()
            kgEdit.isFocusableInTouchMode = true
        } else if (weightType == Weight.Lb) {
            weightUnit.setText(R.string.bmi_lb)
            if (poundEdit.visibility != VISIBLE) {
                poundEdit.visibility = VISIBLE
                poundEdit.text.clear()
            }
            kgEdit.visibility = INVISIBLE
            // Here the pound label and the stone views are GONE, so they give up their layout
            // space, whereas Kg mode only makes them INVISIBLE.
            poundUnit.visibility = GONE
            stoneEdit.visibility = GONE
            stUnit.visibility = GONE

            poundEdit.requestFocus()
            poundEdit.isFocusableInTouchMode = true
        } else if (weightType == Weight.StLb) {
            weightUnit.setText(R.string.bmi_st_lb)
            if (stoneEdit.visibility != VISIBLE) {
                stoneEdit.visibility = VISIBLE
                stoneEdit.text.clear()
            }
            if (poundEdit.visibility != VISIBLE) {
                poundEdit.visibility = VISIBLE
                poundEdit.text.clear()
            }
            stUnit.visibility = VISIBLE
            kgEdit.visibility = INVISIBLE
            poundUnit.visibility = VISIBLE

            stoneEdit.requestFocus()
            stoneEdit.isFocusableInTouchMode = true
        }

        updateBmi()
    }

    override fun onClick(v: View?) {
        if (v == weightUnit) {
            showWeightPopup(weightUnit)
        } else if (v == heightUnit) {
            showUnitPopup(heightUnit)
        } else if (v == healthyIcon || v == healthyText) {
            // Requires the view's context to be an Activity; any other context makes this cast
            // throw ClassCastException. The dialog is shown first and then given the current
            // result.
            val context = context as Activity
            val dialog = BmiResultDialog(context)
            dialog.show()
            dialog.setResult(result)
            healthyRed.visibility = INVISIBLE
            StatsLogger.logBmiResult(result.second)
        }
    }

    /**
     * Tapping the unit label toggles the popup: a second tap while it is showing dismisses it. The
     * popup is built on first use and reused afterwards.
     */
    private fun showUnitPopup(unit: View) {
        if (unitPopup == null) unitPopup = createPopup(R.layout.aj)
        if (unitPopup!!.isShowing) {
            unitPopup!!.dismiss()
            return
        }
        unitPopup!!.showAsDropDown(unit, -50, 20)
    }

    private fun showWeightPopup(unit: View) {
        if (weightPopup == null) weightPopup = createPopup(R.layout.ak)
        if (weightPopup!!.isShowing) {
            weightPopup!!.dismiss()
            return
        }
        weightPopup!!.showAsDropDown(unit, -50, 20)
    }

    /**
     * Both popup layouts share one listener; the nullable lookups skip ids that a given layout
     * does not contain. A click on the popup background also reaches popupListener, matches no
     * unit and only dismisses and refreshes.
     */
    private fun createPopup(layout: Int): PopupWindow {
        val contentView = LayoutInflater.from(context).inflate(layout, null, false)
        contentView.findViewById<TextView?>(R.id.cm)?.setOnClickListener(popupListener)
        contentView.findViewById<TextView?>(R.id.ft_in)?.setOnClickListener(popupListener)
        contentView.findViewById<TextView?>(R.id.kg)?.setOnClickListener(popupListener)
        contentView.findViewById<TextView?>(R.id.lb)?.setOnClickListener(popupListener)
        contentView.findViewById<TextView?>(R.id.st_lb)?.setOnClickListener(popupListener)
        contentView.setOnClickListener(popupListener)
        val popup = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.isOutsideTouchable = false
        popup.isTouchable = true
        popup.update()
        return popup
    }

    /**
     * Every click, whether or not it chose a unit, closes both popups and rebuilds the fields
     * through updateUnitViews.
     */
    private val popupListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.cm -> { heightType = Height.Cm;StatsLogger.logBmiUnit("cm") }
            R.id.ft_in -> { heightType = Height.FtIn;StatsLogger.logBmiUnit("ftin") }
            R.id.kg -> { weightType = Weight.Kg;StatsLogger.logBmiUnit("kg") }
            R.id.lb -> { weightType = Weight.Lb;StatsLogger.logBmiUnit("lb") }
            R.id.st_lb -> { weightType = Weight.StLb;StatsLogger.logBmiUnit("stlb") }
        }
        unitPopup?.dismiss()
        weightPopup?.dismiss()
        updateUnitViews()
    }

    override fun onKey(
        view: View?,
        eventType: IKeyBoard.Event?,
        key: IKeyBoard.Key?
    ): Boolean {
        if (key == null || eventType == null) return false
        // With nothing focused, the first visible field is used in the order cm, ft, inch, stone,
        // pound; kgEdit is not in that fallback, and cmEdit is the final default.
        val edit = editTexts.firstOrNull { it.isFocused }
            ?: if (cmEdit.visibility == VISIBLE) cmEdit
            else if (ftEdit.visibility == VISIBLE) ftEdit
            else if (inchEdit.visibility == VISIBLE) inchEdit
            else if (stoneEdit.visibility == VISIBLE) stoneEdit
            else if (poundEdit.visibility == VISIBLE) poundEdit
            else cmEdit
        // A short press on back sends a single DEL key-down, which deletes one character before
        // the cursor.
        if (key.isBack && eventType.isClick) { //del
            edit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        } else if (key == IKeyBoard.Key.clr || key.isBack && eventType.isLongClick) { //clear
            edit.text.clear()
        } else {
            val text = key.outText
            EditUtils.insertText(edit, text)
        }
        updateBmi()
        // Any non-null key and event is consumed, so the method returns false only when one of
        // them is null.
        return true
    }

    /**
     * Example: 175 cm gives h = 1.75; 5 ft 9 in is 69 in, 69 / 0.3937008 = 175.26 cm, so h =
     * 1.7526. A weight of 154 lb / 2.2046225 comes to about 69.85 kg, and 11 st / 0.157473 gives
     * about the same. With 70 kg and 1.75 m, the BMI is 70 / 3.0625 = 22.86.
     */
    private fun updateBmi() {
        val h = when (heightType) {
            Height.Cm -> readValue(cmEdit) * 0.01f
            Height.FtIn -> ((readValue(ftEdit) * 12 + readValue(inchEdit)) / 0.3937008f) * 0.01f
        }
        val w = when (weightType) {
            Weight.Kg -> readValue(kgEdit)
            Weight.Lb -> readValue(poundEdit) / 2.2046225f
            Weight.StLb -> readValue(stoneEdit) / 0.157473f + readValue(poundEdit) / 2.2046225f
        }
        // Float division does not throw: an empty height gives h = 0, so the BMI is Infinity, or
        // NaN when the weight is also 0. Neither passes the range check below, so the labels are
        // hidden.
        val bmi = w / (h * h)
        val text = BmiFormatter.format(bmi)
        // Both bounds are exclusive, so a BMI of exactly 10 or 99 hides the category views.
        if (bmi > 10 && bmi < 99) {
            healthyText.visibility = VISIBLE
            healthyIcon.visibility = VISIBLE
            healthyRed.visibility = if (DataManager.getInstance().settings.isHealthyRedRead) INVISIBLE else VISIBLE

            // Category bounds are below 18 for underweight, 18 through 25 for healthy, above 25
            // through 30 for overweight, and above 30 for obese; 22.86 reads as healthy.
            if (bmi < 18) healthyText.setText(R.string.bmi_underweight)
            else if (bmi <= 25) healthyText.setText(R.string.bmi_healthy)
            else if (bmi <= 30) healthyText.setText(R.string.bmi_overweight)
            else healthyText.setText(R.string.bmi_obese)
            // Keeps the formatted BMI text on the icon.
            healthyIcon.tag = text
        } else {
            healthyText.visibility = INVISIBLE
            healthyRed.visibility = INVISIBLE
            healthyIcon.visibility = INVISIBLE
        }
        outText.text = text
        // Stored even when the BMI is out of range, so the dialog can receive zero, Infinity or
        // NaN.
        result = h to bmi
    }

    private fun readValue(edt: EditText): Float {
        val text = edt.text.toString()
        // An empty field or a lone "." counts as 0, so input typed up to a decimal point still
        // computes; any other text that is not a number, such as "1.2.3", makes toFloat throw
        // NumberFormatException.
        return if (TextUtils.isEmpty(text) || text == ".") 0f else text.toFloat()
    }

}
