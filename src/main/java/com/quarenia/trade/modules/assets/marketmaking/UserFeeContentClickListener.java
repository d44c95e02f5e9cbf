/*
 * Opens a message dialog with the user's own fee share in base and quote assets when cell 22's
 * content is tapped. The record comes from the tag getView sets on that content view, and the
 * adapter provides the Context. Taps are debounced by the static click time shared with the other
 * listeners.
 */
package com.quarenia.trade.modules.assets.marketmaking;

import android.view.View;

import com.quarenia.trade.model.marketmaking.MarketMakingProfitRecord;
import com.quarenia.trade.play.R;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.base.component.dialog.DialogUtil;

class UserFeeContentClickListener implements View.OnClickListener {
    final MarketMakingProfitRecordAdapter adapter;

    UserFeeContentClickListener(MarketMakingProfitRecordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // ignore clicks within 600 ms of the last handled click
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                // The tag is re-set on every bind, so on a recycled row it holds the record
                // currently displayed; a missing or foreign tag makes this or the next line throw.
                MarketMakingProfitRecord record = (MarketMakingProfitRecord) v.getTag();
                // e.g. user fee amounts 0.02 of base asset X and 5 of quote asset Y give "0.02 X"
                // on the first line and "5 Y" on the second.
                String amount = record.getUser_fee_base_amount() + " " + record.getBase_asset() + "\n" +
                        record.getUser_fee_quote_amount() + " " + record.getQuote_asset();
                DialogUtil.showMessageDialog(adapter.context, adapter.context.getString(R.string.assets_amount),
                        amount, true);
            } catch (Throwable e) {
                // Any failure is printed and swallowed; the click time was already recorded.
                e.printStackTrace();
            }
        }
    }
}
