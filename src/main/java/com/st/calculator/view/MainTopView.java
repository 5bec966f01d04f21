/*
 * Top bar of five tab views bound to a ViewPager: tab 0 has no page, and tabs 1 to 4 map to pager
 * pages 0 to 3. onFinishInflate collects tabs, icons and labels into index-matched lists, and
 * onSizeChanged lays out one indicator slot per weight unit. onPageScrolled shifts the page by
 * one, then interpolates the gradient indicator, tab offsets, icon tints and label alphas between
 * the current and next tab. onDraw paints the indicator, plus a divider-coloured strip over the
 * status bar area while the inset is applied. Clicks move the pager and notify an optional
 * listener.
 */
package com.st.calculator.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.snail.utilsdk.DisplayUtil;
import com.snail.utilsdk.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import math.calculator.all.in.one.R;

import unnamed.ThemeChangeListener;
import unnamed.ThemeManager;

public class MainTopView extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener, ThemeChangeListener {
    private ViewPager viewPager;
    /**
     * Records whether the status bar height is currently added to the height and top padding, so
     * applyStatusBarInset adds or removes it only once.
     */
    private boolean insetApplied = false;
    private Paint indicatorPaint = new Paint();
    private int indicatorHeight;
    private int startColor;
    private int endColor;
    private int dividerColor;
    private LinearGradient indicatorShader;
    ImageView menuIcon;
    ImageView photoIcon;
    ImageView calcIcon;
    ImageView equaIcon;
    ImageView converterIcon;
    private OnTabSelectedListener tabListener;
    /**
     * Current indicator bounds, interpolated in onPageScrolled and read by onDraw.
     */
    private Rect indicatorRect = new Rect();
    private Rect statusBarRect = new Rect();
    /**
     * One indicator slot per weight unit, rebuilt in onSizeChanged; the indices match tabViews.
     */
    private List<Rect> tabRects = new ArrayList<>();
    private List<View> tabViews = new ArrayList<>();
    private List<TextView> tabLabels = new ArrayList<>();
    private List<ImageView> tabIcons = new ArrayList<>();
    private int tabSpacing;
    /**
     * Extra downward shift given to tabs that are not the current one; tabBaseOffset applies to
     * every tab it touches.
     */
    private int translationRange;
    private int tabBaseOffset;
    private int activeColor;
    private int inactiveColor;
    private ArgbEvaluator colorEvaluator = new ArgbEvaluator();

    public MainTopView(Context context) {
        super(context);
    }

