package com.quarenia.trade.utils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Showing, hiding and focusing groups of views of the order forms. Null entries are skipped.
 */
public class ViewGroupUtils {

    public static void setVisible(View... views) {
        for (View v : views) {
            if (v != null) v.setVisibility(View.VISIBLE);
        }
    }

    public static void setGone(View... views) {
        for (View v : views) {
            if (v != null) v.setVisibility(View.GONE);
        }
    }

    /** A touch on any of the inputs gives it the focus (the touch itself goes on as usual). */
    @SuppressLint("ClickableViewAccessibility")
    public static void setInputTouchListener(View... inputs) {
        for (View input : inputs) {
            if (input == null) continue;
            input.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN && !v.hasFocus()) {
                    v.requestFocus();
                }
                return false;
            });
        }
    }
}
