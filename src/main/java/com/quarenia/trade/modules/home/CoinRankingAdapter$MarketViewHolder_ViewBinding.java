/*
 * Connects a CoinRankingAdapter.MarketViewHolder to the views of the market row layout. The
 * constructor finds each required id under the source view and assigns it to the holder's field,
 * covering both the title block and the content row. unbind releases all nine fields and the
 * target. It may run only once after construction; a repeated call throws.
 */
package com.quarenia.trade.modules.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class CoinRankingAdapter$MarketViewHolder_ViewBinding implements Unbinder {
  private CoinRankingAdapter.MarketViewHolder target;

  public CoinRankingAdapter$MarketViewHolder_ViewBinding(CoinRankingAdapter.MarketViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or the view has another type, so a
    // layout change surfaces when the holder is created rather than at bind time.
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mTvTitleDivider = Utils.findRequiredViewAsType(source, R.id.tv_title_divider, "field 'mTvTitleDivider'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mTvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'mTvMarket'", TextView.class);
    target.mTvMargin = Utils.findRequiredViewAsType(source, R.id.tv_margin, "field 'mTvMargin'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mTvChange'", TextView.class);
    target.mTvBottomArea = Utils.findRequiredViewAsType(source, R.id.tv_bottom_area, "field 'mTvBottomArea'", TextView.class);
  }

  @Override
  public void unbind() {
    CoinRankingAdapter.MarketViewHolder target = this.target;
    // The null target means unbind already ran for this binding.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the target first marks this binding as used before its fields are cleared.
    this.target = null;

    target.mLlTitle = null;
    target.mTvTitleDivider = null;
    target.mTvTitle = null;
    target.mLlContent = null;
    target.mTvMarket = null;
    target.mTvMargin = null;
    target.mTvPrice = null;
    target.mTvChange = null;
    target.mTvBottomArea = null;
  }
}
