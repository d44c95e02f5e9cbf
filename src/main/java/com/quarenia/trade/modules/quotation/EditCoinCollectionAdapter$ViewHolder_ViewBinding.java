/*
 * Fills the four view fields of an EditCoinCollectionAdapter.ViewHolder from its row layout: the
 * delete, top and drag icons and the coin name text. The holder's ButterKnife.bind call triggers
 * it. The constructor fails if any of these views is missing. unbind nulls the same four fields,
 * and a second unbind throws.
 */
package com.quarenia.trade.modules.quotation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class EditCoinCollectionAdapter$ViewHolder_ViewBinding implements Unbinder {
    private EditCoinCollectionAdapter.ViewHolder target;

    public EditCoinCollectionAdapter$ViewHolder_ViewBinding(EditCoinCollectionAdapter.ViewHolder target, View source) {
        this.target = target;

        // No click listeners are attached here; the adapter sets them in onCreateViewHolder.
        target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        target.mIvTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'mIvTop'", ImageView.class);
        target.mIvDrag = Utils.findRequiredViewAsType(source, R.id.iv_drag, "field 'mIvDrag'", ImageView.class);
        target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
    }

    @Override
    public void unbind() {
        EditCoinCollectionAdapter.ViewHolder target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mIvDelete = null;
            target.mIvTop = null;
            target.mIvDrag = null;
            target.mTvCoin = null;
        }
    }
}
