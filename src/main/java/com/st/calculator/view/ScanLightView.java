/*
 * Animates itself: each onDraw places a 6px bar by the time elapsed since the first draw, then
 * schedules the next frame about 16 ms later.
 */
package com.st.calculator.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scanning light: a line that sweeps down the view, over and over, while the view is shown.
 */
public class ScanLightView extends View {
  private static final long SWEEP_MS = 1500;

  private final Paint paint = new Paint();
  private long start = -1;

  public ScanLightView(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setColor(Color.argb(200, 120, 220, 255));
  }

  @Override protected void onDraw(Canvas canvas) {
    long now = getDrawingTime();
    if (start < 0) {
      start = now;
    }
    // The position wraps every SWEEP_MS. E.g. 750 ms in, on a 400px-high view, y is 400 * 750 /
    // 1500 = 200.
    float y = getHeight() * ((now - start) % SWEEP_MS) / (float) SWEEP_MS;
    canvas.drawRect(0, y - 3, getWidth(), y + 3, paint);
    postInvalidateDelayed(16);
  }
}
