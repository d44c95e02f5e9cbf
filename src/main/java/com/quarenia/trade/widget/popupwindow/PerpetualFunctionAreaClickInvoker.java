package com.quarenia.trade.widget.popupwindow;

import android.view.View;

/*
 * Forwards the AndroidAOP invocation to the woven click handler.
 */
public class PerpetualFunctionAreaClickInvoker implements com.flyjingfish.android_aop_annotation.utils.h {
    /**
     * Passes the first argument as the clicked View to the handler and always returns null.
     */
    @Override
    public Object a(Object target, Object[] args) {
        ((android.view.View.OnClickListener) target).onClick((android.view.View) args[0]);
        return null;
    }
}
