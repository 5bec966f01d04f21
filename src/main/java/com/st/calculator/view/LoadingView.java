/*
 * A LinearLayout that hides itself three seconds after the latest call that makes it visible. The
 * hide is a delayed task on a Handler, and cancelDelayedHide can drop it.
 */
package com.st.calculator.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class LoadingView extends LinearLayout {
    /**
     * The Handler is bound to the looper of the thread that constructs the view.
     */
    private Handler handler = new Handler();
    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if(visibility == View.VISIBLE) {
            // A pending hide is dropped first, so the view hides 3 seconds after the latest show.
            // removeCallbacks in cancelDelayedHide drops it too.
            handler.removeCallbacks(delayedHideTask);
            handler.postDelayed(delayedHideTask, 3000);
        }
    }

    public void cancelDelayedHide() {
        handler.removeCallbacks(delayedHideTask);
    }
    private Runnable delayedHideTask = new Runnable() {
        @Override
        public void run() {
            // Goes straight to the superclass, bypassing this class's override, and sets the view
            // to GONE.
            LoadingView.super.setVisibility(View.GONE);
        }
    };
}
