/*
 * Looks up the six views of one market row inside the source view and stores them in the holder's
 * fields; unbind later sets those fields back to null so the holder no longer keeps the views.
 * Both methods work on the same target, which unbind clears first.
 */
package com.quarenia.trade.modules.trade;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class SwitchMarketAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SwitchMarketAdapter.ViewHolder target;

  public SwitchMarketAdapter$ViewHolder_ViewBinding(SwitchMarketAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type, and the quoted field name
    // identifies which one is missing in the resulting error.
    target.mLlMarket = Utils.findRequiredViewAsType(source, R.id.ll_market, "field 'mLlMarket'", LinearLayout.class);
    target.mTvSellAssetType = Utils.findRequiredViewAsType(source, R.id.tv_sell_asset_type, "field 'mTvSellAssetType'", TextView.class);
    target.mTvBuyAssetType = Utils.findRequiredViewAsType(source, R.id.tv_buy_asset_type, "field 'mTvBuyAssetType'", TextView.class);
    target.mTvMargin = Utils.findRequiredViewAsType(source, R.id.tv_margin, "field 'mTvMargin'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mTvChange'", TextView.class);
  }

  @Override
  public void unbind() {
    SwitchMarketAdapter.ViewHolder target = this.target;
    // A second unbind call finds the target already null and throws, so each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlMarket = null;
    target.mTvSellAssetType = null;
    target.mTvBuyAssetType = null;
    target.mTvMargin = null;
    target.mTvPrice = null;
    target.mTvChange = null;
  }
}
