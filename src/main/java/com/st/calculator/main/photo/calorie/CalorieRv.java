/*
 * RecyclerView that accepts only a LinearLayoutManager and supplies list-style layout animation
 * parameters. When an adapter and a linear manager are attached, each child's animation index and
 * count are set directly from its position. A LayoutAnimationController can then stagger the
 * children by position.
 */
package com.st.calculator.main.photo.calorie;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;

public class CalorieRv extends RecyclerView {

    public CalorieRv(Context context) {
        super(context);
    }

    public CalorieRv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalorieRv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // Any other manager throws, so the layout-animation code below can treat the content as a
        // linear list.
        if (!(layout instanceof LinearLayoutManager)) {
            throw new ClassCastException("请使用LinearLayoutManager");
        } else {
            super.setLayoutManager(layout);
        }
    }


    @Override
    protected void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params, int index, int count) {
        if (getAdapter() != null && getLayoutManager() instanceof LinearLayoutManager) {
            LayoutAnimationController.AnimationParameters animationParams =
                    params.layoutAnimationParameters;
            // A parameters object is created once per child's LayoutParams and reused on later
            // layouts.
            if (animationParams == null) {
                animationParams = new LayoutAnimationController.AnimationParameters();
                params.layoutAnimationParameters = animationParams;
            }
            animationParams.count = count;
            animationParams.index = index;
        } else {
            // Without an adapter, the default ViewGroup handling applies.
            super.attachLayoutAnimationParameters(child, params, index, count);
        }
    }
}
