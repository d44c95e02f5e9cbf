package com.quarenia.trade.model.coin;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for CoinPeriodQuoteChangeData; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class CoinPeriodQuoteChangeData {
    @SerializedName("change_rate")
    private String changeRate;
    @SerializedName("null_or_empty")
    private boolean nullOrEmpty;
    @SerializedName("earliest_ts")
    private String earliestTs;

    public String getChangeRate() {
        return changeRate;
    }

    public void setChangeRate(String changeRate) {
        this.changeRate = changeRate;
    }

    public boolean isNullOrEmpty() {
        return nullOrEmpty;
    }

    public void setNullOrEmpty(boolean nullOrEmpty) {
        this.nullOrEmpty = nullOrEmpty;
    }

    public String getEarliestTs() {
        return earliestTs;
    }

    public void setEarliestTs(String earliestTs) {
        this.earliestTs = earliestTs;
    }
}
