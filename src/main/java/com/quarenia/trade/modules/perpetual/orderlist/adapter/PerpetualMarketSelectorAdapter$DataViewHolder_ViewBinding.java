/*
 * Puts the market text view of the selector adapter's row holder into its field from a row view,
 * and clears that field again on unbind. Unbinding works only once, because the target reference
 * is set to null and a second call throws.
 */
package com.quarenia.trade.modules.perpetual.orderlist.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class PerpetualMarketSelectorAdapter$DataViewHolder_ViewBinding implements Unbinder {
    private PerpetualMarketSelectorAdapter.DataViewHolder target;

    public PerpetualMarketSelectorAdapter$DataViewHolder_ViewBinding(PerpetualMarketSelectorAdapter.DataViewHolder target, View source) {
        this.target = target;
        // The lookup fails at once if the row layout has no tv_market view or that view is not a
        // TextView, so the field is never left unset.
        target.mTvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'mTvMarket'", TextView.class);
    }

    @Override
    public void unbind() {
        PerpetualMarketSelectorAdapter.DataViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTvMarket = null;
    }
}
