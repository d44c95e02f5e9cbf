/*
 * Binds the four views of an edit-collection row to the holder's fields by resource id, and clears
 * those fields again on unbind.
 */
package com.quarenia.trade.modules.perpetual.collection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class EditPerpetualCollectionAdapter$ViewHolder_ViewBinding implements Unbinder {
    private EditPerpetualCollectionAdapter.ViewHolder target;

    public EditPerpetualCollectionAdapter$ViewHolder_ViewBinding(EditPerpetualCollectionAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the row layout or the view is not of the
        // given class; the quoted text names the field in that error.
        target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        target.mIvTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'mIvTop'", ImageView.class);
        target.mIvDrag = Utils.findRequiredViewAsType(source, R.id.iv_drag, "field 'mIvDrag'", ImageView.class);
        target.mTvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'mTvMarket'", TextView.class);
    }

    @Override
    public void unbind() {
        EditPerpetualCollectionAdapter.ViewHolder target = this.target;
        // A second unbind finds the target already nulled below and throws here, so each binding
        // can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvDelete = null;
        target.mIvTop = null;
        target.mIvDrag = null;
        target.mTvMarket = null;
    }
}
