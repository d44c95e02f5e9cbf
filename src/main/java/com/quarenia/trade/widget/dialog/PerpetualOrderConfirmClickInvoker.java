/*
 * Casts o to a View.OnClickListener, invokes onClick with args[0] as the clicked View, and returns
 * null.
 */
package com.quarenia.trade.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

public class PerpetualOrderConfirmClickInvoker implements h {
    @Override
    public Object a(Object o, Object[] args) {
        ((android.view.View.OnClickListener) o).onClick((android.view.View) args[0]);
        return null;
    }
}
