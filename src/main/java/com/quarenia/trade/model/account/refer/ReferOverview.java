/*
 * Immutable set of referral totals: count, base proportion, reward list, deal count and amount,
 * and yesterday's rewards, all fixed at construction.
 */
package com.quarenia.trade.model.account.refer;

import java.util.List;

public final class ReferOverview {

    public final String count;
    public final String baseProportion;
    public final List<ReferReward> rewards;
    public final String dealCount;
    public final String dealAmount;
    public final List<ReferReward> yesterdayReferralRewards;

    /**
     * Parameters arrive in a different order from the fields, with dealCount second and
     * baseProportion third. The two lists are stored by reference, so later changes to them show
     * through the final fields.
     */
    public ReferOverview(String count, String dealCount, String baseProportion,
                         List<ReferReward> rewards, String dealAmount, List<ReferReward> yesterdayReferralRewards) {
        this.count = count;
        this.baseProportion = baseProportion;
        this.rewards = rewards;
        this.dealCount = dealCount;
        this.dealAmount = dealAmount;
        this.yesterdayReferralRewards = yesterdayReferralRewards;
    }
}
