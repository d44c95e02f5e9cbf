/*
 * Casts host to MarginMarketSelectorDialogFragment and calls its onCancelClick handler, then
 * always returns null.
 */
package com.quarenia.trade.modules.assets.margin.loanrecord.list.fragment;

public class MarginMarketCancelClickInvoker implements com.flyjingfish.android_aop_annotation.utils.h {
    @Override
    public Object a(Object host, Object[] args) {
        ((MarginMarketSelectorDialogFragment) host).onCancelClick();
        return null;
    }
}
