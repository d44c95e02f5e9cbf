/*
 * Callback pair for a prompt that the user either confirms or cancels.
 */
package com.quarenia.trade.modules.quotation.kline;

public interface ConfirmCancelListener {
    void onConfirm();
    void onCancel();
}
