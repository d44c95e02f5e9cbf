/*
 * Casts the target to ExchangeSpotController and calls its suffixed
 * showDepositAndTransferChooseDialog method, ignoring the arguments and returning null.
 */
package com.quarenia.trade.modules.exchange.controller;

import com.flyjingfish.android_aop_annotation.utils.h;

public class DepositTransferDialogInvoker implements h {
    @Override
    public Object a(Object target, Object[] args) {
        ((ExchangeSpotController) target).showDepositAndTransferChooseDialog$$71c8bb2a22c31b302a8e77767ffc0091$$AndroidAOP();
        return null;
    }
}
