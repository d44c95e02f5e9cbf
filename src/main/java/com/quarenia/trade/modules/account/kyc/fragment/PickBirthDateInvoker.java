package com.quarenia.trade.modules.account.kyc.fragment;

import com.flyjingfish.android_aop_annotation.utils.h;

/**
 * Calls the original pickBirthDate body that AndroidAOP moved into a generated method.
 */
public class PickBirthDateInvoker implements h {

    /**
     * Receiver must be a KycBasicInfoFragment or the cast throws; params is unused and null is
     * always returned.
     */
    @Override
    public Object a(Object paramReceiver, Object[] params) {
        ((KycBasicInfoFragment)paramReceiver).pickBirthDate$$172b0663329078f9fd68f76d76f52d82$$AndroidAOP();
        return null;
    }
}
