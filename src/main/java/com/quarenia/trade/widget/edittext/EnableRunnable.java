/*
 * Posted by DismissListener; it re-enables the end arrow that onIvEndClick disabled, reaching the
 * layout through the listener's field.
 */
package com.quarenia.trade.widget.edittext;

class EnableRunnable implements Runnable {
    final DismissListener dismissListener;

    EnableRunnable(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void run() {
        dismissListener.accountEditLayout.mIvEnd.setEnabled(true);
    }
}
