/*
 * Opens the apply page in CommonHybridActivity, using the adapter's context, when the apply entry
 * of the exchange search results is clicked. The static block builds one join-point signature for
 * the class. Each onClick wraps the view in a join point and passes it to applyFastClickAspect.
 * That method checks and updates the last-click time held statically by FilterFastClickAspect
 * before it runs the real body in onClick_aroundBody0. Because the market-row listener reads the
 * same time, a click on either one blocks the other for 600 ms. Any Throwable from the body is
 * printed and recorded in Crashlytics instead of propagating.
 */
package com.quarenia.trade.modules.quotation.search;

import android.view.View;

import com.quarenia.trade.base.hybrid.CommonHybridActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;

class ExchangeSearchResultAdapter$ApplyClickListener implements View.OnClickListener {
    /**
     * Built once by the static block and reused for every click; the static block guarantees it is
     * set before any onClick can run.
     */
    private static JoinPoint.StaticPart joinPointSignature;
    /**
     * Supplies the context used to open the page.
     */
    final ExchangeSearchResultAdapter adapter;

    static {
        initJoinPoints();
    }

    ExchangeSearchResultAdapter$ApplyClickListener(ExchangeSearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ExchangeSearchResultAdapter.java", ExchangeSearchResultAdapter$ApplyClickListener.class);
        joinPointSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.quarenia.trade.modules.quotation.search.ExchangeSearchResultAdapter$1", "android.view.View", "v", "", "void"), 119);
    }

    /**
     * The real click action; the view and the join point are not used.
     */
    private static final void onClick_aroundBody0(ExchangeSearchResultAdapter$ApplyClickListener applyClickListener, View view, JoinPoint joinPoint) {
        CommonHybridActivity.openUrl(applyClickListener.adapter.context, "https://www.exchange.example/apply/create");
    }

    // ignores a click that follows the previous one within 600 ms
    private static final void applyFastClickAspect(ExchangeSearchResultAdapter$ApplyClickListener applyClickListener, View view, JoinPoint joinPoint, FilterFastClickAspect fastClickAspect, ProceedingJoinPoint joinPoint2) {
        // Example: with the last accepted click at 1000 ms, a click at 1500 ms gives 500 < 600 and
        // is dropped; a click at 1600 ms passes. Dropped clicks do not move the time, so the
        // window counts from the last accepted click.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600) {
            // Stored before the body runs, so a second tap that arrives while the page is opening
            // is already filtered.
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                onClick_aroundBody0(applyClickListener, view, joinPoint2);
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
        // The same join point object is passed twice, once typed as ProceedingJoinPoint; the
        // aspect instance argument is not used by applyFastClickAspect.
        applyFastClickAspect(this, view, joinPointMakeJoinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPointMakeJoinPoint);
    }
}
