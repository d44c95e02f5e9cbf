/*
 * Binds the rv_quotation view from the source into the target's mRvQuotation, and ButterKnife
 * throws if it is missing or not a RecyclerView. unbind clears that field and the target
 * reference, so a second unbind throws IllegalStateException.
 */
package com.quarenia.trade.widget.popupwindow;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class PerpetualSwitchMarketPopupWindow_ViewBinding implements Unbinder {
    private PerpetualSwitchMarketPopupWindow target;

    public PerpetualSwitchMarketPopupWindow_ViewBinding(PerpetualSwitchMarketPopupWindow target, View source) {
        this.target = target;

        target.mRvQuotation = Utils.findRequiredViewAsType(source,
                R.id.rv_quotation, "field 'mRvQuotation'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PerpetualSwitchMarketPopupWindow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvQuotation = null;
    }
}
