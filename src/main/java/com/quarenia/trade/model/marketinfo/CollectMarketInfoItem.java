/*
 * Identifies one followed market by a follow id and a market type, both read from JSON through
 * @SerializedName. Equality looks only at the market type, so two items with different follow ids
 * but the same type compare equal.
 */
package com.quarenia.trade.model.marketinfo;

import com.quarenia.trade.utils.StringMaskUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CollectMarketInfoItem implements Serializable {

    @SerializedName("follow_market_id")
    private String followMarketId;
    @SerializedName("market_type")
    private String marketType;

    public CollectMarketInfoItem() {
    }

    public CollectMarketInfoItem(CollectMarketInfoItem o) {
        this.followMarketId = o.followMarketId;
        this.marketType = o.marketType;
    }

    public CollectMarketInfoItem(String followMarketId, String marketType) {
        this.followMarketId = followMarketId;
        this.marketType = marketType;
    }

    @Override
    public boolean equals(Object obj) {
        // For another CollectMarketInfoItem the result rests on marketType alone, so ("1", "A")
        // equals ("2", "A"). It is false when StringMaskUtils.isNullOrEmpty flags the other item's
        // type, and false when this type is null but the other's is not; any other argument falls
        // back to Object identity.
        if (obj instanceof CollectMarketInfoItem) {
            CollectMarketInfoItem o = (CollectMarketInfoItem) obj;
            if (StringMaskUtils.isNullOrEmpty(o.getMarketType())) {
                return false;
            }
            return o.getMarketType().equals(getMarketType());
        }
        return super.equals(obj);
    }

    public String getFollowMarketId() {
        return followMarketId;
    }

    public String getMarketType() {
        return marketType;
    }

    public void setFollowMarketId(String followMarketId) {
        this.followMarketId = followMarketId;
    }

    public void setMarketType(String marketType) {
        this.marketType = marketType;
    }

    @Override
    public String toString() {
        return "CollectMarketInfoItem{" +
                "followMarketId='" + followMarketId + '\'' +
                ", marketType='" + marketType + '\'' +
                '}';
    }
}
