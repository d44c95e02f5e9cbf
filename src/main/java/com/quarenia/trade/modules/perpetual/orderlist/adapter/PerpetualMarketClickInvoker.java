package com.quarenia.trade.modules.perpetual.orderlist.adapter;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Calls the original body of the market item click once the AOP join point proceeds.
public class PerpetualMarketClickInvoker implements h {
    /**
     * p[0] is the clicked View; the handler is void, so null is returned.
     */
    @Override
    public Object a(Object t, Object[] p) {
        ((PerpetualMarketSelectorAdapter$1) t).onClick$$fd440083467728374e4d1e7d4a24ce47$$AndroidAOP((View) p[0]);
        return null;
    }
}
