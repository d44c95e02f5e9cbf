/*
 * Binds PerpetualSearchResultFragment's mRvMarket to the RecyclerView with id rv_market inside the
 * given source view, and clears it on unbind.
 */
package com.quarenia.trade.modules.quotation.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class PerpetualSearchResultFragment_ViewBinding implements Unbinder {
    private PerpetualSearchResultFragment target;

    public PerpetualSearchResultFragment_ViewBinding(PerpetualSearchResultFragment target, View source) {
        this.target = target;

        // Throws if rv_market is absent or not a RecyclerView; the quoted field name appears in
        // that error.
        target.mRvMarket = Utils.findRequiredViewAsType(source, R.id.rv_market, "field 'mRvMarket'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PerpetualSearchResultFragment target = this.target;
        // unbind works once only; the second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvMarket = null;
    }
}
