package com.quarenia.trade.modules.quotation.search;

import android.view.View;

import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import unnamed.FastClickGuard;
import unnamed.c45;
import unnamed.wo1;
import unnamed.xl2;

/**
 * Row click handler. It passes the MarketInfoItem tagged on the row to the adapter's item
 * listener, behind a 600 ms click guard.
 */
class ItemViewClickListener implements View.OnClickListener {
    final ExchangeHotSearchMarketAdapter adapter;

    ItemViewClickListener(ExchangeHotSearchMarketAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        guardClick(this, v);
    }

    private static xl2.a joinPoint;
    static {
        createJoinPoint();
    }

    private static void createJoinPoint() {
        wo1 factory = new wo1("ExchangeHotSearchMarketAdapter.java", ItemViewClickListener.class);
        joinPoint = factory
                .h("method-execution", factory
                        .g("1", "onClick", "com.quarenia.trade.modules.quotation.search.ExchangeHotSearchMarketAdapter$1", "android.view.View", "v", "", "void"), 75);
    }

    // Ignores clicks that come within 600 ms of the previous one
    private static void guardClick(ItemViewClickListener adapterListener, View v) {
        xl2 joinPoint = wo1.c(ItemViewClickListener.joinPoint, adapterListener, adapterListener, v);
        FastClickGuard.aspectOf();
        c45 pjp = (c45) joinPoint;
        // The last-click time is static on FastClickGuard. A click through the same guard
        // elsewhere within 600 ms therefore blocks this one too.
        if (System.currentTimeMillis() - FastClickGuard.getLastClickTime() >= 600L) {
            // The time is stamped before dispatch, so a click whose handler throws still starts a
            // new 600 ms window.
            FastClickGuard.setLastClickTime(System.currentTimeMillis());
            try {
                dispatchClick(adapterListener, v, pjp);
            } catch (Throwable e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    private static final void dispatchClick(ItemViewClickListener adapterListener, View v, xl2 joinPoint) {
        MarketInfoItem marketInfoItem = (MarketInfoItem) v.getTag();
        // A row that was never bound has no tag, so the click is ignored.
        if (marketInfoItem == null) {
            return;
        }
        if (adapterListener.adapter.itemClickListener != null) {
            adapterListener.adapter.itemClickListener.onItemClick(v, marketInfoItem);
        }
    }
}
