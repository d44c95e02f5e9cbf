/*
 * Binds the header row's single text view to its holder field by id, failing at construction if
 * the layout lacks it, and nulls that field on unbind.
 */
package com.quarenia.trade.modules.quotation.cointype.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class CoinMarketAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private CoinMarketAdapter.HeaderViewHolder target;

  public CoinMarketAdapter$HeaderViewHolder_ViewBinding(CoinMarketAdapter.HeaderViewHolder target,
                                                        View view) {
    this.target = target;

    target.mTvMarketAndTurnover = Utils.findRequiredViewAsType(view, R.id.tv_market_and_turnover, "field 'mTvMarketAndTurnover'", TextView.class);
  }

  @Override
  public void unbind() {
    CoinMarketAdapter.HeaderViewHolder target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMarketAndTurnover = null;
  }
}
