/*
 * a casts the receiver to FiatCurrencyRecordListActivity, calls its
 * showFilterDialogFragment$$f8238d5be8e34dcaaa4c9ddfc41b8f11$$AndroidAOP method, ignores
 * originArgValues and always returns null.
 */
package com.quarenia.trade.modules.assets.fiatcurrency.activity;

import com.flyjingfish.android_aop_annotation.utils.h;

public class FilterDialogAopHandler implements h {
    @Override // com.flyjingfish.android_aop_annotation.utils.h
    public Object a(Object originThis, Object[] originArgValues) {
        ((FiatCurrencyRecordListActivity) originThis).showFilterDialogFragment$$f8238d5be8e34dcaaa4c9ddfc41b8f11$$AndroidAOP();
        return null;
    }
}
