/*
 * Holds one account balance snapshot that Gson reads into nine String fields: available, total,
 * cross, equity, frozen, margin, unrealized profit and transfer amounts. Four of them take
 * snake_case JSON keys through @SerializedName, and the others use their field names as keys.
 * Nothing here is computed or checked, so a key missing from the JSON leaves its field null.
 */
package com.quarenia.trade.model.perpetual;

import com.google.gson.annotations.SerializedName;

public class PerpetualAsset {
    /**
     * Every amount here is text as Gson read it, so callers must parse it before doing arithmetic.
     */
    private String available;
    @SerializedName("balance_total")
    private String balanceTotal;
    @SerializedName("cross_available")
    private String crossAvailable;
    @SerializedName("cross_balance")
    private String crossBalance;
    private String equity;
    private String frozen;
    private String margin;
    /**
     * The annotation, not the field name, sets the JSON key, so the field can be renamed but the
     * string must stay profit_unreal.
     */
    @SerializedName("profit_unreal")
    private String profitUnreal;
    private String transfer;

    public String getAvailable() {
        return available;
    }

    public String getBalanceTotal() {
        return balanceTotal;
    }

    public String getCrossAvailable() {
        return crossAvailable;
    }

    public String getCrossBalance() {
        return crossBalance;
    }

    public String getEquity() {
        return equity;
    }

    public String getFrozen() {
        return frozen;
    }

    public String getMargin() {
        return margin;
    }

    public String getProfitUnreal() {
        return profitUnreal;
    }

    public String getTransfer() {
        return transfer;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public void setBalanceTotal(String balanceTotal) {
        this.balanceTotal = balanceTotal;
    }

    public void setCrossAvailable(String crossAvailable) {
        this.crossAvailable = crossAvailable;
    }

    public void setCrossBalance(String crossBalance) {
        this.crossBalance = crossBalance;
    }

    public void setEquity(String equity) {
        this.equity = equity;
    }

    public void setFrozen(String frozen) {
        this.frozen = frozen;
    }

    public void setMargin(String margin) {
        this.margin = margin;
    }

    public void setProfitUnreal(String profitUnreal) {
        this.profitUnreal = profitUnreal;
    }

    public void setTransfer(String transfer) {
        this.transfer = transfer;
    }
}
