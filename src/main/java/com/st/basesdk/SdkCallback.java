/*
 * Declares a single callback, onInit, taking no arguments and returning nothing.
 */
package com.st.basesdk;

public interface SdkCallback {

    void onInit();

}
