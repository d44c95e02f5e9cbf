/*
 * Binds the four view fields of ExchangeDrawerQuotationListFragment to their layout views and
 * clears them again on unbind.
 */
package com.quarenia.trade.modules.trade.drawer;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class ExchangeDrawerQuotationListFragment_ViewBinding implements Unbinder {
    private ExchangeDrawerQuotationListFragment target;

    public ExchangeDrawerQuotationListFragment_ViewBinding(ExchangeDrawerQuotationListFragment target, View source) {
        this.target = target;

        // Each required lookup fails with the quoted field name if the view is missing or has
        // another type.
        target.mListTitleView = Utils.findRequiredViewAsType(source, R.id.quotation_list_title_view, "field 'mListTitleView'", ExchangeDrawerQuotationListTitleView.class);
        target.mRvExchange = Utils.findRequiredViewAsType(source, R.id.rv_exchange, "field 'mRvExchange'", RecyclerView.class);
        target.mLlEmptyTips = Utils.findRequiredViewAsType(source, R.id.ll_empty_tips, "field 'mLlEmptyTips'", LinearLayout.class);
        target.mRvRecommendCollection = Utils.findRequiredViewAsType(source, R.id.rv_recommend_collection, "field 'mRvRecommendCollection'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ExchangeDrawerQuotationListFragment target = this.target;
        // A second unbind throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its references to the destroyed view
        // hierarchy.
        target.mListTitleView = null;
        target.mRvExchange = null;
        target.mLlEmptyTips = null;
        target.mRvRecommendCollection = null;
    }
}
