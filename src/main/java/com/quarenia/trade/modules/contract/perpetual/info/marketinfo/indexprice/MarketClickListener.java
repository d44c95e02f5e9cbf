/*
 * Routes a tap on the market selector to whichever owner was given to the constructor, the
 * fragment or the activity, and drops taps that arrive within 600 ms of the last accepted one,
 * using the click time kept by FilterFastClickAspect.
 */
package com.quarenia.trade.modules.contract.perpetual.info.marketinfo.indexprice;

import android.view.View;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;

class MarketClickListener implements View.OnClickListener {
    final PerpetualIndexPriceActivity activity;
    // set instead of activity when the header sits in PerpetualIndexPriceFragment
    final PerpetualIndexPriceFragment fragment;

    MarketClickListener(PerpetualIndexPriceActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    MarketClickListener(PerpetualIndexPriceFragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // ignore clicks that come less than 600 ms after the last accepted one
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            // The time is stored before the handler is dispatched, so a tap whose handler throws
            // still blocks the next 600 ms. The exception is printed and not rethrown.
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                if (fragment != null) {
                    fragment.onMarketClick();
                } else {
                    activity.onMarketClick();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
