/*
 * Binds the record list and the deposit-not-received label of a BaseDepositWithdrawRecordFragment
 * to views in an inflated layout, and clears them again on unbind.
 */
package com.quarenia.trade.modules.assets.spot.record.list.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.floatheaderrecyclerview.FloatHeaderRecyclerView;

public class BaseDepositWithdrawRecordFragment_ViewBinding implements Unbinder {
  private BaseDepositWithdrawRecordFragment target;

  public BaseDepositWithdrawRecordFragment_ViewBinding(BaseDepositWithdrawRecordFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout without these views fails here.
    target.mRvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'mRvRecord'", FloatHeaderRecyclerView.class);
    target.mTvDepositNotReceived = Utils.findRequiredViewAsType(source, R.id.tv_deposit_not_received, "field 'mTvDepositNotReceived'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseDepositWithdrawRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the exception above.
    this.target = null;

    target.mRvRecord = null;
    target.mTvDepositNotReceived = null;
  }
}
