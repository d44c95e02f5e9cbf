/*
 * Describes one price reminder as Gson parses it: id, market, trade type, direction, notice and
 * ttl types, threshold value and state, all strings except the long id. It also implements
 * ListMultiHolderAdapter.IListItem, so a reminder can sit in the same list as
 * PriceRemindMarkerBean rows. Markers report type 0 and reminders report type 1, and the adapter
 * picks the matching holder from that type. The delete flag is a local mark with no JSON key
 * mapping.
 */
package com.quarenia.trade.model.quotation;

import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.google.gson.annotations.SerializedName;

public class PriceRemindBean implements ListMultiHolderAdapter.IListItem {
    /**
     * A long that defaults to 0 when the JSON key is missing.
     */
    private long id;
    private String direction;
    private String market;
    @SerializedName("trade_type")
    private String tradeType;

    @SerializedName("notice_type")
    private String noticeType;

    @SerializedName("ttl_type")
    private String ttlType;

    /**
     * The reminder's threshold as a string; this class does not parse or check it.
     */
    private String value;

    private String state;

    private boolean delete;

    public String getDirection() {
        return direction;
    }

    public long getId() {
        return id;
    }

    @Override
    public int getItemType() {
        // Always 1, unlike PriceRemindAllBean, whose type can be changed; a list mixing these with
        // markers tells them apart by this value and the marker's 0.
        return 1;
    }

    public String getMarket() {
        return market;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public String getState() {
        return state;
    }

    public String getTradeType() {
        return tradeType;
    }

    public String getTtlType() {
        return ttlType;
    }

    public String getValue() {
        return value;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setTtlType(String ttlType) {
        this.ttlType = ttlType;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
