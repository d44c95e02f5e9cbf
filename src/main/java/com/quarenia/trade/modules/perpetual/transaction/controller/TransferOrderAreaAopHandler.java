/*
 * Casts the receiver to PerpetualOrderAreaController and runs its suffixed transfer method; args
 * are ignored and null is always returned.
 */
package com.quarenia.trade.modules.perpetual.transaction.controller;

import com.flyjingfish.android_aop_annotation.utils.h;

public class TransferOrderAreaAopHandler implements h {
    @Override
    public Object a(Object objectThis, Object[] args) {
        PerpetualOrderAreaController obj = (PerpetualOrderAreaController) objectThis;
        obj.transfer$$a21f2e9cacf9a5da1b33306144d99f57$$AndroidAOP();
        return null;
    }
}
