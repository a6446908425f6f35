// Stand-in for the ad SDK's privacy controller, which cannot be had here: the app decides what the
// SDK may read of the device, and may hand it the values itself.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public abstract TTLocation getTTLocation();

    public abstract boolean isCanUseLocation();

    public abstract boolean isCanUsePhoneState();

    public abstract String getDevImei();

    public abstract boolean isCanUseWifiState();

    public abstract boolean isCanUseWriteExternal();

    public abstract String getDevOaid();
}
