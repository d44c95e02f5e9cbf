package com.quarenia.trade.model.p2p.orders;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for P2pOrdersBody; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class P2pOrdersBody {
    @SerializedName("order_type")
    private String orderType;
    private String status;
    @SerializedName("trade_type")
    private String tradeType;
    private String start;
    private String end;
    private String fiat;
    private String coin;

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getFiat() {
        return fiat;
    }

    public void setFiat(String fiat) {
        this.fiat = fiat;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }
}
