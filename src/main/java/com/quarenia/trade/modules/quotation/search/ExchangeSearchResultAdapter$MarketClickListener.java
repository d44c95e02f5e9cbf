/*
 * Handles a tap on a market row in the exchange search results. It reads the row's MarketInfoItem
 * from the view tag, posts a QuotationSearchResultClickEvent with the item's sell asset type,
 * records an analytics click and opens MarketInfoActivity. Each onClick builds a join point from
 * the signature made in the static block. It then goes through fastClickAspect, which drops taps
 * within 600 ms of the last accepted one. That time is shared with the apply listener through
 * FilterFastClickAspect's static getter and setter. Anything thrown by the body, including a
 * failed cast of the tag, is caught there and sent to Crashlytics.
 */
package com.quarenia.trade.modules.quotation.search;

import android.view.View;

import com.quarenia.trade.event.quotation.QuotationSearchResultClickEvent;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.modules.quotation.marketinfo.MarketInfoActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.greenrobot.eventbus.EventBus;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;
import com.quarenia.trade.utils.AnalyticsUtils;

class ExchangeSearchResultAdapter$MarketClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPointSignature;
    /**
     * Supplies the context and the current row list for navigation.
     */
    final ExchangeSearchResultAdapter adapter;

    static {
        initJoinPoints();
    }

    ExchangeSearchResultAdapter$MarketClickListener(ExchangeSearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ExchangeSearchResultAdapter.java", ExchangeSearchResultAdapter$MarketClickListener.class);
        joinPointSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.quarenia.trade.modules.quotation.search.ExchangeSearchResultAdapter$2", "android.view.View", "v", "", "void"), 130);
    }

    private static final void onClick_aroundBody0(ExchangeSearchResultAdapter$MarketClickListener marketClickListener, View view, JoinPoint joinPoint) {
        // The row's item must be stored as the view tag; a tag of another type throws
        // ClassCastException, which the wrapper catches and records.
        MarketInfoItem item = (MarketInfoItem) view.getTag();
        // A null tag does nothing, yet the tap still counts as accepted, because the last-click
        // time was already updated.
        if (item == null) {
            return;
        }
        // The event and the analytics call both happen before navigation, so they fire even if
        // starting the activity throws.
        EventBus.getDefault().post(new QuotationSearchResultClickEvent(item.getSellAssetType()));
        AnalyticsUtils.trackClick("spot", item.getMarket());
        // Passes the list from getVisibleItems along with the tapped item, not only the item
        // itself.
        MarketInfoActivity.startWithList(marketClickListener.adapter.context, item, marketClickListener.adapter.getVisibleItems());
    }

    // ignores a click that follows the previous one within 600 ms
    private static final void fastClickAspect(ExchangeSearchResultAdapter$MarketClickListener marketClickListener, View view, JoinPoint joinPoint, FilterFastClickAspect fastClickAspect, ProceedingJoinPoint joinPoint2) {
        // Example: last accepted tap at 2000 ms, new tap at 2599 ms gives 599 < 600, so it is
        // ignored; at 2600 ms it runs and becomes the new reference time.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                onClick_aroundBody0(marketClickListener, view, joinPoint2);
            } catch (Throwable th) {
                th.printStackTrace();
                FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
                FirebaseCrashlytics.getInstance().recordException(th);
            }
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        JoinPoint joinPointMakeJoinPoint = Factory.makeJP(joinPointSignature, this, this, view);
        // The same object goes in as both JoinPoint and ProceedingJoinPoint; only the latter
        // reaches the body.
        fastClickAspect(this, view, joinPointMakeJoinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPointMakeJoinPoint);
    }
}
