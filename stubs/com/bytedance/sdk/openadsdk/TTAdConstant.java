// Stand-in for the ad SDK's constants, which cannot be had here.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int NETWORK_STATE_WIFI = 4;
    /** Matches android.content.res.Configuration.ORIENTATION_PORTRAIT, which callers also pass. */
    public static final int VERTICAL = 1;

    public enum RitScenes {
        GAME_GIFT_BONUS,
        CUSTOMIZE_SCENES
    }
}
