/*
 * Calls the dialog-showing body of the trade fee rate click listener, casting the target and using
 * the first argument as its View, and returns null.
 */
package com.quarenia.trade.modules.setting.about;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

public class FeeRateClickInvoker implements h {
    @Override
    public Object a(Object target, Object[] args) {
        ((FeeRateDescriptionActivity.TradeFeeRateClickListener) target).onClick$$aee35a748ca09c69330a1bd8a8d64f8e$$AndroidAOP((View) args[0]);
        return null;
    }
}
