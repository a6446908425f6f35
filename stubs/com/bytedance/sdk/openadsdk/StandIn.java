// Part of the stand-in for the ad SDK, which cannot be had here: the timings of its simulated
// viewer and the plain placeholder that each of its ad views is.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

final class StandIn {
    static final String VERSION = "stand-in-1.0";
    static final int ERROR_NO_CODE_ID = 40001;
    /** The interaction type that every click reports. */
    static final int INTERACTION_TYPE = 0;
    static final long COUNTDOWN_MS = 3000;
    static final long PLAY_MS = 5000;
    static final long VIEWING_MS = 3000;
    static final long CLOSE_MS = 1000;

    private StandIn() {}

    /**
     * A solid block of the given size (a height of 0 wraps the close control), with a close control
     * at its top right. Once it is in a window, shown runs on the handler; when it leaves the
     * window, whatever the handler still holds is dropped.
     */
    static View placeholder(Context context, int width, int height, int color, String closeWord,
                            View.OnClickListener onClose, Runnable shown, Handler handler) {
        FrameLayout view = new FrameLayout(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setBackgroundColor(color);
        TextView close = new TextView(context);
        close.setText(closeWord);
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.DKGRAY);
        close.setPadding(12, 4, 12, 4);
        close.setOnClickListener(onClose);
        view.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                handler.post(shown);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacksAndMessages(null);
            }
        });
        return view;
    }
}
