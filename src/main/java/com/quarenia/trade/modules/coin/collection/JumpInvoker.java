/*
 * Calls the real jump body with the first argument cast to Context, then returns null because jump
 * returns nothing.
 */
package com.quarenia.trade.modules.coin.collection;

import android.content.Context;

import com.flyjingfish.android_aop_annotation.utils.h;

public class JumpInvoker implements h {
    @Override
    public Object a(Object proxy, Object[] args) {
        EditCoinCollectionActivity.jump$$900687392625f59372f906cc92a86be8$$AndroidAOP((Context) args[0]);
        return null;
    }
}
