/*
 * Connects an ExchangeMarketViewHolder to the views of its row and later disconnects it. The
 * constructor runs when the holder calls ButterKnife.bind on itself. It looks up seven views by id
 * inside the given row view and writes them straight into the holder's package-visible fields.
 * unbind clears those fields and the target, so the holder no longer references the row's views.
 */
package com.quarenia.trade.modules.quotation;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class ExchangeSwitchMarketAdapter$ExchangeMarketViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null afterwards marks the binding as
     * cleared.
     */
    private ExchangeSwitchMarketAdapter.ExchangeMarketViewHolder target;

    public ExchangeSwitchMarketAdapter$ExchangeMarketViewHolder_ViewBinding(ExchangeSwitchMarketAdapter.ExchangeMarketViewHolder exchangeMarketViewHolder, View view) {
        this.target = exchangeMarketViewHolder;
        // findRequiredViewAsType fails with an exception if the id is absent from the row view or
        // the view is not of the given class. The quoted field text only ends up in that error
        // message.
        exchangeMarketViewHolder.mClMarket = Utils.findRequiredViewAsType(view, R.id.cl_market, "field 'mClMarket'", ConstraintLayout.class);
        exchangeMarketViewHolder.mTvDivider = Utils.findRequiredViewAsType(view, R.id.tv_divider, "field 'mTvDivider'", TextView.class);
        exchangeMarketViewHolder.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        exchangeMarketViewHolder.mTvMarket = Utils.findRequiredViewAsType(view, R.id.tv_market, "field 'mTvMarket'", TextView.class);
        exchangeMarketViewHolder.mTvMargin = Utils.findRequiredViewAsType(view, R.id.tv_margin, "field 'mTvMargin'", TextView.class);
        exchangeMarketViewHolder.mTvLastPrice = Utils.findRequiredViewAsType(view, R.id.tv_last_price, "field 'mTvLastPrice'", TextView.class);
        exchangeMarketViewHolder.mTvChange = Utils.findRequiredViewAsType(view, R.id.tv_change, "field 'mTvChange'", TextView.class);
    }

    @Override
    public void unbind() {
        ExchangeSwitchMarketAdapter.ExchangeMarketViewHolder exchangeMarketViewHolder = this.target;
        // A second unbind throws here rather than clearing the fields again.
        if (exchangeMarketViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        exchangeMarketViewHolder.mClMarket = null;
        exchangeMarketViewHolder.mTvDivider = null;
        exchangeMarketViewHolder.mTvTitle = null;
        exchangeMarketViewHolder.mTvMarket = null;
        exchangeMarketViewHolder.mTvMargin = null;
        exchangeMarketViewHolder.mTvLastPrice = null;
        exchangeMarketViewHolder.mTvChange = null;
    }
}
