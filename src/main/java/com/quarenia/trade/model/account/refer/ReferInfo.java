/*
 * Response model of referral statistics: the referral code and its URL, referral count and rate,
 * deal count and amount, share rate and remark, plus two reward lists, total and yesterday. Every
 * JSON key is snake_case and mapped with SerializedName. Counts and amounts are strings rather
 * than numbers, so callers parse them when they need values.
 */
package com.quarenia.trade.model.account.refer;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReferInfo {

    @SerializedName("referral_code")
    private String referralCode;
    @SerializedName("referral_code_url")
    private String referralCodeUrl;
    /**
     * referralCount and dealCount are strings here, unlike the int counts in ReferCodes.ReferCode.
     */
    @SerializedName("referral_count")
    private String referralCount;
    @SerializedName("referral_rate")
    private String referralRate;
    /**
     * Both reward lists stay null when their keys are absent from the JSON, so callers must check
     * before iterating.
     */
    @SerializedName("referral_rewards")
    private List<ReferReward> referralRewards;
    @SerializedName("deal_count")
    private String dealCount;
    @SerializedName("deal_amount")
    private String dealAmount;
    @SerializedName("yesterday_referral_rewards")
    private List<ReferReward> yesterdayReferralRewards;
    /**
     * Unlike the private fields above, referralCodeRemark and shareRate are public, so code can
     * change them without going through their setters.
     */
    @SerializedName("referral_code_remark")
    public String referralCodeRemark;
    @SerializedName("share_rate")
    public String shareRate;

    public String getDealAmount() {
        return dealAmount;
    }

    public String getDealCount() {
        return dealCount;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getReferralCodeRemark() {
        return referralCodeRemark;
    }

    public String getReferralCodeUrl() {
        return referralCodeUrl;
    }

    public String getReferralCount() {
        return referralCount;
    }

    public String getReferralRate() {
        return referralRate;
    }

    public List<ReferReward> getReferralRewards() {
        return referralRewards;
    }

    public String getShareRate() {
        return shareRate;
    }

    public List<ReferReward> getYesterdayReferralRewards() {
        return yesterdayReferralRewards;
    }

    public void setDealAmount(String dealAmount) {
        this.dealAmount = dealAmount;
    }

    public void setDealCount(String dealCount) {
        this.dealCount = dealCount;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setReferralCodeRemark(String referralCodeRemark) {
        this.referralCodeRemark = referralCodeRemark;
    }

    public void setReferralCodeUrl(String referralCodeUrl) {
        this.referralCodeUrl = referralCodeUrl;
    }

    public void setReferralCount(String referralCount) {
        this.referralCount = referralCount;
    }

    public void setReferralRate(String referralRate) {
        this.referralRate = referralRate;
    }

    public void setReferralRewards(List<ReferReward> referralRewards) {
        this.referralRewards = referralRewards;
    }

    public void setShareRate(String shareRate) {
        this.shareRate = shareRate;
    }

    public void setYesterdayReferralRewards(List<ReferReward> yesterdayReferralRewards) {
        this.yesterdayReferralRewards = yesterdayReferralRewards;
    }
}
