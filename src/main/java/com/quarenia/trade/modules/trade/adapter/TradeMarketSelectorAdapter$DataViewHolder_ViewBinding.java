/*
 * Binds and clears the market text view of a TradeMarketSelectorAdapter data row through
 * ButterKnife's Unbinder contract.
 */
package com.quarenia.trade.modules.trade.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class TradeMarketSelectorAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private TradeMarketSelectorAdapter.DataViewHolder target;

  public TradeMarketSelectorAdapter$DataViewHolder_ViewBinding(TradeMarketSelectorAdapter.DataViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout has no tv_market view or if that view is not a TextView.
    target.mTvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'mTvMarket'", TextView.class);
  }

  @Override
  public void unbind() {
    TradeMarketSelectorAdapter.DataViewHolder target = this.target;
    // A second unbind fails fast because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMarket = null;
  }
}
