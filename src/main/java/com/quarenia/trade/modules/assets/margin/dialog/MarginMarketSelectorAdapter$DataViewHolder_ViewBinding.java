/*
 * Binds the tv_market text view of a MarginMarketSelectorAdapter.DataViewHolder from its item view
 * and clears that field on unbind, which is allowed to run once.
 */
package com.quarenia.trade.modules.assets.margin.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class MarginMarketSelectorAdapter$DataViewHolder_ViewBinding implements Unbinder {

    /**
     * Null after unbind; a later unbind call sees the null and throws.
     */
    private MarginMarketSelectorAdapter.DataViewHolder target;

    public MarginMarketSelectorAdapter$DataViewHolder_ViewBinding(final MarginMarketSelectorAdapter.DataViewHolder target, View source) {
        this.target = target;

        // Throws when the row layout has no tv_market view or it is not a TextView.
        target.mTvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'mTvMarket'", TextView.class);
    }

    @Override
    public void unbind() {
        MarginMarketSelectorAdapter.DataViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared before the holder field so a repeated unbind fails at the null check.
            this.target = null;

            target.mTvMarket = null;
        }
    }
}
