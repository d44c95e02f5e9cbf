/*
 * Casts the target to EditCollectionActivity and calls its onSaveClick, ignoring the arguments and
 * returning null.
 */
package com.quarenia.trade.modules.exchange.collection;

import com.flyjingfish.android_aop_annotation.utils.h;

public class SaveClickInvoker implements h {
    @Override
    public Object a(Object target, Object[] args) {
        ((EditCollectionActivity)target).onSaveClick();
        return null;
    }
}
