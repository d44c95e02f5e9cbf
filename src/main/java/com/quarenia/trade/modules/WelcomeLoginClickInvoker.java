/*
 * Implements a as a cast of the target to WelcomeActivity and a call to onLoginClick.
 */
package com.quarenia.trade.modules;

import com.flyjingfish.android_aop_annotation.utils.h;

public class WelcomeLoginClickInvoker implements h {
    @Override
    public Object a(Object that, Object[] paramsArray) {
        ((WelcomeActivity) that).onLoginClick();
        return null;
    }
}
