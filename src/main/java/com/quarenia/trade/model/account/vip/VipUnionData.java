/*
 * Bundles the VIP-related models in public fields; code starts at -1 until assigned.
 */
package com.quarenia.trade.model.account.vip;

import java.util.List;

public class VipUnionData {

    public CetTotal cetTotal;
    public ReferralLevelConfig referralLevelConfig;
    public List<VipLevel> vipLevel;
    public VipInfo vipInfo;
    public int code = -1;
}
