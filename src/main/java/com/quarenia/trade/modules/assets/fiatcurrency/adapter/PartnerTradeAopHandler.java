/*
 * a casts the receiver to FiatCurrencyPartnersAdapter and passes originArgValues[0], cast to
 * FiatCurrencyPartner, to its jumpToTradePage$$4215c4c7514a77adc5f52eacecb6e923$$AndroidAOP
 * method. The return value is always null.
 */
package com.quarenia.trade.modules.assets.fiatcurrency.adapter;

import com.quarenia.trade.model.fiatcurrency.FiatCurrencyPartner;
import com.flyjingfish.android_aop_annotation.utils.h;

public class PartnerTradeAopHandler implements h {
    @Override // com.flyjingfish.android_aop_annotation.utils.h
    public Object a(Object originThis, Object[] originArgValues) {
        ((FiatCurrencyPartnersAdapter) originThis).jumpToTradePage$$4215c4c7514a77adc5f52eacecb6e923$$AndroidAOP((FiatCurrencyPartner) originArgValues[0]);
        return null;
    }
}
