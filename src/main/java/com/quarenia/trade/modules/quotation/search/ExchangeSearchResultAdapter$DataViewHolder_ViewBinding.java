/*
 * Fills the four text fields of a search-result data row holder by looking up each id in the row
 * view, and clears them again in unbind. The target is kept only until unbind; a second unbind
 * finds it null and throws IllegalStateException.
 */
package com.quarenia.trade.modules.quotation.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class ExchangeSearchResultAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private ExchangeSearchResultAdapter.DataViewHolder target;

  public ExchangeSearchResultAdapter$DataViewHolder_ViewBinding(ExchangeSearchResultAdapter.DataViewHolder target,
      View source) {
    this.target = target;

    // Each lookup passes a field description, which ButterKnife puts in its error when the id is
    // missing or has the wrong type.
    target.mTvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'mTvMarket'", TextView.class);
    target.mTvMargin = Utils.findRequiredViewAsType(source, R.id.tv_margin, "field 'mTvMargin'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mTvChange'", TextView.class);
  }

  @Override
  public void unbind() {
    ExchangeSearchResultAdapter.DataViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMarket = null;
    target.mTvMargin = null;
    target.mTvPrice = null;
    target.mTvChange = null;
  }
}
