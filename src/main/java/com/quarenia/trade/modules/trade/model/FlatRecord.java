/*
 * Holds one flat record (amount, flat_type, asset, market and update_time) as a MultiHolderAdapter
 * list item that can also go through Java serialization. @Keep stops code shrinking from removing
 * or renaming the class and its members, so the underscored field names stay as written.
 */
package com.quarenia.trade.modules.trade.model;

import androidx.annotation.Keep;

import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;

import java.io.Serializable;

@Keep
public class FlatRecord implements MultiHolderAdapter.IRecyclerItem, Serializable {

    private String amount;
    private String flat_type;
    private String asset;
    private String market;
    private long update_time;

    @Override
    public int getItemType() {
        return 1;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFlatType() {
        return flat_type;
    }

    public void setFlatType(String flatType) {
        this.flat_type = flatType;
    }

    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }
}
