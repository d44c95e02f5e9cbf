/*
 * Forwards an invocation to onMarketClick on the given object, cast to PerpetualInfoActivity; the
 * parameters are ignored and null is returned.
 */
package com.quarenia.trade.modules.perpetual.info.perpetualinfo;

import com.flyjingfish.android_aop_annotation.utils.h;

public class PerpetualInfoMarketClickInvoker implements h {
    @Override
    public Object a(Object invokeObject, Object[] parameters) {
        ((PerpetualInfoActivity) invokeObject).onMarketClick();
        return null;
    }
}
