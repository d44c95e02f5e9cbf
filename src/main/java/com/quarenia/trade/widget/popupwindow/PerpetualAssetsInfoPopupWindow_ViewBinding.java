/*
 * Connects PerpetualAssetsInfoPopupWindow to its inflated content view for ButterKnife, which
 * constructs this class from ButterKnife.bind in the popup's constructor. The constructor looks up
 * each required view by id in the source view and assigns it to the popup's package-private
 * fields. It also wires the four title views to the popup's click handlers through debouncing
 * listeners, keeping those views so that unbind can detach the listeners. unbind clears every
 * field and may run only once.
 */
package com.quarenia.trade.widget.popupwindow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PerpetualAssetsInfoPopupWindow_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private PerpetualAssetsInfoPopupWindow target;

    /**
     * The four title views are kept only so unbind can remove their click listeners.
     */
    private View balanceTitleView;

    private View positionMarginTitleView;

    private View availableMarginTitleView;

    private View frozenMarginTitleView;

    public PerpetualAssetsInfoPopupWindow_ViewBinding(final PerpetualAssetsInfoPopupWindow target,
            View source) {
        this.target = target;

        View view;
        // The lookup throws if the id is missing from the source view or the view is not a
        // TextView; the quoted text names the field in that error.
        target.mTvEquityTitle = Utils.findRequiredViewAsType(source, R.id.tv_equity_title, "field 'mTvEquityTitle'", TextView.class);
        target.mTvEquity = Utils.findRequiredViewAsType(source, R.id.tv_equity, "field 'mTvEquity'", TextView.class);
        // The view is found first and cast separately because the same view both fills a field and
        // receives the click listener.
        view = Utils.findRequiredView(source, R.id.tv_balance_title, "field 'mTvBalanceTitle' and method 'onBalanceClick'");
        target.mTvBalanceTitle = Utils.castView(view, R.id.tv_balance_title, "field 'mTvBalanceTitle'", TextView.class);
        balanceTitleView = view;
        // The debouncing listener adds ButterKnife's own click filter on top of the 600 ms time
        // check inside the popup's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBalanceClick();
            }
        });
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_position_margin_title, "field 'mTvPositionMarginTitle' and method 'onPositionMarginClick'");
        target.mTvPositionMarginTitle = Utils.castView(view, R.id.tv_position_margin_title, "field 'mTvPositionMarginTitle'", TextView.class);
        positionMarginTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPositionMarginClick();
            }
        });
        target.mTvPositionMargin = Utils.findRequiredViewAsType(source, R.id.tv_position_margin, "field 'mTvPositionMargin'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_available_margin_title, "field 'mTvAvailableMarginTitle' and method 'onAvailableMarginClick'");
        target.mTvAvailableMarginTitle = Utils.castView(view, R.id.tv_available_margin_title, "field 'mTvAvailableMarginTitle'", TextView.class);
        availableMarginTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAvailableMarginClick();
            }
        });
        target.mTvAvailableMargin = Utils.findRequiredViewAsType(source, R.id.tv_available_margin, "field 'mTvAvailableMargin'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_frozen_margin_title, "field 'mTvFrozenMarginTitle' and method 'onFrozenMarginClick'");
        target.mTvFrozenMarginTitle = Utils.castView(view, R.id.tv_frozen_margin_title, "field 'mTvFrozenMarginTitle'", TextView.class);
        frozenMarginTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFrozenMarginClick();
            }
        });
        target.mTvFrozenMargin = Utils.findRequiredViewAsType(source, R.id.tv_frozen_margin, "field 'mTvFrozenMargin'", TextView.class);
    }

    @Override
    public void unbind() {
        PerpetualAssetsInfoPopupWindow target = this.target;
        // A second call throws, since target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binder no longer refers to the popup even while the
        // clearing below runs.
        this.target = null;

        target.mTvEquityTitle = null;
        target.mTvEquity = null;
        target.mTvBalanceTitle = null;
        target.mTvBalance = null;
        target.mTvPositionMarginTitle = null;
        target.mTvPositionMargin = null;
        target.mTvAvailableMarginTitle = null;
        target.mTvAvailableMargin = null;
        target.mTvFrozenMarginTitle = null;
        target.mTvFrozenMargin = null;

        // Removing the listeners stops the title views from holding references back to the popup
        // through the anonymous listeners.
        balanceTitleView.setOnClickListener(null);
        balanceTitleView = null;
        positionMarginTitleView.setOnClickListener(null);
        positionMarginTitleView = null;
        availableMarginTitleView.setOnClickListener(null);
        availableMarginTitleView = null;
        frozenMarginTitleView.setOnClickListener(null);
        frozenMarginTitleView = null;
    }
}
