/*
 * Holds the referral rate tables that Gson reads from a JSON object with the keys
 * ambassador_level_rate and vip_level_rate, each an array of level and rate pairs. The two nested
 * bean types differ only in how level is typed, and both keep rate as text. Getters and setters
 * pass the lists through by reference with no copy or null check, so a missing key leaves its list
 * null.
 */
package com.quarenia.trade.model.account.vip;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ReferralLevelConfig implements Serializable {

    @SerializedName("ambassador_level_rate")
    private List<AmbassadorLevelRateBean> ambassadorLevelRate;

    @SerializedName("vip_level_rate")
    private List<VipLevelRateBean> vipLevelRate;

    public List<AmbassadorLevelRateBean> getAmbassadorLevelRate() {
        return ambassadorLevelRate;
    }

    public List<VipLevelRateBean> getVipLevelRate() {
        return vipLevelRate;
    }

    public void setAmbassadorLevelRate(List<AmbassadorLevelRateBean> ambassadorLevelRate) {
        this.ambassadorLevelRate = ambassadorLevelRate;
    }

    public void setVipLevelRate(List<VipLevelRateBean> vipLevelRate) {
        this.vipLevelRate = vipLevelRate;
    }

    public static class AmbassadorLevelRateBean implements Serializable {
        @SerializedName("level")
        private String level;
        /**
         * Here level is a String, so Gson takes the JSON value as text and does no numeric
         * conversion.
         */
        @SerializedName("rate")
        private String rate;

        public String getLevel() {
            return level;
        }

        public String getRate() {
            return rate;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
    }

    public static class VipLevelRateBean implements Serializable {
        /**
         * Here level is an int, so Gson must parse a number; a non-numeric level makes
         * deserialization fail, and an absent one leaves 0.
         */
        @SerializedName("level")
        private int level;
        @SerializedName("rate")
        private String rate;

        public int getLevel() {
            return level;
        }

        public String getRate() {
            return rate;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
    }
}
