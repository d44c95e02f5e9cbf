/*
 * Opens the apply form page in the hybrid web activity when the bound view is clicked, with rapid
 * repeat clicks dropped. At class load it prepares an AspectJ static join point. On each click,
 * onClick turns that into a join point and calls guardClick, which compares the current time with
 * the last-click time kept by FilterFastClickAspect. Only then does guardClick call openApplyPage,
 * which launches the page with the adapter's context.
 */
package com.quarenia.trade.modules.quotation.search;

import android.view.View;

import com.quarenia.trade.base.hybrid.CommonHybridActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;

class ApplyClickListener implements View.OnClickListener {
    static {
        // onClick passes this static part to Factory.makeJP, so it has to exist before the first
        // click.
        createJoinPoints();
    }

    final CoinSearchResultAdapter adapter;
    private static JoinPoint.StaticPart joinPoint;

    ApplyClickListener(CoinSearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    private static void createJoinPoints() {
        Factory factory = new Factory("CoinSearchResultAdapter.java", ApplyClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.quarenia.trade.modules.quotation.search.CoinSearchResultAdapter$1", "android.view.View", "v", "", "void"), 145);
    }

    private static final void openApplyPage(ApplyClickListener listener, View view, JoinPoint point) {
        CommonHybridActivity.launch(listener.adapter.context, "https://www.exchange.example/apply/create");
    }

    // Ignores clicks arriving within 600 ms of the previous one
    private static final void guardClick(ApplyClickListener listener, View view, JoinPoint point, FilterFastClickAspect guard, ProceedingJoinPoint proceedingPoint) {
        long now = System.currentTimeMillis();
        long lastClickTime = FilterFastClickAspect.getLastClickTime();
        // For example, if the last accepted click was at 1000 and now is 1550, the gap is 550 and
        // the click is dropped; at 1600 the gap is 600 and it goes through.
        if (now - lastClickTime >= 600L) {
            // The time is stamped before the launch, so a launch that throws still blocks clicks
            // for the next 600 ms.
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());

            try {
                openApplyPage(listener, view, proceedingPoint);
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
