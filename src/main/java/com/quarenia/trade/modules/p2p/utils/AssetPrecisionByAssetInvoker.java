/*
 * Passes paramValues[0], through d.g, to getAssetPrecisionByAsset on the P2pConfigUtil target and
 * returns the result wrapped by d.c.
 */
package com.quarenia.trade.modules.p2p.utils;

import com.flyjingfish.android_aop_annotation.d;
import com.flyjingfish.android_aop_annotation.utils.h;

public class AssetPrecisionByAssetInvoker implements h {
    @Override
    public Object a(Object methodTarget, Object[] paramValues) {
        return d.c(((P2pConfigUtil) methodTarget).getAssetPrecisionByAsset(d.g(paramValues[0])));
    }
}
