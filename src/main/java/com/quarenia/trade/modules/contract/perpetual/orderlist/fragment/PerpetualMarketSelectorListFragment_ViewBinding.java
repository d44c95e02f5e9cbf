/*
 * Binds the market RecyclerView of PerpetualMarketSelectorListFragment by id, failing if it is
 * missing or not a RecyclerView; unbind nulls it again.
 */
package com.quarenia.trade.modules.contract.perpetual.orderlist.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class PerpetualMarketSelectorListFragment_ViewBinding implements Unbinder {
  private PerpetualMarketSelectorListFragment target;

  public PerpetualMarketSelectorListFragment_ViewBinding(
      PerpetualMarketSelectorListFragment target, View source) {
    this.target = target;

    target.mRvMarket = Utils.findRequiredViewAsType(source, R.id.rv_market, "field 'mRvMarket'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PerpetualMarketSelectorListFragment target = this.target;
    // Calling unbind twice is an error, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMarket = null;
  }
}
