// Stand-in for the MoPub SDK's error codes (no Maven registry serves the SDK): only the no-fill one.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
