package com.quarenia.trade.model.p2p.orders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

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

    /**
     * The criteria the orders list is filtered by, edited in place by the filter dialog: the order
     * type tab, trade side, fiat, coin, a time range in seconds (start/end, null or 0 for none) and
     * the statuses to show (null for all).
     */
    public static class Filter implements Serializable {
        @SerializedName("order_type")
        private String orderType;
        @SerializedName("trade_type")
        private String tradeType;
        private String fiat;
        private String coin;
        private Long start;
        private Long end;
        private List<String> status;

        public Filter(String orderType, String tradeType, String fiat, String coin, Long start, Long end, List<String> status) {
            this.orderType = orderType;
            this.tradeType = tradeType;
            this.fiat = fiat;
            this.coin = coin;
            this.start = start;
            this.end = end;
            this.status = status;
        }

        /**
         * Takes every criterion of other, so holders of this instance see the new values.
         */
        public void copyValue(Filter other) {
            orderType = other.orderType;
            tradeType = other.tradeType;
            fiat = other.fiat;
            coin = other.coin;
            start = other.start;
            end = other.end;
            status = other.status == null ? null : new ArrayList<>(other.status);
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getTradeType() {
            return tradeType;
        }

        public void setTradeType(String tradeType) {
            this.tradeType = tradeType;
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

        public Long getStart() {
            return start;
        }

        public void setStart(Long start) {
            this.start = start;
        }

        public Long getEnd() {
            return end;
        }

        public void setEnd(Long end) {
            this.end = end;
        }

        public List<String> getStatus() {
            return status;
        }

        public void setStatus(List<String> status) {
            this.status = status;
        }
    }
}
