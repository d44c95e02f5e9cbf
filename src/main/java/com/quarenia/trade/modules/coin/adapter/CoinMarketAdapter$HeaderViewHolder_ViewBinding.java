/*
 * Fills the header holder's single TextView from the row view, and clears it on unbind; a second
 * unbind throws IllegalStateException.
 */
package com.quarenia.trade.modules.coin.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class CoinMarketAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private CoinMarketAdapter.HeaderViewHolder target;

  public CoinMarketAdapter$HeaderViewHolder_ViewBinding(CoinMarketAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.mTvMarketAndTurnover = Utils.findRequiredViewAsType(source, R.id.tv_market_and_turnover, "field 'mTvMarketAndTurnover'", TextView.class);
  }

  @Override
  public void unbind() {
    CoinMarketAdapter.HeaderViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvMarketAndTurnover = null;
  }
}
