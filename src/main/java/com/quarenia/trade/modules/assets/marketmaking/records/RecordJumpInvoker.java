package com.quarenia.trade.modules.assets.marketmaking.records;

import android.content.Context;

// Calls the original static jump(Context) for the AOP join point
public class RecordJumpInvoker implements com.flyjingfish.android_aop_annotation.utils.h {
    @Override
    public Object a(Object target, Object[] args) {
        // A static call with target unused. args[0] is cast to Context, and the result is always
        // null.
        Object result = null;
        MarketMakingRecordActivity.jump((Context) args[0]);
        return result;
    }
}
