package com.quarenia.trade.modules.assets.margin;

import com.flyjingfish.android_aop_annotation.utils.h;

public class MarginRepayBackInvoker implements h {

    /**
     * o must be a MarginRepayActivity; runs its back handler, returns null.
     */
    @Override
    public Object a(Object o, Object[] args) {
        ((MarginRepayActivity) o).onBackClick();

        return null;
    }
}
