package com.quarenia.trade.model.marketinfo;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Data the API sends or takes for BatchCollectMarketInfoBody; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class BatchCollectMarketInfoBody {
    @SerializedName("checked_list")
    private List<String> checkedList;
    @SerializedName("market_list")
    private List<String> marketList;
    @SerializedName("market_type")
    private String marketType;

    public BatchCollectMarketInfoBody() {
    }

    public BatchCollectMarketInfoBody(List<String> checkedList) {
        this.checkedList = checkedList;
    }

    public BatchCollectMarketInfoBody(List<String> marketList, String marketType) {
        this.marketList = marketList;
        this.marketType = marketType;
    }

    public List<String> getCheckedList() {
        return checkedList;
    }

    public void setCheckedList(List<String> checkedList) {
        this.checkedList = checkedList;
    }

    public List<String> getMarketList() {
        return marketList;
    }

    public void setMarketList(List<String> marketList) {
        this.marketList = marketList;
    }

    public String getMarketType() {
        return marketType;
    }

    public void setMarketType(String marketType) {
        this.marketType = marketType;
    }
}
