/*
 * Custom frame layout that places its children by hand rather than with FrameLayout's gravity
 * rules. onFinishInflate looks the views up, and onLayout positions them from their measured
 * sizes: the tab strip, take-photo button and title stacked down the centre, the reward badge and
 * tip pinned to the right edge by the button, and the indicator centred at the top.
 */
package com.st.calculator.scan

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.st.calculator.main.photo.TakePhotoButton
import com.st.calculator.view.ScanTabLayout
import math.calculator.all.`in`.one.R

class ScanTakeLayout : FrameLayout {
    lateinit var slideTabLayout: ScanTabLayout
    lateinit var takebutton: TakePhotoButton
    lateinit var reward: View
    lateinit var textView: TextView
    lateinit var tip: LinearLayout
    lateinit var indicator: View

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    ) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    ) {
    }

    /**
     * These are the only assignments of the lateinit fields, so the inflated XML must contain
     * every id below before onLayout runs.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        takebutton = findViewById(R.id.takePhotoButton)
        reward = findViewById(R.id.reward)
        textView = findViewById(R.id.text)
        slideTabLayout = findViewById(R.id.slideTabLayout)
        tip = findViewById(R.id.tip_parent)
        indicator = findViewById(R.id.indicator)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val slideTabHeight = slideTabLayout.measuredHeight
        val buttonHeight = takebutton.measuredHeight
        val titleHeight = textView.measuredHeight
        val rewardHeight = reward.measuredHeight
        val tipsHeight = tip.measuredHeight
        val indicatorHeight = indicator.measuredHeight
        val slideTabWidth = slideTabLayout.measuredWidth
        val buttonWidth = takebutton.measuredWidth
        val titleWidth = textView.measuredWidth
        val rewardWidth = reward.measuredWidth
        val tipsWidth = tip.measuredWidth
        val indicatorWidth = indicator.measuredWidth
        // space is the height left over, handed out in quarters below the tab strip and below the
        // button. Example: height 600, tab 100, button 200, title 60 gives space 240, so the
        // button starts at 160 and the title at 420.
        val space = height - slideTabHeight - buttonHeight - titleHeight
        // Not enough room: drop the tab layout's vertical padding
        if (height < slideTabHeight + buttonHeight + titleHeight) {
            // The new padding only affects the next measure pass; this pass keeps the heights read
            // above, and space is negative, so the quarters pull later views upward into overlap.
            slideTabLayout.setPadding(
                slideTabLayout.paddingLeft,
                0,
                slideTabLayout.paddingRight,
                0
            )
        }
        var layoutTop = 0
        // Centred children span width/2 plus or minus half their own width, so integer division
        // trims an odd width by one pixel: 101 becomes 100.
        slideTabLayout.layout(
            width / 2 - slideTabWidth / 2, layoutTop, width / 2 + slideTabWidth / 2,
            slideTabHeight + layoutTop
        )
        layoutTop = slideTabHeight + layoutTop + space / 4
        val buttonTop = layoutTop
        takebutton.layout(
            width / 2 - buttonWidth / 2, layoutTop, width / 2 + buttonWidth / 2,
            buttonHeight + layoutTop
        )
        layoutTop = buttonHeight + layoutTop + space / 4
        textView.layout(
            width / 2 - titleWidth / 2, layoutTop, width / 2 + titleWidth / 2,
            titleHeight + layoutTop
        )
        var params = reward.layoutParams as LayoutParams
        // The reward view is centred vertically on the take-photo button
        layoutTop = (buttonTop + (buttonTop + buttonHeight)) / 2
        // The badge sits against the right edge inset by its rightMargin; with centre 260 and
        // height 50 it spans 235 to 285, and adding the full height keeps odd heights exact.
        reward.layout(
            width - rewardWidth - params.rightMargin,
            layoutTop - rewardHeight / 2,
            width - params.rightMargin, layoutTop - rewardHeight / 2 + rewardHeight
        )
        // layoutTop becomes the reward's top edge, and the tip's bottom sits there, moved down by
        // its bottomMargin: reward top 235, tip height 40, margin 10 puts the tip at 205 to 245.
        layoutTop = layoutTop - rewardHeight / 2
        params = tip.layoutParams as LayoutParams
        tip.layout(
            width - tipsWidth - params.rightMargin,
            layoutTop - tipsHeight + params.bottomMargin,
            width - params.rightMargin,
            layoutTop - tipsHeight + params.bottomMargin + tipsHeight
        )
        // The indicator starts at 0 like the tab strip, so it overlaps the strip's top area.
        indicator.layout(
            (width - indicatorWidth) / 2, 0, (width + indicatorWidth) / 2,
            indicatorHeight
        )
    }
}
