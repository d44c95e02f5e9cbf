/*
 * Connects the four views of ExchangeDrawerQuotationListFragment to its annotated fields and
 * clears them again.
 */
package com.quarenia.trade.modules.exchange.drawer;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class ExchangeDrawerQuotationListFragment_ViewBinding implements Unbinder {
    private ExchangeDrawerQuotationListFragment target;

    /**
     * Each required view is looked up by id and cast; a missing or mistyped view fails here, at
     * binding time.
     */
    public ExchangeDrawerQuotationListFragment_ViewBinding(ExchangeDrawerQuotationListFragment target, View source) {
        this.target = target;

        target.mListTitleView = Utils.findRequiredViewAsType(source, R.id.quotation_list_title_view,
                "field 'mListTitleView'", ExchangeDrawerQuotationListTitleView.class);
        target.mRvExchange = Utils.findRequiredViewAsType(source, R.id.rv_exchange,
                "field 'mRvExchange'", RecyclerView.class);
        target.mLlEmptyTips = Utils.findRequiredViewAsType(source, R.id.ll_empty_tips,
                "field 'mLlEmptyTips'", LinearLayout.class);
        target.mRvRecommendCollection = Utils.findRequiredViewAsType(source, R.id.rv_recommend_collection,
                "field 'mRvRecommendCollection'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ExchangeDrawerQuotationListFragment target = this.target;
        // A second unbind call throws, because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields keeps the fragment from holding views after unbinding.
        target.mListTitleView = null;
        target.mRvExchange = null;
        target.mLlEmptyTips = null;
        target.mRvRecommendCollection = null;
    }
}
