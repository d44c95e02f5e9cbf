package com.quarenia.trade.modules.account.register;

import com.flyjingfish.android_aop_annotation.utils.h;

// Lets AndroidAOP run the original login-click body of RegisterActivity.
public class RegisterLoginClickInvoker implements h {
    /**
     * obj must be a RegisterActivity or the cast throws. args is ignored and null is returned.
     */
    @Override
    public Object a(Object obj, final Object[] args
    ) {
        ((RegisterActivity) obj).onLoginClick();
        return null;
    }
}
