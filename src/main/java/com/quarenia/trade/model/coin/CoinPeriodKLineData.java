package com.quarenia.trade.model.coin;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for CoinPeriodKLineData; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class CoinPeriodKLineData {
    @SerializedName("kline_list")
    private String klineList;

    public String getKlineList() {
        return klineList;
    }

    public void setKlineList(String klineList) {
        this.klineList = klineList;
    }
}
