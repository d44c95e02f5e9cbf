/*
 * Fills the seven TextView fields of an exchange-market row holder by looking up each id under the
 * row's root view, and clears them again on unbind. findRequiredViewAsType fails if a view is
 * missing or has the wrong type, and the quoted field name is used in its error message. Unbinding
 * works once; a second call throws IllegalStateException.
 */
package com.quarenia.trade.modules.coin.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class CoinMarketAdapter$ExchangeMarketViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private CoinMarketAdapter.ExchangeMarketViewHolder target;

  public CoinMarketAdapter$ExchangeMarketViewHolder_ViewBinding(
      CoinMarketAdapter.ExchangeMarketViewHolder target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'mTvMarket'", TextView.class);
    target.mTvMargin = Utils.findRequiredViewAsType(source, R.id.tv_margin, "field 'mTvMargin'", TextView.class);
    target.mTvTransactionAmount = Utils.findRequiredViewAsType(source, R.id.tv_transaction_amount,
        "field 'mTvTransactionAmount'", TextView.class);
    target.mTvLastPrice = Utils.findRequiredViewAsType(source, R.id.tv_last_price, "field 'mTvLastPrice'", TextView.class);
    target.mTvLastExchangePrice = Utils.findRequiredViewAsType(source, R.id.tv_last_exchange_price,
        "field 'mTvLastExchangePrice'", TextView.class);
    target.mTv24HChangeRate = Utils.findRequiredViewAsType(source, R.id.tv_24h_change_rate, "field 'mTv24HChangeRate'", TextView.class);
  }

  @Override
  public void unbind() {
    CoinMarketAdapter.ExchangeMarketViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, so any later unbind call hits the null check
    // above.
    this.target = null;

    target.mTvTitle = null;
    target.mTvMarket = null;
    target.mTvMargin = null;
    target.mTvTransactionAmount = null;
    target.mTvLastPrice = null;
    target.mTvLastExchangePrice = null;
    target.mTv24HChangeRate = null;
  }
}
