/*
 * Handles taps on a tag chip through an AspectJ join point. onClick builds the join point, and
 * checkFastClick drops the tap if less than 600 ms have passed since the last accepted one.
 * Otherwise handleClick moves the adapter's selection and saves it in preferences. The join
 * point's static part is built once in the static initializer.
 */
package com.quarenia.trade.modules.trade.drawer;

import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.aspectj.lang.JoinPoint;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import org.aspectj.runtime.reflect.Factory;
import com.quarenia.trade.utils.PreferenceUtils;
import org.aspectj.lang.ProceedingJoinPoint;

class ExchangeDrawerTagAdapter$TagClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart;

    final ExchangeDrawerTagAdapter adapter;

    static {
        initJoinPoints();
    }

    ExchangeDrawerTagAdapter$TagClickListener(ExchangeDrawerTagAdapter adapter2) {
        this.adapter = adapter2;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ExchangeDrawerTagAdapter.java", ExchangeDrawerTagAdapter$TagClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.quarenia.trade.modules.trade.drawer.ExchangeDrawerTagAdapter$1", "android.view.View", "v", "", "void"), 52);
    }

    /**
     * The position comes from the Integer tag set in onBindViewHolder, and tapping the chip that
     * is already selected does nothing. The saved value is read back from the adapter because
     * selectTag may reset an out-of-range position to 0.
     */
    private static final void handleClick(ExchangeDrawerTagAdapter$TagClickListener listener, View v, JoinPoint joinPoint) {
        int position = ((Integer) v.getTag()).intValue();
        if (position != listener.adapter.selectedPosition) {
            listener.adapter.selectTag(position);
            PreferenceUtils.putInt("exchange_drawer_tag", listener.adapter.selectedPosition);
        }
    }

    // ignores clicks that come within 600 ms of the previous one
    private static final void checkFastClick(ExchangeDrawerTagAdapter$TagClickListener listener, View v, JoinPoint joinPoint, FilterFastClickAspect aspect, ProceedingJoinPoint pjp) {
        // The last click time is static on FilterFastClickAspect, not per listener, and it is
        // stored before the handler runs, so a tap that throws still starts the 600 ms window.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                handleClick(listener, v, pjp);
            } catch (Throwable e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        checkFastClick(this, v, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
}
