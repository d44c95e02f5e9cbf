/*
 * Casts the target object to MarginLoanActivity and calls onTradeTransferClick, ignoring args and
 * always returning null.
 */
package com.quarenia.trade.modules.assets.margin;

import com.flyjingfish.android_aop_annotation.utils.h;

public class MarginLoanTradeTransferInvoker implements h {

    @Override
    public Object a(Object o, Object[] args) {
        ((MarginLoanActivity) o).onTradeTransferClick();

        return null;
    }
}
