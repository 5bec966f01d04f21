/*
 * Keeps at most one RecognitionTask in its field: a new request, a hide or a back press cancels
 * the current one, and each callback clears the field before reporting. Success with non-empty
 * text notifies the scene and then hands the text to PhotoController. Empty text, failure and
 * cancellation all end in scene.onFailed, each under its own stats label.
 */
package com.st.calculator.scan

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.snail.utilsdk.LogUtils
import com.st.calculator.main.photo.PhotoController
import unnamed.BitmapUtils
import unnamed.RecognitionTask
import unnamed.StatsLogger

/**
 * Drives a single recognition request: sends the cropped bitmap, then reports the outcome to the
 * scene and PhotoController.
 */
internal class ScanRecognizer(scanScene: ScanScene) : ScanBasePresenter(scanScene), RecognitionTask.RecognitionCallback {
    private var recognitionTask: RecognitionTask? = null

    override fun isScanAvailable(): Boolean {
        return isPhotoMode
    }

    override fun onHide() {
        super.onHide()
        recognitionTask?.cancel(true)
    }

    override fun onBack(): Boolean {
        recognitionTask?.cancel(true)
        return super.onBack()
    }

    fun startRecognition(srcBitmap: Bitmap, bitmap: Bitmap, rect: Rect) {
        // Any running request is cancelled and PhotoController reset before the new task replaces
        // the field.
        recognitionTask?.cancel(true)
        PhotoController.getInstance().reset()
        // The full source bitmap goes to PhotoController separately from the scaled copy that is
        // sent for recognition.
        PhotoController.attach(fragment.activity).processBitmapAsync(srcBitmap, 10)
        LogUtils.d("拍照", "压缩前：" + bitmap.byteCount)
        // Scale down to at most 400px wide, keeping the crop's aspect ratio
        val w = Math.min(rect.width(), 400)
        // Height follows the crop's ratio: an 800x600 crop gives w = 400 and h = 0.75 * 400 = 300,
        // while a 300x450 crop stays 300x450.
        val h = (rect.height() * 1.0 / rect.width() * w).toInt()
        val scaledBitmap = BitmapUtils.scale(bitmap, w, h, Bitmap.Config.RGB_565)
        // Falls back to the unscaled bitmap when scaling returns null.
        val params = RecognitionTask.Params(scaledBitmap ?: bitmap)
        recognitionTask = RecognitionTask(fragment, context.packageName, this)
        // Logs the byte size of the image actually sent, scaled or not.
        StatsLogger.logPhotoApi(params.image.byteCount)
        LogUtils.d("ScanFragment", "请求api...")
        recognitionTask?.execute(params)
    }

    override fun clearResult() {
        PhotoController.getInstance().reset()
    }

    override fun onRecognitionCancelled() {
        recognitionTask = null
        LogUtils.d("ScanFragment", "请求任务取消")
        StatsLogger.logPhotoLoadingSize("cancel", -2)
        scene.onFailed()
    }

    override fun onRecognitionFailed(image: Bitmap, error: String) {
        recognitionTask = null
        StatsLogger.logPhotoLoadingResult("fail", image.byteCount, error)
        LogUtils.d("ScanFragment", "识别错误: $error")
        scene.onFailed()
    }

    override fun onRecognitionSucceeded(image: Bitmap, text: String) {
        recognitionTask = null
        // An empty result counts as no content and is reported to the scene as a failure.
        if (!TextUtils.isEmpty(text)) {
            LogUtils.d("ScanFragment", "识别成功: $text")
            StatsLogger.logPhotoLoadingSize("sec", image.byteCount)
            // The scene hears of success before PhotoController receives the text.
            scene.onSucceeded()
            PhotoController.getInstance().onTextReady(text)
        } else {
            LogUtils.d("ScanFragment", "识别没内容")
            StatsLogger.logPhotoLoadingSize("null_data", image.byteCount)
            scene.onFailed()
        }
    }

    /**
     * Binds no views; recognition starts only through startRecognition.
     */
    override fun onViewCreated(bundle: Bundle?, vg: View) {}
}
