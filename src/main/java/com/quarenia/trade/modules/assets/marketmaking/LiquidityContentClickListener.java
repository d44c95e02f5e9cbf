/*
 * Opens a message dialog with a row's liquidity split into base and quote amounts when the
 * total-liquidity cell's content is tapped. The record is read from the view tag, and the adapter
 * only lends its Context. A static click time shared with the other listeners debounces taps.
 */
package com.quarenia.trade.modules.assets.marketmaking;

import android.view.View;

import com.quarenia.trade.model.marketmaking.MarketMakingProfitRecord;
import com.quarenia.trade.play.R;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.base.component.dialog.DialogUtil;

class LiquidityContentClickListener implements View.OnClickListener {
    final MarketMakingProfitRecordAdapter adapter;

    LiquidityContentClickListener(MarketMakingProfitRecordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // ignore clicks within 600 ms of the last handled click
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                // getView re-tags cell 11's content view with the current record on every bind, so
                // a recycled row yields the record it shows now, not the one it was created for.
                MarketMakingProfitRecord record = (MarketMakingProfitRecord) v.getTag();
                // e.g. base_amount 2 of asset X and quote_amount 300 of asset Y show as "2 X" on
                // one line and "300 Y" on the next; a null amount prints as "null".
                String amount = record.getBase_amount() + " " + record.getBase_asset() + "\n" +
                        record.getQuote_amount() + " " + record.getQuote_asset();
                DialogUtil.showMessageDialog(adapter.context, adapter.context.getString(R.string.assets_amount),
                        amount, true);
            } catch (Throwable e) {
                // A bad tag or dialog failure is only printed, with the click time already
                // recorded.
                e.printStackTrace();
            }
        }
    }
}
