/*
 * Opens the market detail screen for a tapped cell in RecommendMarketFragment's grid, behind a 600
 * ms throttle whose last-click time lives in FilterFastClickAspect and is shared with other
 * handlers that read it.
 */
package com.quarenia.trade.modules.home;

import android.view.View;
import android.widget.AdapterView;

import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.modules.quotation.marketinfo.MarketInfoActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;

class ItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Its adapter field is read at click time, not when this listener is built.
     */
    final RecommendMarketFragment fragment;

    ItemClickListener(RecommendMarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ignore clicks that come within 600 ms of the previous one
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            // The time is stamped before the work runs, so a second tap within 600 ms is dropped
            // even if this one fails.
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            // Any failure, such as a null adapter when the fragment got no arguments, is printed
            // and sent to Crashlytics instead of crashing.
            try {
                final MarketInfoItem marketInfo = fragment.adapter.getItem(position);
                MarketInfoActivity.LAUNCHER.start(fragment.getContext(), marketInfo);
            } catch (Throwable e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }
}
