/*
 * Binds the fragment's ranking list and ended badge by id when its view is created, and nulls both
 * on unbind. A second unbind throws because the target is already cleared.
 */
package com.quarenia.trade.modules.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class ActivityRankingFragment_ViewBinding implements Unbinder {

    /**
     * Becomes null on unbind, which marks this binding as used.
     */
    private ActivityRankingFragment target;

    public ActivityRankingFragment_ViewBinding(ActivityRankingFragment target, View source) {
        this.target = target;

        target.mRvRanking = Utils.findRequiredViewAsType(source, R.id.rv_ranking, "field 'mRvRanking'", RecyclerView.class);
        target.mIvEnded = Utils.findRequiredViewAsType(source, R.id.iv_ended, "field 'mIvEnded'", ImageView.class);
    }

    @Override
    public void unbind() {
        ActivityRankingFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRvRanking = null;
        target.mIvEnded = null;
    }
}
