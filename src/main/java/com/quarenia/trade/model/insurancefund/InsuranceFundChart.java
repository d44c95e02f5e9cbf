/*
 * Holds the chart response as a list of date-and-amount points; both values stay strings as sent,
 * and the list is null when the response has no data key.
 */
package com.quarenia.trade.model.insurancefund;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A coin's insurance fund balance by day, for its line chart.
 */
public class InsuranceFundChart {

    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One chart point; only its date has a setter.
     */
    public static class DataBean {

        @SerializedName("date")
        private String date;

        @SerializedName("amount")
        private String amount;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getAmount() {
            return amount;
        }
    }
}
