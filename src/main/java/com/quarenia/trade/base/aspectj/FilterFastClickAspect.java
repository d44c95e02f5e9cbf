package com.quarenia.trade.base.aspectj;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class FilterFastClickAspect implements com.flyjingfish.android_aop_annotation.base.a<FilterFastClick> {

    private static final long INTERVAL = 600;
    /**
     * This is static, so the 600 ms window is shared by every annotated method and instance.
     */
    private static long lastClickTime;

    @Override
    public Object a(@NonNull com.flyjingfish.android_aop_annotation.e joinPoint, @NonNull FilterFastClick filterFastClick)
            throws Throwable {
        // 点击间隔低于阈值则不会执行目标方法
        if (System.currentTimeMillis() - lastClickTime >= INTERVAL) {
            // The stamp is taken before the call, so a slow or throwing call still opens the
            // window. For example, a call accepted at t=1000 drops one at 1599 but runs one at
            // 1600.
            lastClickTime = System.currentTimeMillis();

            // Throwables are logged and swallowed, and the result is always null.
            try {
                joinPoint.c();
            } catch (Throwable throwable) {
                throwable.printStackTrace();

                FirebaseCrashlytics.getInstance().log("FilterFastClickCut");
                FirebaseCrashlytics.getInstance().recordException(throwable);
            }
        }
        return null;
    }
}
