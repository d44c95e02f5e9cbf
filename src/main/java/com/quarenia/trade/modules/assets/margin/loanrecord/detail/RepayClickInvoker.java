/*
 * Implements h so that a casts obj to MarginLoanRecordDetailActivity, calls its
 * onRepayClick$$3265a5900e833b176f0a8ea36281cd41$$AndroidAOP method, and returns null.
 */
package com.quarenia.trade.modules.assets.margin.loanrecord.detail;

import com.flyjingfish.android_aop_annotation.utils.h;

public class RepayClickInvoker implements h {
    @Override
    public Object a(Object obj, Object[] args){
        ((MarginLoanRecordDetailActivity) obj).onRepayClick$$3265a5900e833b176f0a8ea36281cd41$$AndroidAOP();
        return null;
    }
}
