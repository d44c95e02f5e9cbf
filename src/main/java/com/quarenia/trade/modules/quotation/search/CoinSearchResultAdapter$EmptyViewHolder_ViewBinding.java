/*
 * Finds the apply-for-coin text view of the empty-result row and stores it in the holder, and
 * clears it again on unbind. Each binding can be unbound only once: target is nulled first, so a
 * repeated call throws instead of touching a released holder.
 */
package com.quarenia.trade.modules.quotation.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class CoinSearchResultAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
    private CoinSearchResultAdapter.EmptyViewHolder target;

    public CoinSearchResultAdapter$EmptyViewHolder_ViewBinding(CoinSearchResultAdapter.EmptyViewHolder target,
                                                               View source) {
        this.target = target;

        // Construction fails at once if the empty layout has no view with this id or that view is
        // not a TextView.
        target.mTvApplicationForCoin = Utils.findRequiredViewAsType(source, R.id.tv_application_for_coin, "field 'mTvApplicationForCoin'", TextView.class);
    }

    @Override
    public void unbind() {
        CoinSearchResultAdapter.EmptyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvApplicationForCoin = null;
    }
}
