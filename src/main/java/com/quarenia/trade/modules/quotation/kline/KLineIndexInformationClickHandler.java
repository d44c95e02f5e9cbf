package com.quarenia.trade.modules.quotation.kline;

import android.view.View;

// Forwards the woven click call to the activity's original onClick body.
public class KLineIndexInformationClickHandler implements com.flyjingfish.android_aop_annotation.utils.h {
    @Override
    public Object a(Object target, Object[] args) {
        // target must be a KLineIndexInformationActivity and args[0] the clicked View, or the
        // casts throw.
        KLineIndexInformationActivity activity = (KLineIndexInformationActivity) target;
        activity.onClick((View) (args[0]));
        return null;
    }
}
