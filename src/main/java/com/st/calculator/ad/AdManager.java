/*
 * Static facade over SdkManager's ad controller and A/B config, mapping each placement to a fixed
 * numeric slot id. Full-screen video slots follow a cycle of preload, add listener, show, and
 * remove listener, and the caller is responsible for removing its listener. Rewarded slots are
 * requested with an Activity and shown with a RewardListener. Enable switches and reward counts
 * are read from A/B beans by config id on every call, and defaults apply when the bean is null.
 */
package com.st.calculator.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.st.ad.adSdk.configure.AdAbBean;

import unnamed.ResultCallbacks;
import unnamed.RewardListener;
import unnamed.SdkManager;

public class AdManager {

    /**
     * @param adContainer 广告容器
     */
    public static void showBannerAd(ViewGroup adContainer) {
        // Slot 1555 is shown straight into the given container, with no preload or listener set up
        // here.
        SdkManager.getAdController().showAdInContainer(1555, adContainer);
    }

    //------------------ 插屏 Begin -----------------------------//

    /**
     * 外部调用拉取插屏广告
     */
    public static void loadInterstitialAd(Activity context, ResultCallbacks listener) {
        // This only preloads slot 1565 and attaches the listener. showInterstitialAd is what
        // displays it.
        SdkManager.getAdController().preloadAd(1565);
        SdkManager.getAdController().addAdListener(1565, listener);
    }

    public static void showInterstitialAd(Activity activity) {
        // Showing slot 1565 is not gated by isInterstitialEnabled, so callers check the switch
        // themselves.
        SdkManager.getAdController().showFullScreenAd(1565, activity);
    }

    public static void removeInterstitialListener(ResultCallbacks listener) {
        // Removes the listener from slot 1565.
        SdkManager.getAdController().removeAdListener(1565, listener);
    }

    public static boolean isInterstitialEnabled() {
        AdAbBean abBean = SdkManager.getAbConfig().getAbBean(664, AdAbBean.class);
        // The interstitial defaults to on: a null bean for config 664 counts as enabled, and only
        // adSwitch 0 or another value turns it off. The splash and reward switches instead need a
        // bean whose adSwitch equals 1.
        return abBean == null || abBean.adSwitch == 1;
    }

    //------------------ 插屏 End -----------------------------//


    //------------------ 激励视频 Begin -----------------------------//

    public static void loadRewardAd() {
        SdkManager.getAdController().preloadAd(1567);
    }

    public static boolean showRewardAd(Activity context, ResultCallbacks listener) {
        // The listener is attached only when slot 1567 is ready, so a not-ready result leaves
        // nothing to remove. If the slot is ready but the show fails, the listener stays attached.
        if (SdkManager.getAdController().isAdReady(1567)) {
            SdkManager.getAdController().addAdListener(1567, listener);
            return SdkManager.getAdController().showFullScreenAd(1567, context);
        }

        return false;
    }

    public static void removeRewardListener(ResultCallbacks listener) {
        SdkManager.getAdController().removeAdListener(1567, listener);
    }

    //------------------ 激励视频 End -----------------------------//


    //------------------ 开屏广告 ----------------------------------//

    public static void showSplashAd(Activity context) {
        // Requests slot 1570 without consulting isSplashEnabled.
        SdkManager.getAdController().requestAd(1570, context);
    }

    public static boolean isSplashEnabled() {
        AdAbBean abBean = SdkManager.getAbConfig().getAbBean(662, AdAbBean.class);
        // False unless config 662 yields a bean with adSwitch exactly 1. A null bean, or an
        // adSwitch of 0 or 2, gives false.
        return abBean != null && abBean.adSwitch == 1;
    }

    public static void loadOpenRewardAd(Activity context) {

        // The opening reward slot 1563 reuses the splash switch from config 662, so turning splash
        // off also stops this request.
        if (!isSplashEnabled()) {
            return;
        }

        SdkManager.getAdController().requestAd(1563, context);
    }

    public static boolean showOpenRewardAd(Activity context, RewardListener listener) {
        // Returns whatever the controller reports for slot 1563. Showing is not gated by
        // isSplashEnabled.
        return SdkManager.getAdController().showRewardedAd(1563, context, listener);
    }

    /**
     * 免费使用次数，无配置时返回-1
     */
    public static int getOpenRewardFreeCount() {
        RewardAbInfo info = SdkManager.getAbConfig().getAbBean(663, RewardAbInfo.class);
        // -1 signals that config 663 is absent, which keeps it distinct from a configured free
        // count of 0.
        return info == null ? -1 : info.freeCount;
    }

