/*
 * Binds the seven views of a PerpetualMarketViewHolder from an inflated
 * item_coin_quotation_perpetual_market row and clears them on unbind. The
 * PerpetualMarketViewHolder constructor calls ButterKnife.bind, which reaches this class by its
 * name. Every field comes from Utils.findRequiredViewAsType, which fails when the layout lacks an
 * id or the view has a different type. Unlike the spot binding there is no ll_title or tv_margin,
 * so the perpetual layout carries only these seven ids. unbind may be called once; a repeat call
 * throws.
 */
package com.quarenia.trade.modules.newassets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class NewRecentAssetAdapter$PerpetualMarketViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind; its null state marks the binding as released.
     */
    private NewRecentAssetAdapter.PerpetualMarketViewHolder target;

    public NewRecentAssetAdapter$PerpetualMarketViewHolder_ViewBinding(
        NewRecentAssetAdapter.PerpetualMarketViewHolder target, View source) {
        this.target = target;

        // The divider and perpetual title are shown only on the first perpetual row by the
        // adapter.
        target.mTvTitleDivider = Utils.findRequiredViewAsType(source, R.id.tv_title_divider, "field 'mTvTitleDivider'", TextView.class);
        target.mTvPerpetualTitle = Utils.findRequiredViewAsType(source, R.id.tv_perpetual_title, "field 'mTvPerpetualTitle'", TextView.class);
        // Receives the click listener and the PerpetualMarketInfo tag from the adapter.
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
        target.mTvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'mTvMarket'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mTvChange'", TextView.class);
        target.mTvBottomArea = Utils.findRequiredViewAsType(source, R.id.tv_bottom_area, "field 'mTvBottomArea'", TextView.class);
    }

    @Override
    public void unbind() {
        NewRecentAssetAdapter.PerpetualMarketViewHolder target = this.target;
        if (target == null) {
            // Rejects a second unbind instead of silently clearing already-null fields.
            throw new java.lang.IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTitleDivider = null;
        target.mTvPerpetualTitle = null;
        target.mLlContent = null;
        target.mTvMarket = null;
        target.mTvPrice = null;
        target.mTvChange = null;
        target.mTvBottomArea = null;
    }
}
