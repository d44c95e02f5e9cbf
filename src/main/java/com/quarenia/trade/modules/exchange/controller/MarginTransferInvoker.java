/*
 * Casts the target to ExchangeMarginController and calls its suffixed goToTransferActivity method,
 * ignoring the arguments and returning null.
 */
package com.quarenia.trade.modules.exchange.controller;

import com.flyjingfish.android_aop_annotation.utils.h;

public class MarginTransferInvoker implements h {
    @Override
    public Object a(Object target, Object[] args) {
        ((ExchangeMarginController)target).goToTransferActivity$$b6c10fbb02b130cd9a5c21a9ad459f73$$AndroidAOP();
        return null;
    }
}
