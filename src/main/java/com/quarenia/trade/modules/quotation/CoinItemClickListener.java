/*
 * Opens the detail screen for a tapped coin row, using the asset string that CoinQuotationAdapter
 * stores as the row's tag. Taps that come too soon after the last one are dropped, and any error
 * is logged to Crashlytics instead of crashing the list.
 */
package com.quarenia.trade.modules.quotation;

import android.view.View;

import com.quarenia.trade.modules.coin.CoinDetailPortraitActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.quarenia.trade.utils.EventTracker;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;

class CoinItemClickListener implements View.OnClickListener {

    CoinQuotationAdapter adapter;

    CoinItemClickListener(CoinQuotationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Ignores clicks that come within 600 ms of the previous one
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() < 600L) {
            return;
        }
        // The time is stored before the work runs, so a failing launch still starts the 600 ms
        // window.
        FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
        try {
            EventTracker.track(111);

            // The tag is the asset string set in onBindViewHolder, so the listener, created once
            // per holder, always reads the coin bound most recently.
            String coinIndex = (String) v.getTag();
            CoinDetailPortraitActivity.Companion.start(adapter.context, coinIndex);
        } catch (Throwable e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
