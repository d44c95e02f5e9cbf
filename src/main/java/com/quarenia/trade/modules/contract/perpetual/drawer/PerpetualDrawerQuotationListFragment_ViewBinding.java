/*
 * Wires the fragment's four bound views: the constructor looks up each id in source as a required
 * view of the stated type, and unbind sets the same fields back to null.
 */
package com.quarenia.trade.modules.contract.perpetual.drawer;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class PerpetualDrawerQuotationListFragment_ViewBinding implements Unbinder {
    private PerpetualDrawerQuotationListFragment target;

    public PerpetualDrawerQuotationListFragment_ViewBinding(PerpetualDrawerQuotationListFragment target,
                                                            View source) {
        this.target = target;

        target.mListTitleView = Utils.findRequiredViewAsType(source, R.id.quotation_list_title_view, "field 'mListTitleView'", PerpetualDrawerQuotationListTitleView.class);
        target.mRvPerpetual = Utils.findRequiredViewAsType(source, R.id.rv_perpetual, "field 'mRvPerpetual'", RecyclerView.class);
        target.mLlEmptyTips = Utils.findRequiredViewAsType(source, R.id.ll_empty_tips, "field 'mLlEmptyTips'", LinearLayout.class);
        target.mRvRecommendCollection = Utils.findRequiredViewAsType(source, R.id.rv_recommend_collection, "field 'mRvRecommendCollection'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PerpetualDrawerQuotationListFragment target = this.target;
        // A second unbind throws because the first cleared target; target is nulled before the
        // fields so that this check holds.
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
