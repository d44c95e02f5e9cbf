/*
 * Returns the list from getSupportCoins on the target cast to P2pConfigUtil, without reading
 * paramValues, so an empty array works too.
 */
package com.quarenia.trade.modules.p2p.utils;

import com.flyjingfish.android_aop_annotation.utils.h;

import java.util.List;

public class SupportCoinsInvoker implements h {
    @Override
    public Object a(Object methodTarget, Object[] paramValues) {
        List<String> supportCoins = ((P2pConfigUtil) methodTarget).getSupportCoins();
        Object asObject = supportCoins;
        return supportCoins;
    }
}
