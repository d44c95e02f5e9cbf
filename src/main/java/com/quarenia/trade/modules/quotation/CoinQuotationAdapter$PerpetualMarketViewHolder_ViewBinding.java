/*
 * Connects the fields of CoinQuotationAdapter.PerpetualMarketViewHolder to the views in a
 * perpetual market row. The constructor looks up each required view by id and type and assigns it.
 * unbind, which may run only once, releases the holder and nulls every field.
 */
package com.quarenia.trade.modules.quotation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class CoinQuotationAdapter$PerpetualMarketViewHolder_ViewBinding implements Unbinder {
  private CoinQuotationAdapter.PerpetualMarketViewHolder target;

  public CoinQuotationAdapter$PerpetualMarketViewHolder_ViewBinding(
      CoinQuotationAdapter.PerpetualMarketViewHolder target, View source) {
    this.target = target;

    // A layout missing one of these ids, or holding a view of another type, makes this lookup fail
    // while the holder is built.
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
    // The holder is kept in a local so its fields can be nulled after the field is cleared.
    CoinQuotationAdapter.PerpetualMarketViewHolder target = this.target;
    // Guards against a second unbind by throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
