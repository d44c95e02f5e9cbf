/*
 * One row of a referral list, read from JSON by Gson and shown in a MultiHolderAdapter list
 * through IRecyclerItem. Besides the reference id, status and time, it carries two flags, a
 * string-to-string map of deals and a list of Reward entries, each holding one asset's spot and
 * perpetual amounts. getItemType returns the fixed value 1, so the adapter gets one view type for
 * all records.
 */
package com.quarenia.trade.model.account.refer;

import com.google.gson.annotations.SerializedName;
import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import java.util.List;
import java.util.Map;

/**
 * Data the API sends or takes for ReferRecord; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class ReferRecord implements MultiHolderAdapter.IRecyclerItem {
    @SerializedName("reference_id")
    private String referenceId;
    private String status;
    /**
     * A primitive long, so a missing time key leaves it 0 rather than null.
     */
    private long time;
    /**
     * A missing has_deposits or has_deals key leaves the flag false; the getters are named
     * isHasDeposits and isHasDeals.
     */
    @SerializedName("has_deposits")
    private boolean hasDeposits;
    @SerializedName("has_deals")
    private boolean hasDeals;
    /**
     * Filled from a JSON object whose values are read as Strings; it stays null when the deals key
     * is absent, so readers must handle null.
     */
    private Map<String, String> deals;
    /**
     * Stays null when the rewards key is absent, which is not the same as an empty list.
     */
    private List<Reward> rewards;

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isHasDeposits() {
        return hasDeposits;
    }

    public void setHasDeposits(boolean hasDeposits) {
        this.hasDeposits = hasDeposits;
    }

    public boolean isHasDeals() {
        return hasDeals;
    }

    public void setHasDeals(boolean hasDeals) {
        this.hasDeals = hasDeals;
    }

    public Map<String, String> getDeals() {
        return deals;
    }

    public void setDeals(Map<String, String> deals) {
        this.deals = deals;
    }

    public List<Reward> getRewards() {
        return rewards;
    }

    public void setRewards(List<Reward> rewards) {
        this.rewards = rewards;
    }

    /** Every record is drawn by the same holder. */
    @Override
    public int getItemType() {
        return 1;
    }

    /** What the referrer earned from this user in one asset, from spot and from perpetual trades. */
    public static class Reward {
        /**
         * The amounts stay Strings, so this class does no parsing or rounding.
         */
        private String asset;
        @SerializedName("spot_amount")
        private String spotAmount;
        @SerializedName("perpetual_amount")
        private String perpetualAmount;

        public String getAsset() {
            return asset;
        }

        public String getSpotAmount() {
            return spotAmount;
        }

        public String getPerpetualAmount() {
            return perpetualAmount;
        }
    }
}
