/*
 * Binds the four views of a RecommendCollectionAdapter.ContentViewHolder. The constructor looks
 * each view up by id in the source view and stores it in the holder's field, and unbind clears
 * those fields again.
 */
package com.quarenia.trade.modules.quotation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class RecommendCollectionAdapter$ContentViewHolder_ViewBinding implements Unbinder {
    private RecommendCollectionAdapter.ContentViewHolder target;

    public RecommendCollectionAdapter$ContentViewHolder_ViewBinding(RecommendCollectionAdapter.ContentViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // text names the field in that error.
        target.mClRecommendCollection = Utils.findRequiredViewAsType(source, R.id.cl_recommend_collection, "field 'mClRecommendCollection'", ConstraintLayout.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mIvCoin = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'mIvCoin'", ImageView.class);
        target.mIvCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'mIvCollection'", ImageView.class);
    }

    @Override
    public void unbind() {
        RecommendCollectionAdapter.ContentViewHolder target = this.target;
        // A second unbind throws here, because the first call sets target to null before clearing
        // the fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mClRecommendCollection = null;
        target.mTvName = null;
        target.mIvCoin = null;
        target.mIvCollection = null;
    }
}
