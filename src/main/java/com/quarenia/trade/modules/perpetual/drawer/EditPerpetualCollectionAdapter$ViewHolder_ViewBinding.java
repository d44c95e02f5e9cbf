/*
 * Fills the four view fields of an EditPerpetualCollectionAdapter row holder from its item view,
 * and clears them on unbind. ButterKnife.bind in the holder's constructor finds this class by its
 * name.
 */
package com.quarenia.trade.modules.perpetual.drawer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class EditPerpetualCollectionAdapter$ViewHolder_ViewBinding implements Unbinder {

    private EditPerpetualCollectionAdapter.ViewHolder target;

    public EditPerpetualCollectionAdapter$ViewHolder_ViewBinding(EditPerpetualCollectionAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row layout lacks the id or the view has another type, so the
        // layout and these fields must change together.
        target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        target.mIvTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'mIvTop'", ImageView.class);
        target.mIvDrag = Utils.findRequiredViewAsType(source, R.id.iv_drag, "field 'mIvDrag'", ImageView.class);
        target.mTvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'mTvMarket'", TextView.class);
    }

    @Override
    public void unbind() {
        EditPerpetualCollectionAdapter.ViewHolder target = this.target;
        // Unbinding twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvDelete = null;
        target.mIvTop = null;
        target.mIvDrag = null;
        target.mTvMarket = null;
    }
}
