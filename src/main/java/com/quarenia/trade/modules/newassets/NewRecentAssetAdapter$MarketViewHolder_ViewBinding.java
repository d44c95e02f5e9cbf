/*
 * Binds the nine views of a MarketViewHolder from an inflated item_coin_quotation_market row and
 * releases them on unbind. The MarketViewHolder constructor calls ButterKnife.bind, which reaches
 * this class by its name; each field is then filled by Utils.findRequiredViewAsType, which fails
 * if the id is missing or the view's type does not match the field. The layout must therefore
 * contain ll_title, tv_title_divider, tv_title, ll_content and the five text views. unbind works
 * only once and throws on a repeat call.
 */
package com.quarenia.trade.modules.newassets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class NewRecentAssetAdapter$MarketViewHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings are gone.
     */
    private NewRecentAssetAdapter.MarketViewHolder target;

    public NewRecentAssetAdapter$MarketViewHolder_ViewBinding(NewRecentAssetAdapter.MarketViewHolder target, View source) {
        this.target = target;

        // The title row, divider and title are toggled together by the adapter so that only the
        // first spot row shows a heading.
        target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
        target.mTvTitleDivider = Utils.findRequiredViewAsType(source, R.id.tv_title_divider, "field 'mTvTitleDivider'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The adapter puts the click listener and the MarketInfoItem tag on this container, not on
        // itemView.
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
        target.mTvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'mTvMarket'", TextView.class);
        target.mTvMargin = Utils.findRequiredViewAsType(source, R.id.tv_margin, "field 'mTvMargin'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mTvChange'", TextView.class);
        target.mTvBottomArea = Utils.findRequiredViewAsType(source, R.id.tv_bottom_area, "field 'mTvBottomArea'", TextView.class);
    }

    @Override
    public void unbind() {
        NewRecentAssetAdapter.MarketViewHolder target = this.target;
        // A second unbind finds target null and throws rather than doing nothing.
        if (target == null) {
            throw new java.lang.IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields lets the views be released once the holder no longer needs them.
        target.mLlTitle = null;
        target.mTvTitleDivider = null;
        target.mTvTitle = null;
        target.mLlContent = null;
        target.mTvMarket = null;
        target.mTvMargin = null;
        target.mTvPrice = null;
        target.mTvChange = null;
        target.mTvBottomArea = null;
    }
}
