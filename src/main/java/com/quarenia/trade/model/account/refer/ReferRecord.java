package com.quarenia.trade.model.account.refer;

import com.google.gson.annotations.SerializedName;
import java.util.Map;

/**
 * Data the API sends or takes for ReferRecord; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class ReferRecord {
    @SerializedName("reference_id")
    private String referenceId;
    private String status;
    private String time;
    @SerializedName("has_deposits")
    private boolean hasDeposits;
    @SerializedName("has_deals")
    private boolean hasDeals;
    private Map<String, String> deals;
    private String rewards;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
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

    public String getRewards() {
        return rewards;
    }

    public void setRewards(String rewards) {
        this.rewards = rewards;
    }
}
