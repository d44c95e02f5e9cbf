package com.quarenia.trade.modules.assets.marketmaking.records;

import android.content.Context;

// Calls the original static jump(Context, arg) for the AOP join point
public class RecordJumpWithArgInvoker implements com.flyjingfish.android_aop_annotation.utils.h {
    @Override
    public Object a(Object target, Object[] args) {
        // target is ignored for this static call. args[0] must be a Context, and args[1] goes
        // through d.g. The result is always null.
        Object result = null;
        MarketMakingRecordActivity.jump((Context) args[0], com.flyjingfish.android_aop_annotation.d.g(args[1]));
        return result;
    }
}
