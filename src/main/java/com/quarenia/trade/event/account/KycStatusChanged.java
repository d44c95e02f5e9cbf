package com.quarenia.trade.event.account;

/**
 * used for refresh kyc statuses
 */
public class KycStatusChanged {

    /**
     * Has no fields, so every instance carries the same meaning.
     */
    public KycStatusChanged() {

    }
}
