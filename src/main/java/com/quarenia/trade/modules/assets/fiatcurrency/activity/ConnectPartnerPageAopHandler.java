/*
 * a casts the receiver to FiatCurrencyRecordDetailActivity, calls its
 * jumpToConnectPartnerPage$$72f165ad6959901e4f2f277d6c3ea5b3$$AndroidAOP method, ignores
 * originArgValues and always returns null.
 */
package com.quarenia.trade.modules.assets.fiatcurrency.activity;

import com.flyjingfish.android_aop_annotation.utils.h;

public class ConnectPartnerPageAopHandler implements h {
    @Override // com.flyjingfish.android_aop_annotation.utils.h
    public Object a(Object originThis, Object[] originArgValues) {
        ((FiatCurrencyRecordDetailActivity) originThis).jumpToConnectPartnerPage$$72f165ad6959901e4f2f277d6c3ea5b3$$AndroidAOP();
        return null;
    }
}
