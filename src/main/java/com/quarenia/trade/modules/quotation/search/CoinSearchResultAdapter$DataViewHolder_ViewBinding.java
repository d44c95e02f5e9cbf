/*
 * Connects a search-result row's holder to its three views: the constructor finds the coin icon,
 * the coin code text and the full-name text by id inside the row's root view and stores them in
 * the holder's fields. unbind later sets those fields back to null.
 */
package com.quarenia.trade.modules.quotation.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class CoinSearchResultAdapter$DataViewHolder_ViewBinding implements Unbinder {
    private CoinSearchResultAdapter.DataViewHolder target;

    public CoinSearchResultAdapter$DataViewHolder_ViewBinding(CoinSearchResultAdapter.DataViewHolder target,
                                                              View source) {
        this.target = target;

        // findRequiredViewAsType fails at once if the id is missing from the row layout or the
        // view has another type. The quoted field name appears only in that error message.
        target.mIvCoin = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'mIvCoin'", ImageView.class);
        target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
        target.mTvCoinFullName = Utils.findRequiredViewAsType(source, R.id.tv_coin_full_name, "field 'mTvCoinFullName'", TextView.class);
    }

    @Override
    public void unbind() {
        CoinSearchResultAdapter.DataViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a second unbind call hits the null check above
        // and throws.
        this.target = null;

        target.mIvCoin = null;
        target.mTvCoin = null;
        target.mTvCoinFullName = null;
    }
}
