/*
 * Holds the attached view only through a weak reference; detachView clears and drops it, and does
 * nothing when no view is attached.
 */
package com.st.calculator.convert.base;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<V> {

    protected WeakReference<V> viewRef;

    public void attachView(V view) {
        viewRef = new WeakReference<V>(view);
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }
}
