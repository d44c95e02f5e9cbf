/*
 * Handles taps on the gift image by opening CommonHybridActivity at ServerUrls.NEWBIE_BENEFITS,
 * using the float view's context. Each click builds a join point from a static part made once when
 * the class loads, then goes through filterFastClick. filterFastClick drops the click if less than
 * 600 ms have passed since the last click recorded in FilterFastClickAspect. That time is shared
 * with ArrowClickListener, so a gift tap right after an arrow tap is ignored.
 */
package com.quarenia.trade.widget;

import android.view.View;

import com.quarenia.trade.base.hybrid.CommonHybridActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.base.server.ServerUrls;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;

class GiftClickListener implements View.OnClickListener {

    final NewbieBenefitsFloatView benefitsView;
    private static JoinPoint.StaticPart clickStaticPart = null;

    static {
        initJoinPoints();
    }

    GiftClickListener(NewbieBenefitsFloatView benefitsView) {
        this.benefitsView = benefitsView;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("NewbieBenefitsFloatView.java", GiftClickListener.class);
        // The static signature for onClick(View) is built once and reused for every click on this
        // listener.
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.quarenia.trade.widget.NewbieBenefitsFloatView$1", "android.view.View", "v", "", "void"), 52);
    }

    private static final void handleClick(GiftClickListener listener, View view, JoinPoint joinPoint) {
        CommonHybridActivity.launch(listener.benefitsView.getContext(), ServerUrls.NEWBIE_BENEFITS);
    }

    // Ignores clicks within 600 ms of the previous one.
    private static final void filterFastClick(GiftClickListener listener, View view, JoinPoint joinPoint, FilterFastClickAspect guard, ProceedingJoinPoint proceedingJoinPoint) {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600) {
            // Stamping the time before the handler runs means even a failing launch starts the 600
            // ms window. Any Throwable is printed, logged to Crashlytics with the
            // FilterFastClickAspect line, recorded there, and not rethrown.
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
        // A new join point is made for each click, carrying this listener as both this and target,
        // and the tapped view as the argument.
        JoinPoint makeJoinPoint = Factory.makeJP(clickStaticPart, this, this, view);
        filterFastClick(this, view, makeJoinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) makeJoinPoint);
    }
}
