package com.quarenia.trade.modules.account.vip;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.component.immersionbar.ImmersionBar;

/**
 * Sets up a page's own action bar layout under a transparent status bar: the layout is padded down
 * by the status bar's height, and its back icon (R.id.iv_back), unless hidden, closes the page.
 * setLayout and attach name the same layout.
 */
public class ActionBarBuilder {

    private final FragmentActivity activity;
    private View layout;
    private boolean showBack = true;

    private ActionBarBuilder(FragmentActivity activity) {
        this.activity = activity;
    }

    public static ActionBarBuilder with(FragmentActivity activity) {
        return new ActionBarBuilder(activity);
    }

    public ActionBarBuilder showBack(boolean showBack) {
        this.showBack = showBack;
        return this;
    }

    public ActionBarBuilder attach(View layout) {
        this.layout = layout;
        return this;
    }

    public ActionBarBuilder setLayout(View layout) {
        return attach(layout);
    }

    public void build() {
        if (layout == null) {
            return;
        }
        ImmersionBar.with(activity).setPaddingTopViews(layout).apply();
        View back = layout.findViewById(R.id.iv_back);
        if (back != null) {
            back.setVisibility(showBack ? View.VISIBLE : View.GONE);
            back.setOnClickListener(v -> activity.finish());
        }
    }
}
