/*
 * Ties each activity to a presenter of type P. onCreate creates the presenter and attaches the
 * activity as its view, then runs initWindow, setContentView with getLayoutId, and initView in
 * that order. onDestroy detaches the presenter after the platform teardown.
 */
package com.st.calculator.convert.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public abstract class BaseActivity<V, P extends BasePresenter<V>> extends
        FragmentActivity {

    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        // The cast is unchecked, so each subclass must itself implement V.
        presenter.attachView((V) this);
        initWindow();
        setContentView(getLayoutId());
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected abstract void initWindow();

    protected abstract void initView();
}
