/*
 * Opens the info screen for a tapped perpetual market row, reading the PerpetualMarketInfo that
 * CoinQuotationAdapter sets as the row content's tag. It shares the 600 ms tap filter with the
 * other quotation listeners and logs failures to Crashlytics instead of crashing.
 */
package com.quarenia.trade.modules.quotation;

import android.view.View;

import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.PerpetualMarketInfoActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;

class PerpetualItemClickListener implements View.OnClickListener {

    CoinQuotationAdapter adapter;

    PerpetualItemClickListener(CoinQuotationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Ignores clicks that come within 600 ms of the previous one
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() < 600L) {
            return;
        }
        // The time is recorded before launching, so a failed launch still blocks a quick retry.
        FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
        try {
            PerpetualMarketInfo perpetualMarketInfo = (PerpetualMarketInfo) v.getTag();
            // A row whose data was missing when it was bound has no tag, so the tap is ignored.
            if (perpetualMarketInfo == null) {
                return;
            }

            PerpetualMarketInfoActivity.launch(adapter.context, perpetualMarketInfo);
        } catch (Throwable e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
