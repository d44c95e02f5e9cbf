/*
 * Opens the coin detail screen for a tapped search result, with the same 600 ms click throttle as
 * ApplyClickListener. Both classes read and write the last-click time through
 * FilterFastClickAspect's static accessors, so a tap in one can drop a tap in the other. onClick
 * builds an AspectJ join point from the static part prepared at class load and hands it to
 * guardClick. If the tap is let through, openCoinDetail takes the coin code from the view's tag.
 * It posts an EventBus event, records analytics and starts CoinDetailPortraitActivity.
 */
package com.quarenia.trade.modules.quotation.search;

import android.view.View;

import com.quarenia.trade.event.quotation.QuotationSearchResultClickEvent;
import com.quarenia.trade.modules.coin.CoinDetailPortraitActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.greenrobot.eventbus.EventBus;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.utils.AnalyticsUtils;

class ResultClickListener implements View.OnClickListener {
    static {
        createJoinPoints();
    }

    final CoinSearchResultAdapter adapter;
    private static JoinPoint.StaticPart joinPoint;

    ResultClickListener(CoinSearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    private static void createJoinPoints() {
        Factory factory = new Factory("CoinSearchResultAdapter.java", ResultClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.quarenia.trade.modules.quotation.search.CoinSearchResultAdapter$2", "android.view.View", "v", "", "void"), 156);
    }

    private static final void openCoinDetail(ResultClickListener listener, View view, JoinPoint point) {
        // The tag must hold a String; any other type throws ClassCastException, which guardClick
        // catches and reports to Crashlytics.
        String code = (String) view.getTag();
        // When the code is empty the tap does nothing more, yet it has already been stamped as the
        // last click.
        if (StringUtils.isEmpty(code)) {
            return;
        }

        // The event and tracking run before navigation, so they still happen if the activity start
        // throws.
        EventBus.getDefault().post(new QuotationSearchResultClickEvent(code));
        AnalyticsUtils.track("asset", code);
        CoinDetailPortraitActivity.Companion.start(listener.adapter.context, code);
    }

    // Ignores clicks arriving within 600 ms of the previous one
    private static final void guardClick(ResultClickListener listener, View view, JoinPoint point, FilterFastClickAspect guard, ProceedingJoinPoint proceedingPoint) {
        long now = System.currentTimeMillis();
        long lastClickTime = FilterFastClickAspect.getLastClickTime();
        // Dropped taps leave the stored time unchanged, so the 600 ms window is measured from the
        // last accepted tap.
        if (now - lastClickTime >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());

            try {
                openCoinDetail(listener, view, proceedingPoint);
            } catch (Throwable e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
        FilterFastClickAspect guard = FilterFastClickAspect.aspectOf();
        ProceedingJoinPoint proceedingPoint = (ProceedingJoinPoint) point;
        guardClick(this, view, point, guard, proceedingPoint);
    }
}
