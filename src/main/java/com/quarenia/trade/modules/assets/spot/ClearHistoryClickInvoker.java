/*
 * Implements the library's h interface: a casts the target to CoinSearchActivity, calls
 * onClearHistoryClick and returns null.
 */
package com.quarenia.trade.modules.assets.spot;

public class ClearHistoryClickInvoker implements com.flyjingfish.android_aop_annotation.utils.h {

    @Override
    public Object a(Object target, Object[] args) {
        ((CoinSearchActivity) target).onClearHistoryClick();
        return null;
    }
}
