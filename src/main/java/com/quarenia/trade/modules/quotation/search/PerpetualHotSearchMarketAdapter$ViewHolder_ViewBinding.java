/*
 * Binds the six views of a hot-search row holder by id and clears them again. The constructor
 * looks up each view under source and stores it in the matching holder field;
 * findRequiredViewAsType fails, naming the quoted field, if an id is absent or of the wrong type.
 * unbind may run only once: it drops the target first and then nulls every field, so a second call
 * throws.
 */
package com.quarenia.trade.modules.quotation.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class PerpetualHotSearchMarketAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PerpetualHotSearchMarketAdapter.ViewHolder target;

    /**
     * Lookups happen once per holder, when the holder is constructed, so adapter binds use the
     * stored fields.
     */
    public PerpetualHotSearchMarketAdapter$ViewHolder_ViewBinding(PerpetualHotSearchMarketAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mTvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'mTvMarket'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mTvChange'", TextView.class);
        target.mIvCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'mIvCollection'", ImageView.class);
        target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvRank'", TextView.class);
        target.mIvRank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'mIvRank'", ImageView.class);
    }

    @Override
    public void unbind() {
        PerpetualHotSearchMarketAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the null check above catches a repeated unbind.
        this.target = null;

        target.mTvMarket = null;
        target.mTvPrice = null;
        target.mTvChange = null;
        target.mIvCollection = null;
        target.mTvRank = null;
        target.mIvRank = null;
    }
}
