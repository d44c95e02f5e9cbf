/*
 * Serializable recycler row describing a flat entry: amount and flat type as text, market, asset
 * and a long update time, each reached through a plain getter and setter.
 */
package com.quarenia.trade.modules.exchange.model;

import androidx.annotation.Keep;

import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;

import java.io.Serializable;

@Keep
public class FlatRecord implements MultiHolderAdapter.IRecyclerItem, Serializable {

    private String amount;
    private String flat_type;
    private String market;
    private String asset;
    private long update_time;

    @Override
    public int getItemType() {
        // Every instance reports holder type 1.
        return 1;
    }

    public String getFlatType() {
        return flat_type;
    }

    public void setFlatType(String flat_type) {
        this.flat_type = flat_type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

}
