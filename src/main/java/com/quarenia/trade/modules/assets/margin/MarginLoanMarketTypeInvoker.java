/*
 * Casts the target object to MarginLoanActivity and calls onMarketTypeClick, ignoring args and
 * always returning null.
 */
package com.quarenia.trade.modules.assets.margin;

import com.flyjingfish.android_aop_annotation.utils.h;

public class MarginLoanMarketTypeInvoker implements h {

    @Override
    public Object a(Object o, Object[] args) {
        ((MarginLoanActivity) o).onMarketTypeClick();

        return null;
    }
}
