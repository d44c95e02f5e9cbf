/*
 * Opens a perpetual market from a tapped search-result row. onClick builds a join point from the
 * static part set when the class loads and hands it to onClickWithDebounce. onClickWithDebounce
 * drops taps within 600 ms of the last recorded click and otherwise calls handleClick. handleClick
 * takes the market from the row's tag, posts a QuotationSearchResultClickEvent with its stock,
 * records the search result, then starts the market info screen with the adapter's current
 * filtered list. Throwables on that path are printed and sent to Crashlytics.
 */
package com.quarenia.trade.modules.quotation.search;

import android.view.View;

import com.quarenia.trade.event.quotation.QuotationSearchResultClickEvent;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.PerpetualMarketInfoActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.utils.AnalyticsUtils;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;

class PerpetualSearchResultAdapter$SearchResultItemClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart clickJoinPoint;
    /**
     * Supplies the context and the filtered markets list at the moment of the tap.
     */
    final PerpetualSearchResultAdapter adapter;

    PerpetualSearchResultAdapter$SearchResultItemClickListener(PerpetualSearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    private static final void handleClick(PerpetualSearchResultAdapter$SearchResultItemClickListener searchResultItemClickListener, View view, JoinPoint c) {
        // Tag set by onBindViewHolder; a null tag means the tap does nothing, with no event and no
        // analytics.
        PerpetualMarketInfo market = (PerpetualMarketInfo)view.getTag();
        if (market == null) {
            return;
        }
        // The event and the analytics call run before the screen starts. If either throws, the
        // activity is not opened and onClickWithDebounce records the error.
        EventBus.getDefault().post(new QuotationSearchResultClickEvent(market.getStock()));
        AnalyticsUtils.recordSearchResult("perpetual", market.getName());
        // Passes adapter.markets itself: the matches for the current query, in their sorted order.
        PerpetualMarketInfoActivity.startWithMarketList(searchResultItemClickListener.adapter.context, market, searchResultItemClickListener.adapter.markets);
    }

    // Static join point describing onClick for the fast-click aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("PerpetualSearchResultAdapter.java", PerpetualSearchResultAdapter$SearchResultItemClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.quarenia.trade.modules.quotation.search.PerpetualSearchResultAdapter$1", "android.view.View", "v", "", "void"), 115);
    }

    static {
        initJoinPoints();
    }

    // Ignores clicks that follow the previous one within 600 ms
    private static final void onClickWithDebounce(PerpetualSearchResultAdapter$SearchResultItemClickListener searchResultItemClickListener, View view, JoinPoint aspectJointPoint, FilterFastClickAspect guard, ProceedingJoinPoint joinPoint) {
        // Example: a previous click at 5000 ms and this one at 5300 ms gives 300, so it is
        // ignored; at 5600 ms or later it is handled. The timestamp is shared with the hot-search
        // listeners through FilterFastClickAspect's static accessors.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() < 600) {
            return;
        }
        // Stamped before handleClick, so a failing click still blocks further taps for 600 ms.
        FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
        try {
            handleClick(searchResultItemClickListener, view, joinPoint);
        } catch (Throwable e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onClick(View view) {
        JoinPoint aspectJointPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        onClickWithDebounce(this, view, aspectJointPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint)aspectJointPoint);
    }

}
