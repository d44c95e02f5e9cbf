/*
 * Connects the fields of CoinQuotationAdapter.CoinViewHolder to the views in a coin row. The
 * constructor finds each view by id in the given source view, checks its type and assigns it to
 * the matching holder field. unbind then clears the field pointing at the holder and nulls every
 * view field. These two calls must come in that order and only once each: unbind after unbind
 * throws.
 */
package com.quarenia.trade.modules.quotation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;

import butterknife.internal.Utils;

/**
 * Holds the holder that was bound, and is nulled by unbind to mark that the bindings are gone.
 */
public class CoinQuotationAdapter$CoinViewHolder_ViewBinding implements Unbinder {
  private CoinQuotationAdapter.CoinViewHolder target;

  public CoinQuotationAdapter$CoinViewHolder_ViewBinding(
      CoinQuotationAdapter.CoinViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a layout without one of these ids, or with a view of another
    // type, fails here while the holder is being built. The quoted field name only appears in that
    // error message.
    target.mIvCoin = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'mIvCoin'", ImageView.class);
    target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvRank'", TextView.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
    target.mBtnSt = Utils.findRequiredViewAsType(source, R.id.btn_st, "field 'mBtnSt'", FillButton.class);
    target.mTvMarketValue = Utils.findRequiredViewAsType(source, R.id.tv_market_value, "field 'mTvMarketValue'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvTurnover = Utils.findRequiredViewAsType(source, R.id.tv_turnover, "field 'mTvTurnover'", TextView.class);
    target.mTvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mTvChange'", TextView.class);
    target.mTvLeftArea = Utils.findRequiredViewAsType(source, R.id.tv_left_area, "field 'mTvLeftArea'", TextView.class);
    target.mTvRightArea = Utils.findRequiredViewAsType(source, R.id.tv_right_area, "field 'mTvRightArea'", TextView.class);
    target.mTvDivider = Utils.findRequiredViewAsType(source, R.id.tv_divider, "field 'mTvDivider'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the holder to a local and clears the field first, so the view fields can still be
    // nulled through the local afterwards.
    CoinQuotationAdapter.CoinViewHolder target = this.target;
    // A second unbind finds null here and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCoin = null;
    target.mTvRank = null;
    target.mTvCoin = null;
    target.mBtnSt = null;
    target.mTvMarketValue = null;
    target.mTvPrice = null;
    target.mTvTurnover = null;
    target.mTvChange = null;
    target.mTvLeftArea = null;
    target.mTvRightArea = null;
    target.mTvDivider = null;
  }
}
