/*
 * Binds the tv_market TextView of an inflated row into a DataViewHolder and releases that
 * reference again on unbind. The constructor looks the view up immediately, so a row layout
 * without tv_market fails at holder creation rather than at bind time.
 */
package com.quarenia.trade.modules.exchange.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class ExchangeMarketSelectorAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private ExchangeMarketSelectorAdapter.DataViewHolder target;

  public ExchangeMarketSelectorAdapter$DataViewHolder_ViewBinding(
      ExchangeMarketSelectorAdapter.DataViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if tv_market is absent or is not a TextView; the string names
    // the field in that error.
    target.mTvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'mTvMarket'", TextView.class);
  }

  @Override
  public void unbind() {
    ExchangeMarketSelectorAdapter.DataViewHolder target = this.target;
    // A second unbind call throws IllegalStateException because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMarket = null;
  }
}
