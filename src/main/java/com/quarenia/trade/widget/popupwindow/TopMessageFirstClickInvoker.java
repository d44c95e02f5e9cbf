package com.quarenia.trade.widget.popupwindow;

import android.view.View;

/*
 * Forwards the AndroidAOP invocation to the woven click handler.
 */
public class TopMessageFirstClickInvoker implements com.flyjingfish.android_aop_annotation.utils.h {
    /**
     * Passes the first argument as the clicked View and always returns null.
     */
    @Override
    public Object a(Object target, Object[] args) {
        ((TopMessagePopupWindow$2) target).onClick$$b74dabd9e63ccef829d5f160cd01f19d$$AndroidAOP((View) args[0]);
        return null;
    }
}
