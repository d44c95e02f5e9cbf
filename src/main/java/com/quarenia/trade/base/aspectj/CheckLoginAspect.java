package com.quarenia.trade.base.aspectj;

import androidx.annotation.NonNull;

import com.quarenia.trade.event.account.NeedLoginEvent;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.UserSession;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CheckLoginAspect implements com.flyjingfish.android_aop_annotation.base.a<CheckLogin> {

    @Override
    public Object a(@NonNull com.flyjingfish.android_aop_annotation.e joinPoint, @NonNull CheckLogin checkLogin)
            throws Throwable {
        // Without a session token, NeedLoginEvent is passed on, null is returned and joinPoint.c()
        // is not called.
        if (!UserSession.hasToken(AppContext.getContext())) {
            org.greenrobot.eventbus.c.d().n(new NeedLoginEvent());
            return null;
        }

        // Any Throwable is printed, logged to Crashlytics and swallowed. The caller always gets
        // null.
        try {
            joinPoint.c();
        } catch (Throwable throwable) {
            throwable.printStackTrace();

            FirebaseCrashlytics.getInstance().log("CheckLoginCut");
            FirebaseCrashlytics.getInstance().recordException(throwable);
        }
        return null;
    }
}
