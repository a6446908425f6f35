// Stand-in for the ad SDK's splash ad, which cannot be had here: a placeholder view with a Skip
// control, shown once it is in a window, whose countdown then runs out.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTSplashAd {
    private static final int COLOR = Color.rgb(0x15, 0x65, 0xC0);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View view;
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context, AdSlot slot) {
        view = StandIn.placeholder(context, slot.imageWidth, slot.imageHeight, COLOR, "Skip",
                v -> listener.onAdSkip(), this::shown, handler);
        // The type is always StandIn.INTERACTION_TYPE here, where the SDK passes the loaded ad's
        // own interaction type.
        view.setOnClickListener(v -> listener.onAdClicked(v, StandIn.INTERACTION_TYPE));
    }

    private void shown() {
        listener.onAdShow(view, StandIn.INTERACTION_TYPE);
        handler.postDelayed(() -> listener.onAdTimeOver(), StandIn.COUNTDOWN_MS);
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
