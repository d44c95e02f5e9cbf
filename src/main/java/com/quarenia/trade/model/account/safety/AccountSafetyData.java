package com.quarenia.trade.model.account.safety;

/**
 * Data the API sends or takes for AccountSafetyData; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class AccountSafetyData {
    private String trade_password_frequency;

    public String getTrade_password_frequency() {
        return trade_password_frequency;
    }

    public void setTrade_password_frequency(String trade_password_frequency) {
        this.trade_password_frequency = trade_password_frequency;
    }
}
