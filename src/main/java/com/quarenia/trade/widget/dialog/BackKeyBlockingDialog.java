/*
 * Alert dialog that stays open against the back key and outside touches: outside-touch cancelling
 * is switched off, and back-key presses are caught before the base key handling runs.
 */
package com.quarenia.trade.widget.dialog;

import android.content.Context;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.quarenia.trade.widget.dialog.base.BaseAlertDialog;

/**
 * Dialog that can be closed neither by the back key nor by touching outside.
 */
public class BackKeyBlockingDialog extends BaseAlertDialog {

    public BackKeyBlockingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Returning true consumes the back key's ACTION_DOWN, so super never sees it; every other
        // key falls through unchanged.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) return true;
        return super.onKeyDown(keyCode, event);
    }
}
