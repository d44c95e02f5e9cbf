/*
 * Looks up the market, price and change TextViews of one recommended-market row and assigns them
 * to the holder's fields. unbind clears those fields and the stored target, so the holder no
 * longer references the row's views.
 */
package com.quarenia.trade.modules.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import com.quarenia.trade.utils.extensions.ViewUtils;

public class RecommendMarketAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendMarketAdapter.ViewHolder target;

  public RecommendMarketAdapter$ViewHolder_ViewBinding(RecommendMarketAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvMarket = ViewUtils.findViewAsType(source, R.id.tv_market, "field 'mTvMarket'", TextView.class);
    target.mTvPrice = ViewUtils.findViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvChange = ViewUtils.findViewAsType(source, R.id.tv_change, "field 'mTvChange'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendMarketAdapter.ViewHolder target = this.target;
    // Because the first unbind clears the target, a second call fails here at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMarket = null;
    target.mTvPrice = null;
    target.mTvChange = null;
  }
}
