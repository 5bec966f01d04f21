/*
 * Holds an ad place's A/B config: parseJSON keeps the raw object for toJSON and reads ad_switch
 * into adSwitch.
 */
package com.st.ad.adSdk.configure;

import com.st.basesdk.ab.JsonModel;

import org.json.JSONObject;

/**
 * {"ad_switch": 1} - 1 turns the ad place on.
 */
public class AdAbBean implements JsonModel {
    public int adSwitch;
    private JSONObject json;

    @Override
    public JSONObject toJSON() {
        return json;
    }

    @Override
    public void parseJSON(JSONObject data) {
        // A null object is ignored, so earlier values stay; optInt gives 0 when ad_switch is
        // missing or not a number.
        if (data != null) {
            json = data;
            adSwitch = data.optInt("ad_switch");
        }
    }
}
