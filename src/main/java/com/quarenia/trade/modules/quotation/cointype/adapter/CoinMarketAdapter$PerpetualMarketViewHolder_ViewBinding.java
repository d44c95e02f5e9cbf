/*
 * Binds the six text views of a perpetual-market row to the holder's fields and nulls them on
 * unbind; unlike the exchange row, this row has no margin label. Because the lookups are required
 * ones, a missing id or a view that is not a TextView fails at construction, and the message names
 * the field.
 */
package com.quarenia.trade.modules.quotation.cointype.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class CoinMarketAdapter$PerpetualMarketViewHolder_ViewBinding implements Unbinder {
  private CoinMarketAdapter.PerpetualMarketViewHolder target;

  public CoinMarketAdapter$PerpetualMarketViewHolder_ViewBinding(
      CoinMarketAdapter.PerpetualMarketViewHolder target, View view) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMarket = Utils.findRequiredViewAsType(view, R.id.tv_market, "field 'mTvMarket'", TextView.class);
    target.mTvTransactionAmount = Utils.findRequiredViewAsType(view, R.id.tv_transaction_amount, "field 'mTvTransactionAmount'", TextView.class);
    target.mTvLastPrice = Utils.findRequiredViewAsType(view, R.id.tv_last_price, "field 'mTvLastPrice'", TextView.class);
    target.mTvLastExchangePrice = Utils.findRequiredViewAsType(view, R.id.tv_last_exchange_price, "field 'mTvLastExchangePrice'", TextView.class);
    target.mTv24HChangeRate = Utils.findRequiredViewAsType(view, R.id.tv_24h_change_rate, "field 'mTv24HChangeRate'", TextView.class);
  }

  @Override
  public void unbind() {
    CoinMarketAdapter.PerpetualMarketViewHolder target = this.target;
    // Rejects a second unbind; target is cleared first so any repeat call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvMarket = null;
    target.mTvTransactionAmount = null;
    target.mTvLastPrice = null;
    target.mTvLastExchangePrice = null;
    target.mTv24HChangeRate = null;
  }
}
