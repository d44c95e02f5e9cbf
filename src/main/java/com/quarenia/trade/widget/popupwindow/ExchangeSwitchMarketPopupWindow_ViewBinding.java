/*
 * Binds the market popup's RecyclerView field from its content view and clears it on unbind,
 * throwing if unbind runs twice.
 */
package com.quarenia.trade.widget.popupwindow;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class ExchangeSwitchMarketPopupWindow_ViewBinding implements Unbinder {
    private ExchangeSwitchMarketPopupWindow target;

    public ExchangeSwitchMarketPopupWindow_ViewBinding(ExchangeSwitchMarketPopupWindow target, View source) {
        this.target = target;

        // Fails at bind time if the id is missing or the view is not a RecyclerView.
        target.mRvQuotation = Utils.findRequiredViewAsType(source, R.id.rv_quotation, "field 'mRvQuotation'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ExchangeSwitchMarketPopupWindow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvQuotation = null;
    }
}
