/*
 * A BaseDialog subclass offering static getCount, setCount and refreshCount accessors that each
 * take an instance. The share-text click listeners call them with null to move the count by one
 * and then refresh it.
 */
package com.quarenia.trade.modules.account.refer.dialog;

import com.quarenia.trade.widget.dialog.base.BaseDialog;

public class ReferShareCounterDialog extends BaseDialog
{
    static int getCount(final ReferShareCounterDialog referShareCounterDialog) {
        throw null;
    }

    static void setCount(final ReferShareCounterDialog referShareCounterDialog, int count) {
        throw null;
    }

    static void refreshCount(final ReferShareCounterDialog referShareCounterDialog) {
        throw null;
    }

    @Override
    protected int getLayoutId() {
        throw new AbstractMethodError();
    }

    @Override
    protected boolean isFullScreen() {
        throw new AbstractMethodError();
    }

    @Override
    protected void updateViews() {
        throw new AbstractMethodError();
    }

    /**
     * Passes null and 0 to BaseDialog, as ReferBaseProportionDialog does.
     */
    protected ReferShareCounterDialog() {
        super(null, 0);
    }
}
