/*
 * Forwards taps on a market row's favourite icon to the adapter's collection listener, dropping
 * any tap that comes too soon after the last one. A static join point is built once when the class
 * loads, and each click wraps itself in a fresh join point before passing through guardFastClick.
 * guardFastClick checks and updates the last-click time that FilterFastClickAspect keeps through
 * static accessors, then calls performClick. performClick reads the row position from the view's
 * tag.
 */
package com.quarenia.trade.modules.trade.drawer;

import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import org.aspectj.lang.ProceedingJoinPoint;

class CollectionClickListener implements View.OnClickListener {

    /**
     * The listener is looked up on this adapter at click time, so a listener set after the holders
     * were created still receives clicks.
     */
    final ExchangeDrawerAdapter outer;

    CollectionClickListener(ExchangeDrawerAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
        guardFastClick(this, v, point, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    /**
     * Created once in the static block and shared by every instance; onClick builds each per-click
     * join point from it.
     */
    private static JoinPoint.StaticPart joinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ExchangeDrawerAdapter.java", CollectionClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.quarenia.trade.modules.trade.drawer.ExchangeDrawerAdapter$2", "android.view.View", "v", "", "void"), 121);
    }

    private static final void performClick(CollectionClickListener fastClickAspect, View v, JoinPoint joinPoint) {
        if (fastClickAspect.outer.collectionClickListener != null) {
            // The tag is the position written in onBindViewHolder, so it reflects the row's last
            // binding; a non-Integer tag throws and is reported by the catch below.
            int position = (int) v.getTag();
            fastClickAspect.outer.collectionClickListener.onCollectionClick(v, position);
        }
    }

    // Ignores clicks that come within 600 ms of the previous one
    private static final void guardFastClick(CollectionClickListener fastClickAspect, View v, JoinPoint joinPoint, FilterFastClickAspect fastClick, ProceedingJoinPoint joinPoint2) {
        if (!(System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() < 600L)) {
            // The time is stored before the click runs, so a click that throws still starts a new
            // 600 ms window.
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                performClick(fastClickAspect, v, joinPoint2);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
                FirebaseCrashlytics.getInstance().recordException(throwable);
            }
        }
    }
}
