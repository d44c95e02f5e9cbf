package com.quarenia.trade.model.quotation;

/**
 * Data the API sends or takes for PriceRemindStateBody; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class PriceRemindStateBody {
    private String state;

    public PriceRemindStateBody() {
    }

    public PriceRemindStateBody(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
