/*
 * Implements h: a casts the target to CoinSearchActivity$2 and calls its
 * onItemClick$$3e1d1dc7381edf05efaf6afaf1ec1d19$$AndroidAOP with args[0] through d.d and args[1]
 * through d.g.
 */
package com.quarenia.trade.modules.assets.spot;

public class SearchItemClickInvoker implements com.flyjingfish.android_aop_annotation.utils.h {

    @Override
    public Object a(Object target, Object[] args) {
        ((CoinSearchActivity$2)target).onItemClick$$3e1d1dc7381edf05efaf6afaf1ec1d19$$AndroidAOP(com.flyjingfish.android_aop_annotation.d.d(args[0]),com.flyjingfish.android_aop_annotation.d.g(args[1]));
        return null;
    }
}
