/*
 * Holds the market lists that Gson reads from one config response: two lists of trading area
 * names, and lists of PerpetualMarketInfo entries under online and offline.
 */
package com.quarenia.trade.model.perpetual;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PerpetualMarketConfig implements Serializable {
    /**
     * The Java names say forward and inverse contract while the JSON keys are direct_trading_area
     * and inverse_trading_area; the annotation strings, not the field names, decide what Gson
     * reads.
     */
    @SerializedName("direct_trading_area")
    private List<String> forwardContractTradingArea;
    @SerializedName("inverse_trading_area")
    private List<String> inverseContractTradingArea;
    /**
     * No annotation, so these come from the keys offline and online; a missing key leaves the list
     * null.
     */
    private List<PerpetualMarketInfo> offline;
    private List<PerpetualMarketInfo> online;

    public List<String> getForwardContractTradingArea() {
        return forwardContractTradingArea;
    }

    public List<String> getInverseContractTradingArea() {
        return inverseContractTradingArea;
    }

    public List<PerpetualMarketInfo> getOffline() {
        return offline;
    }

    public List<PerpetualMarketInfo> getOnline() {
        return online;
    }

    public void setForwardContractTradingArea(List<String> forwardContractTradingArea) {
        this.forwardContractTradingArea = forwardContractTradingArea;
    }

    public void setInverseContractTradingArea(List<String> inverseContractTradingArea) {
        this.inverseContractTradingArea = inverseContractTradingArea;
    }

    public void setOffline(List<PerpetualMarketInfo> offline) {
        this.offline = offline;
    }

    public void setOnline(List<PerpetualMarketInfo> online) {
        this.online = online;
    }
}
