/*
 * List row for a repayment entry holding amount and flat type as text and an int update time,
 * reporting holder type 0.
 */
package com.quarenia.trade.modules.exchange.model;

import androidx.annotation.Keep;

import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;

@Keep
public class RepayBean implements ListMultiHolderAdapter.IListItem {

    private String amount;
    private String flat_type;
    /**
     * Stored as an int, so it holds a smaller range than the long update_time in FlatRecord.
     */
    private int update_time;

    @Override
    public int getItemType() {
        return 0;
    }

    public String getFlat_type() {
        return flat_type;
    }

    public void setFlat_type(String flat_type) {
        this.flat_type = flat_type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }
}
