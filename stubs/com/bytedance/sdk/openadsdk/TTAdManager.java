// Stand-in for the ad SDK's manager, which cannot be had here.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public String getSDKVersion() {
        // A fixed string here, where the SDK reports its own version.
        return StandIn.VERSION;
    }
}
