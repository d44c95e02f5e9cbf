/*
 * Gson mapping of one activity ranking entry with six keys: user_name, user_rank, update_time,
 * user_deposit_amount, rank_info and status. Every field is a String, including the rank and the
 * deposit amount, so any parsing or formatting is left to the reader; a field stays null when its
 * key is missing.
 */
package com.quarenia.trade.model.activity;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for ActivityRankingBean; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class ActivityRankingBean {
    @SerializedName("user_name")
    private String userName;
    /**
     * Kept as a String, so comparing ranks as text puts "10" before "9"; parse the value before
     * ordering.
     */
    @SerializedName("user_rank")
    private String userRank;
    @SerializedName("update_time")
    private String updateTime;
    /**
     * The amount is not parsed here, so its precision stays as the server sent it.
     */
    @SerializedName("user_deposit_amount")
    private String userDepositAmount;
    @SerializedName("rank_info")
    private String rankInfo;
    private String status;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserRank() {
        return userRank;
    }

    public void setUserRank(String userRank) {
        this.userRank = userRank;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserDepositAmount() {
        return userDepositAmount;
    }

    public void setUserDepositAmount(String userDepositAmount) {
        this.userDepositAmount = userDepositAmount;
    }

    public String getRankInfo() {
        return rankInfo;
    }

    public void setRankInfo(String rankInfo) {
        this.rankInfo = rankInfo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
