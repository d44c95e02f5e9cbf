package com.quarenia.trade.utils;

import android.content.Context;

public class KycJumpAdvice implements com.flyjingfish.android_aop_annotation.utils.h {

    // Calls the woven original of KycUtils.jumpForStatus with the context argument
    @Override
    public Object a(Object target, Object[] args) {
        // args[0] must be a Context. Any other type fails the cast.
        KycUtils.jumpForStatus((Context) args[0]);
        return null;
    }
}
