/*
 * Assigns PerpetualInfoItem's three row text views from its inflated content and clears them again
 * on unbind.
 */
package com.quarenia.trade.modules.contract.perpetual.marketinfo.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class PerpetualInfoItem_ViewBinding implements Unbinder {
    private PerpetualInfoItem target;

    public PerpetualInfoItem_ViewBinding(PerpetualInfoItem target, View source) {
        this.target = target;

        target.mTvDividerTop = Utils.findRequiredViewAsType(source, R.id.tv_divider_top, "field 'mTvDividerTop'", TextView.class);
        target.mTvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'mTvItemName'", TextView.class);
        target.mTvItemValue = Utils.findRequiredViewAsType(source, R.id.tv_item_value, "field 'mTvItemValue'", TextView.class);
    }

    @Override
    public void unbind() {
        PerpetualInfoItem target = this.target;
        // Unbinding works only once: a repeat call throws, and target is cleared first so the
        // binding counts as released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvDividerTop = null;
        target.mTvItemName = null;
        target.mTvItemValue = null;
    }
}
