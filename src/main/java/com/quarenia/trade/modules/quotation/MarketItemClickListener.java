/*
 * Opens the info screen for a tapped spot market row, using the MarketInfoItem that
 * CoinQuotationAdapter stores as the row content's tag. A tap within 600 ms of the previous tap on
 * any quotation row is ignored, and any failure is logged to Crashlytics instead of being thrown.
 */
package com.quarenia.trade.modules.quotation;

import android.view.View;

import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.modules.quotation.marketinfo.MarketInfoActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;

class MarketItemClickListener implements View.OnClickListener {

    CoinQuotationAdapter adapter;

    MarketItemClickListener(CoinQuotationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Ignores clicks that come within 600 ms of the previous one
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() < 600L) {
            return;
        }
        // The window restarts before the launch, even if the launch then fails.
        FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
        try {
            MarketInfoItem marketInfoItem = (MarketInfoItem) v.getTag();
            // A row bound without data carries no tag, so the tap does nothing.
            if (marketInfoItem == null) {
                return;
            }

            MarketInfoActivity.launch(adapter.context, marketInfoItem);
        } catch (Throwable e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
