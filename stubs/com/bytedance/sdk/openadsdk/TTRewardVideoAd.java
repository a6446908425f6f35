// Stand-in for the ad SDK's reward video ad, which cannot be had here: showing it plays a video of
// a set length on the main looper, grants its one reward as it ends, and then its viewer closes it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTRewardVideoAd {
    private static final int REWARD_AMOUNT = 1;
    private static final String REWARD_NAME = "reward";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Activity, scene and scene name are ignored here, where the SDK plays the video in its own
     * full-screen activity; the skip, bar-click and error callbacks never fire.
     */
    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        handler.post(() -> listener.onAdShow());
        handler.postDelayed(() -> {
            listener.onRewardVerify(true, REWARD_AMOUNT, REWARD_NAME, 0, "");
            listener.onVideoComplete();
        }, StandIn.PLAY_MS);
        handler.postDelayed(() -> listener.onAdClose(), StandIn.PLAY_MS + StandIn.CLOSE_MS);
    }
}
