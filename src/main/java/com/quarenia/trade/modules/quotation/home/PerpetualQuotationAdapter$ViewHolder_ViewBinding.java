/*
 * Looks up the six TextViews of a PerpetualQuotationAdapter.ViewHolder by id in the row view and
 * stores them in the holder's fields; unbind sets them back to null.
 */
package com.quarenia.trade.modules.quotation.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import com.quarenia.trade.utils.extensions.ViewUtils;

public class PerpetualQuotationAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PerpetualQuotationAdapter.ViewHolder target;

    public PerpetualQuotationAdapter$ViewHolder_ViewBinding(PerpetualQuotationAdapter.ViewHolder target, View view) {
        this.target = target;
        // Each call passes the id, the expected view type and a description naming the field it
        // fills.
        target.mTvMarket = ViewUtils.findRequiredViewAsType(view, R.id.tv_market, "field 'mTvMarket'", TextView.class);
        target.mTvTurnover = ViewUtils.findRequiredViewAsType(view, R.id.tv_turnover, "field 'mTvTurnover'", TextView.class);
        target.mTvPrice = ViewUtils.findRequiredViewAsType(view, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvChange = ViewUtils.findRequiredViewAsType(view, R.id.tv_change, "field 'mTvChange'", TextView.class);
        target.mTvDivider = ViewUtils.findRequiredViewAsType(view, R.id.tv_divider, "field 'mTvDivider'", TextView.class);
        target.mTvExchangeToCurrency = ViewUtils.findRequiredViewAsType(view, R.id.tv_exchange_to_currency, "field 'mTvExchangeToCurrency'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first one nulls target. Clearing the fields drops
        // the holder's references to its views.
        PerpetualQuotationAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvMarket = null;
        target.mTvTurnover = null;
        target.mTvPrice = null;
        target.mTvChange = null;
        target.mTvDivider = null;
        target.mTvExchangeToCurrency = null;
    }
}
