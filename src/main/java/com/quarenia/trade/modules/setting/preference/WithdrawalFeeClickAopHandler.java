package com.quarenia.trade.modules.setting.preference;

import com.flyjingfish.android_aop_annotation.utils.h;

/**
 * Forwards a call to onWithdrawalFeeClick on the receiver, cast to PreferenceSettingsActivity,
 * ignoring args and returning null.
 */
public class WithdrawalFeeClickAopHandler implements h {
    @Override
    public Object a(Object _this, Object[] args) {
        ((PreferenceSettingsActivity)_this).onWithdrawalFeeClick();
        return null;
    }
}
