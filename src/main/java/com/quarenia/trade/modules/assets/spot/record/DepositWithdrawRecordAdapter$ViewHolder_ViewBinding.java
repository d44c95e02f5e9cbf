/*
 * Binds the six views of a deposit or withdraw record row to the matching fields of the adapter's
 * ViewHolder, and later releases them. The constructor looks up each view by id inside the given
 * row view. unbind nulls every field and may run only once per binding.
 */
package com.quarenia.trade.modules.assets.spot.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class DepositWithdrawRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DepositWithdrawRecordAdapter.ViewHolder target;

  public DepositWithdrawRecordAdapter$ViewHolder_ViewBinding(
      DepositWithdrawRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is not of the requested class. The quoted
    // text names the field in that error.
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvAssetChange = Utils.findRequiredViewAsType(source, R.id.tv_asset_change, "field 'mTvAssetChange'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mIvArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'mIvArrowRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    DepositWithdrawRecordAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call already cleared the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMonth = null;
    target.mTvTime = null;
    target.mTvType = null;
    target.mTvAssetChange = null;
    target.mTvStatus = null;
    target.mIvArrowRight = null;
  }
}
