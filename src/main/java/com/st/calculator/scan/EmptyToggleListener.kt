/*
 * Load callback that ignores its result: both true and false are dropped.
 */
package com.st.calculator.scan

import com.st.calculator.main.photo.calorie.FoodCalorieManager

internal object EmptyToggleListener : FoodCalorieManager.LoadCallback {
    override fun onResult(result: Boolean) {
        // do nothing
    }
}
