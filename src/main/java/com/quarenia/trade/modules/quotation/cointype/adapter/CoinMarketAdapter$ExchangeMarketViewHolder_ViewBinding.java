/*
 * Looks up the seven text views of an exchange-market row by resource id, stores them in the
 * holder's fields, and clears them again on unbind. Each lookup uses ButterKnife's required
 * variant, so a layout that lacks one of the ids, or holds a view of another type there, fails at
 * construction with the field name in the message.
 */
package com.quarenia.trade.modules.quotation.cointype.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class CoinMarketAdapter$ExchangeMarketViewHolder_ViewBinding implements Unbinder {
  private CoinMarketAdapter.ExchangeMarketViewHolder target;

  public CoinMarketAdapter$ExchangeMarketViewHolder_ViewBinding(
      CoinMarketAdapter.ExchangeMarketViewHolder target, View view) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMarket = Utils.findRequiredViewAsType(view, R.id.tv_market, "field 'mTvMarket'", TextView.class);
    target.mTvMargin = Utils.findRequiredViewAsType(view, R.id.tv_margin, "field 'mTvMargin'", TextView.class);
    target.mTvTransactionAmount = Utils.findRequiredViewAsType(view, R.id.tv_transaction_amount, "field 'mTvTransactionAmount'", TextView.class);
    target.mTvLastPrice = Utils.findRequiredViewAsType(view, R.id.tv_last_price, "field 'mTvLastPrice'", TextView.class);
    target.mTvLastExchangePrice = Utils.findRequiredViewAsType(view, R.id.tv_last_exchange_price, "field 'mTvLastExchangePrice'", TextView.class);
    target.mTv24HChangeRate = Utils.findRequiredViewAsType(view, R.id.tv_24h_change_rate, "field 'mTv24HChangeRate'", TextView.class);
  }

  @Override
  public void unbind() {
    CoinMarketAdapter.ExchangeMarketViewHolder target = this.target;
    // A second unbind throws instead of passing silently; target is nulled before the fields are,
    // so every later call meets this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
