/*
 * Transparent loading dialog whose ability to be closed follows one flag. When cancelable is
 * false, outside touches do not cancel it, and back-key events with no repeat are consumed by the
 * key listener set up in bindListeners.
 */
package com.quarenia.trade.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.dialog.base.BaseDialog;

public class ProgressDialog extends BaseDialog {

    private boolean cancelable = true;

    public ProgressDialog(Context context) {
        this(context, -1);
    }

    public ProgressDialog(Context context, int theme) {
        // The theme argument is not read; every instance uses Progress_Dialog, so the one-argument
        // constructor's -1 has no effect.
        super(context, R.style.Progress_Dialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_progress_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return cancelable;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        setOnKeyListener((dialog, keyCode, event) -> handleBackKey(dialog, keyCode, event));
    }

    @Override
    protected void updateViews() {
    }

    // Controls whether the back key and an outside touch may close the dialog.
    public void setUserCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    private boolean handleBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Returning true consumes the event, so the dialog stays open; when cancelable is
            // true, false lets the default back handling close it.
            return !cancelable;
        }
        return false;
    }
}
