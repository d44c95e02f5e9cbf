/*
 * Fills the six view fields of one price-reminder row holder from its item view and clears them
 * again on unbind. The constructor resolves each id inside source, so source must be the inflated
 * row, and a missing id or a wrong view type fails at construction. unbind may run only once,
 * since a second call finds target null and throws.
 */
package com.quarenia.trade.modules.quotation.marketinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class PriceRemindAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PriceRemindAdapter.ViewHolder target;

    public PriceRemindAdapter$ViewHolder_ViewBinding(PriceRemindAdapter.ViewHolder target, View source) {
        this.target = target;

        // Lookups are scoped to this row's view, so each holder gets its own view instances even
        // though every row uses the same ids.
        target.mTvSellAssetType = Utils.findRequiredViewAsType(source, R.id.tv_sell_asset_type, "field 'mTvSellAssetType'", TextView.class);
        target.mTvBuyAssetType = Utils.findRequiredViewAsType(source, R.id.tv_buy_asset_type, "field 'mTvBuyAssetType'", TextView.class);
        target.mIvRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'mIvRemove'", ImageView.class);
        target.mIvDirection = Utils.findRequiredViewAsType(source, R.id.iv_direction, "field 'mIvDirection'", ImageView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvPriceToCurrency = Utils.findRequiredViewAsType(source, R.id.tv_price_to_currency, "field 'mTvPriceToCurrency'", TextView.class);
    }

    @Override
    public void unbind() {
        PriceRemindAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSellAssetType = null;
        target.mTvBuyAssetType = null;
        target.mIvRemove = null;
        target.mIvDirection = null;
        target.mTvPrice = null;
        target.mTvPriceToCurrency = null;
    }
}
