/*
 * Holds one settlement record as Gson decodes it. Every field carries an explicit @SerializedName,
 * so renaming a Java field never changes the key read. No equals, hashCode or toString is defined,
 * so records compare by identity and print with Object's default text.
 */
package com.quarenia.trade.model.perpetual;

import com.google.gson.annotations.SerializedName;

public class PerpetualSettleRecord {

    // create time
    @SerializedName("create_time")
    private long createTime;
    /**
     * Kept as a string, as received from deal_margin.
     */
    @SerializedName("deal_margin")
    private String dealMargin;
    // leverage
    @SerializedName("leverage")
    private String leverage;
    // position id
    @SerializedName("position_id")
    private int positionId;
    // settle price
    @SerializedName("settle_price")
    private String settlePrice;
    /**
     * A string, matching PerpetualPositionDetail's type rather than PerpetualPosition's int type.
     */
    @SerializedName("type")
    private String type;

    public long getCreateTime() {
        return createTime;
    }

    public String getDealMargin() {
        return dealMargin;
    }

    public String getLeverage() {
        return leverage;
    }

    public int getPositionId() {
        return positionId;
    }

    public String getSettlePrice() {
        return settlePrice;
    }

    public String getType() {
        return type;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDealMargin(String dealMargin) {
        this.dealMargin = dealMargin;
    }

    public void setLeverage(String leverage) {
        this.leverage = leverage;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public void setSettlePrice(String settlePrice) {
        this.settlePrice = settlePrice;
    }

    public void setType(String type) {
        this.type = type;
    }
}
