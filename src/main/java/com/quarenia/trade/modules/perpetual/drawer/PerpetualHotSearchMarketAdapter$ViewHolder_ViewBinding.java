/*
 * Attaches the six row views of a hot-search market item to the fields of
 * PerpetualHotSearchMarketAdapter.ViewHolder, and later detaches them. The constructor fills the
 * fields once from the inflated row, and unbind clears them and may run only once.
 */
package com.quarenia.trade.modules.perpetual.drawer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class PerpetualHotSearchMarketAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PerpetualHotSearchMarketAdapter.ViewHolder target;

    public PerpetualHotSearchMarketAdapter$ViewHolder_ViewBinding(PerpetualHotSearchMarketAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails at once if the ID is absent from the row or the view has another type,
        // so the layout and the field types must stay in step.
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
        // Clearing target first makes a second unbind throw instead of silently repeating.
        this.target = null;

        target.mTvMarket = null;
        target.mTvPrice = null;
        target.mTvChange = null;
        target.mIvCollection = null;
        target.mTvRank = null;
        target.mIvRank = null;
    }
}
