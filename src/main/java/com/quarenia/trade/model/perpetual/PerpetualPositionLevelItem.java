/*
 * Describes one tier: start and end bounds, a leverage and a margin_rate, all kept as strings and
 * never parsed here. It is Serializable and can appear in the list-view adapter with item type 0.
 * Instances come either empty, for Gson to fill, or filled by the four-argument constructor.
 */
package com.quarenia.trade.model.perpetual;

import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PerpetualPositionLevelItem implements Serializable, ListMultiHolderAdapter.IListItem {

    private String end;
    private String leverage;
    @SerializedName("margin_rate")
    private String marginRate;
    private String start;

    /**
     * Declared explicitly because the four-argument constructor would otherwise remove the
     * implicit default one; Gson uses this when decoding.
     */
    public PerpetualPositionLevelItem() {
    }

    public String getEnd() {
        return end;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public String getLeverage() {
        return leverage;
    }

    public String getMarginRate() {
        return marginRate;
    }

    public String getStart() {
        return start;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setLeverage(String leverage) {
        this.leverage = leverage;
    }

    public void setMarginRate(String marginRate) {
        this.marginRate = marginRate;
    }

    public void setStart(String start) {
        this.start = start;
    }

    @Override
    public String toString() {
        return "PerpetualPositionLevelItem{" +
                "start='" + start + '\'' +
                ", end='" + end + '\'' +
                ", leverage='" + leverage + '\'' +
                ", marginRate='" + marginRate + '\'' +
                '}';
    }

    /**
     * Takes arguments in the order start, end, leverage, marginRate, which matches toString but
     * not the field order. All four are strings, so swapped arguments still compile.
     */
    public PerpetualPositionLevelItem(String start, String end, String leverage, String marginRate) {
        this.start = start;
        this.end = end;
        this.leverage = leverage;
        this.marginRate = marginRate;
    }
}
