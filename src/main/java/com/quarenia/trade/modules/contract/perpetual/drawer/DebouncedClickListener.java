/*
 * Handles taps on a market row's collection icon. It passes the view and its integer tag to the
 * adapter's item click listener, but only when at least 600 ms have passed since the last accepted
 * click. A static join point description is built once when the class loads. Each onClick wraps
 * the view in a JoinPoint and passes it, with the aspect instance, into the throttle check. The
 * last-click time is read and written through static methods of FilterFastClickAspect, so the 600
 * ms window is not kept per listener.
 */
package com.quarenia.trade.modules.contract.perpetual.drawer;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;

class DebouncedClickListener implements View.OnClickListener {

    /**
     * Set once by initStaticParts during class initialization; every onClick builds its JoinPoint
     * from it.
     */
    private static JoinPoint.StaticPart staticPart = null;

    /**
     * Read on each click for its clickListener field, so a listener set after rows are created
     * still takes effect.
     */
    final PerpetualDrawerAdapter adapter;

    static {
        initStaticParts();
    }

    DebouncedClickListener(PerpetualDrawerAdapter adapter) {
        this.adapter = adapter;
    }

    private static void initStaticParts() {
        Factory factory = new Factory("PerpetualDrawerAdapter.java", DebouncedClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.quarenia.trade.modules.contract.perpetual.drawer.PerpetualDrawerAdapter$2",
                        "android.view.View", "v", "", "void"), 102);
    }

    /**
     * The joinPoint argument is not read here. The tag is cast to int, so onBindViewHolder must
     * have tagged the view with its Integer position before any tap. Nothing happens when no item
     * click listener is set.
     */
    private static final void handleClick(DebouncedClickListener listener, View v, JoinPoint joinPoint) {
        if (listener.adapter.clickListener != null) {
            int position = (int) v.getTag();
            listener.adapter.clickListener.onItemClick(v, position);
        }
    }

    // Ignores clicks that come within 600 ms of the previous one.
    private static final void handleClickThrottled(DebouncedClickListener listener, View v, JoinPoint joinPoint,
                                                   FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Example: last accepted click at 10000 ms and now 10450 ms gives 450, below 600, so the
        // tap is dropped and the time is not updated. At 10600 ms the difference is exactly 600
        // and the tap passes.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            // The time is recorded before the handler runs, so a tap whose handler throws still
            // starts a new 600 ms window.
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                handleClick(listener, v, proceedingJoinPoint);
            } catch (Throwable e) {
                // Any Throwable from the item click listener is printed and swallowed, so it never
                // reaches the view's click dispatch.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A new JoinPoint is made per tap, with this listener as both this and target and the view
        // as its only argument.
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
        handleClickThrottled(this, v, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

}
