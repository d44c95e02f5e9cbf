/*
 * Ties a PerpetualMarketViewHolder to the seven views of its row when the holder calls
 * ButterKnife.bind, and releases them in unbind. The ids are the same as for spot rows, so the
 * perpetual row layout has to contain cl_market, tv_divider, tv_title, tv_market, tv_margin,
 * tv_last_price and tv_change with the listed view classes.
 */
package com.quarenia.trade.modules.quotation;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class ExchangeSwitchMarketAdapter$PerpetualMarketViewHolder_ViewBinding implements Unbinder {
    private ExchangeSwitchMarketAdapter.PerpetualMarketViewHolder target;

    public ExchangeSwitchMarketAdapter$PerpetualMarketViewHolder_ViewBinding(ExchangeSwitchMarketAdapter.PerpetualMarketViewHolder perpetualMarketViewHolder, View view) {
        this.target = perpetualMarketViewHolder;
        // Every lookup is required: a missing id, or a view of another class, stops the binding
        // with an exception. The quoted text only names the field in that message.
        perpetualMarketViewHolder.mClMarket = Utils.findRequiredViewAsType(view, R.id.cl_market, "field 'mClMarket'", ConstraintLayout.class);
        perpetualMarketViewHolder.mTvDivider = Utils.findRequiredViewAsType(view, R.id.tv_divider, "field 'mTvDivider'", TextView.class);
        perpetualMarketViewHolder.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        perpetualMarketViewHolder.mTvMarket = Utils.findRequiredViewAsType(view, R.id.tv_market, "field 'mTvMarket'", TextView.class);
        perpetualMarketViewHolder.mTvMargin = Utils.findRequiredViewAsType(view, R.id.tv_margin, "field 'mTvMargin'", TextView.class);
        perpetualMarketViewHolder.mTvLastPrice = Utils.findRequiredViewAsType(view, R.id.tv_last_price, "field 'mTvLastPrice'", TextView.class);
        perpetualMarketViewHolder.mTvChange = Utils.findRequiredViewAsType(view, R.id.tv_change, "field 'mTvChange'", TextView.class);
    }

    @Override
    public void unbind() {
        ExchangeSwitchMarketAdapter.PerpetualMarketViewHolder perpetualMarketViewHolder = this.target;
        // Only the first unbind succeeds; any later call throws IllegalStateException, because
        // target is nulled before the fields.
        if (perpetualMarketViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        perpetualMarketViewHolder.mClMarket = null;
        perpetualMarketViewHolder.mTvDivider = null;
        perpetualMarketViewHolder.mTvTitle = null;
        perpetualMarketViewHolder.mTvMarket = null;
        perpetualMarketViewHolder.mTvMargin = null;
        perpetualMarketViewHolder.mTvLastPrice = null;
        perpetualMarketViewHolder.mTvChange = null;
    }
}
