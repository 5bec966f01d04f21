/*
 * A JSON-convertible model that can also produce a T instance through getData.
 */
package com.st.basesdk.ab;

public interface DataLoadProvider<T extends JsonModel> extends JsonModel {

    /**
     * 返回一个T对象
     */
    T getData();

}
