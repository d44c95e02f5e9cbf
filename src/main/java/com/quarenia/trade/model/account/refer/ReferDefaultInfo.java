package com.quarenia.trade.model.account.refer;

/**
 * The default referral code shown at the top of the refer screen: the code, its remark, the base
 * referral rate, the share of it given to the friend, and the code's link.
 */
public class ReferDefaultInfo {
    public String code;
    public String remark;
    public String baseProportion;
    public String shareRate;
    public String referralUrl;

    public ReferDefaultInfo(String code, String remark, String baseProportion, String shareRate, String referralUrl) {
        this.code = code;
        this.remark = remark;
        this.baseProportion = baseProportion;
        this.shareRate = shareRate;
        this.referralUrl = referralUrl;
    }
}
