/*
 * Finds the record list and the empty-tips layout by id and stores them in the fragment's fields,
 * then clears both fields again in unbind. A missing view or one of the wrong type throws during
 * binding. A second unbind throws because target has already been set to null.
 */
package com.quarenia.trade.modules.assets.spot.record;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.floatheaderrecyclerview.FloatHeaderRecyclerView;

import butterknife.internal.Utils;

public class CoinDepositWithdrawRecordFragment_ViewBinding implements Unbinder {
  private CoinDepositWithdrawRecordFragment target;

  public CoinDepositWithdrawRecordFragment_ViewBinding(
      CoinDepositWithdrawRecordFragment target, View source) {
    this.target = target;

    target.mRvRecord = Utils.findRequiredViewAsType(source, R.id.fhrv_record, "field 'mRvRecord'", FloatHeaderRecyclerView.class);
    target.mLlEmptyTips = Utils.findRequiredViewAsType(source, R.id.ll_empty_tips, "field 'mLlEmptyTips'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CoinDepositWithdrawRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first ensures that later calls to unbind throw instead of clearing the
    // fields again.
    this.target = null;

    target.mRvRecord = null;
    target.mLlEmptyTips = null;
  }
}
