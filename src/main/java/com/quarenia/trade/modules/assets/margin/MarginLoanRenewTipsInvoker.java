/*
 * Casts the target object to MarginLoanActivity and calls onRenewTipsClick, ignoring args and
 * always returning null.
 */
package com.quarenia.trade.modules.assets.margin;

import com.flyjingfish.android_aop_annotation.utils.h;

public class MarginLoanRenewTipsInvoker implements h {

    @Override
    public Object a(Object o, Object[] args) {
        ((MarginLoanActivity) o).onRenewTipsClick();

        return null;
    }
}
