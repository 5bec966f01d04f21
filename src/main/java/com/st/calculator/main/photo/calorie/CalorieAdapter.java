/*
 * Feeds a RecyclerView with rows built from a list of IdentifyBean items, in one of two modes
 * fixed at construction. With showCalories set, each item becomes a food row showing its kcal
 * value and level, followed by one footer row. Otherwise a header row of the things layout comes
 * first, then one row per item showing its confidence as a percentage, then the footer.
 * getItemViewType and getItemCount define this position layout, and the two bind methods map
 * positions back to list indexes to match it. Each item's needAnim flag is cleared after binding,
 * so its bar animates only on the first bind.
 */
package com.st.calculator.main.photo.calorie;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import math.calculator.all.in.one.R;

public class CalorieAdapter extends RecyclerView.Adapter {


    private Context context;
    private List<IdentifyBean> identifyBeans;
    /**
     * Decides both the row layout and which bind method runs.
     */
    private boolean showCalories;

    /**
     * Gradient ends for the bar in calorie mode.
     */
    private int startColor = 0xFFF1A400;
    private int endColor = 0xFFFF3333;

    /**
     * Gradient ends for the bar in confidence mode.
     */
    private int confidenceStartColor = 0xFF01ABB6;
    private int confidenceEndColor = 0xFF1134A7;

    private int animStartValue = 1;
    private int animDuration = 800;


    public CalorieAdapter(final Context context, boolean showCalories, final List<IdentifyBean> identifyBeans) {
        this.context = context;
        this.identifyBeans = identifyBeans;
        this.showCalories = showCalories;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types are TYPE ordinals: food rows use one layout, the confidence header another,
        // and any other type (the footer) a third.
        if (viewType == IdentifyBean.TYPE.food.ordinal()) {
            View view = LayoutInflater.from(context).inflate(R.layout.bu, parent, false);
            return new FoodViewHolder(view);
        } else if (viewType == IdentifyBean.TYPE.things.ordinal()) {
            View view = LayoutInflater.from(context).inflate(R.layout.bt, parent, false);
            return new ThingViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.bs, parent, false);
            return new FooterViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Nothing is bound when the list is null or empty.
        if (identifyBeans == null || identifyBeans.size() == 0) {

        } else {
            if (showCalories) {
                bindCalorieItem(holder, position);
            } else {
                bindConfidenceItem(holder, position);
            }
        }
    }

    private void bindCalorieItem(RecyclerView.ViewHolder holder, int position) {
        // The last position is the footer, which is not a FoodViewHolder, so it is skipped.
        // Positions map straight onto list indexes: with 3 items the count is 4, and positions 0–2
        // bind items 0–2.
        if (showCalories && position < getItemCount()-1) {
            FoodViewHolder foodViewHolder = (FoodViewHolder) holder;
            IdentifyBean item = identifyBeans.get(position);

            // Row numbers are 1-based, so position 0 shows "1. name".
            foodViewHolder.nameView.setText((position + 1) + ". " + item.getName());
            foodViewHolder.captionView.setText(item.getLevel());
            foodViewHolder.valueView.setText(item.getEnergyCal() + "");
            foodViewHolder.iconView.setImageResource(R.drawable.fs);
            foodViewHolder.unitView.setText(context.getResources().getString(R.string.calorie_unit));
            foodViewHolder.bar.setColors(startColor, endColor);
            // animDuration (800) is the animation length in ms. The bar's fraction is the food's
            // kcal/100g of 900, about what pure fat has, the most of any food.
            foodViewHolder.bar.animateTo(item.getEnergyCal() / 900f, animDuration, item.isNeedAnim());
            // Cleared after the first bind, so a row bound again when it scrolls back draws its
            // bar at once without replaying the animation.
            item.setNeedAnim(false);
        }
    }

    private void bindConfidenceItem(RecyclerView.ViewHolder holder, int position) {
        // Position 0 is the header and the last position the footer, so the item index is position
        // - 1. With 3 items the count is 5, positions 1–3 bind items 0–2, and position 1 shows "1.
        // name".
        if (position > 0 && position < getItemCount()-1 && identifyBeans != null && identifyBeans.size() > 0) {
            FoodViewHolder foodViewHolder = (FoodViewHolder) holder;
            IdentifyBean foodItem = identifyBeans.get(position-1);
            foodViewHolder.nameView.setText(position + ". " + foodItem.getName());
            foodViewHolder.captionView.setText(context.getResources().getString(R.string.calorie_confidence));

            // Clamped to 0..1 and then shown as a whole percent; 0.876 shows 87 because the int
            // cast truncates.
            float confidence = Math.min(Math.max(foodItem.getPercentage(), 0f), 1f);
            foodViewHolder.valueView.setText((int)(confidence * 100) + "");

            foodViewHolder.iconView.setImageResource(R.drawable.fx);
            foodViewHolder.unitView.setText(context.getResources().getString(R.string.calorie_percentage));
            foodViewHolder.bar.setColors(confidenceStartColor, confidenceEndColor);
            // The raw percentage goes to the bar, which clamps it itself.
            foodViewHolder.bar.animateTo(foodItem.getPercentage(), animDuration, foodItem.isNeedAnim());
            foodItem.setNeedAnim(false);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header only in confidence mode. The last position is always the
        // footer, and every position between them is a food row.
        if (showCalories == false && position == 0) {
            return IdentifyBean.TYPE.things.ordinal();
        } else if (position == getItemCount() - 1) {
            return IdentifyBean.TYPE.nothing.ordinal();
        } else
            return IdentifyBean.TYPE.food.ordinal();
    }

    @Override
    public int getItemCount() {
        // Calorie mode adds one extra row (the footer) and confidence mode two (header and
        // footer). An empty or null list shows no rows at all, not even the footer.
        if (identifyBeans == null || identifyBeans.size() == 0)
            return 0;
        else
            return (showCalories ? identifyBeans.size() + 1 : identifyBeans.size() + 2);
    }

    /**
     * Holds the views of the food layout, which both modes use; only the texts, icon and bar
     * colors differ between them.
     */
    public class FoodViewHolder extends RecyclerView.ViewHolder {
        EditText nameView;
        ImageView iconView;

        TextView captionView;
        TextView valueView;
        TextView unitView;

        private CalorieBar bar;

        public FoodViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tv_calorie_name);
            iconView = itemView.findViewById(R.id.iv_calorie);
            captionView = itemView.findViewById(R.id.tv_calorie_level);
            valueView = itemView.findViewById(R.id.tv_calorie_num);
            unitView = itemView.findViewById(R.id.tv_calorie_unit);

            bar = itemView.findViewById(R.id.cb_view);
        }
    }

    /**
     * Header and footer rows bind no data, so these holders only wrap the inflated view.
     */
    public class ThingViewHolder extends RecyclerView.ViewHolder {
        public ThingViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
