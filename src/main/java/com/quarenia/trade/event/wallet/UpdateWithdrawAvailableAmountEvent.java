/*
 * Carries an amount as a string; its getter and setter are named getAvailableAmountEvent and
 * setAvailableAmountEvent but only read and write amount.
 */
package com.quarenia.trade.event.wallet;

public class UpdateWithdrawAvailableAmountEvent {

    private String amount;

    public UpdateWithdrawAvailableAmountEvent(String amount) {
        this.amount = amount;
    }

    public String getAvailableAmountEvent() {
        return amount;
    }

    public void setAvailableAmountEvent(String amount) {
        this.amount = amount;
    }
}
