package com.quarenia.trade.modules.assets.marketmaking.records;

import android.content.Context;

// Calls the original Companion jump(Context, arg) for the AOP join point
public class RecordCompanionJumpWithArgInvoker implements com.flyjingfish.android_aop_annotation.utils.h {
    @Override
    public Object a(Object target, Object[] args) {
        // The Companion instance is taken from target, and args[1] is converted through d.g. The
        // result is always null, as the call is void.
        Object result = null;
        ((MarketMakingRecordActivity.Companion) target).jump((Context) args[0], com.flyjingfish.android_aop_annotation.d.g(args[1]));
        return result;
    }
}
