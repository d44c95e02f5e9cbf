package com.quarenia.trade.modules.quotation.kline;

import android.view.View;

// Forwards the woven click call to the activity's original onClick body.
public class KLineIndexSettingClickHandler implements com.flyjingfish.android_aop_annotation.utils.h {
    @Override
    public Object a(Object target, Object[] args) {
        // target must be a KLineIndexSettingActivity and args[0] the clicked View, or the casts
        // throw.
        KLineIndexSettingActivity activity = (KLineIndexSettingActivity) target;
        activity.onClick((View) (args[0]));
        return null;
    }
}
