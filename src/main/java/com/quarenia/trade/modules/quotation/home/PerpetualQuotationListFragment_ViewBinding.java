/*
 * Binds three views of a PerpetualQuotationListFragment from an inflated view tree into the
 * fragment's fields, and clears them again on unbind. The constructor looks up each required view
 * by id and casts it to its expected type. unbind may be called once: afterwards the fields are
 * null, and a second call throws.
 */
package com.quarenia.trade.modules.quotation.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class PerpetualQuotationListFragment_ViewBinding implements Unbinder {
    private PerpetualQuotationListFragment target;

    public PerpetualQuotationListFragment_ViewBinding(PerpetualQuotationListFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field name goes into that error message.
        target.mQuotationListTitleView = Utils.findRequiredViewAsType(source, R.id.quotation_list_title_view, "field 'mQuotationListTitleView'", QuotationListTitleView.class);
        target.mRvQuotation = Utils.findRequiredViewAsType(source, R.id.rv_quotation, "field 'mRvQuotation'", RecyclerView.class);
        target.mLlEmptyTips = Utils.findRequiredViewAsType(source, R.id.ll_empty_tips, "field 'mLlEmptyTips'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PerpetualQuotationListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mQuotationListTitleView = null;
        target.mRvQuotation = null;
        target.mLlEmptyTips = null;
    }
}
