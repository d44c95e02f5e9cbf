/*
 * Casts the target to ReferBaseProportionDialog and runs its suffixed upgrade method; args is
 * ignored and null is returned.
 */
package com.quarenia.trade.modules.account.refer.dialog;

import com.flyjingfish.android_aop_annotation.utils.h;

public class UpgradeClickInvoker implements h
{
    @Override
    public Object a(final Object target, final Object[] args) {
        ((ReferBaseProportionDialog)target).jumpToUpgradePage$$836c7b3315757bd4d29e2296804f523a$$AndroidAOP();
        return null;
    }
}
