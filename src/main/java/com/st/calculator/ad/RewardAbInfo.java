/*
 * Reward counts for A/B tests, read from a JSON object: trigger_time becomes freeCount, show_time
 * becomes gainCount, and the raw object is kept for toJSON. getData returns a fresh default
 * instance, not this one or its parsed values.
 */
package com.st.calculator.ad;

import com.st.basesdk.ab.DataLoadProvider;

import org.json.JSONObject;

/**
 * {
 * "trigger_time": "1", - 免费使用次数
 * "show_time": "2", - 看视频获得次数
 * }
 */
public class RewardAbInfo implements DataLoadProvider<RewardAbInfo> {

    /**
     * 默认获得次数
     */
    public static final int DEF_GAIN_COUNT = 2;

    /**
     * 免费使用次数
     */
    public int freeCount;
    /**
     * 获得次数
     */
    public int gainCount;

    /**
     * 原始数据
     */
    public JSONObject mJSONObject;

    public RewardAbInfo() {
        this.freeCount = 0;
        // These defaults last only until parseJSON receives non-null data.
        this.gainCount = DEF_GAIN_COUNT;
    }

    @Override
    public RewardAbInfo getData() {
        return new RewardAbInfo();
    }

    @Override
    public void parseJSON(JSONObject data) {
        if (data != null) {
            mJSONObject = data;

            freeCount = mJSONObject.optInt("trigger_time");
            // optInt gives 0 for a missing or unparseable key and parses numeric strings. So
            // {"trigger_time":"1"} yields freeCount 1 and gainCount 0, not DEF_GAIN_COUNT.
            gainCount = mJSONObject.optInt("show_time");
        }
    }

    @Override
    public JSONObject toJSON() {
        // Null until parseJSON gets non-null data. Otherwise it returns the same object that was
        // parsed, not a rebuilt one.
        return mJSONObject;
    }

    @Override
    public String toString() {
        return "RewardAbInfo{" +
                "freeCount=" + freeCount +
                ", gainCount=" + gainCount +
                ", mJSONObject=" + mJSONObject +
                '}';
    }
}
