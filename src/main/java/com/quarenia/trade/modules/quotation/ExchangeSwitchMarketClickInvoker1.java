package com.quarenia.trade.modules.quotation;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

public class ExchangeSwitchMarketClickInvoker1 implements h {
    @Override
    public Object a(Object invoker, Object[] paramsObjects) {
        // Casts the receiver to ExchangeSwitchMarketAdapter$1 and runs its click body with the
        // first parameter.
        ExchangeSwitchMarketAdapter$1 ins = (ExchangeSwitchMarketAdapter$1) invoker;
        View p0 = (View) paramsObjects[0];
        ins.onClick$$f2c37a3f66d974cf592f6e8bb6a5a239$$AndroidAOP(p0);
        return null;
    }
}
