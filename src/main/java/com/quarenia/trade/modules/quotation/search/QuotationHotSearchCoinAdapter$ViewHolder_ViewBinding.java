/*
 * Connects the eight view fields of a QuotationHotSearchCoinAdapter.ViewHolder to the views with
 * matching ids in a row layout, and drops those references on unbind. The constructor runs from
 * ButterKnife.bind in the ViewHolder constructor. Each lookup searches the source view for the id
 * and casts the result to the field's type. When a view is missing or has another type, the call
 * fails with an error that names the field from the description string.
 */
package com.quarenia.trade.modules.quotation.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class QuotationHotSearchCoinAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind, which also serves as the marker that unbinding has not
     * yet happened.
     */
    private QuotationHotSearchCoinAdapter.ViewHolder target;

    public QuotationHotSearchCoinAdapter$ViewHolder_ViewBinding(QuotationHotSearchCoinAdapter.ViewHolder target,
            View source) {
        this.target = target;

        target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
        target.mTvCoinFullName = Utils.findRequiredViewAsType(source, R.id.tv_coin_full_name, "field 'mTvCoinFullName'", TextView.class);
        target.mIvCoin = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'mIvCoin'", ImageView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mTvChange'", TextView.class);
        target.mIvCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'mIvCollection'", ImageView.class);
        target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvRank'", TextView.class);
        // All eight lookups are required, so every one of these ids must exist in the row layout
        // passed in.
        target.mIvRank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'mIvRank'", ImageView.class);
    }

    @Override
    public void unbind() {
        QuotationHotSearchCoinAdapter.ViewHolder target = this.target;
        // A second call throws, since the first call nulls target. The holder's fields are cleared
        // only after this check passes.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCoin = null;
        target.mTvCoinFullName = null;
        target.mIvCoin = null;
        target.mTvPrice = null;
        target.mTvChange = null;
        target.mIvCollection = null;
        target.mTvRank = null;
        target.mIvRank = null;
    }
}
