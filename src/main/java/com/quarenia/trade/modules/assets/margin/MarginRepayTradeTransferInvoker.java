package com.quarenia.trade.modules.assets.margin;

import com.flyjingfish.android_aop_annotation.utils.h;

public class MarginRepayTradeTransferInvoker implements h {

    /**
     * o must be a MarginRepayActivity; runs its transfer handler, returns null.
     */
    @Override
    public Object a(Object o, Object[] args) {
        ((MarginRepayActivity) o).onTradeTransferClick();

        return null;
    }
}
