/*
 * Holds one listener interface that reports an int result together with a fallback flag.
 */
package com.st.basesdk.ab;

public class AbCallbacks {

    public interface ResultListener {

        void onResult(int result, boolean fallback);

    }

}
