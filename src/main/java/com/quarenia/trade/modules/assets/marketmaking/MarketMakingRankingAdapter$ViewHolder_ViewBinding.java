/*
 * Looks up the four views of one ranking row inside that row's view and stores them in the
 * adapter's ViewHolder, then nulls those fields on unbind so the holder no longer refers to the
 * row's views.
 */
package com.quarenia.trade.modules.assets.marketmaking;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class MarketMakingRankingAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MarketMakingRankingAdapter.ViewHolder target;

    public MarketMakingRankingAdapter$ViewHolder_ViewBinding(
        MarketMakingRankingAdapter.ViewHolder target,
        View source) {
        // The target is kept so that unbind can reach the same holder later.
        this.target = target;
        target.mLlRanking = Utils
            .findRequiredViewAsType(source, R.id.ll_ranking, "field 'mLlRanking'",
                LinearLayout.class);
        target.mTvRanking = Utils
            .findRequiredViewAsType(source, R.id.tv_ranking, "field 'mTvRanking'", TextView.class);
        target.mTvAssets = Utils
            .findRequiredViewAsType(source, R.id.tv_assets, "field 'mTvAssets'", TextView.class);
        target.mTvProportion = Utils
            .findRequiredViewAsType(source, R.id.tv_proportion, "field 'mTvProportion'",
                TextView.class);
    }

    @Override
    public void unbind() {
        MarketMakingRankingAdapter.ViewHolder target = this.target;
        // Unbinding twice is an error, because target is null after the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mLlRanking = null;
        target.mTvRanking = null;
        target.mTvAssets = null;
        target.mTvProportion = null;
    }
}
