package com.quarenia.trade.base.aspectj;

import androidx.annotation.NonNull;

import com.quarenia.trade.event.account.NeedLoginEvent;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.UserSession;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CheckLoginAspect implements com.flyjingfish.android_aop_annotation.base.BasePointCut<CheckLogin> {

    private static final CheckLoginAspect INSTANCE = new CheckLoginAspect();

    /** The shared instance that AspectJ-woven callers pass to their advice. */
    public static CheckLoginAspect aspectOf() {
        return INSTANCE;
    }

    @Override
    public Object invoke(@NonNull com.flyjingfish.android_aop_annotation.ProceedJoinPoint joinPoint, @NonNull CheckLogin checkLogin) {
        // Without a session token, NeedLoginEvent is passed on, null is returned and joinPoint.proceed()
        // is not called.
        if (!UserSession.hasToken(AppContext.getContext())) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new NeedLoginEvent());
            return null;
        }

        // Any Throwable is printed, logged to Crashlytics and swallowed. The caller always gets
        // null.
        try {
            joinPoint.proceed();
        } catch (Throwable throwable) {
            throwable.printStackTrace();

            FirebaseCrashlytics.getInstance().log("CheckLoginCut");
            FirebaseCrashlytics.getInstance().recordException(throwable);
        }
        return null;
    }
}
