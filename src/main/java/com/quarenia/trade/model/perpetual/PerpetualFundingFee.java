package com.quarenia.trade.model.perpetual;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for PerpetualFundingFee; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class PerpetualFundingFee {
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("real_funding_rate")
    private String realFundingRate;
    private String funding;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRealFundingRate() {
        return realFundingRate;
    }

    public void setRealFundingRate(String realFundingRate) {
        this.realFundingRate = realFundingRate;
    }

    public String getFunding() {
        return funding;
    }

    public void setFunding(String funding) {
        this.funding = funding;
    }
}
