/*
 * Handles a tap on one invest-account row by passing that row's InvestAccountItem to the adapter's
 * item click listener. A tap only goes through if at least 600 ms have passed since the last
 * accepted click. onClick wraps the call in an AspectJ join point and hands it to debounceClick.
 * The last-click time is kept statically on FilterFastClickAspect, so one window covers every
 * listener using that aspect, not each row alone. Errors during delivery are caught and sent to
 * Crashlytics instead of reaching the view.
 */
package com.quarenia.trade.modules.assets.wallet.pageinvest;

import android.view.View;

import com.quarenia.trade.model.assets.invest.InvestAccountItem;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.aspectj.lang.ProceedingJoinPoint;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class InvestAccountAdapter$ItemClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint;
    final InvestAccountAdapter adapter;
    final InvestAccountItem item;

    static {
        // Runs once when the class loads, so clickJoinPoint is set before any onClick builds a
        // join point from it.
        initJoinPoint();
    }

    InvestAccountAdapter$ItemClickListener(InvestAccountAdapter adapter, InvestAccountItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("InvestAccountAdapter.java", InvestAccountAdapter$ItemClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.quarenia.trade.modules.assets.wallet.pageinvest.InvestAccountAdapter$3", "android.view.View", "v", "", "void"), 356);
    }

    private static final void notifyItemClick(InvestAccountAdapter$ItemClickListener obj, View view, JoinPoint joinPoint) {
        // With no listener on the adapter the tap does nothing, but it has still used up the 600
        // ms window.
        if (obj.adapter.itemClickListener != null) {
            obj.adapter.itemClickListener.onItemClick(obj.item);
        }
    }

    private static final void debounceClick(InvestAccountAdapter$ItemClickListener obj, View view, JoinPoint joinPoint, FilterFastClickAspect fastClickGuard, ProceedingJoinPoint proceedingJoinPoint) {
        // Example: the last accepted click was at 10,000 ms. A tap at 10,450 gives 450 < 600 and
        // is ignored, while one at 10,600 gives exactly 600 and runs.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600) {
            // The time is stored before the action runs, so an action that throws still blocks
            // taps for the next 600 ms.
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                notifyItemClick(obj, view, proceedingJoinPoint);
            } catch (Throwable th) {
                th.printStackTrace();
                FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
                FirebaseCrashlytics.getInstance().recordException(th);
            }
        }
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        debounceClick(this, view, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
}
