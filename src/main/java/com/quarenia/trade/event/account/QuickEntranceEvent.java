/*
 * Wraps a list of QuickEntranceItem objects, supplied at construction and replaceable through the
 * setter.
 */
package com.quarenia.trade.event.account;

import com.quarenia.trade.model.common.QuickEntranceItem;

import java.util.List;

public class QuickEntranceEvent {

    private List<QuickEntranceItem> list;

    /**
     * The parameter is a raw List, assigned unchanged to the typed field.
     */
    public QuickEntranceEvent(List list) {
        this.list = list;
    }

    public List<QuickEntranceItem> getList() {
        return list;
    }

    public void setList(List<QuickEntranceItem> list) {
        this.list = list;
    }
}
