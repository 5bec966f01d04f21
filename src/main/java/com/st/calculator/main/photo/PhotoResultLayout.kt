/*
 * Shows the captured photo under a blurred copy and fades the blur, content and back layers
 * together while the user presses on the blur image. onAttachedToWindow loads both bitmaps from
 * PhotoController. A press starts hideBlur and asks the controller to adjust the crop view;
 * lifting or cancelling starts showBlur. Both replace the one shared animator, and
 * AlphaUpdateListener applies its values to the three layers through the companion accessors. The
 * views are found in onFinishInflate and are lateinit, so they must be inflated before attach or
 * touch.
 */
package com.st.calculator.main.photo

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.st.calculator.view.ScanCropView
import math.calculator.all.`in`.one.R
import kotlin.math.max
import kotlin.math.min

class PhotoResultLayout : FrameLayout, View.OnTouchListener {
    private lateinit var blurImage: ImageView
    private lateinit var bgImage: ImageView
    private lateinit var backView: View
    private lateinit var contentView: FrameLayout
    private lateinit var photoCropView: ScanCropView

    // Hold reference to the animator for state control
    private var animator = ValueAnimator()
    /**
     * Length of a full fade from 0 to 1; a partial fade scales it by the distance left.
     */
    private val durationMs = 500
    private val updateListener = AlphaUpdateListener(this)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onFinishInflate() {
        super.onFinishInflate()
        blurImage = findViewById(R.id.blur_image)
        bgImage = findViewById(R.id.bg)
        backView = findViewById(R.id.back)
        contentView = findViewById(R.id.content_view)
        photoCropView = findViewById(R.id.photo_crop_view)
        blurImage.setOnTouchListener(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // FIT_XY stretches each bitmap to fill its view, whatever its aspect ratio.
        bgImage.scaleType = ImageView.ScaleType.FIT_XY
        blurImage.scaleType = ImageView.ScaleType.FIT_XY

        val controller = PhotoController.getInstance()
        bgImage.setImageBitmap(controller.sourceBitmap)
        blurImage.setImageBitmap(controller.bitmap)
    }

    /**
     * Returning true for ACTION_DOWN keeps the gesture on this view, so the matching up or cancel
     * also arrives here.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                showBlur()
                return true
            }
            MotionEvent.ACTION_DOWN -> {
                hideBlur()
                val controller = PhotoController.getInstance()
                controller.adjustCropView(photoCropView)
                return true
            }
            else -> return false
        }
    }

    private fun showBlur() {
        animator.cancel()

        // Read and clamp current alpha to [0, 1]
        val currentAlpha = max(0f, min(1f, blurImage.alpha))
        // The animator was already cancelled, so an alpha of exactly 1 stays as it is and no new
        // fade starts.
        if (currentAlpha == 1f) return

        animator = ValueAnimator.ofFloat(currentAlpha, 1f)
        animator.addUpdateListener(updateListener)

        // The fade covers only what is left: from alpha 0.4 it runs 500 × 0.6 = 300 ms.
        val duration = (durationMs * (1f - currentAlpha) / 1f).toLong()
        animator.setDuration(duration)
        animator.start()
    }

    private fun hideBlur() {
        animator.cancel()

        val currentAlpha = max(0f, min(1f, blurImage.alpha))
        if (currentAlpha == 0f) return

        animator = ValueAnimator.ofFloat(currentAlpha, 0f)
        animator.addUpdateListener(updateListener)

        // The fade length is proportional to the current alpha: from 0.4 it runs 500 × 0.4 = 200
        // ms.
        val duration = (durationMs * currentAlpha / 1f).toLong()
        animator.setDuration(duration)
        animator.start()
    }

    /**
     * Accessors that give AlphaUpdateListener the private lateinit views it fades.
     */
    companion object {
        fun getBlurImage(layout: PhotoResultLayout): ImageView = layout.blurImage

        fun getContentView(layout: PhotoResultLayout): FrameLayout = layout.contentView

        fun getBackView(layout: PhotoResultLayout): View = layout.backView
    }
}
