package com.quarenia.trade.widget.actionbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.quarenia.trade.play.R;

/**
 * An action bar over a collapsing header. It stays clear until the content has scrolled past the
 * start height, then fades its background in over its own height; its action content fades in
 * with it. Each change of background colour is handed to the listener (to tint the status bar).
 */
public class GradientActionBar extends FrameLayout {

    public interface OnActionbarBackgroundListener {
        void onBackgroundChanged(int color);
    }

    private View actionContentView;
    private int startAnimationHeight;
    private int scrollOffset;
    private float progress = -1f;
    private OnActionbarBackgroundListener backgroundListener;

    public GradientActionBar(Context context) {
        this(context, null);
    }

    public GradientActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyProgress(0f);
    }

    public void setActionContentView(View view) {
        if (actionContentView != null) {
            removeView(actionContentView);
        }
        actionContentView = view;
        if (view != null) {
            if (view.getParent() != null) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            view.setAlpha(progress < 0 ? 0f : progress);
        }
    }

    public void setStartAnimationHeight(int startAnimationHeight) {
        this.startAnimationHeight = startAnimationHeight;
        setScrollOffset(scrollOffset);
    }

    public void setActionbarBackgroundListener(OnActionbarBackgroundListener listener) {
        this.backgroundListener = listener;
    }

    /** offset: how far the content has scrolled up, in pixels. */
    public void setScrollOffset(int offset) {
        scrollOffset = offset;
        int span = Math.max(1, getHeight());
        float p = (offset - startAnimationHeight) / (float) span;
        applyProgress(Math.max(0f, Math.min(1f, p)));
    }

    public void onScrollOffsetChanged(int offset) {
        setScrollOffset(offset);
    }

    private void applyProgress(float p) {
        if (p == progress) {
            return;
        }
        progress = p;
        int base = ContextCompat.getColor(getContext(), R.color.color_bg_primary);
        int color = Color.argb(Math.round(255 * p), Color.red(base), Color.green(base), Color.blue(base));
        setBackgroundColor(color);
        if (actionContentView != null) {
            actionContentView.setAlpha(p);
        }
        if (backgroundListener != null) {
            backgroundListener.onBackgroundChanged(color);
        }
    }
}
