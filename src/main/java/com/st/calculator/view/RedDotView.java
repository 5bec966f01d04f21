/*
 * Draws a filled, anti-aliased red circle centred in the view. Its diameter is the view's shorter
 * side, so a non-square view still shows a round dot.
 */
package com.st.calculator.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A red dot that marks a scan tab as new.
 */
public class RedDotView extends View {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public RedDotView(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setColor(Color.RED);
  }

  @Override protected void onDraw(Canvas canvas) {
    canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
  }
}
