/*
 * Connects a CoinRankingAdapter.PerpetualMarketViewHolder to the views of the perpetual market row
 * layout. The constructor resolves each required id under the source view into the holder's
 * fields, and unbind nulls them. The target is kept only between those two calls, and a second
 * unbind throws.
 */
package com.quarenia.trade.modules.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class CoinRankingAdapter$PerpetualMarketViewHolder_ViewBinding implements Unbinder {
  private CoinRankingAdapter.PerpetualMarketViewHolder target;

  public CoinRankingAdapter$PerpetualMarketViewHolder_ViewBinding(CoinRankingAdapter.PerpetualMarketViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes this lookup throw, naming the field in the
    // message.
    target.mTvTitleDivider = Utils.findRequiredViewAsType(source, R.id.tv_title_divider, "field 'mTvTitleDivider'", TextView.class);
    target.mTvPerpetualTitle = Utils.findRequiredViewAsType(source, R.id.tv_perpetual_title, "field 'mTvPerpetualTitle'", TextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mTvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'mTvMarket'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mTvChange'", TextView.class);
    target.mTvBottomArea = Utils.findRequiredViewAsType(source, R.id.tv_bottom_area, "field 'mTvBottomArea'", TextView.class);
  }

  @Override
  public void unbind() {
    CoinRankingAdapter.PerpetualMarketViewHolder target = this.target;
    // A null target shows the bindings were already released.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvTitleDivider = null;
    target.mTvPerpetualTitle = null;
    target.mLlContent = null;
    target.mTvMarket = null;
    target.mTvPrice = null;
    target.mTvChange = null;
    target.mTvBottomArea = null;
  }
}
