/*
 * Contract for objects that convert themselves to a JSONObject and fill themselves from one.
 */
package com.st.basesdk.ab;

import org.json.JSONObject;

/**
 * Json与数据对象转换
 */
public interface JsonModel {

    public JSONObject toJSON();

    public void parseJSON(JSONObject data);

}
