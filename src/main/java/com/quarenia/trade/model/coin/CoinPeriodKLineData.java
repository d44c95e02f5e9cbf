package com.quarenia.trade.model.coin;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Data the API sends or takes for CoinPeriodKLineData; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class CoinPeriodKLineData {
    @SerializedName("kline_list")
    // Each kline is a list of columns (time first); callers read it as rows of strings.
    private List<List<String>> klineList;

    public List<List<String>> getKlineList() {
        return klineList;
    }

    public void setKlineList(List<List<String>> klineList) {
        this.klineList = klineList;
    }
}
