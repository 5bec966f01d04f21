/*
 * Picks and starts a Mintegral ad load for one request. The SDK check succeeds only for MTG styles
 * whose core SDK class can be loaded. Full-screen loads go to a plain interstitial or an
 * interstitial video, depending on the style, and native loads get their own handler. In every
 * load path the ad handler is wrapped, given a listener that carries the wrapper and all request
 * data, and then started. Results arrive later through that listener, which reports back through
 * this adapter's report methods.
 */
package com.st.adsdk.adapter;

import android.app.Activity;
import android.content.Context;

import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;
import com.mintegral.msdk.out.MTGInterstitialHandler;
import com.mintegral.msdk.out.MtgNativeHandler;
import com.snail.utilsdk.LogUtils;
import com.st.adsdk.AdContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdCallback;
import unnamed.AdSource;
import unnamed.AdapterInfo;
import unnamed.FallbackCallback;
import unnamed.InterstitialWrapper;
import unnamed.NativeAdWrapper;
import unnamed.VideoAdWrapper;

public class MintegralAdapter extends AdapterBase {
    @Override
    protected boolean isSdkAvailable(AdSource request) {
        // The list is filled only for MTG styles, so an empty list means the request is not for
        // this platform.
        List<String> requiredClasses = new ArrayList<>();
        boolean exist = false;
        try {
            if (request.getStyle().isMtg()) {
                requiredClasses.add("com.mintegral.msdk.MIntegralSDK");
            }
            // A style that is not MTG is rejected here before any class lookup, and in debug
            // builds it is logged with its style.
            if (requiredClasses.isEmpty()) {
                if (LogUtils.isDebug())
                    super.logStatus("缺少MTGSdk", request.getStyle());
                return false;
            }
            // Class.forName throws if the class is absent, so reaching the line after the loop
            // means every listed class was found.
            for (String className : requiredClasses) {
                Class.forName(className);
            }
            exist = true;
        } catch (Throwable e) {
            if (LogUtils.isDebug()) {
                super.logStatus("缺少MTGSdk--error:" + e.toString(), request.getStyle());
            }
            exist = false;
        }
        return exist;
    }

    @Override
    AdapterInfo getAdapterInfo(AdContext context) {
        return context.getMtgAdapterInfo();
    }

    @Override
    protected void loadFullScreen(final String[] adIds, final AdSource request,
                                  final AdCallback callback, final AdContext context, final LoadFlow.ResultCallback reportCallback, final int index, final String id, final long startLoad, final FallbackCallback fallback) {
        // The base class runs first, and only then does the Mintegral-specific load begin.
        super.loadFullScreen(adIds, request, callback, context, reportCallback, index, id, startLoad, fallback);
        // Any style that is not the MTG interstitial, including unrelated ones, takes the
        // interstitial video path.
        if (request.getStyle().isMtgInterstitial()) {
            loadInterstitial(adIds, request, callback, context, reportCallback, index, id, startLoad, fallback);
        } else {
            loadInterstitialVideo(adIds, request, callback, context, reportCallback, index, id, startLoad, fallback);
        }
    }

    /**
     * MTG插屏
     */
    private void loadInterstitial(final String[] adIds, final AdSource request,
                                  final AdCallback callback,
                                  final AdContext context, LoadFlow.ResultCallback reportCallback, int index, final String id, final long startLoad, final FallbackCallback fallback) {
        Context appContext = context.getContext();
        // The handler takes its unit id through a property map under the "unit_id" key, not as a
        // constructor argument.
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("unit_id", id);
        final MTGInterstitialHandler interstitialHandler = new MTGInterstitialHandler(appContext, properties);
        // The wrapper is built before the listener so the listener can pass the same wrapper
        // object on in every report.
        final InterstitialWrapper interstitialAd = new InterstitialWrapper(interstitialHandler);
        interstitialHandler.setInterstitialListener(new MintegralInterstitialListener(this,context, callback, request, id, reportCallback, interstitialAd, startLoad, fallback, adIds, index));
        // preload only starts the request, and success or failure comes back through the listener
        // set above.
        interstitialHandler.preload();
    }

    /**
     * MTG插屏视频
     */
    private void loadInterstitialVideo(String[] adIds, AdSource request,
                                       final AdCallback callback, AdContext context, LoadFlow.ResultCallback reportCallback, int index, final String id, final long startLoad, FallbackCallback fallback) {
        Activity activity = new Activity();
        // The video handler takes the unit id directly, unlike the interstitial handler.
        final MTGInterstitialVideoHandler videoHandler = new MTGInterstitialVideoHandler(activity, id);
        final VideoAdWrapper videoAd = new VideoAdWrapper(videoHandler);
        videoHandler.setInterstitialVideoListener(new MintegralVideoListener(this, context, request, id, startLoad, fallback, callback, videoAd, adIds, index, reportCallback));
        videoHandler.load();
    }

    @Override
    protected void loadNative(final String[] adIds, final AdSource request,
                              final AdCallback callback, final AdContext context, LoadFlow.ResultCallback reportCallback, int index, final String id, final long startLoad, FallbackCallback fallback) {
        super.loadNative(adIds, request, callback, context, reportCallback, index, id, startLoad, fallback);
        Context appContext = context.getContext();
        // The properties for the native handler are built by the SDK from the unit id.
        Map<String, Object> properties = MtgNativeHandler.getNativeProperties(id);
        MtgNativeHandler nativeHandler = new MtgNativeHandler(properties, appContext);
        final NativeAdWrapper nativeAd = new NativeAdWrapper(nativeHandler);
        // The listener gets the wrapper together with the adapter, context and fallback, so it can
        // report load results and the later show and click events for this ad.
        nativeHandler.setAdListener(new MintegralNativeListener(
                this, nativeAd, context, request, id, startLoad, fallback, callback, adIds, index, reportCallback
        ));
        nativeHandler.load();
    }

    @Override
    String getPlatformName() {
        // This short platform key identifies Mintegral to the shared adapter code.
        return "mtg";
    }

}
