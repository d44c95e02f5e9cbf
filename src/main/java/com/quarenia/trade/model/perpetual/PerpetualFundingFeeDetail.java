/*
 * Holds one funding fee record that Gson reads and that is shown as a
 * MultiHolderAdapter.IRecyclerItem with item type 0. equals compares all thirteen fields and
 * hashCode hashes the same thirteen, so equal records hash alike. Every field has a setter, so a
 * record changed after being put in a hash-based collection can no longer be found there.
 */
package com.quarenia.trade.model.perpetual;

import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class PerpetualFundingFeeDetail implements MultiHolderAdapter.IRecyclerItem {

    private String amount;
    private String asset;
    private String funding;
    @SerializedName("funding_rate")
    private String fundingRate;
    private String market;
    /**
     * positionId, side, type and userId are primitive ints, so a key missing from the JSON leaves
     * 0 rather than null.
     */
    @SerializedName("position_id")
    private int positionId;
    private String price;
    @SerializedName("real_funding_rate")
    private String realFundingRate;
    private int side;
    /**
     * A double, so equals compares it with Double.compare: two NaN values count as equal, and 0.0
     * differs from -0.0.
     */
    private double time;
    private int type;
    @SerializedName("user_id")
    private int userId;
    private String value;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass is never equal to a
        // plain PerpetualFundingFeeDetail.
        if (o == null || getClass() != o.getClass()) return false;
        PerpetualFundingFeeDetail
                that = (PerpetualFundingFeeDetail) o;
        // Primitives are compared first, and Strings go through Objects.equals, which treats two
        // nulls as equal.
        return positionId == that.positionId && side == that.side
                && Double.compare(that.time, time) == 0 && type == that.type && userId == that.userId
                && Objects.equals(amount, that.amount) && Objects
                .equals(asset, that.asset) && Objects.equals(funding, that.funding)
                && Objects.equals(fundingRate, that.fundingRate) && Objects
                .equals(market, that.market) && Objects.equals(price, that.price)
                && Objects.equals(value, that.value) && Objects.equals(realFundingRate, that.realFundingRate);
    }

    public String getAmount() {
        return amount;
    }

    public String getAsset() {
        return asset;
    }

    public String getFunding() {
        return funding;
    }

    public String getFundingRate() {
        return fundingRate;
    }

    /**
     * Always 0, so every record takes the same item type in a multi-holder adapter.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public String getMarket() {
        return market;
    }

    public int getPositionId() {
        return positionId;
    }

    public String getPrice() {
        return price;
    }

    public String getRealFundingRate() {
        return realFundingRate;
    }

    public int getSide() {
        return side;
    }

    public double getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes time as a Double, whose hashCode agrees with the Double.compare test
        // in equals, so the NaN and signed-zero cases stay consistent.
        return Objects
                .hash(amount, asset, funding, fundingRate, market, positionId, price, side, time, type, userId, value, realFundingRate);
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public void setFunding(String funding) {
        this.funding = funding;
    }

    public void setFundingRate(String fundingRate) {
        this.fundingRate = fundingRate;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRealFundingRate(String realFundingRate) {
        this.realFundingRate = realFundingRate;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public void setTime(double time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
