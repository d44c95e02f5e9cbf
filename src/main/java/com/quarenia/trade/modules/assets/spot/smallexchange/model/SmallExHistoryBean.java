/*
 * Holds one page of small-balance exchange history parsed from JSON: paging counters plus a list
 * of DataBean rows that SmallExHistoryBinder renders. Fields without @SerializedName are matched
 * by their Java names, which is why the paging fields keep snake_case names such as curr_page and
 * has_next. @Keep stops shrinking from renaming them, which would break that match. Each row keeps
 * its amounts as Strings and its updateTime as a long that the binder both formats and compares to
 * group rows.
 */
package com.quarenia.trade.modules.assets.spot.smallexchange.model;

import androidx.annotation.Keep;

import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class SmallExHistoryBean {

    private int count;

    private int curr_page;

    /**
     * Gson leaves this null when the response has no data key, so check it before iterating.
     */
    private List<DataBean> data;

    private boolean has_next;

    private int total;

    private int total_page;

    public int getCount() {
        return count;
    }

    public int getCurr_page() {
        return curr_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public int getTotal_page() {
        return total_page;
    }

    /**
     * The getter mirrors the field name. Renaming the field to tidy the getter would change the
     * JSON key it is read from.
     */
    public boolean isHas_next() {
        return has_next;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurr_page(int curr_page) {
        this.curr_page = curr_page;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setHas_next(boolean has_next) {
        this.has_next = has_next;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    /**
     * getItemType returns 0, so every row shares one view type and one renderer in the adapter.
     */
    @Keep
    public static class DataBean implements MultiHolderAdapter.IRecyclerItem {

        /**
         * Read from the JSON key asset by field name. The binder shows it in the coin view.
         */
        private String asset;

        /**
         * 可用资产数量
         */
        private String available;

        /**
         * id
         */
        @SerializedName("conversion_history_id")
        private long conversionHistoryId;

        /**
         * 兑换价值
         */
        @SerializedName("conversion_value")
        private String conversionValue;

        /**
         * 手续费
         */
        private String fee;

        /**
         * 兑换比例
         */
        private String rate;

        /**
         * 兑换时间
         */
        @SerializedName("update_time")
        private long updateTime;

        public String getAsset() {
            return asset;
        }

        public String getAvailable() {
            return available;
        }

        public long getConversionHistoryId() {
            return conversionHistoryId;
        }

        public String getConversionValue() {
            return conversionValue;
        }

        public String getFee() {
            return fee;
        }

        public String getRate() {
            return rate;
        }

        /**
         * SmallExHistoryBinder compares this with == against the previous row, so rows group only
         * when their times are exactly equal.
         */
        public long getUpdateTime() {
            return updateTime;
        }

        public void setAsset(String asset) {
            this.asset = asset;
        }

        public void setAvailable(String available) {
            this.available = available;
        }

        public void setConversionHistoryId(long conversionHistoryId) {
            this.conversionHistoryId = conversionHistoryId;
        }

        public void setConversionValue(String conversionValue) {
            this.conversionValue = conversionValue;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        @Override
        public int getItemType() {
            return 0;
        }
    }

}
