/*
 * Wires the six views of one ranking row into a view holder's fields and later releases them. The
 * constructor looks up each view by id in the row's root view and casts it to the field's type,
 * failing if the layout lacks that id. unbind nulls the fields and can run only once per binding.
 */
package com.quarenia.trade.modules.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class ActivityRankingAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. unbind sets it to null, which is how a second unbind is detected.
     */
    private ActivityRankingAdapter.ViewHolder target;

    public ActivityRankingAdapter$ViewHolder_ViewBinding(ActivityRankingAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mIvMedal = Utils.findRequiredViewAsType(source, R.id.iv_medal, "field 'mIvMedal'", ImageView.class);
        target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvRank'", TextView.class);
        target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
        target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
        target.mTvFirstItemBg = Utils.findRequiredViewAsType(source, R.id.tv_first_item_bg, "field 'mTvFirstItemBg'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivityRankingAdapter.ViewHolder target = this.target;
        // A second unbind finds the target already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvMedal = null;
        target.mTvRank = null;
        target.mTvAccount = null;
        target.mTvAmount = null;
        target.mTvUnit = null;
        target.mTvFirstItemBg = null;
    }
}
