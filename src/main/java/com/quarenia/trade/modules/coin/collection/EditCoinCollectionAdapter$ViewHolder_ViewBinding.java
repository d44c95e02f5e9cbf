/*
 * Fills a row holder's four view fields from the row view by id, and clears them again in unbind.
 * The adapter's ViewHolder constructor starts this binding through ButterKnife.bind.
 */
package com.quarenia.trade.modules.coin.collection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class EditCoinCollectionAdapter$ViewHolder_ViewBinding implements Unbinder {

    private EditCoinCollectionAdapter.ViewHolder viewHolder;

    public EditCoinCollectionAdapter$ViewHolder_ViewBinding(EditCoinCollectionAdapter.ViewHolder target, View root) {
        this.viewHolder = target;
        // Every lookup is required, so a row layout missing any of these ids fails as soon as the
        // holder is created.
        target.mIvDelete = Utils.findRequiredViewAsType(root, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        target.mIvTop = Utils.findRequiredViewAsType(root, R.id.iv_top, "field 'mIvTop'", ImageView.class);
        target.mIvDrag = Utils.findRequiredViewAsType(root, R.id.iv_drag, "field 'mIvDrag'", ImageView.class);
        target.mTvCoin = Utils.findRequiredViewAsType(root, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
    }

    @Override
    public void unbind() {
        EditCoinCollectionAdapter.ViewHolder viewHolder = this.viewHolder;
        // Unbinding twice throws, because the first call clears viewHolder.
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.viewHolder = null;
        viewHolder.mIvDelete = null;
        viewHolder.mIvTop = null;
        viewHolder.mIvDrag = null;
        viewHolder.mTvCoin = null;
    }
}
