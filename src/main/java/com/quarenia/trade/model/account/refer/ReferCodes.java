/*
 * Response model for a user's referral codes: a list of ReferCode entries plus max_count and
 * total_count, which Gson maps onto maxCount and totalCount. Each nested ReferCode renames its
 * JSON keys, so referral_code becomes code and referral_code_remark becomes remark.
 * ReferFilterCode.convertReferCodes reads getCodes, getCode and getRemark from this model.
 */
package com.quarenia.trade.model.account.refer;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReferCodes {
    /**
     * Null when the JSON has no codes key; convertReferCodes checks for that case and returns an
     * empty list.
     */
    private List<ReferCode> codes;
    @SerializedName("max_count")
    private int maxCount;
    @SerializedName("total_count")
    private int totalCount;

    public List<ReferCode> getCodes() {
        return codes;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setCodes(List<ReferCode> codes) {
        this.codes = codes;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * One referral code with its default flag, deal and referral counts as ints, a remark, and a
     * share rate kept as a string.
     */
    public static class ReferCode {
        /**
         * The field is isDefault but the accessors are isDefault() and setDefault(); Gson binds
         * the field itself through the annotation, so the accessor names do not affect the JSON.
         */
        @SerializedName("is_default")
        private boolean isDefault;
        @SerializedName("referral_code")
        private String code;
        @SerializedName("deal_count")
        private int dealCount;
        @SerializedName("referral_count")
        private int referralCount;
        @SerializedName("referral_code_remark")
        private String remark;
        @SerializedName("share_rate")
        private String shareRate;

        public String getCode() {
            return code;
        }

        public int getDealCount() {
            return dealCount;
        }

        public int getReferralCount() {
            return referralCount;
        }

        public String getRemark() {
            return remark;
        }

        public String getShareRate() {
            return shareRate;
        }

        public boolean isDefault() {
            return isDefault;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDealCount(int dealCount) {
            this.dealCount = dealCount;
        }

        public void setDefault(boolean aDefault) {
            isDefault = aDefault;
        }

        public void setReferralCount(int referralCount) {
            this.referralCount = referralCount;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setShareRate(String shareRate) {
            this.shareRate = shareRate;
        }
    }
}
