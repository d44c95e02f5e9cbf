package com.quarenia.trade.modules.contract.perpetual.info.marketinfo.indexprice;

import android.view.View;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;

/**
 * Opens the market selector from the header, throttling repeated clicks.
 */
class MarketClickListener implements View.OnClickListener {
    final PerpetualIndexPriceActivity activity;

    MarketClickListener(PerpetualIndexPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ignore clicks that come less than 600 ms after the last accepted one
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            // An exception while opening the selector is printed and swallowed, so the click
            // cannot crash the screen.
            try {
                activity.onMarketClick();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
