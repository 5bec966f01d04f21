/*
 * The one call the calorie presenter makes on its screen, to set the title.
 */
package com.st.calculator.main.photo.calorie;

/**
 * The calorie result screen as ResultPresenter sees it.
 */
public interface ResultView {
    void setTitle(String title);
}
