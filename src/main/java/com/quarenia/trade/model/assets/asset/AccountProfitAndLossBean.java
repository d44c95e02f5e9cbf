/*
 * Carries an account's profit and loss figures from Gson-parsed JSON: a profit rate, a USD profit,
 * an account-level rate, an account-level USD profit and the USD balance, all as strings. Two
 * flags report whether balance history exists and whether the data is still in preparation.
 */
package com.quarenia.trade.model.assets.asset;

import com.google.gson.annotations.SerializedName;

public class AccountProfitAndLossBean {

    @SerializedName("profit_rate")
    private String profitRate;

    @SerializedName("profit_usd")
    private String profitUsd;

    @SerializedName("balance_usd")
    private String balanceUsd;

    /**
     * A primitive boolean, so an absent key reads as false, the same as an explicit false.
     */
    @SerializedName("has_balance_history")
    private boolean hasBalanceHistory;

    @SerializedName("account_profit_rate")
    private String accountProfitRate;

    @SerializedName("account_profit_usd")
    private String accountProfitUsd;

    private boolean dataInPreparation;

    public String getAccountProfitRate() {
        return accountProfitRate;
    }

    public String getAccountProfitUsd() {
        return accountProfitUsd;
    }

    public String getBalanceUsd() {
        return balanceUsd;
    }

    public String getProfitRate() {
        return profitRate;
    }

    public String getProfitUsd() {
        return profitUsd;
    }

    /**
     * Lacks the usual "is" or "get" prefix; Gson reads fields directly, so this name does not
     * affect parsing.
     */
    public boolean hasBalanceHistory() {
        return hasBalanceHistory;
    }

    public boolean isDataInPreparation() {
        return dataInPreparation;
    }

    public void setAccountProfitRate(String accountProfitRate) {
        this.accountProfitRate = accountProfitRate;
    }

    public void setAccountProfitUsd(String accountProfitUsd) {
        this.accountProfitUsd = accountProfitUsd;
    }

    public void setBalanceUsd(String balanceUsd) {
        this.balanceUsd = balanceUsd;
    }

    public void setDataInPreparation(boolean dataInPreparation) {
        this.dataInPreparation = dataInPreparation;
    }

    public void setHasBalanceHistory(boolean hasBalanceHistory) {
        this.hasBalanceHistory = hasBalanceHistory;
    }

    public void setProfitRate(String profitRate) {
        this.profitRate = profitRate;
    }

    public void setProfitUsd(String profitUsd) {
        this.profitUsd = profitUsd;
    }
}
