/*
 * Binds the fragment's list and header views by ID into its fields; the ButterKnife lookup throws
 * if either view is missing or has the wrong type, and unbind clears both fields.
 */
package com.quarenia.trade.modules.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class RankingFragment_ViewBinding implements Unbinder {
    private RankingFragment target;

    public RankingFragment_ViewBinding(RankingFragment target, View source) {
        this.target = target;

        target.mRvRanking = Utils.findRequiredViewAsType(source, R.id.rv_ranking, "field 'mRvRanking'", RecyclerView.class);
        target.mTvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mTvChange'", TextView.class);
    }

    @Override
    public void unbind() {
        RankingFragment target = this.target;
        // Unbinding can be done only once; a second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvRanking = null;
        target.mTvChange = null;
    }
}
