/*
 * Copies three TextView references, found by id in a source view, into fields of a
 * PerpetualInfoItemView, and unbind clears them again. The constructor does every lookup at once.
 * unbind nulls its own target reference first, so calling unbind a second time throws
 * IllegalStateException instead of clearing twice.
 */
package com.quarenia.trade.modules.perpetual.info.perpetualinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class PerpetualInfoItemView_ViewBinding implements Unbinder {
    private PerpetualInfoItemView target;

    public PerpetualInfoItemView_ViewBinding(PerpetualInfoItemView target, View source) {
        this.target = target;
        // Required lookup: a missing view fails with a message naming the field.
        target.mTvDividerTop = Utils.findRequiredViewAsType(source, R.id.tv_divider_top, "field 'mTvDividerTop'", TextView.class);
        target.mTvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'mTvItemName'", TextView.class);
        target.mTvItemValue = Utils.findRequiredViewAsType(source, R.id.tv_item_value, "field 'mTvItemValue'", TextView.class);
    }

    @Override
    public void unbind() {
        PerpetualInfoItemView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvDividerTop = null;
        target.mTvItemName = null;
        target.mTvItemValue = null;
    }
}
