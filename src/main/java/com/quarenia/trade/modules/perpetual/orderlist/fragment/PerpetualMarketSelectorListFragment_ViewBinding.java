/*
 * Connects PerpetualMarketSelectorListFragment to its layout through ButterKnife. The constructor
 * looks up rv_market in the given view and stores it in mRvMarket, failing if that view is missing
 * or is not a RecyclerView. unbind then clears both the target and the field.
 */
package com.quarenia.trade.modules.perpetual.orderlist.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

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
    // target is cleared on the first unbind, so a second call throws instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRvMarket = null;
  }
}
