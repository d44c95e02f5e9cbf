package com.quarenia.trade.modules.assets.marketmaking.records;

import android.content.Context;

// Calls the original static jump(Context) for the AOP join point
public class ProfitRecordJumpInvoker implements com.flyjingfish.android_aop_annotation.utils.h {
    @Override
    public Object a(Object target, Object[] args) {
        // The static call ignores target. Only args[0] is read, and it must be a Context. The
        // result is always null.
        Object result = null;
        MarketMakingProfitRecordActivity.jump((Context) args[0]);
        return result;
    }
}
