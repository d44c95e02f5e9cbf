/*
 * Adapter whose a method casts its target to ShareHybridActivity, runs the suffixed close handler,
 * and returns null.
 */
package com.quarenia.trade.base.hybrid;

import com.flyjingfish.android_aop_annotation.utils.h;

public class CloseClickInvoker implements h {
    @Override
    public Object a(Object target, Object[] args) {
        ((ShareHybridActivity) target).onCloseClick$$53ce07316ddd4d5b0e37ee120f512f14$$AndroidAOP();
        return null;
    }
}
