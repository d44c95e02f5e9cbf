package com.quarenia.trade.modules.assets.margin;

import com.flyjingfish.android_aop_annotation.utils.h;

public class MarginRepayInputAllInvoker implements h {

    /**
     * o must be a MarginRepayActivity; runs its input-all handler, returns null.
     */
    @Override
    public Object a(Object o, Object[] args) {
        ((MarginRepayActivity) o).onInputAllClick();

        return null;
    }
}
