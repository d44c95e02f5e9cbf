/*
 * Casts the target to ExchangeMarginController.PlanOrderPresenter and calls its suffixed
 * checkAndCommit method, ignoring the arguments and returning null.
 */
package com.quarenia.trade.modules.exchange.controller;

import com.flyjingfish.android_aop_annotation.utils.h;

public class MarginPlanOrderCommitInvoker implements h {
    @Override
    public Object a(Object target, Object[] args) {
        ((ExchangeMarginController.PlanOrderPresenter) target).checkAndCommit$$30a2a92e5451f562eb377309c77989a9$$AndroidAOP();
        return null;
    }
}
