package com.quarenia.trade.modules.quotation;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

public class ExchangeSwitchMarketClickInvoker2 implements h {
    @Override
    public Object a(Object invoker, Object[] paramsObjects) {
        // Casts the receiver to ExchangeSwitchMarketAdapter$2 and runs its click body with the
        // first parameter.
        ExchangeSwitchMarketAdapter$2 ins = (ExchangeSwitchMarketAdapter$2) invoker;
        View p0 = (View) paramsObjects[0];
        ins.onClick$$8b90efa76ba11760782b14ea6f145297$$AndroidAOP(p0);
        return null;
    }
}
