/*
 * Keeps the crop frame as a Rect in view coordinates. It draws the frame as a white stroke over
 * four dimmed bands that cover the rest of the view. The frame gets its default layout once the
 * view has a size, can be copied from another ScanCropView, and is handed out only as a copy.
 */
package com.st.calculator.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * The crop frame over the camera preview: the part of the picture that is recognized. The area
 * outside the frame is dimmed.
 */
public class ScanCropView extends View {
  private final Rect cropRect = new Rect();
  private final Paint dim = new Paint();
  private final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);

  public ScanCropView(Context context, AttributeSet attrs) {
    super(context, attrs);
    dim.setColor(Color.argb(110, 0, 0, 0));
    frame.setColor(Color.WHITE);
    frame.setStyle(Paint.Style.STROKE);
    // The stroke is 3dp, converted to pixels by the screen density.
    frame.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
  }

  /** Back to the default frame: 80% of the width, from 30% to 55% of the height. */
  public void reset() {
    int w = getWidth();
    int h = getHeight();
    // E.g. a 1000x2000 view gives left 100, top 600, right 900 and bottom 1100.
    cropRect.set(w / 10, h * 3 / 10, w - w / 10, h * 11 / 20);
    invalidate();
  }

  /** The frame in this view's coordinates. */
  public Rect getCropRect() {
    // An empty rect means no default has been applied yet, so one is built from the current size.
    if (cropRect.isEmpty()) {
      reset();
    }
    // Returns a copy, so callers cannot move the frame by editing the Rect they get.
    return new Rect(cropRect);
  }

  /** Takes other's frame, its vertical positions stretched by scale. */
  public void syncWith(ScanCropView other, float scale) {
    Rect r = other.getCropRect();
    // Left and right are taken unscaled; top and bottom are multiplied by scale and truncated to
    // int.
    cropRect.set(r.left, (int) (r.top * scale), r.right, (int) (r.bottom * scale));
    invalidate();
  }

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Only the first size that yields a non-empty rect sets the default; later size changes keep
    // the current frame.
    if (cropRect.isEmpty()) {
      reset();
    }
  }

  @Override protected void onDraw(Canvas canvas) {
    Rect r = cropRect;
    // The four bands above, below, left and right of the frame dim everything except the frame's
    // interior.
    canvas.drawRect(0, 0, getWidth(), r.top, dim);
    canvas.drawRect(0, r.bottom, getWidth(), getHeight(), dim);
    canvas.drawRect(0, r.top, r.left, r.bottom, dim);
    canvas.drawRect(r.right, r.top, getWidth(), r.bottom, dim);
    canvas.drawRect(r, frame);
  }
}
