// Stand-in for the ad SDK's entry point, which cannot be had here. init answers on the main looper:
// fail without an app id, else success.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TTAdSdk {
    static final int ERROR_NO_APP_ID = 40000;
    private static TTAdConfig config;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        config = adConfig;
        // The debug switch here prints the controller's answers to standard output, where the
        // SDK's switch turns on its own logging.
        if (adConfig.debug) {
            TTCustomController controller = adConfig.customController;
            System.out.println("TTAdSdk debug: oaid=" + controller.getDevOaid()
                    + " imei=" + controller.getDevImei()
                    + " phoneState=" + controller.isCanUsePhoneState()
                    + " location=" + controller.isCanUseLocation()
                    + " wifiState=" + controller.isCanUseWifiState()
                    + " writeExternal=" + controller.isCanUseWriteExternal());
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adConfig.appId)) {
                callback.fail(ERROR_NO_APP_ID, "appId is empty");
            } else {
                callback.success();
            }
        });
    }

    /** The settings of the last init. */
    public static TTAdConfig getConfig() {
        return config;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
