/*
 * a casts the receiver to FiatRecordFilterDialogFragment, calls its
 * reset$$828cf15e535055bbae2dd77393ce0f36$$AndroidAOP method, ignores originArgValues and always
 * returns null.
 */
package com.quarenia.trade.modules.assets.fiatcurrency.fragment;

import com.flyjingfish.android_aop_annotation.utils.h;

public class FilterResetAopHandler implements h {
    @Override // com.flyjingfish.android_aop_annotation.utils.h
    public Object a(Object originThis, Object[] originArgValues) {
        ((FiatRecordFilterDialogFragment) originThis).reset$$828cf15e535055bbae2dd77393ce0f36$$AndroidAOP();
        return null;
    }
}
