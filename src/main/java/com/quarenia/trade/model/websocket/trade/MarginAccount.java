/*
 * Carries a margin account's interest and loan values, each split by the buy_type and sell_type
 * JSON keys, which Gson maps through @SerializedName, plus an arrears flag. The two nested beans
 * have the same shape but are separate types, so interest and loan values can't be passed in place
 * of each other. The nested classes are static, so Gson can create them without an outer instance.
 */
package com.quarenia.trade.model.websocket.trade;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MarginAccount implements Serializable {

    private InterestBean interest;
    private LoanBean loan;
    /**
     * A primitive, so it reads false when the data leaves it out; it can never be null the way the
     * two bean fields can.
     */
    private boolean arrears;

    public boolean getArrears() {
        return arrears;
    }

    public InterestBean getInterest() {
        return interest;
    }

    public LoanBean getLoan() {
        return loan;
    }

    public void setArrears(boolean arrears) {
        this.arrears = arrears;
    }

    public void setInterest(InterestBean interest) {
        this.interest = interest;
    }

    public void setLoan(LoanBean loan) {
        this.loan = loan;
    }

    /**
     * Both values stay Strings exactly as sent; any numeric reading is left to callers.
     */
    public static class InterestBean implements Serializable {

        @SerializedName("buy_type")
        private String buyType;
        @SerializedName("sell_type")
        private String sellType;

        public String getBuyType() {
            return buyType;
        }

        public String getSellType() {
            return sellType;
        }

        public void setBuyType(String buyType) {
            this.buyType = buyType;
        }

        public void setSellType(String sellType) {
            this.sellType = sellType;
        }
    }

    /**
     * Same keys as InterestBean but bound to the loan object in the payload, so its values are
     * read separately from the interest ones.
     */
    public static class LoanBean implements Serializable {

        @SerializedName("buy_type")
        private String buyType;
        @SerializedName("sell_type")
        private String sellType;

        public String getBuyType() {
            return buyType;
        }

        public String getSellType() {
            return sellType;
        }

        public void setBuyType(String buyType) {
            this.buyType = buyType;
        }

        public void setSellType(String sellType) {
            this.sellType = sellType;
        }
    }
}
