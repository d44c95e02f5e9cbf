package com.quarenia.trade.modules.assets.marketmaking.records;

import android.content.Context;

// Calls the original static jump(Context, arg) for the AOP join point
public class ProfitRecordJumpWithArgInvoker implements com.flyjingfish.android_aop_annotation.utils.h {
    @Override
    public Object a(Object target, Object[] args) {
        // target is unused here. args[0] must be a Context, and args[1] goes through d.g. The
        // result is always null.
        Object result = null;
        MarketMakingProfitRecordActivity.jump((Context) args[0], com.flyjingfish.android_aop_annotation.d.g(args[1]));
        return result;
    }
}
