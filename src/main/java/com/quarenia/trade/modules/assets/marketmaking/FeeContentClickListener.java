/*
 * Opens a message dialog listing a row's fee amounts in both assets when the fee cell's content is
 * tapped. The record comes from the view tag set while binding, and the adapter supplies the
 * Context. A static click time shared with the other listeners debounces taps.
 */
package com.quarenia.trade.modules.assets.marketmaking;

import android.view.View;

import com.quarenia.trade.model.marketmaking.MarketMakingProfitRecord;
import com.quarenia.trade.play.R;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.base.component.dialog.DialogUtil;

class FeeContentClickListener implements View.OnClickListener {
    final MarketMakingProfitRecordAdapter adapter;

    FeeContentClickListener(MarketMakingProfitRecordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // ignore clicks within 600 ms of the last handled click
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                // The cast expects the MarketMakingProfitRecord that getView puts on cell 13's
                // content view; a missing tag fails on the next line, and any other tag fails
                // here.
                MarketMakingProfitRecord record = (MarketMakingProfitRecord) v.getTag();
                // The base line comes first, then the quote line; e.g. fee amounts 0.5 of base
                // asset X and 120 of quote asset Y give the two lines "0.5 X" and "120 Y".
                String amount = record.getFee_base_amount() + " " + record.getBase_asset() + "\n" +
                        record.getFee_quote_amount() + " " + record.getQuote_asset();
                DialogUtil.showMessageDialog(adapter.context, adapter.context.getString(R.string.assets_amount),
                        amount, true);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
