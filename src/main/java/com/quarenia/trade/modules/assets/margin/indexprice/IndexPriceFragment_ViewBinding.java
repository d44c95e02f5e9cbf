/*
 * Assigns the fragment's mLvExchangeWeight from the required lv_exchange_weight ListView found in
 * source, and unbind sets that field back to null.
 */
package com.quarenia.trade.modules.assets.margin.indexprice;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class IndexPriceFragment_ViewBinding implements Unbinder {
  private IndexPriceFragment target;

  public IndexPriceFragment_ViewBinding(IndexPriceFragment target, View source) {
    this.target = target;

    target.mLvExchangeWeight = Utils.findRequiredViewAsType(source, R.id.lv_exchange_weight, "field 'mLvExchangeWeight'", ListView.class);
  }

  @Override
  public void unbind() {
    IndexPriceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing fields makes a second unbind throw instead of running again.
    this.target = null;

    target.mLvExchangeWeight = null;
  }
}
