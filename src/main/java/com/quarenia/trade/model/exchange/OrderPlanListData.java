/*
 * Wraps the list of plan orders returned by the server; data stays null when the JSON has no data
 * key.
 */
package com.quarenia.trade.model.exchange;

import java.util.List;

public class OrderPlanListData {

    private List<ExchangeOrderItem> data;

    public List<ExchangeOrderItem> getData() {
        return data;
    }

    public void setData(List<ExchangeOrderItem> data) {
        this.data = data;
    }
}
