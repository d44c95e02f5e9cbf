/*
 * Connects a RankingAdapter.ViewHolder to its row layout by looking up seven TextViews by id and
 * storing them in the holder's fields. The constructor does the lookups, and unbind clears the
 * same fields once.
 */
package com.quarenia.trade.modules.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class RankingAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RankingAdapter.ViewHolder target;

    public RankingAdapter$ViewHolder_ViewBinding(RankingAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not a TextView,
        // naming the field in the message. A layout change therefore fails here rather than later
        // on a null field.
        target.mTvSellAssetType = Utils.findRequiredViewAsType(source, R.id.tv_sell_asset_type, "field 'mTvSellAssetType'", TextView.class);
        target.mTvBuyAssetType = Utils.findRequiredViewAsType(source, R.id.tv_buy_asset_type, "field 'mTvBuyAssetType'", TextView.class);
        target.mTvChangeRate = Utils.findRequiredViewAsType(source, R.id.tv_change_rate, "field 'mTvChangeRate'", TextView.class);
        target.mTvMargin = Utils.findRequiredViewAsType(source, R.id.tv_margin, "field 'mTvMargin'", TextView.class);
        target.mTvDivider = Utils.findRequiredViewAsType(source, R.id.tv_divider, "field 'mTvDivider'", TextView.class);
        target.mTvLastPrice = Utils.findRequiredViewAsType(source, R.id.tv_last_price, "field 'mTvLastPrice'", TextView.class);
        target.mTvChangeDeal = Utils.findRequiredViewAsType(source, R.id.tv_change_deal, "field 'mTvChangeDeal'", TextView.class);
    }

    @Override
    public void unbind() {
        RankingAdapter.ViewHolder target = this.target;
        // Clearing target first makes a second unbind call throw instead of running again on an
        // already cleared holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSellAssetType = null;
        target.mTvBuyAssetType = null;
        target.mTvChangeRate = null;
        target.mTvMargin = null;
        target.mTvDivider = null;
        target.mTvLastPrice = null;
        target.mTvChangeDeal = null;
    }
}
