package com.quarenia.trade.modules.setting.devconfig;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that fires onMultiClick only after the view was tapped the given number of
 * times in quick succession (each tap within 500 ms of the one before). A slower tap starts the
 * count again; after firing, the count starts over.
 */
public abstract class MultiClickListener implements View.OnClickListener {

    private static final long MAX_INTERVAL_MS = 500L;

    private final int requiredClicks;
    private int clicks;
    private long lastClickTime;

    public MultiClickListener(int requiredClicks) {
        this.requiredClicks = Math.max(1, requiredClicks);
    }

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        clicks = (clicks > 0 && now - lastClickTime <= MAX_INTERVAL_MS) ? clicks + 1 : 1;
        lastClickTime = now;
        if (clicks >= requiredClicks) {
            clicks = 0;
            onMultiClick(v);
        }
    }

    public abstract void onMultiClick(View v);
}
