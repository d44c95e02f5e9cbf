/*
 * Implements a as a cast of the target to LaunchAdvertisementActivity and a call to onSkipClick.
 */
package com.quarenia.trade.modules;

import com.flyjingfish.android_aop_annotation.utils.h;

public class LaunchAdSkipClickInvoker implements h {
    @Override
    public Object a(Object that, Object[] paramsArray) {
        ((LaunchAdvertisementActivity) that).onSkipClick();
        return null;
    }
}
