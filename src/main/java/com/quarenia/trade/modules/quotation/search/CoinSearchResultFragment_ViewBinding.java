/*
 * Finds the fragment's coin RecyclerView by id in its root view and assigns it to mRvCoin, failing
 * if the view is absent or not a RecyclerView. unbind sets the field back to null and throws if
 * called again, since target is cleared first.
 */
package com.quarenia.trade.modules.quotation.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class CoinSearchResultFragment_ViewBinding implements Unbinder {
    private CoinSearchResultFragment target;

    public CoinSearchResultFragment_ViewBinding(CoinSearchResultFragment target, View source) {
        this.target = target;

        target.mRvCoin = Utils.findRequiredViewAsType(source, R.id.rv_coin, "field 'mRvCoin'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CoinSearchResultFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRvCoin = null;
    }
}
