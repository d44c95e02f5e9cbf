/*
 * Casts the target to ExchangeSpotController.PlanOrderPresenter and calls its suffixed
 * checkAndCommit method, ignoring the arguments and returning null.
 */
package com.quarenia.trade.modules.exchange.controller;

import com.flyjingfish.android_aop_annotation.utils.h;

public class PlanOrderCommitInvoker implements h {
    @Override
    public Object a(Object target, Object[] args) {
        ((ExchangeSpotController.PlanOrderPresenter) target).checkAndCommit$$b8c80f28958e174bfd11c76296fc812f$$AndroidAOP();
        return null;
    }
}
