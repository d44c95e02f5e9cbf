/*
 * Binds the rv_market view into the fragment's mRvMarket. findRequiredViewAsType throws when the
 * view is missing or has another type. unbind clears the field and the target, and a second call
 * throws IllegalStateException.
 */
package com.quarenia.trade.modules.quotation.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class ExchangeSearchResultFragment_ViewBinding implements Unbinder {
    private ExchangeSearchResultFragment target;

    public ExchangeSearchResultFragment_ViewBinding(ExchangeSearchResultFragment target, View source) {
        this.target = target;
        target.mRvMarket = Utils.findRequiredViewAsType(source, R.id.rv_market, "field 'mRvMarket'", RecyclerView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ExchangeSearchResultFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRvMarket = null;
    }
}
