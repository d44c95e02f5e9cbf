/*
 * Binds the five overview TextViews of ReferOverviewController under a root view. The constructor
 * looks up each id and casts it to TextView; ButterKnife throws if any view is missing or has
 * another type. unbind nulls the same five fields and releases the target. It must run only once,
 * because the target is cleared first and a repeat call throws IllegalStateException.
 */
package com.quarenia.trade.modules.account.refer.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class ReferOverviewController_ViewBinding implements Unbinder {
    private ReferOverviewController target;

    public ReferOverviewController_ViewBinding(ReferOverviewController target, View view) {
        this.target = target;
        // The quoted field name only labels the error ButterKnife raises when this lookup fails.
        target.mTvInvitedFriendsCount = Utils.findRequiredViewAsType(view, R.id.tv_invite_num,
                "field 'mTvInvitedFriendsCount'", TextView.class);
        target.mTvExchangeFriendCount = Utils.findRequiredViewAsType(view, R.id.tv_trade_num,
                "field 'mTvExchangeFriendCount'", TextView.class);
        target.mTvTotalTradeAmount = Utils.findRequiredViewAsType(view, R.id.tv_total_trade,
                "field 'mTvTotalTradeAmount'", TextView.class);
        target.mTvTotalCommissionAmount = Utils.findRequiredViewAsType(view, R.id.tv_total_commission_amount,
                "field 'mTvTotalCommissionAmount'", TextView.class);
        target.mTvYesterdayCommissionAmount = Utils.findRequiredViewAsType(view, R.id.tv_yesterday_commission_amount,
                "field 'mTvYesterdayCommissionAmount'", TextView.class);
    }

    @Override
    public void unbind() {
        ReferOverviewController target = this.target;
        // This null check is what makes a second unbind fail fast instead of nulling fields on a
        // released target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTvInvitedFriendsCount = null;
        target.mTvExchangeFriendCount = null;
        target.mTvTotalTradeAmount = null;
        target.mTvTotalCommissionAmount = null;
        target.mTvYesterdayCommissionAmount = null;
    }
}
