package com.quarenia.trade.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

/**
 * Runs the click body of a HelpGuideDialog$1. args[0] must be the clicked View.
 */
public class HelpGuideClickInvoker2 implements h {
    @Override
    public Object a(Object o, Object[] args) {
        ((HelpGuideDialog$1)o).onClick$$4bf66db59c6abeb3b5d76f66e8def981$$AndroidAOP((View)args[0]);
        return null;
    }
}
