// Stand-in for the ad SDK's express ad, which cannot be had here: a placeholder view with a close
// mark that asks the dislike callback. Rendering answers on the main looper; once the view is in a
// window it shows and, with a video listener, plays. As an interstitial, it is laid over the
// Activity and its viewer dismisses it after a while.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TTNativeExpressAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View view;
    private final int width;
    private final int height;
    private ExpressAdInteractionListener interactionListener;
    private ExpressVideoAdListener videoListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private boolean interstitial;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }

    TTNativeExpressAd(Context context, AdSlot slot, int color) {
        width = (int) slot.expressWidth;
        height = (int) slot.expressHeight;
        // Tapping the mark picks the first reason at once, with no dialog, where the SDK first
        // shows its dislike dialog. setDislikeCallback likewise ignores its Activity.
        view = StandIn.placeholder(context, width, height, color, "\u00D7", v -> {
            if (dislikeCallback != null) {
                dislikeCallback.onSelected(0, "Not interested", false);
            }
        }, this::shown, handler);
        view.setOnClickListener(v -> {
            if (interactionListener != null) {
                interactionListener.onAdClicked(v, StandIn.INTERACTION_TYPE);
            }
        });
    }

    private void shown() {
        interactionListener.onAdShow(view, StandIn.INTERACTION_TYPE);
        if (videoListener != null) {
            videoListener.onVideoAdStartPlay();
            handler.postDelayed(() -> videoListener.onVideoAdComplete(), StandIn.PLAY_MS);
        }
        if (interstitial) {
            handler.postDelayed(() -> {
                ((ViewGroup) view.getParent()).removeView(view);
                ((AdInteractionListener) interactionListener).onAdDismiss();
            }, StandIn.VIEWING_MS);
        }
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setVideoAdListener(ExpressVideoAdListener listener) {
        videoListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    /** The carousel and pausing by tap are not modelled: each ad is one placeholder. */
    public void setSlideIntervalTime(int intervalMs) {
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void render() {
        // Rendering always succeeds here, a turn later, at the slot's express size. onRenderFail
        // is never called, though the SDK can report it.
        handler.post(() -> interactionListener.onRenderSuccess(view, width, height));
    }

    public void showInteractionExpressAd(Activity activity) {
        interstitial = true;
        activity.addContentView(view, new FrameLayout.LayoutParams(view.getLayoutParams().width, view.getLayoutParams().height, Gravity.CENTER));
    }

    /** Ends the ad: nothing it still holds runs, and it calls back no more. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        interactionListener = null;
        videoListener = null;
        dislikeCallback = null;
    }
}
