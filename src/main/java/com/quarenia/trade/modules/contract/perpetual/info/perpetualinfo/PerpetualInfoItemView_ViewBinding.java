/*
 * Assigns PerpetualInfoItemView's three text views from the inflated layout and clears them on
 * unbind. Each lookup names its field for the error raised when a view is missing or of the wrong
 * type. A second unbind throws because target is already null.
 */
package com.quarenia.trade.modules.contract.perpetual.info.perpetualinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class PerpetualInfoItemView_ViewBinding implements Unbinder {
    private PerpetualInfoItemView target;

    public PerpetualInfoItemView_ViewBinding(PerpetualInfoItemView target, View source) {
        this.target = target;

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
