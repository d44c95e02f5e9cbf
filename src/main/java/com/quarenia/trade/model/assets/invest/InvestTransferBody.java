package com.quarenia.trade.model.assets.invest;

import com.google.gson.annotations.SerializedName;

/**
 * A transfer into or out of the invest account: the amount of one coin, from one account id to
 * another ("0" the spot account, "20000" the invest account).
 */
public class InvestTransferBody {

    @SerializedName("amount")
    private String amount;

    @SerializedName("coin_type")
    private String coinType;

    @SerializedName("from_account")
    private String fromAccount;

    @SerializedName("to_account")
    private String toAccount;

    public InvestTransferBody(String amount, String coinType, String fromAccount, String toAccount) {
        this.amount = amount;
        this.coinType = coinType;
        this.fromAccount = fromAccount;
        this.toAccount = toAccount;
    }
}
