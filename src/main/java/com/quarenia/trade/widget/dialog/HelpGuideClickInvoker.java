/*
 * Forwards a call to a click listener: a() casts the target to View.OnClickListener, passes
 * args[0] to onClick as the View, and returns null.
 */
package com.quarenia.trade.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

public class HelpGuideClickInvoker implements h {
    @Override
    public Object a(Object target, Object[] args) {
        android.view.View.OnClickListener listener = (android.view.View.OnClickListener) target;
        listener.onClick((View) args[0]);
        return null;
    }
}
