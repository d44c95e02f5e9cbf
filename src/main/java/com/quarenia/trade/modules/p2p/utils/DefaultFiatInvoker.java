/*
 * Returns getDefaultFiat from the target cast to P2pConfigUtil; paramValues is not read.
 */
package com.quarenia.trade.modules.p2p.utils;

import com.flyjingfish.android_aop_annotation.utils.h;

public class DefaultFiatInvoker implements h {
    @Override
    public Object a(Object methodTarget, Object[] paramValues) {
        return ((P2pConfigUtil) methodTarget).getDefaultFiat();
    }
}