    public MainTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MainTopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        applyStatusBarInset(true);
        // Called before the dpToPx conversions that follow.
        DisplayUtil.init(getContext());
        ViewCompat.setElevation(this, 10);
        indicatorHeight = DisplayUtil.dpToPx(3);
        tabSpacing = DisplayUtil.dpToPx(15);
        translationRange = DisplayUtil.dpToPx(8);
        tabBaseOffset = DisplayUtil.dpToPx(6);
        dividerColor = getResources().getColor(R.color.dc);
        activeColor = getResources().getColor(R.color.d_);
        inactiveColor = getResources().getColor(R.color.da);
        startColor = 0xffff2d6a;
        endColor = 0xfffe4949;
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setDither(true);
        indicatorPaint.setColor(startColor);
        View tab1View = findViewById(R.id.tab1);
        View tab2View = findViewById(R.id.tab2);
        View tab3View = findViewById(R.id.tab3);
        View tab4View = findViewById(R.id.tab4);
        View tab5View = findViewById(R.id.tab5);
        // The order of this list defines tab indexes: 0 is the leading tab, and 1 to 4 follow
        // pager pages 0 to 3.
        tabViews.clear();
        tabViews.add(tab1View);
        tabViews.add(tab2View);
        tabViews.add(tab3View);
        tabViews.add(tab4View);
        tabViews.add(tab5View);
        menuIcon = (ImageView) findViewById(R.id.icon_memu);
        photoIcon = (ImageView) findViewById(R.id.icon_photo);
        calcIcon = (ImageView) findViewById(R.id.icon_calc);
        equaIcon = (ImageView) findViewById(R.id.icon_equa);
        converterIcon = (ImageView) findViewById(R.id.icon_converter);
        tabIcons.clear();
        tabIcons.add(menuIcon);
        tabIcons.add(photoIcon);
        tabIcons.add(calcIcon);
        tabIcons.add(equaIcon);
        tabIcons.add(converterIcon);
        TextView photoText = (TextView)findViewById(R.id.text_photo);
        TextView calcText = (TextView)findViewById(R.id.text_calc);
        TextView equaText = (TextView)findViewById(R.id.text_equa);
        TextView converterText = (TextView)findViewById(R.id.text_converter);
        // There are only four labels, and label i belongs to tab i + 1, which is why
        // onPageScrolled compares label indexes with position - 1 and position.
        tabLabels.clear();
        tabLabels.add(photoText);
        tabLabels.add(calcText);
        tabLabels.add(equaText);
        tabLabels.add(converterText);
        tab1View.setOnClickListener(this);
        tab2View.setOnClickListener(this);
        tab3View.setOnClickListener(this);
        tab4View.setOnClickListener(this);
        tab5View.setOnClickListener(this);
    }

    public void applyStatusBarInset(boolean apply) {
        if(insetApplied != apply) {
            // Below KitKat nothing changes and insetApplied keeps its value, so onDraw skips the
            // status strip.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
                // For example, a 72px status bar on a 168px bar gives a height of 240px and 72px
                // more top padding. A later call with false subtracts the same amounts.
                int change = apply ? statusBarHeight : -statusBarHeight;
                ViewGroup.LayoutParams params = getLayoutParams();
                // Grows both height and top padding by the status bar height (shrinks them when
                // removed), so the content keeps its original space below the bar.
                params.height += change;
                setLayoutParams(params);
                setPadding(getPaddingLeft(), getPaddingTop() + change, getPaddingRight(), getPaddingBottom());
                insetApplied = apply;
                statusBarRect.top = 0;
                statusBarRect.left = 0;
                // getWidth is 0 before layout, so onSizeChanged refreshes this right edge.
                statusBarRect.right = getWidth();
                statusBarRect.bottom = statusBarHeight;
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        statusBarRect.right = getWidth();
        // Slot width is the view width divided by the weight sum, rounded to the nearest pixel.
        // For example, width 1080 and weight sum 5 give 216, and with 45px spacing each indicator
        // is 126px wide.
        int tabWidth = (int) (getWidth() / getWeightSum() + 0.5f);
        int realTabWidth = tabWidth - 2 * tabSpacing;
        tabRects.clear();
        // Slots are created only while i is below the weight sum. With a weight sum of 0 or less
        // there are no slots, and onPageScrolled returns early.
        for(int i = 0; i < getWeightSum(); i++) {
            Rect tabRect = new Rect();
            tabRect.bottom = getHeight();
            tabRect.top = getHeight() - indicatorHeight;
            // Slot i starts half a slot past column i, plus the spacing. For example, slot 1 with
            // width 216 and spacing 45 gets left 369 and right 495.
            tabRect.left = (int) (tabWidth * (i + 0.5) + tabSpacing);
            tabRect.right = tabRect.left + realTabWidth;
            tabRects.add(tabRect);
        }
        if(viewPager != null) {
            // Puts the indicator back on the current page, since the slots have moved.
            this.onPageScrolled(viewPager.getCurrentItem(), 0f, 0);
        }
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if(viewPager != null) {
            viewPager.addOnPageChangeListener(this);
        }
        // Snaps the indicator and the pre-Lollipop icons to the pager's current page without
        // waiting for a scroll.
        if(this.viewPager != null) {
            this.onPageScrolled(viewPager.getCurrentItem(), 0, 0);
            this.updateIcons(viewPager.getCurrentItem());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Turns the pager page into a tab index, since tab 0 has no page: page 0 is tab 1.
        position++;
        if(tabRects.size() == 0) {
            return;
        }
        // With no next slot the indicator rests on the last slot. For example, with five slots,
        // page 3 becomes position 4, and 4 + 1 reaches the size.
        if(tabRects.size() <= position + 1) {
            Rect posRect = tabRects.get(tabRects.size() - 1);
            indicatorRect.left = posRect.left;
            indicatorRect.right = posRect.right;
            indicatorRect.top = posRect.top;
            indicatorRect.bottom = posRect.bottom;
        } else {
            Rect posRect = tabRects.get(position);
            Rect nextPostRect = tabRects.get(position + 1);
            // Linear blend between this slot and the next by positionOffset. For example, lefts
            // 369 and 585 with an offset of 0.5 give 477.
            indicatorRect.top = (int) (posRect.top + (nextPostRect.top - posRect.top) * positionOffset);
            indicatorRect.bottom = (int) (posRect.bottom + (nextPostRect.bottom - posRect.bottom) * positionOffset);
            indicatorRect.left = (int)(posRect.left + (nextPostRect.left - posRect.left) * positionOffset);
            indicatorRect.right = (int)(posRect.right + (nextPostRect.right - posRect.right) * positionOffset);
        }
        for(int i = 0; i < tabViews.size(); i++) {
            View view = tabViews.get(i);
            if(view == null) {
                continue;
            }
            // At offset 0 the current tab sits at tabBaseOffset and sinks by up to
            // translationRange as the swipe goes on, while the next tab rises the other way.
            if(i == position) {
                view.setTranslationY(tabBaseOffset + translationRange * positionOffset);
            } else if(i == position + 1){
                view.setTranslationY(tabBaseOffset + translationRange * (1 - positionOffset));
            } else if(i != 0) {
                view.setTranslationY(tabBaseOffset + translationRange); //Gone 状态
            }
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The loop starts at 1, so the menu icon is never tinted. Drawable.setTint needs API
            // 21, hence the version check.
            for(int i = 1; i < tabIcons.size(); i++) {
                ImageView image = tabIcons.get(i);
                if(image == null) {
                    continue;
                }
                Drawable drawable = image.getDrawable();
                if(drawable == null) {
                    continue;
                }
                if(i == position) {
                    // At offset 0 the current tab gets inactiveColor and every non-neighbour gets
                    // activeColor; the current tab moves toward activeColor while the next tab
                    // moves back. setAlpha also applies the blended colour's top byte.
                    Integer currentColor = (Integer) colorEvaluator.evaluate(positionOffset, inactiveColor, activeColor);
                    drawable.setTint(currentColor);
                    drawable.setAlpha(currentColor >>24 & 0xff);
                } else if(i == position + 1) {
                    Integer currentColor = (Integer) colorEvaluator.evaluate(1 - positionOffset, inactiveColor, activeColor);
                    drawable.setTint(currentColor);
                    drawable.setAlpha(currentColor >>24 & 0xff);
                } else {
                    drawable.setTint(activeColor);
                    drawable.setAlpha(activeColor>>24 & 0xff);
                }
            }
        }
        for(int i = 0; i < tabLabels.size(); i++) {
            TextView label = tabLabels.get(i);
            if(label == null) {
                continue;
            }
            // The current tab's label (index position - 1) fades out and the next tab's label
            // fades in. For example, offset 0.25 gives alphas 0.75 and 0.25, and 0 for the rest.
            if(i == position - 1) {
                label.setAlpha(1 - positionOffset);
            } else if(i == position) {
                label.setAlpha(positionOffset);
            } else {
                label.setAlpha(0);
            }
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Before Lollipop the icons change only when a page is selected; on later versions the
        // tints follow the scroll instead.
        this.updateIcons(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void updateIcons(int position) {
        // Before Lollipop, where setTint is unavailable, whole icon images are swapped per page; a
        // page outside 0 to 3 leaves them unchanged.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            switch (position){
                case 0:
                    photoIcon.setImageResource(R.drawable.gy);
                    calcIcon.setImageResource(R.drawable.ge);
                    equaIcon.setImageResource(R.drawable.gh);
                    converterIcon.setImageResource(R.drawable.fz);
                    break;
                case 1:
                    photoIcon.setImageResource(R.drawable.gw);
                    calcIcon.setImageResource(R.drawable.gf);
                    equaIcon.setImageResource(R.drawable.gh);
                    converterIcon.setImageResource(R.drawable.fz);
                    break;
                case 2:
                    photoIcon.setImageResource(R.drawable.gw);
                    calcIcon.setImageResource(R.drawable.ge);
                    equaIcon.setImageResource(R.drawable.gk);
                    converterIcon.setImageResource(R.drawable.fz);
                    break;
                case 3:
                    photoIcon.setImageResource(R.drawable.gw);
                    calcIcon.setImageResource(R.drawable.ge);
                    equaIcon.setImageResource(R.drawable.gh);
                    converterIcon.setImageResource(R.drawable.g0);
                    break;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The shader is rebuilt on each draw because its endpoints follow the moving indicator, so
        // the gradient always spans the indicator from its left edge to its right edge.
        indicatorShader = new LinearGradient(indicatorRect.left, indicatorRect.top,
                indicatorRect.right, indicatorRect.bottom, startColor, endColor, Shader.TileMode.CLAMP);
        indicatorPaint.setShader(indicatorShader);
        canvas.drawRect(indicatorRect, indicatorPaint);
        if(insetApplied) {
            // Clearing the shader lets the solid divider colour apply; the next onDraw sets a
            // fresh shader before drawing the indicator.
            indicatorPaint.setShader(null);
            indicatorPaint.setColor(dividerColor);
            canvas.drawRect(statusBarRect, indicatorPaint);
        }
    }

    @Override
    public void onThemeChanged() {
        // Replaces only the gradient's start colour, which the next onDraw uses when it builds the
        // shader.
        startColor = ThemeManager.getInstance().getColor(R.color.db);
        invalidate();
    }

    @Override
    public void onClick(View view) {
        if(view == null) {
            return;
        }
        // Views not in tabViews give -1 and are ignored. Tab 0 only notifies the listener, while
        // tabs 1 to 4 also select pager page index - 1.
        int index = tabViews.indexOf(view);
        if(index >= 0){
            if(index > 0 && viewPager != null) {
                viewPager.setCurrentItem(index - 1);
            }
            if(tabListener != null) {
                tabListener.onTabSelected(index);
            }
        }
    }

    public void setTabListener(OnTabSelectedListener tabListener) {
        this.tabListener = tabListener;
    }

    /**
     * Receives the tab index from 0 to 4 sent by onClick, including tab 0, which has no page.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }
}
