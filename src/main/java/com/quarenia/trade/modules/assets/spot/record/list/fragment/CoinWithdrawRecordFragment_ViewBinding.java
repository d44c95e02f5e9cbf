/*
 * Attaches the record list and the empty-tips layout of a CoinWithdrawRecordFragment to views in
 * its inflated layout, and detaches them on unbind.
 */
package com.quarenia.trade.modules.assets.spot.record.list.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.floatheaderrecyclerview.FloatHeaderRecyclerView;

public class CoinWithdrawRecordFragment_ViewBinding implements Unbinder {
  private CoinWithdrawRecordFragment target;

  public CoinWithdrawRecordFragment_ViewBinding(CoinWithdrawRecordFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the expected class, so both views
    // must exist in the layout.
    target.mRvRecord = Utils.findRequiredViewAsType(source, R.id.fhrv_record, "field 'mRvRecord'", FloatHeaderRecyclerView.class);
    target.mLlEmptyTips = Utils.findRequiredViewAsType(source, R.id.ll_empty_tips, "field 'mLlEmptyTips'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CoinWithdrawRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind call fail with the exception above.
    this.target = null;

    target.mRvRecord = null;
    target.mLlEmptyTips = null;
  }
}
