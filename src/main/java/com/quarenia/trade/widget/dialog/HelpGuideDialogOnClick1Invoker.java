/*
 * Casts o to a View.OnClickListener and calls onClick with args[0] as the View, returning null.
 */
package com.quarenia.trade.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

public class HelpGuideDialogOnClick1Invoker implements h {
    @Override
    public Object a(Object o, Object[] args) {
        ((android.view.View.OnClickListener) o).onClick((android.view.View) args[0]);
        return null;
    }
}
