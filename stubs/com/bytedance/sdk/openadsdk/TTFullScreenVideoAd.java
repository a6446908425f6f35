// Stand-in for the ad SDK's full-screen video ad, which cannot be had here: showing it plays a
// video of a set length on the main looper, after which its viewer closes it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTFullScreenVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The Activity, scene and scene name are ignored, and no player screen opens. The SDK shows
     * the video in a screen of its own, while this stub only posts callbacks.
     */
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        handler.post(() -> listener.onAdShow());
        handler.postDelayed(() -> listener.onVideoComplete(), StandIn.PLAY_MS);
        handler.postDelayed(() -> listener.onAdClose(), StandIn.PLAY_MS + StandIn.CLOSE_MS);
    }
}
