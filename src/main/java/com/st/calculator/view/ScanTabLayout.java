/*
 * Marks one child as selected at full alpha and dims the others to 0.6. It then animates the row's
 * translationX so that child's centre lines up with the row's centre.
 */
package com.st.calculator.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of scan-mode tabs. The selected tab is marked and slid to the middle of the row.
 */
public class ScanTabLayout extends LinearLayout {

  public ScanTabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** Marks tab as the selected one and slides it to the middle. */
  public void setSelected(View tab) {
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      child.setSelected(child == tab);
      child.setAlpha(child == tab ? 1f : 0.6f);
    }
    scrollToTab(tab);
  }

  /** Slides the row so that tab sits in its middle. */
  public void scrollToTab(final View tab) {
    // Before layout the width is 0 and the offset would be wrong, so the call is re-posted until
    // the row has a width.
    if (getWidth() == 0) {
      post(new Runnable() {
        @Override public void run() {
          scrollToTab(tab);
        }
      });
      return;
    }
    // E.g. with row width 600, tab left 400 and tab width 100, translationX is 300 - 450 = -150.
    animate().translationX(getWidth() / 2f - (tab.getLeft() + tab.getWidth() / 2f)).setDuration(200);
  }
}
