package com.quarenia.trade.modules.assets.margin;

import com.flyjingfish.android_aop_annotation.utils.h;

public class MarginRepayMarketTypeInvoker implements h {

    /**
     * o must be a MarginRepayActivity; runs its market-type handler, returns null.
     */
    @Override
    public Object a(Object o, Object[] args) {
        ((MarginRepayActivity) o).onMarketTypeClick();

        return null;
    }
}