    /**
     * 看视频获得次数，无配置时返回默认值
     */
    public static int getOpenRewardGainCount() {
        RewardAbInfo info = SdkManager.getAbConfig().getAbBean(663, RewardAbInfo.class);
        // With no bean this returns DEF_GAIN_COUNT, which is 2. With a bean it returns that bean's
        // gainCount, even when that is 0.
        return info == null ? RewardAbInfo.DEF_GAIN_COUNT : info.gainCount;
    }

    public static boolean isSecondRewardEnabled() {
        // The second rewarded placement pairs switch config 680 with count config 681 and slot
        // 1569. The third pairs 744 with 745 and slot 1572, and both follow the opening reward's
        // rules.
        AdAbBean abBean = SdkManager.getAbConfig().getAbBean(680, AdAbBean.class);
        return abBean != null && abBean.adSwitch == 1;
    }

    public static void loadSecondRewardAd(Activity context) {
        if (isSecondRewardEnabled()) {
            SdkManager.getAdController().requestAd(1569, context);
        }
    }

    public static boolean showSecondRewardAd(Activity context, RewardListener listener) {
        return SdkManager.getAdController().showRewardedAd(1569, context, listener);
    }

    public static int getSecondRewardFreeCount() {
        RewardAbInfo info = SdkManager.getAbConfig().getAbBean(681, RewardAbInfo.class);
        return info == null ? -1 : info.freeCount;
    }

    public static int getSecondRewardGainCount() {
        RewardAbInfo info = SdkManager.getAbConfig().getAbBean(681, RewardAbInfo.class);
        return info == null ? RewardAbInfo.DEF_GAIN_COUNT : info.gainCount;
    }

    public static boolean isThirdRewardEnabled() {
        AdAbBean abBean = SdkManager.getAbConfig().getAbBean(744, AdAbBean.class);
        return abBean != null && abBean.adSwitch == 1;
    }

    public static void loadThirdRewardAd(Activity context) {
        if (isThirdRewardEnabled()) {
            SdkManager.getAdController().requestAd(1572, context);
        }
    }

    public static boolean showThirdRewardAd(Activity context, RewardListener listener) {
        return SdkManager.getAdController().showRewardedAd(1572, context, listener);
    }

    public static int getThirdRewardFreeCount() {
        RewardAbInfo info = SdkManager.getAbConfig().getAbBean(745, RewardAbInfo.class);
        return info == null ? -1 : info.freeCount;
    }

    public static int getThirdRewardGainCount() {
        RewardAbInfo info = SdkManager.getAbConfig().getAbBean(745, RewardAbInfo.class);
        return info == null ? RewardAbInfo.DEF_GAIN_COUNT : info.gainCount;
    }

    public static void loadSecondVideoAd() {
        SdkManager.getAdController().preloadAd(1566);
    }

    public static boolean showSecondVideoAd(Activity context, ResultCallbacks listener) {
        // Unlike showRewardAd, the listener is attached before readiness is known. It stays
        // attached even when the show returns false, until removeSecondVideoListener removes it.
        SdkManager.getAdController().addAdListener(1566, listener);
        // The result comes straight from the controller. Slots 1568 and 1571 below use the same
        // listener lifecycle.
        return SdkManager.getAdController().showFullScreenAd(1566, context);
    }

    public static void removeSecondVideoListener(ResultCallbacks listener) {
        SdkManager.getAdController().removeAdListener(1566, listener);
    }

    public static void loadThirdVideoAd() {
        SdkManager.getAdController().preloadAd(1568);
    }

    public static boolean showThirdVideoAd(Activity context, ResultCallbacks listener) {
        SdkManager.getAdController().addAdListener(1568, listener);
        return SdkManager.getAdController().showFullScreenAd(1568, context);
    }

    public static void removeThirdVideoListener(ResultCallbacks listener) {
        SdkManager.getAdController().removeAdListener(1568, listener);
    }

    public static void loadFourthVideoAd() {
        SdkManager.getAdController().preloadAd(1571);
    }

    public static boolean showFourthVideoAd(Activity context, ResultCallbacks listener) {
        SdkManager.getAdController().addAdListener(1571, listener);
        return SdkManager.getAdController().showFullScreenAd(1571, context);
    }

    public static void removeFourthVideoListener(ResultCallbacks listener) {
        SdkManager.getAdController().removeAdListener(1571, listener);
    }

}
