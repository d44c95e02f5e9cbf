package com.quarenia.trade.event.wallet;

/**
 * Used to refresh deposit and withdraw records.
 */
public class RefreshDepositWithdrawRecordEvent {

    /**
     * Has no fields, so one instance means the same as another.
     */
    public RefreshDepositWithdrawRecordEvent() {
    }
}
