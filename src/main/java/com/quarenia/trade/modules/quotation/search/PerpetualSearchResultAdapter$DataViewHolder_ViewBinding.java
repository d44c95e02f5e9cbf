/*
 * Binds the name, price and change text views of a search-result row holder and clears them again.
 * Each lookup fails, naming the quoted field, if the id is absent or is not a TextView. unbind
 * nulls the target before the fields, so a second call throws instead of running twice.
 */
package com.quarenia.trade.modules.quotation.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class PerpetualSearchResultAdapter$DataViewHolder_ViewBinding implements Unbinder {
    private PerpetualSearchResultAdapter.DataViewHolder target;

    public PerpetualSearchResultAdapter$DataViewHolder_ViewBinding(PerpetualSearchResultAdapter.DataViewHolder target, View source) {
        this.target = target;

        // The quoted field name appears only in the error raised when the view cannot be found.
        target.mTvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'mTvMarket'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mTvChange'", TextView.class);
    }

    @Override
    public void unbind() {
        PerpetualSearchResultAdapter.DataViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target first is what makes the null check reject a repeated unbind.
        this.target = null;

        target.mTvMarket = null;
        target.mTvPrice = null;
        target.mTvChange = null;
    }
}
