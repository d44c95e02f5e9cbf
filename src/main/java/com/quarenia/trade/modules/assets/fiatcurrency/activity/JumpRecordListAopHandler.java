/*
 * a casts the receiver to FiatCurrencyRecordListActivity.Companion and calls jump with the first
 * three originArgValues, cast to a Context and two FiatCurrencyPartners. A shorter array or other
 * types throw, and the result is always null.
 */
package com.quarenia.trade.modules.assets.fiatcurrency.activity;

import android.content.Context;

import com.quarenia.trade.model.fiatcurrency.FiatCurrencyPartners;
import com.flyjingfish.android_aop_annotation.utils.h;

public class JumpRecordListAopHandler implements h {
    @Override // com.flyjingfish.android_aop_annotation.utils.h
    public Object a(Object originThis, Object[] originArgValues) {
        ((FiatCurrencyRecordListActivity.Companion) originThis).jump((Context) originArgValues[0], (FiatCurrencyPartners) originArgValues[1], (FiatCurrencyPartners) originArgValues[2]);
        return null;
    }
}
