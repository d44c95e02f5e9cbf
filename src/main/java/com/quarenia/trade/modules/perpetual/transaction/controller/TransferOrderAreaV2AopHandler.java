/*
 * Casts the receiver to PerpetualOrderAreaV2Controller and runs its suffixed transfer method; args
 * are ignored and null is always returned.
 */
package com.quarenia.trade.modules.perpetual.transaction.controller;

import com.flyjingfish.android_aop_annotation.utils.h;

public class TransferOrderAreaV2AopHandler implements h {
    @Override
    public Object a(Object objectThis, Object[] args) {
        PerpetualOrderAreaV2Controller obj = (PerpetualOrderAreaV2Controller) objectThis;
        obj.transfer$$96f5e4aed9d3764f460175c02227e595$$AndroidAOP();
        return null;
    }
}
