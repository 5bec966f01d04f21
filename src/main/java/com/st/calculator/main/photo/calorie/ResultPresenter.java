/*
 * Takes the identified items from the PhotoController singleton and picks one of three titles:
 * nothing, foods or things. The first item's type alone decides showCalories for the whole list.
 */
package com.st.calculator.main.photo.calorie;

import android.content.Context;

import com.st.calculator.convert.base.BasePresenter;
import com.st.calculator.main.photo.PhotoController;

import java.util.List;

import math.calculator.all.in.one.R;

/**
 * Reads the matched items from PhotoController: foods are shown with calories, anything else
 * (things with confidence) without.
 */
public class ResultPresenter extends BasePresenter<ResultView> {
    private final Context context;
    private final ResultView view;

    boolean showCalories;
    List<IdentifyBean> identifyBeans;

    public ResultPresenter(Context context, ResultView view) {
        this.context = context;
        this.view = view;
    }

    public void load() {
        identifyBeans = PhotoController.getInstance().getIdentifyBeans();
        // A null list and an empty list both count as nothing and leave showCalories false.
        boolean empty = identifyBeans == null || identifyBeans.isEmpty();
        // For example, [food, thing] gives the foods title, and [thing, food] gives the things
        // title.
        showCalories = !empty && identifyBeans.get(0).getType() == IdentifyBean.TYPE.food;
        int title = empty ? R.string.cal_title_nothing
                : showCalories ? R.string.cal_title_foods : R.string.cal_title_things;
        view.setTitle(context.getString(title));
    }
}
