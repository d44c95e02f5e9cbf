package com.quarenia.trade.model.marketinfo;

import java.util.List;

/**
 * Data the API sends or takes for EditCollectionBody; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class EditCollectionBody {
    private List<Integer> items;
    private String value1;

    public EditCollectionBody() {
    }

    public EditCollectionBody(List<Integer> items, String value1) {
        this.items = items;
        this.value1 = value1;
    }

    public List<Integer> getItems() {
        return items;
    }

    public void setItems(List<Integer> items) {
        this.items = items;
    }

    public String getValue1() {
        return value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }
}
