/*
 * Connects a CoinRankingAdapter.CoinViewHolder to the views of its inflated row layout. The
 * constructor looks up each id in the source view and stores the result in the matching holder
 * field. unbind nulls those same fields so the holder no longer holds the views. The binding keeps
 * its target only until unbind, so the two calls must come in that order and unbind only once.
 */
package com.quarenia.trade.modules.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class CoinRankingAdapter$CoinViewHolder_ViewBinding implements Unbinder {
  private CoinRankingAdapter.CoinViewHolder target;

  public CoinRankingAdapter$CoinViewHolder_ViewBinding(CoinRankingAdapter.CoinViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class. The quoted field name appears in that error message.
    target.mIvCoin = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'mIvCoin'", ImageView.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
    target.mTvSt = Utils.findRequiredViewAsType(source, R.id.tv_st, "field 'mTvSt'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mTvChange'", TextView.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
    target.mTvLeftArea = Utils.findRequiredViewAsType(source, R.id.tv_left_area, "field 'mTvLeftArea'", TextView.class);
    target.mTvRightArea = Utils.findRequiredViewAsType(source, R.id.tv_right_area, "field 'mTvRightArea'", TextView.class);
    target.mTvDivider = Utils.findRequiredViewAsType(source, R.id.tv_divider, "field 'mTvDivider'", TextView.class);
  }

  @Override
  public void unbind() {
    CoinRankingAdapter.CoinViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, so the binding is marked used even if clearing a
    // field fails.
    this.target = null;

    target.mIvCoin = null;
    target.mTvCoin = null;
    target.mTvSt = null;
    target.mTvPrice = null;
    target.mTvChange = null;
    target.mTvValue = null;
    target.mTvLeftArea = null;
    target.mTvRightArea = null;
    target.mTvDivider = null;
  }
}
