/*
 * Fills the six TextView fields of a perpetual-market row holder by id from the row view and
 * clears them on unbind. Unlike the exchange holder there is no margin view.
 * findRequiredViewAsType fails on a missing or wrongly typed view, and unbind may run only once
 * before it throws IllegalStateException.
 */
package com.quarenia.trade.modules.coin.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class CoinMarketAdapter$PerpetualMarketViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private CoinMarketAdapter.PerpetualMarketViewHolder target;

  public CoinMarketAdapter$PerpetualMarketViewHolder_ViewBinding(
      CoinMarketAdapter.PerpetualMarketViewHolder target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'mTvMarket'", TextView.class);
    target.mTvTransactionAmount = Utils.findRequiredViewAsType(source, R.id.tv_transaction_amount,
        "field 'mTvTransactionAmount'", TextView.class);
    target.mTvLastPrice = Utils.findRequiredViewAsType(source, R.id.tv_last_price, "field 'mTvLastPrice'", TextView.class);
    target.mTvLastExchangePrice = Utils.findRequiredViewAsType(source, R.id.tv_last_exchange_price,
        "field 'mTvLastExchangePrice'", TextView.class);
    target.mTv24HChangeRate = Utils.findRequiredViewAsType(source, R.id.tv_24h_change_rate, "field 'mTv24HChangeRate'", TextView.class);
  }

  @Override
  public void unbind() {
    CoinMarketAdapter.PerpetualMarketViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the reference first makes any repeated unbind fail at the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mTvMarket = null;
    target.mTvTransactionAmount = null;
    target.mTvLastPrice = null;
    target.mTvLastExchangePrice = null;
    target.mTv24HChangeRate = null;
  }
}
