/*
 * Finds the required profit list view in the fragment's layout and stores it in the fragment's
 * field, and unbind clears that field.
 */
package com.quarenia.trade.modules.assets.marketmaking;

import android.view.View;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.floatheaderlistview.FloatHeaderListView;

import butterknife.internal.Utils;

public class TotalMarketMakingProfitRecordFragment_ViewBinding implements Unbinder {
  private TotalMarketMakingProfitRecordFragment target;

  public TotalMarketMakingProfitRecordFragment_ViewBinding(
      TotalMarketMakingProfitRecordFragment target, View source) {
    this.target = target;

    target.mLvProfitRecord = Utils.findRequiredViewAsType(source, R.id.lv_profit_record, "field 'mLvProfitRecord'", FloatHeaderListView.class);
  }

  @Override
  public void unbind() {
    TotalMarketMakingProfitRecordFragment target = this.target;
    // A second unbind throws here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvProfitRecord = null;
  }
}
