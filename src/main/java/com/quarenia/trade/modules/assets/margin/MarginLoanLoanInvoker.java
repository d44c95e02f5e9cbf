/*
 * Casts the target object to MarginLoanActivity and calls onLoanClick; args are unused and null is
 * returned.
 */
package com.quarenia.trade.modules.assets.margin;

import com.flyjingfish.android_aop_annotation.utils.h;

public class MarginLoanLoanInvoker implements h {

    @Override
    public Object a(Object o, Object[] args) {
        ((MarginLoanActivity) o).onLoanClick();

        return null;
    }
}
