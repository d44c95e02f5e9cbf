/*
 * Opens the perpetual market info screen when a perpetual row's content area is tapped, using the
 * PerpetualMarketInfo that the adapter stored as that view's tag. onClick builds a join point from
 * static info created once when the class loads, then passes control to clickWithThrottle. That
 * method checks the static last-click time on FilterFastClickAspect, drops taps within 600 ms of
 * the last accepted one, and otherwise updates the time and opens the screen. A Throwable from
 * opening is printed and sent to Crashlytics instead of escaping the click handler.
 */
package com.quarenia.trade.modules.newassets;

import android.view.View;

import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.PerpetualMarketInfoActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

class PerpetualItemClickListener implements View.OnClickListener {
    /**
     * Created for each perpetual holder in NewRecentAssetAdapter.onCreateViewHolder; only the
     * adapter's context is used, to start the screen.
     */
    final NewRecentAssetAdapter adapter;

    PerpetualItemClickListener(NewRecentAssetAdapter adapter) {
        this.adapter = adapter;
    }

    private static JoinPoint.StaticInfo joinPointFactory;

    static {
        initAspect();
    }

    private static void initAspect() {
        Factory factory = new Factory("NewRecentAssetAdapter.java", PerpetualItemClickListener.class);
        // Describes onClick(View) as the executed method that each tap's join point refers to.
        joinPointFactory = factory.makeStaticInfo("method-execution", factory.makeMethodSig("1", "onClick", "com.quarenia.trade.modules.newassets.NewRecentAssetAdapter$2", "android.view.View", "v", "", "void"), 185);
    }

    private static final void openPerpetualMarketInfo(PerpetualItemClickListener fastClickListener, View view, JoinPoint joinPoint) {
        PerpetualMarketInfo item = (PerpetualMarketInfo) view.getTag();
        // The tag is null on a holder whose bind returned before setTag, so taps on it do nothing.
        if (item == null) return;
        PerpetualMarketInfoActivity.launch(fastClickListener.adapter.context, item);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPointFactory, this, this, v);
        clickWithThrottle(this, v, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void clickWithThrottle(PerpetualItemClickListener fastClickListener, View view, JoinPoint joinPoint, FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // The 600 ms window is measured against the same static time used by the coin and spot
        // listeners, so a recent tap on any of them blocks this one.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600) {
            // Recording the time before the launch means even a failed launch suppresses taps for
            // the next 600 ms.
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                openPerpetualMarketInfo(fastClickListener, view, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }
}
