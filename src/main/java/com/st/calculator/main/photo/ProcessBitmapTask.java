/*
 * Runs one ImageProcessor pass on a bitmap, at scale 2 and the caller's quality, and hands the
 * output to its PhotoController.
 */
package com.st.calculator.main.photo;

import android.graphics.Bitmap;

import unnamed.ImageProcessor;

class ProcessBitmapTask implements Runnable {
  final PhotoController owner;
  final Bitmap source;
  final int quality;

  ProcessBitmapTask(PhotoController owner, Bitmap source, int quality) {
    this.owner = owner;
    this.source = source;
    this.quality = quality;
  }

  @Override public void run() {
    try {
      final Bitmap resultBitmap = ImageProcessor
              .create()
              .source(source)
              .setScale(2)
              .setQuality(quality).process();
      // sourceBitmap is set before onBitmapReady, so any navigation that call triggers can already
      // read it.
      owner.sourceBitmap = source;
      owner.onBitmapReady(resultBitmap);
    } catch (Throwable e) {
      e.printStackTrace();
      owner.sourceBitmap = source;
      owner.onBitmapReady(source);
    }
  }
}
