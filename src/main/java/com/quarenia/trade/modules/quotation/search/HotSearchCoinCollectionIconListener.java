/*
 * Handles taps on a hot-search row's collection icon. It reads the row position from the icon's
 * tag and passes it to the adapter's collection listener. onClick builds a join point from the
 * static part, which is set up once when the class loads, and hands it to onClickAround.
 * onClickAround runs onClickBody only when at least 600 ms have passed since the last click
 * recorded in FilterFastClickAspect. That last-click time is static, and ItemClickListener reads
 * and writes it too, so a row tap and an icon tap within one window suppress each other.
 */
package com.quarenia.trade.modules.quotation.search;

import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import org.aspectj.lang.ProceedingJoinPoint;

class HotSearchCoinCollectionIconListener implements View.OnClickListener {
    /**
     * Built once in the static block and reused for every click, so onClick can always rely on it
     * being set.
     */
    private static JoinPoint.StaticPart staticPart;
    /**
     * Read on each click to get its collectionClickListener, so a listener set after this object
     * is created still takes effect.
     */
    final QuotationHotSearchCoinAdapter adapter;

    static {
        initStaticPart();
    }

    HotSearchCoinCollectionIconListener(QuotationHotSearchCoinAdapter adapter) {
        this.adapter = adapter;
    }

    private static void initStaticPart() {
        Factory factory;
        staticPart = (factory = new Factory("QuotationHotSearchCoinAdapter.java", HotSearchCoinCollectionIconListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.quarenia.trade.modules.quotation.search.QuotationHotSearchCoinAdapter$2",
                "android.view.View", "v", "", "void"), 99);
    }

    private static final void onClickBody(HotSearchCoinCollectionIconListener listener, View v, JoinPoint context) {
        if (listener.adapter.collectionClickListener != null) {
            // The tag is the Integer position stored in onBindViewHolder. A null or non-Integer
            // tag makes this unboxing cast throw, and onClickAround catches that.
            int position = (Integer) v.getTag();
            listener.adapter.collectionClickListener.onCollectionClick(v, position);
        }
    }

    // Ignores clicks that follow the previous one within 600 ms
    private static final void onClickAround(HotSearchCoinCollectionIconListener listener, View v, JoinPoint context,
            FilterFastClickAspect aspect, ProceedingJoinPoint proceedingContext) {
        // Suppose the last click was at 1000 ms: a click at 1500 ms (gap 500) is dropped, while
        // one at 1600 ms (gap 600) proceeds. The new time is stored before the body runs, so a
        // click whose body throws still starts a fresh window.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                onClickBody(listener, v, proceedingContext);
            } catch (Throwable e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The join point holds this listener and the clicked view. The same object, cast to
        // ProceedingJoinPoint, is what onClickAround passes on to the body.
        JoinPoint context = Factory.makeJP(staticPart, this, this, v);
        onClickAround(this, v, context, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) context);
    }
}
