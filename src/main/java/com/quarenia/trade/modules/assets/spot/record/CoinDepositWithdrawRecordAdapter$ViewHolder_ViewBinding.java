/*
 * Looks up the six views of one deposit/withdraw record row by resource id and stores them in the
 * row holder's public fields, then clears those fields again in unbind. findRequiredViewAsType
 * throws when an id is missing from the row layout or has a different class, and names the failing
 * field in its message.
 */
package com.quarenia.trade.modules.assets.spot.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class CoinDepositWithdrawRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CoinDepositWithdrawRecordAdapter.ViewHolder target;

  public CoinDepositWithdrawRecordAdapter$ViewHolder_ViewBinding(
      CoinDepositWithdrawRecordAdapter.ViewHolder target, View source) {
    // The holder is kept so unbind can clear its fields later.
    this.target = target;

    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvAssetChange = Utils.findRequiredViewAsType(source, R.id.tv_asset_change, "field 'mTvAssetChange'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mIvArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'mIvArrowRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    CoinDepositWithdrawRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing the fields makes unbind single-use, because a second
    // call finds null and throws.
    this.target = null;

    target.mTvMonth = null;
    target.mTvTime = null;
    target.mTvType = null;
    target.mTvAssetChange = null;
    target.mTvStatus = null;
    target.mIvArrowRight = null;
  }
}
