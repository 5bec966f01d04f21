/*
 * Holds a food table loaded from a stored JSON string and matches image-recognition labels against
 * it. ensureLoaded, reached through loadFoods, parses the stored array into IdentifyBean items and
 * keys them by lower-case name in a static map. Nothing here clears that map, so once it is filled
 * later loads return at once. matchFoodLabels looks up each label by exact name and by single
 * words of each name, collecting distinct foods in label order. matchThingLabels wraps every label
 * as a things item carrying its confidence. Food matching returns nothing until foods have been
 * loaded.
 */
package com.st.calculator.main.photo.calorie;

import android.content.Context;
import android.text.TextUtils;

import com.snail.utilsdk.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import math.calculator.all.in.one.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RecognizedLabel;

public class FoodCalorieManager {
    /**
     * volatile, so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile FoodCalorieManager instance;

    /**
     * Parse result of the last load; only its size is checked afterwards.
     */
    private static List<IdentifyBean> identifyItems;
    /**
     * Keys are lower-cased names, so a later record with the same name replaces the earlier one.
     */
    private static HashMap<String, IdentifyBean> foodsByName = new HashMap<>();

    /**
     * Indexed by the JSON gradeType, from very low at 0 up to extremely high at 7; larger codes
     * are capped at 7.
     */
    private int[] gradeLabelIds = new int[]{
            R.string.calorie_very_low,
            R.string.calorie_low,
            R.string.calorie_low_medium,
            R.string.calorie_medium,
            R.string.calorie_medium_high,
            R.string.calorie_high,
            R.string.calorie_very_high,
            R.string.calorie_extremely_high
    };

    private FoodCalorieManager() {
    }

    public static FoodCalorieManager getInstance() {
        if (instance == null) {
            synchronized (FoodCalorieManager.class) {
                if (instance == null) {
                    instance = new FoodCalorieManager();
                }
            }
        }
        return instance;
    }

    public void loadFoods(Context context, LoadCallback callback) {
        boolean isSuccess = ensureLoaded(context);
        // The callback runs synchronously, before loadFoods returns.
        callback.onResult(isSuccess);
    }

    public List<IdentifyBean> matchFoodLabels(List<RecognizedLabel> labels) {
        List<IdentifyBean> identifyItems = new ArrayList<>();

        // Each label adds its exact match first and then any word matches; duplicates, both within
        // one label and across labels, are dropped by name.
        for (RecognizedLabel foodLabel : labels) {
            LogUtils.d("Calorie", "searchFood  FirebaseVisionImageLabel text:" + foodLabel.getText() + " --> confidence:" + foodLabel.getConfidence());
            addExactMatch(foodLabel.getText(), identifyItems);
            addFuzzyMatches(foodLabel.getText(), identifyItems);
        }

        return identifyItems;
    }

    private void addExactMatch(String text, List<IdentifyBean> identifyItems) {
        // The lookup ignores case because keys were lower-cased at parse time; the label "Apple"
        // finds the key "apple".
        IdentifyBean food = foodsByName.get(text.toLowerCase());
        if (food != null && !isAlreadyAdded(food, identifyItems)) {
            identifyItems.add(food);
            LogUtils.i("Calorie", "match exactly food name:" + text + "  match food:" + food.toString());
        }
    }

    private void addFuzzyMatches(String text, List<IdentifyBean> identifyItems) {
        // HashMap iteration order is unspecified, so the order of fuzzy matches among themselves
        // is not fixed.
        for (Map.Entry<String, IdentifyBean> foodRecord : foodsByName.entrySet()) {
            // Match the words of the name, ignoring anything from "(" on
            int parenIndex = foodRecord.getKey().indexOf("(");
            String representativeName = parenIndex != -1
                    ? foodRecord.getKey().substring(0, parenIndex)
                    : foodRecord.getKey();
            // "fried rice (plain)" gives "fried rice ", which splits into "fried" and "rice", so
            // the label "Rice" matches that food.
            String[] representativeNameWords = representativeName.split(" ");

            for (String word : representativeNameWords) {
                // Whole-word comparison that ignores case; a partial word such as "ric" does not
                // match.
                if (word.toLowerCase().equals(text.toLowerCase())) {
                    IdentifyBean food = foodRecord.getValue();
                    if (!isAlreadyAdded(food, identifyItems)) {
                        identifyItems.add(food);
                        LogUtils.i("Calorie", "match fuzzy food name:" + text + "  match food:" + food.toString());
                    }
                }
            }
        }
    }

    private boolean isAlreadyAdded(IdentifyBean food, List<IdentifyBean> foods) {
        for (IdentifyBean item : foods) {
            // Duplicates are judged by name, with a linear scan on each check.
            if (item.getName().equals(food.getName())) {
                return true;
            }
        }
        return false;
    }

    public List<IdentifyBean> matchThingLabels(List<RecognizedLabel> labels) {
        List<IdentifyBean> thingItems = new ArrayList<>();

        for (RecognizedLabel thingLabel : labels) {
            // No lookup in the food table: every label becomes an item, duplicates included, with
            // its confidence as the percentage.
            IdentifyBean item = new IdentifyBean.Builder(IdentifyBean.TYPE.things, thingLabel.getText())
                    .setPercentage(thingLabel.getConfidence())
                    .build();
            thingItems.add(item);
        }

        return thingItems;
    }

    private boolean ensureLoaded(Context context) {
        // Once the map holds any entry, the stored string is not read again.
        if (isLoaded()) {
            return true;
        }

        // Missing or empty stored text counts as failure without any parsing.
        String foodString = PreferenceStore.getString(context, "n");
        if (TextUtils.isEmpty(foodString)) {
            return false;
        }

        // Replaces the static list; parsing also fills foodsByName as it goes.
        identifyItems = parseFoods(context, foodString);

        // A string that parses to no valid records reports failure.
        return !(identifyItems == null || identifyItems.size() == 0);
    }

    private List<IdentifyBean> parseFoods(Context context, String foodString) {
        List<IdentifyBean> identifyItems = new ArrayList<>();

        try {
            JSONArray jsonArray = new JSONArray(foodString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // -1 defaults mark missing fields, and such records are skipped below.
                int energy = jsonObject.optInt("calorie", -1);
                int evaluationCode = jsonObject.optInt("gradeType", -1);
                // Codes above 7 are capped at 7, while negative codes stay and cause a skip:
                // gradeType 9 becomes 7 (extremely high), and a missing gradeType stays -1.
                evaluationCode = Math.min(evaluationCode, gradeLabelIds.length - 1);

                String foodName = jsonObject.optString("name", null);

                // Records without a name, or with a negative calorie or grade, are skipped without
                // notice.
                if (TextUtils.isEmpty(foodName) || energy < 0 || evaluationCode < 0) {
                    continue;
                }

                IdentifyBean foodItem = new IdentifyBean.Builder(IdentifyBean.TYPE.food, foodName)
                        .setEnergyCal(energy)
                        .setLevel(context.getResources().getString(gradeLabelIds[evaluationCode]))
                        .build();

                identifyItems.add(foodItem);
                foodsByName.put(foodName.toLowerCase(), foodItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return identifyItems;
    }

    public boolean isLoaded() {
        // Loaded means the map holds at least one food.
        return foodsByName != null && foodsByName.size() > 0;
    }

    public interface LoadCallback {
        void onResult(boolean isSuccess);
    }
}
