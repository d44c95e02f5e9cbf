/*
 * Binds the views of one spot-account row layout into the fields of SpotAccountAdapter.ViewHolder,
 * and clears them again on unbind. The constructor looks up each view by id under the given source
 * view, checks its type and assigns it to the matching holder field. unbind nulls the same fields
 * and drops the holder reference. The two steps must run in that order, and unbind may run only
 * once per binding.
 */
package com.quarenia.trade.modules.assets.wallet.pagecoin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.textview.UnderLineTextView;

import butterknife.internal.Utils;

public class SpotAccountAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private SpotAccountAdapter.ViewHolder target;

  public SpotAccountAdapter$ViewHolder_ViewBinding(SpotAccountAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the layout lacks the id or the view has another type,
    // ButterKnife throws an IllegalStateException naming the field, so construction never
    // completes with a missing view.
    target.mClItemView = Utils.findRequiredViewAsType(source, R.id.cl_item_view, "field 'mClItemView'", ConstraintLayout.class);
    target.mIvCoin = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'mIvCoin'", ImageView.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", UnderLineTextView.class);
    target.mBtnSt = Utils.findRequiredViewAsType(source, R.id.btn_st, "field 'mBtnSt'", FillButton.class);
    target.mIvOffline = Utils.findRequiredViewAsType(source, R.id.iv_offline, "field 'mIvOffline'", ImageView.class);
    target.mTvFrozenAmount = Utils.findRequiredViewAsType(source, R.id.tv_frozen_amount, "field 'mTvFrozenAmount'", TextView.class);
    target.mTvAvailableAmount = Utils.findRequiredViewAsType(source, R.id.tv_available_amount, "field 'mTvAvailableAmount'", TextView.class);
    target.mTvCurrencyAmount = Utils.findRequiredViewAsType(source, R.id.tv_currency_amount, "field 'mTvCurrencyAmount'", TextView.class);
    target.mTvDivider = Utils.findRequiredViewAsType(source, R.id.tv_divider, "field 'mTvDivider'", TextView.class);
    target.mIvActivity = Utils.findRequiredViewAsType(source, R.id.iv_activity, "field 'mIvActivity'", ImageView.class);
    // The set of fields here must match the @BindView fields of the holder; a field added there
    // but not here stays null.
    target.mIvMining = Utils.findRequiredViewAsType(source, R.id.iv_mining, "field 'mIvMining'", ImageView.class);
  }

  @Override
  public void unbind() {
    SpotAccountAdapter.ViewHolder target = this.target;
    // A second unbind fails here instead of passing silently, because the first call nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call hits the check above even if a field reset below were to
    // fail.
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.mClItemView = null;
    target.mIvCoin = null;
    target.mTvCoin = null;
    target.mBtnSt = null;
    target.mIvOffline = null;
    target.mTvFrozenAmount = null;
    target.mTvAvailableAmount = null;
    target.mTvCurrencyAmount = null;
    target.mTvDivider = null;
    target.mIvActivity = null;
    target.mIvMining = null;
  }
}
