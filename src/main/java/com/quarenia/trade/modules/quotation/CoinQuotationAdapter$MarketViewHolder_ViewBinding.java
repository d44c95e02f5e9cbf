/*
 * Connects the fields of CoinQuotationAdapter.MarketViewHolder to the views in a spot market row.
 * The constructor finds each view by id, checks its type and assigns it to the holder. unbind must
 * run after that and only once: it drops the holder and nulls every view field.
 */
package com.quarenia.trade.modules.quotation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class CoinQuotationAdapter$MarketViewHolder_ViewBinding implements Unbinder {
  private CoinQuotationAdapter.MarketViewHolder target;

  public CoinQuotationAdapter$MarketViewHolder_ViewBinding(
      CoinQuotationAdapter.MarketViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here while the holder is being built. The
    // quoted name only labels the error.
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
    // The holder is copied to a local before the field is cleared, so the view fields can still be
    // reached.
    CoinQuotationAdapter.MarketViewHolder target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
