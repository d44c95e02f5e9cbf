package com.quarenia.trade.modules.assets.marketmaking.records;

import android.content.Context;

// Calls the original Companion jump(Context) for the AOP join point
public class RecordCompanionJumpInvoker implements com.flyjingfish.android_aop_annotation.utils.h {
    @Override
    public Object a(Object target, Object[] args) {
        // target must be the Companion instance and args[0] a Context, or the casts throw. The
        // result is always null.
        Object result = null;
        ((MarketMakingRecordActivity.Companion) target).jump((Context) args[0]);
        return result;
    }
}
