/*
 * Looks up the ranking fragment's price title, third-column title and ranking RecyclerView in the
 * inflated layout and assigns them to its fields. unbind clears those fields and the stored
 * target, so the fragment stops holding the views.
 */
package com.quarenia.trade.modules.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import com.quarenia.trade.utils.extensions.ViewUtils;

public class CoinRankingFragment_ViewBinding implements Unbinder {
  private CoinRankingFragment target;

  public CoinRankingFragment_ViewBinding(CoinRankingFragment target, View source) {
    this.target = target;

    target.mTvTitlePrice = ViewUtils.findViewAsType(source, R.id.title_rank_price, "field 'mTvTitlePrice'", TextView.class);
    target.mTvTitleThree = ViewUtils.findViewAsType(source, R.id.title_rank_three, "field 'mTvTitleThree'", TextView.class);
    target.mRvRanking = ViewUtils.findViewAsType(source, R.id.rv_ranking, "field 'mRvRanking'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CoinRankingFragment target = this.target;
    // Because the first unbind clears the target, a second call fails here at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitlePrice = null;
    target.mTvTitleThree = null;
    target.mRvRanking = null;
  }
}
