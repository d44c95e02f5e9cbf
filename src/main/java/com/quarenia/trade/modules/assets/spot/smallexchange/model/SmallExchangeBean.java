/*
 * Describes the assets offered for small-balance exchange, parsed from JSON: a top-level fee rate
 * and rate, both kept as Strings, and a list of DataBean entries. Only fee_rate, conversion_value,
 * fee_value and market_value need @SerializedName. The other fields match JSON keys by their Java
 * names, and @Keep preserves those names under shrinking. Each entry also carries a checked flag
 * that setChecked changes in place.
 */
package com.quarenia.trade.modules.assets.spot.smallexchange.model;

import androidx.annotation.Keep;

import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class SmallExchangeBean {

    /**
     * Left null when the response has no data key.
     */
    private List<DataBean> data;

    /**
     * 折算费率
     */
    @SerializedName("fee_rate")
    private String feeRate;

    /**
     * 兑换比例
     */
    private String rate;

    public List<DataBean> getData() {
        return data;
    }

    public String getFeeRate() {
        return feeRate;
    }

    public String getRate() {
        return rate;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setFeeRate(String feeRate) {
        this.feeRate = feeRate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    /**
     * getItemType returns 0, so all entries use a single view type.
     */
    @Keep
    public static class DataBean implements MultiHolderAdapter.IRecyclerItem {

        private String asset;

        /**
         * 可用资产数量
         */
        private String available;

        /**
         * 兑换价值
         */
        @SerializedName("conversion_value")
        private String conversionValue;

        /**
         * 手续费
         */
        @SerializedName("fee_value")
        private String feeValue;

        /**
         * 市场价值
         */
        @SerializedName("market_value")
        private String marketValue;

        /**
         * Not mapped by annotation, so it parses as false unless the JSON has a checked key.
         * setChecked mutates the entry object itself, so every list holding it sees the new value.
         */
        private boolean checked;

        public String getAsset() {
            return asset;
        }

        public String getAvailable() {
            return available;
        }

        public String getConversionValue() {
            return conversionValue;
        }

        public String getFeeValue() {
            return feeValue;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setAsset(String asset) {
            this.asset = asset;
        }

        public void setAvailable(String available) {
            this.available = available;
        }

        public void setConversionValue(String conversionValue) {
            this.conversionValue = conversionValue;
        }

        public void setFeeValue(String feeValue) {
            this.feeValue = feeValue;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getMarketValue() {
            return marketValue;
        }

        public void setMarketValue(String marketValue) {
            this.marketValue = marketValue;
        }

        @Override
        public int getItemType() {
            return 0;
        }
    }

}
