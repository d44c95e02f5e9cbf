/*
 * Casts the target to ReferShareTextDialog$2 and runs its suffixed onClick body with args[0] as
 * the View, returning null for void.
 */
package com.quarenia.trade.modules.account.refer.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

public class ShareTextPlusInvoker implements h
{
    @Override
    public Object a(final Object target, final Object[] args) {
        ((ReferShareTextDialog$2)target).onClick$$66341d0c61632dda608270a6995926a9$$AndroidAOP((View)args[0]);
        return null;
    }
}
