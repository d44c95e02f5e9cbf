package com.quarenia.trade.modules.assets.marketmaking.records;

import android.content.Context;

// Calls the original Companion jump(Context) for the AOP join point
public class ProfitRecordCompanionJumpInvoker implements com.flyjingfish.android_aop_annotation.utils.h {
    /**
     * Receives the Companion instance as target, with a Context in args[0], and calls its
     * jump(Context). The result is always null, matching a void call.
     */
    @Override
    public Object a(Object target, Object[] args) {
        Object result = null;
        ((MarketMakingProfitRecordActivity.Companion) target).jump((Context) args[0]);
        return result;
    }
}
