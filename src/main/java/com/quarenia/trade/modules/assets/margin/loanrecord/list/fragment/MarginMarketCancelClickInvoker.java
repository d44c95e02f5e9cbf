package com.quarenia.trade.modules.assets.margin.loanrecord.list.fragment;

/**
 * Runs the cancel body on a MarginMarketSelectorDialogFragment host. args are ignored.
 */
public class MarginMarketCancelClickInvoker implements com.flyjingfish.android_aop_annotation.utils.h {
    @Override
    public Object a(Object host, Object[] args) {
        ((MarginMarketSelectorDialogFragment) host).onCancelClick$$b9a7441913fcb74e5d7f5eb8ec583763$$AndroidAOP();
        return null;
    }
}
