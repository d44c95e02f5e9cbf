/*
 * Looks up the four required child views of one collection-list row and stores them on the
 * adapter's ViewHolder: the delete, top and drag images plus the market label. unbind nulls the
 * same four fields. It throws on a second call because the first call has already cleared target.
 */
package com.quarenia.trade.modules.quotation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class EditCollectionAdapter$ViewHolder_ViewBinding implements Unbinder {

    private EditCollectionAdapter.ViewHolder target;

    public EditCollectionAdapter$ViewHolder_ViewBinding(EditCollectionAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view is not of the requested
        // type, and the quoted string names the field in that error.
        target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        target.mIvTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'mIvTop'", ImageView.class);
        target.mIvDrag = Utils.findRequiredViewAsType(source, R.id.iv_drag, "field 'mIvDrag'", ImageView.class);
        target.mTvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'mTvMarket'", TextView.class);
    }

    @Override
    public void unbind() {
        EditCollectionAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvDelete = null;
        target.mIvTop = null;
        target.mIvDrag = null;
        target.mTvMarket = null;
    }

}
