package com.quarenia.trade.modules.home.quickentry;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Forwards the call to the woven click handler of EntryItemView's listener
public class EntryItemViewClickInvoker implements h {

    /**
     * Expects target to be the listener and args[0] the clicked View; always returns null.
     */
    @Override
    public Object a(
        Object target,
        Object[] args
    ) {
        ((EntryItemView$1) target).onClick$$7d22702e7d54f7686e7a69e3a542c54b$$AndroidAOP((View) args[0]);
        return null;
    }
}
