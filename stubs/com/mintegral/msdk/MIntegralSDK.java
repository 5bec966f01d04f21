// Stand-in for the Mintegral SDK's entry class (no Maven registry serves the SDK). Only its presence
// matters: MintegralAdapter.isSdkAvailable looks it up by name.
package com.mintegral.msdk;

public class MIntegralSDK {
}
