/*
 * Butter Knife binding for CoinMarketFragment: the constructor finds the list and placeholder in
 * the inflated view and stores them in the fragment's fields, failing if either id is absent, and
 * unbind clears them.
 */
package com.quarenia.trade.modules.coin.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class CoinMarketFragment_ViewBinding implements Unbinder {
    private CoinMarketFragment target;

    public CoinMarketFragment_ViewBinding(CoinMarketFragment target, View source) {
        this.target = target;

        target.mRvCoinMarket = Utils.findRequiredViewAsType(source, R.id.rv_coin_market, "field 'mRvCoinMarket'", RecyclerView.class);
        target.mViewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'mViewEmpty'");
    }

    @Override
    public void unbind() {
        CoinMarketFragment target = this.target;
        // Unbinding a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvCoinMarket = null;
        target.mViewEmpty = null;
    }
}
