/*
 * Implements h so that a(receiver, args) casts receiver to AccountSafetyActivity.Companion, calls
 * jump with args[0] as the Context, and returns null.
 */
package com.quarenia.trade.modules.account.safety;

import android.content.Context;

import com.flyjingfish.android_aop_annotation.utils.h;

public class AccountSafetyJumpInvoker implements h {
    @Override // com.flyjingfish.android_aop_annotation.utils.h
    public Object a(Object receiver, Object[] args) {
        AccountSafetyActivity.Companion companion = (AccountSafetyActivity.Companion) receiver;
        companion.jump((Context) args[0]);
        return null;
    }
}
