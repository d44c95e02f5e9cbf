/*
 * Casts the target to ReferShareTextDialog$1 and runs its suffixed onClick body with args[0] as
 * the View, returning null for void.
 */
package com.quarenia.trade.modules.account.refer.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

public class ShareTextMinusInvoker implements h
{
    @Override
    public Object a(final Object target, final Object[] args) {
        ((ReferShareTextDialog$1)target).onClick$$e7b9a74ca62a8217a54e0fed906ba04b$$AndroidAOP((View)args[0]);
        return null;
    }
}
