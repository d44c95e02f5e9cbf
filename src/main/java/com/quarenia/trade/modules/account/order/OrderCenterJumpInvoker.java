/*
 * Casts the target to OrderCenterActivity's companion object, calls its jump method with the first
 * argument as a Context, and returns null.
 */
package com.quarenia.trade.modules.account.order;

import android.content.Context;

import com.flyjingfish.android_aop_annotation.utils.h;

/**
 * Invokes the original body of OrderCenterActivity.Companion.jump(Context) for AndroidAOP.
 */
public class OrderCenterJumpInvoker implements h {
    @Override
    public Object a(Object target, Object[] args) {

        OrderCenterActivity.Companion  self = (OrderCenterActivity.Companion ) target;
        self.jump(((Context ) args[0]));
        return null;
    }
}
