/*
 * Casts the instance to MarginLoanRecordActivity, calls its onFilterClick and returns null; the
 * args array is ignored.
 */
package com.quarenia.trade.modules.assets.margin.loanrecord.list;

import com.flyjingfish.android_aop_annotation.utils.h;

public class MarginLoanRecordFilterInvoker implements h {

    @Override
    public Object a(Object instance, Object[] args) {
        ((MarginLoanRecordActivity)instance).onFilterClick();
        return null;
    }
}
