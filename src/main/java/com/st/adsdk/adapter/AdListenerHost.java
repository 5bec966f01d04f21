package com.st.adsdk.adapter;

/**
 * Owner of the web listener of an ad shown in a web view.
 */
interface AdListenerHost {
}
