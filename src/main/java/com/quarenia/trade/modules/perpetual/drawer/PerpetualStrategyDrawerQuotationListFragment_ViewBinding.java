/*
 * Fills the fragment's four view fields from the inflated layout and clears them later. The
 * constructor finds each view by ID in source with ButterKnife's findRequiredViewAsType, which
 * throws when a view is missing or of another type; unbind nulls the same fields and may be called
 * only once.
 */
package com.quarenia.trade.modules.perpetual.drawer;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class PerpetualStrategyDrawerQuotationListFragment_ViewBinding implements Unbinder {
    private PerpetualStrategyDrawerQuotationListFragment target;

    public PerpetualStrategyDrawerQuotationListFragment_ViewBinding(
            PerpetualStrategyDrawerQuotationListFragment target, View source) {
        this.target = target;

        // The description string names the field in the exception ButterKnife throws if this
        // lookup fails.
        target.mListTitleView = Utils.findRequiredViewAsType(source, R.id.quotation_list_title_view, "field 'mListTitleView'", PerpetualDrawerQuotationListTitleView.class);
        target.mRvPerpetual = Utils.findRequiredViewAsType(source, R.id.rv_perpetual, "field 'mRvPerpetual'", RecyclerView.class);
        target.mLlEmptyTips = Utils.findRequiredViewAsType(source, R.id.ll_empty_tips, "field 'mLlEmptyTips'", LinearLayout.class);
        target.mRvRecommendCollection = Utils.findRequiredViewAsType(source, R.id.rv_recommend_collection, "field 'mRvRecommendCollection'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PerpetualStrategyDrawerQuotationListFragment target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mListTitleView = null;
        target.mRvPerpetual = null;
        target.mLlEmptyTips = null;
        target.mRvRecommendCollection = null;
    }
}
