package com.quarenia.trade.modules.assets.marketmaking.records;

import android.content.Context;

// Calls the original Companion jump(Context, arg) for the AOP join point
public class ProfitRecordCompanionJumpWithArgInvoker implements com.flyjingfish.android_aop_annotation.utils.h {
    @Override
    public Object a(Object target, Object[] args) {
        // Always null. args[0] must be a Context. args[1] is converted by d.g before it is passed
        // on.
        Object result = null;
        ((MarketMakingProfitRecordActivity.Companion) target).jump((Context) args[0], com.flyjingfish.android_aop_annotation.d.g(args[1]));
        return result;
    }
}
