package com.quarenia.trade.model.websocket.trade;

/**
 * Data the API sends or takes for DealItem; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class DealItem {
    private String price;
    private String time;
    private String type;
    private String amount;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
