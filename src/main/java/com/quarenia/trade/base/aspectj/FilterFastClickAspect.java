/*
 * Throttles methods marked with FilterFastClick: invoke runs the join point only when at least
 * INTERVAL milliseconds have passed since the last accepted call. It then logs any throwable to
 * Crashlytics and swallows it. The accepted time is one static field shared by every marked
 * method, so a tap on one method also blocks the others for the interval.
 */
package com.quarenia.trade.base.aspectj;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class FilterFastClickAspect implements com.flyjingfish.android_aop_annotation.base.BasePointCut<FilterFastClick> {

    private static final FilterFastClickAspect INSTANCE = new FilterFastClickAspect();

    /**
     * In milliseconds. Example: with a call accepted at t=1000, a call at 1599 is skipped (599 <
     * 600) and a call at 1600 runs.
     */
    private static final long INTERVAL = 600;
    private static long lastClickTime;

    /** The shared instance that AspectJ-woven callers pass to their advice. */
    public static FilterFastClickAspect aspectOf() {
        return INSTANCE;
    }

    /** The time of the last click let through, which AspectJ-woven callers read and set. */
    public static long getLastClickTime() {
        return lastClickTime;
    }

    public static void setLastClickTime(long time) {
        lastClickTime = time;
    }

    @Override
    public Object invoke(@NonNull com.flyjingfish.android_aop_annotation.ProceedJoinPoint joinPoint, @NonNull FilterFastClick filterFastClick) {
        // 点击间隔低于阈值则不会执行目标方法
        if (System.currentTimeMillis() - lastClickTime >= INTERVAL) {
            // Stamped before proceed, so a slow or throwing target still starts a new interval.
            lastClickTime = System.currentTimeMillis();

            try {
                joinPoint.proceed();
            } catch (Throwable throwable) {
                throwable.printStackTrace();

                FirebaseCrashlytics.getInstance().log("FilterFastClickCut");
                FirebaseCrashlytics.getInstance().recordException(throwable);
            }
        }
        // Returns null on every path, whether the target ran or not, so marked methods' return
        // values do not reach their callers.
        return null;
    }
}
