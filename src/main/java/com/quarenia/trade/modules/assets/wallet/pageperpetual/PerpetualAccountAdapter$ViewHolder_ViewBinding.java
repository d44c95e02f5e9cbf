/*
 * Looks up each of the seven row views by id inside the inflated item view and stores it, cast to
 * its expected type, in the matching field of a PerpetualAccountAdapter.ViewHolder; unbind later
 * sets those same fields back to null. Each lookup is required, so a missing or mistyped view
 * fails during construction rather than at first use.
 */
package com.quarenia.trade.modules.assets.wallet.pageperpetual;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class PerpetualAccountAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PerpetualAccountAdapter.ViewHolder target;

  public PerpetualAccountAdapter$ViewHolder_ViewBinding(PerpetualAccountAdapter.ViewHolder target,
      View source) {
    // Keeping the target lets unbind reach the fields later and tell whether it has already run.
    this.target = target;

    target.mIvCoin = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'mIvCoin'", ImageView.class);
    target.mTvMarketType = Utils.findRequiredViewAsType(source, R.id.tv_market_type, "field 'mTvMarketType'", TextView.class);
    target.mTvEquity = Utils.findRequiredViewAsType(source, R.id.tv_equity_value, "field 'mTvEquity'", TextView.class);
    target.mTvUnrealizedPNLTitle = Utils.findRequiredViewAsType(source, R.id.tv_unrealized_pnl_title, "field 'mTvUnrealizedPNLTitle'", TextView.class);
    target.mTvUnrealizedPNL = Utils.findRequiredViewAsType(source, R.id.tv_unrealized_pnl_value, "field 'mTvUnrealizedPNL'", TextView.class);
    target.mTvAvailable = Utils.findRequiredViewAsType(source, R.id.tv_available_value, "field 'mTvAvailable'", TextView.class);
    target.mCvPerpetualTrial = Utils.findRequiredViewAsType(source, R.id.cv_perpetual_trial, "field 'mCvPerpetualTrial'", ComposeView.class);
  }

  @Override
  public void unbind() {
    PerpetualAccountAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released once
    // only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCoin = null;
    target.mTvMarketType = null;
    target.mTvEquity = null;
    target.mTvUnrealizedPNLTitle = null;
    target.mTvUnrealizedPNL = null;
    target.mTvAvailable = null;
    target.mCvPerpetualTrial = null;
  }
}
