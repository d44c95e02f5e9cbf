/*
 * Groups QuickEntranceEditItem entries under one type string, as an item for
 * ListMultiHolderAdapter. Every instance reports item type 1.
 */
package com.quarenia.trade.model.common;

import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;

import java.util.ArrayList;
import java.util.List;

public class QuickEntranceTypeItem implements ListMultiHolderAdapter.IListItem {

    private String type;
    private List<QuickEntranceEditItem> list;

    public QuickEntranceTypeItem(String type) {
        this.type = type;
    }

    public void addData(QuickEntranceEditItem item) {
        // The list is created on the first add, so getList returns null for a group that never had
        // addData or setList called.
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(item);
    }

    @Override
    public int getItemType() {
        return 1;
    }

    public List<QuickEntranceEditItem> getList() {
        return list;
    }

    public String getType() {
        return type;
    }

    public void setList(List<QuickEntranceEditItem> list) {
        this.list = list;
    }

    public void setType(String type) {
        this.type = type;
    }
}
