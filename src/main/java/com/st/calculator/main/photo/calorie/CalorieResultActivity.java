/*
 * Screen that shows recognition results. The presenter loads the showCalories mode and the item
 * list, and a CalorieAdapter is built on them for the RecyclerView. Both onCreate and onNewIntent
 * reload the data and rebuild the adapter, and a video ad is preloaded on create. Leaving by the
 * back button or the back key first tries to show that ad; if an ad is shown, onAdClosed closes
 * the screen instead. onDestroy resets the shared PhotoController.
 */
package com.st.calculator.main.photo.calorie;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.snail.utilsdk.NavigationBarUtils;
import com.snail.utilsdk.StatusBarUtils;
import com.snail.utilsdk.SystemUiUtils;
import com.st.calculator.ad.AdManager;
import com.st.calculator.convert.base.BaseActivity;
import com.st.calculator.convert.base.BasePresenter;
import com.st.calculator.main.photo.PhotoController;
import com.st.calculator.main.photo.PhotoResultLayout;

import math.calculator.all.in.one.R;

import unnamed.AdError;
import unnamed.ErrorInfo;
import unnamed.StatsLogger;
import unnamed.ResultCallbacks;
import unnamed.ResultItem;

public class CalorieResultActivity extends BaseActivity implements View.OnClickListener, ResultView, ResultCallbacks {

    private ResultPresenter presenter;

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private CalorieAdapter adapter;
    private ImageView backButton;
    private TextView titleView;
    private PhotoResultLayout resultLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // presenter and recyclerView are assigned only in createPresenter and initView, so both
        // must have run by this point.
        loadData();
        setupRecycler();
        AdManager.loadFourthVideoAd();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The presenter is reloaded and the adapter rebuilt on its new list.
        loadData();
        setupRecycler();
    }

    private void loadData() {
        presenter.load();
    }

    private void setupRecycler() {
        layoutManager = new LinearLayoutManager(this);
        // The adapter takes the presenter's current fields, so it must be built after load(),
        // which is the order used here and in onNewIntent.
        adapter = new CalorieAdapter(this, presenter.showCalories, presenter.identifyBeans);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Also kept in a field so loadData and setupRecycler can read the concrete presenter's
        // fields.
        presenter = new ResultPresenter(this,this);
        return presenter;
    }

    @Override
    protected void initWindow() {
        // FLAG_ALT_FOCUSABLE_IM inverts how the window interacts with the soft keyboard relative
        // to its focusable state.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    @Override
    protected void initView() {
        SystemUiUtils.apply(this);
        StatusBarUtils.apply(this, true);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new FullscreenListener(this));
        NavigationBarUtils.apply(this);

        backButton = findViewById(R.id.back);
        titleView = findViewById(R.id.tv_identified_title);
        recyclerView = findViewById(R.id.rv_identifyed);
        resultLayout = findViewById(R.id.photo_result_layout);

        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // showFourthVideoAd returns false when no ad was shown. Only then is the screen closed
            // here; otherwise it stays open while the ad is up.
            case R.id.back: {
                // 检查广告是否可用
                if (!AdManager.showFourthVideoAd(this, this)) {
                    // 广告未显示，直接关闭 Activity
                    finish();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including after finish() is called from the ad path.
        PhotoController.getInstance().reset();
    }

    @Override
    public void onBackPressed() {
        // 返回键也检查广告
        if (!AdManager.showFourthVideoAd(this, this)) {
            // The default back handling runs only when no ad was shown; otherwise onAdClosed
            // finishes the screen. The back event is logged in both cases.
            super.onBackPressed();
        }
        StatsLogger.logCalorieResultBack();
    }

    @Override
    public void setTitle(String title) {
        // Writes the title into the layout's own title TextView rather than the window title.
        titleView.setText(title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a8;
    }

    @Override
    public void onAdClosed(ErrorInfo errorInfo) {
        // Finishes once the ad closes, then removes this activity as the ad listener so it
        // receives no further calls.
        finish();
        AdManager.removeFourthVideoListener(this);
    }

    /**
     * The remaining ad callbacks need no action on this screen.
     */
    @Override
    public void onAdLoadFailed(final ResultItem resultItem, ErrorInfo errorInfo) {}
    @Override
    public void onAdDismissed(ResultItem resultItem, ErrorInfo errorInfo) {}
    @Override
    public void onAdCompleted(ResultItem resultItem, ErrorInfo errorInfo) {}
    @Override
    public void onAdLoaded(int slot, String unitId, ResultItem resultItem) {}
    @Override
    public void onAdClicked(ResultItem resultItem, ErrorInfo errorInfo) {}
    @Override
    public void onAdShown(int slot, ErrorInfo errorInfo, boolean success, ResultItem resultItem) {}
    @Override
    public void onAdRewarded(int slot, String unitId, ResultItem resultItem) {}

    @Override
    public void onAdShowFailed(AdError error) {}
}
