/*
 * Casts proxy to EditCoinCollectionActivity, calls the real save body on it and returns null
 * because that body returns nothing.
 */
package com.quarenia.trade.modules.coin.collection;

import com.flyjingfish.android_aop_annotation.utils.h;

public class SaveClickInvoker implements h {
    @Override
    public Object a(Object proxy, Object[] args) {
        ((EditCoinCollectionActivity) proxy).onSaveClick$$fd50bd878014ac940eb3226bbf122b04$$AndroidAOP();
        return null;
    }
}
