/*
 * Hands out one shared set of SDK implementations, where objects registered under string keys
 * override built-in defaults. getInstance lazily builds the single registry, and its constructor
 * creates one default for each of seven interfaces. register stores objects in a static map. Each
 * getter reads its own fixed key, casts the value, and falls back to the default when nothing is
 * stored, so a registration only affects getter calls made after it.
 */
package com.st.basesdk;

import java.util.HashMap;

import unnamed.AbSdk;
import unnamed.AdSdk;
import unnamed.CoreSdk;
import unnamed.DefaultAbSdk;
import unnamed.DefaultAdSdk;
import unnamed.DefaultCoreSdk;
import unnamed.DefaultGdprSdk;
import unnamed.DefaultNtpTimeSdk;
import unnamed.DefaultRealizedSdk;
import unnamed.EmptyStringSource;
import unnamed.GdprSdk;
import unnamed.NtpTimeSdk;
import unnamed.RealizedSdk;
import unnamed.StringSource;

/**
 * 按key注册的SDK实现，未注册时返回默认实现
 */
public class SdkRegistry {

    private static volatile SdkRegistry instance;
    /**
     * Keys must match the getters' fixed strings such as "ab_sdk". An object stored under a key
     * with the wrong type makes that getter throw ClassCastException.
     */
    private static HashMap<String, Object> sdkMap = new HashMap<>();

    private AbSdk abSdk;
    private AdSdk adSdk;
    private StringSource channelSdk;
    private CoreSdk coreSdk;
    private GdprSdk gdprSdk;
    private NtpTimeSdk ntpTimeSdk;
    private RealizedSdk realizedSdk;

    private SdkRegistry() {
        abSdk = new DefaultAbSdk();
        adSdk = new DefaultAdSdk();
        channelSdk = new EmptyStringSource();
        coreSdk = new DefaultCoreSdk();
        gdprSdk = new DefaultGdprSdk();
        ntpTimeSdk = new DefaultNtpTimeSdk();
        realizedSdk = new DefaultRealizedSdk();
    }

    /**
     * Double-checked locking. The volatile field lets the unlocked first read see a fully built
     * registry, and the second null check stops two threads that both saw null from building two.
     */
    public static SdkRegistry getInstance() {
        if (instance == null) {
            synchronized (SdkRegistry.class) {
                if (instance == null) {
                    instance = new SdkRegistry();
                }
            }
        }

        return instance;
    }

    /**
     * A null sdk is ignored, so a registered override cannot be cleared back to its default this
     * way. Registering the same code again replaces the earlier object.
     */
    public void register(String code, Object sdk) {
        if (sdk == null) {
            return;
        }

        if (sdkMap == null) {
            sdkMap = new HashMap<>();
        }

        sdkMap.put(code, sdk);
    }

    /**
     * Because null is never stored, a null lookup always means the key was never registered, and
     * the constructor's default is returned.
     */
    public AbSdk getAbSdk() {
        AbSdk sdk = (AbSdk) sdkMap.get("ab_sdk");
        return sdk == null ? abSdk : sdk;
    }

    public StringSource getChannelSdk() {
        StringSource sdk = (StringSource) sdkMap.get("channel_sdk");
        return sdk == null ? channelSdk : sdk;
    }

    public GdprSdk getGdprSdk() {
        GdprSdk sdk = (GdprSdk) sdkMap.get("gdpr_sdk");
        return sdk == null ? gdprSdk : sdk;
    }

    public NtpTimeSdk getNtpTimeSdk() {
        NtpTimeSdk sdk = (NtpTimeSdk) sdkMap.get("ntptime_sdk");
        return sdk == null ? ntpTimeSdk : sdk;
    }

    public RealizedSdk getRealizedSdk() {
        RealizedSdk sdk = (RealizedSdk) sdkMap.get("realized_sdk");
        return sdk == null ? realizedSdk : sdk;
    }

    public CoreSdk getCoreSdk() {
        CoreSdk sdk = (CoreSdk) sdkMap.get("core_sdk");
        return sdk == null ? coreSdk : sdk;
    }

    public AdSdk getAdSdk() {
        AdSdk sdk = (AdSdk) sdkMap.get("ad_sdk");
        return sdk == null ? adSdk : sdk;
    }
}
