package com.quarenia.trade.modules.assets.margin;

import com.flyjingfish.android_aop_annotation.utils.h;

public class MarginRepayRecordInvoker implements h {

    /**
     * o must be a MarginRepayActivity; runs its record handler, returns null.
     */
    @Override
    public Object a(Object o, Object[] args) {
        ((MarginRepayActivity) o).onRecordClick();

        return null;
    }
}
