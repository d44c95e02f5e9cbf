/*
 * Handles taps on the float view's arrow by calling expand() on that view. Each tap passes through
 * a 600 ms throttle. The last-click time lives in FilterFastClickAspect and is shared with the
 * gift listener. onClick builds a join point from a static part made once when the class loads.
 * filterFastClick then checks and stamps the time before it calls handleClick.
 */
package com.quarenia.trade.widget;

import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;

class ArrowClickListener implements View.OnClickListener {

    final NewbieBenefitsFloatView benefitsView;
    private static JoinPoint.StaticPart clickStaticPart = null;

    static {
        initJoinPoints();
    }

    ArrowClickListener(NewbieBenefitsFloatView benefitsView) {
        this.benefitsView = benefitsView;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("NewbieBenefitsFloatView.java", ArrowClickListener.class);
        // The static part describes an onClick(View) method-execution signature. It is built once
        // here, and every click reuses it.
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.quarenia.trade.widget.NewbieBenefitsFloatView$2", "android.view.View", "v", "", "void"), 60);
    }

    private static final void handleClick(ArrowClickListener listener, View view, JoinPoint joinPoint) {
        listener.benefitsView.expand();
    }

    // Ignores clicks within 600 ms of the previous one.
    private static final void filterFastClick(ArrowClickListener listener, View view, JoinPoint joinPoint, FilterFastClickAspect guard, ProceedingJoinPoint proceedingJoinPoint) {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600) {
            // The time is stamped before the handler runs, so a click whose handler throws still
            // blocks the next 600 ms. The handler's exceptions are printed, recorded in
            // Crashlytics and swallowed rather than rethrown.
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                handleClick(listener, view, proceedingJoinPoint);
            } catch (Throwable th) {
                th.printStackTrace();
                FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
                FirebaseCrashlytics.getInstance().recordException(th);
            }
        }
    }

    @Override
    public void onClick(View view) {
        JoinPoint makeJoinPoint = Factory.makeJP(clickStaticPart, this, this, view);
        filterFastClick(this, view, makeJoinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) makeJoinPoint);
    }
}
