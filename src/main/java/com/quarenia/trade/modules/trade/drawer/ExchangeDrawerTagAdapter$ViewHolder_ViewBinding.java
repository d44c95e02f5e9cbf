/*
 * Connects an adapter ViewHolder to its tag TextView: the constructor finds tv_tag in the item
 * view and stores it in mTvTag, and unbind clears that field and the holder reference.
 */
package com.quarenia.trade.modules.trade.drawer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class ExchangeDrawerTagAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ExchangeDrawerTagAdapter.ViewHolder holder;

    public ExchangeDrawerTagAdapter$ViewHolder_ViewBinding(ExchangeDrawerTagAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        holder.mTvTag = Utils.findRequiredViewAsType(view, R.id.tv_tag, "field 'mTvTag'", TextView.class);
    }

    @Override
    public void unbind() {
        ExchangeDrawerTagAdapter.ViewHolder holder = this.holder;
        if (holder != null) {
            this.holder = null;
            holder.mTvTag = null;
            return;
        }
        // A second unbind reaches here because the first call already nulled the holder reference.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
