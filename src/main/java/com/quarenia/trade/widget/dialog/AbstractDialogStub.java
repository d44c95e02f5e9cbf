/*
 * Extends BaseDialog with a null context and theme 0; contextOf throws a NullPointerException, and
 * each of the three overrides throws AbstractMethodError, so none of them returns a value.
 */
package com.quarenia.trade.widget.dialog;

import android.content.Context;

import com.quarenia.trade.widget.dialog.base.BaseDialog;

public class AbstractDialogStub extends BaseDialog {

    protected AbstractDialogStub() {
        super(null, 0);
    }

    static Context contextOf(AbstractDialogStub dialog) {
        throw null;
    }

    protected int getLayoutId() {
        throw new AbstractMethodError();
    }

    protected boolean isFullScreen() {
        throw new AbstractMethodError();
    }

    protected void updateViews() {
        throw new AbstractMethodError();
    }
}
