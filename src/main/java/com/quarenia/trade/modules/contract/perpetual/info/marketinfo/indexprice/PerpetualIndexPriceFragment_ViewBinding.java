/*
 * Binds one list view from a fragment's layout to the fragment's mLvExchangeWeight field when it
 * is constructed, and clears that field again in unbind.
 */
package com.quarenia.trade.modules.contract.perpetual.info.marketinfo.indexprice;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import com.quarenia.trade.utils.extensions.ViewUtils;

public class PerpetualIndexPriceFragment_ViewBinding implements Unbinder {

  private PerpetualIndexPriceFragment target;

  public PerpetualIndexPriceFragment_ViewBinding(PerpetualIndexPriceFragment target, View source) {
    this.target = target;

    target.mLvExchangeWeight = ViewUtils.findRequiredView(source, R.id.lv_exchange_weight, "field 'mLvExchangeWeight'", ListView.class);
  }

  @Override
  public void unbind() {
    PerpetualIndexPriceFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvExchangeWeight = null;
  }
}
