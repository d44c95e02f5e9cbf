/*
 * Connects the view-all holder's single text view on construction and clears it on unbind,
 * throwing if unbind runs twice.
 */
package com.quarenia.trade.modules.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class CoinRankingAdapter$ViewAllHolder_ViewBinding implements Unbinder {
  private CoinRankingAdapter.ViewAllHolder target;

  public CoinRankingAdapter$ViewAllHolder_ViewBinding(CoinRankingAdapter.ViewAllHolder target,
      View source) {
    this.target = target;

    // Throws if tv_view_all is missing or is not a TextView.
    target.mTvViewAll = Utils.findRequiredViewAsType(source, R.id.tv_view_all, "field 'mTvViewAll'", TextView.class);
  }

  @Override
  public void unbind() {
    CoinRankingAdapter.ViewAllHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvViewAll = null;
  }
}
