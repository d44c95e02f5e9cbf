/*
 * Confirm handler for the clear-all dialog: it runs the base confirm handling, then asks the held
 * activity to delete reminders through removeAllPriceRemind2.
 */
package com.quarenia.trade.modules.quotation.marketinfo;

import android.app.Dialog;
import com.quarenia.trade.modules.quotation.marketinfo.DialogActionListener;

class ClearAllConfirmListener extends DialogActionListener {
    final PriceRemindActivity activity;

    ClearAllConfirmListener(PriceRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Dialog dialog) {
        super.onConfirm(dialog);
        activity.removeAllPriceRemind2();
    }
}
