/*
 * Holds one investment account's figures as read from JSON, with each field bound to a snake_case
 * key through Gson's SerializedName, and also serves as a row in a MultiHolderAdapter list.
 * Amounts and rates stay as Strings exactly as received, so any arithmetic or formatting happens
 * in callers. Two fields carry nested objects, InvestIncreaseInfo and FlexibleLadderRule, which
 * stay null when their keys are absent. The getters and setters only read and write fields, with
 * no checks or conversion.
 */
package com.quarenia.trade.model.assets.invest;

import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.google.gson.annotations.SerializedName;

public class InvestAccountData implements MultiHolderAdapter.IRecyclerItem {

    /**
     * all_income
     */
    @SerializedName("all_income")
    private String allIncome;
    /**
     * coin_type
     */
    @SerializedName("coin_type")
    private String coinType;
    /**
     * day_rate
     */
    @SerializedName("day_rate")
    private String dayRate;
    /**
     * inc_all_income
     */
    @SerializedName("inc_all_income")
    private String incAllIncome;
    /**
     * inc_eq_info
     */
    @SerializedName("inc_eq_info")
    private InvestIncreaseInfo incEqInfo;
    /**
     * inc_eq_status
     */
    @SerializedName("inc_eq_status")
    private String incEqStatus;
    /**
     * inc_yday_income
     */
    @SerializedName("inc_yday_income")
    private String incYesterdayIncome;
    /**
     * ladder_rule
     */
    @SerializedName("ladder_rule")
    private FlexibleLadderRule ladderRule;
    /**
     * yesterday_rate
     */
    @SerializedName("yesterday_rate")
    private String oneDayAPY;
    /**
     * 7th_pa
     */
    @SerializedName("7th_pa")
    private String sevenDayAPY;
    /**
     * yday_income
     */
    @SerializedName("yday_income")
    private String yesterdayIncome;

    public String getAllIncome() {
        return allIncome;
    }

    public String getCoinType() {
        return coinType;
    }

    public String getDayRate() {
        return dayRate;
    }

    public String getIncAllIncome() {
        return incAllIncome;
    }

    public InvestIncreaseInfo getIncEqInfo() {
        return incEqInfo;
    }

    public String getIncEqStatus() {
        return incEqStatus;
    }

    public String getIncYesterdayIncome() {
        return incYesterdayIncome;
    }

    /**
     * Returns the constant 0 for every instance, so any adapter that picks a holder by this value
     * gives all of these rows the same holder.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public FlexibleLadderRule getLadderRule() {
        return ladderRule;
    }

    public String getOneDayAPY() {
        return oneDayAPY;
    }

    public String getSevenDayAPY() {
        return sevenDayAPY;
    }

    public String getYesterdayIncome() {
        return yesterdayIncome;
    }

    public void setAllIncome(String allIncome) {
        this.allIncome = allIncome;
    }

    public void setCoinType(String coinType) {
        this.coinType = coinType;
    }

    public void setDayRate(String dayRate) {
        this.dayRate = dayRate;
    }

    public void setIncAllIncome(String incAllIncome) {
        this.incAllIncome = incAllIncome;
    }

    public void setIncEqInfo(InvestIncreaseInfo incEqInfo) {
        this.incEqInfo = incEqInfo;
    }

    public void setIncEqStatus(String incEqStatus) {
        this.incEqStatus = incEqStatus;
    }

    public void setIncYesterdayIncome(String incYesterdayIncome) {
        this.incYesterdayIncome = incYesterdayIncome;
    }

    public void setLadderRule(FlexibleLadderRule ladderRule) {
        this.ladderRule = ladderRule;
    }

    public void setOneDayAPY(String oneDayAPY) {
        this.oneDayAPY = oneDayAPY;
    }

    public void setSevenDayAPY(String sevenDayAPY) {
        this.sevenDayAPY = sevenDayAPY;
    }

    public void setYesterdayIncome(String yesterdayIncome) {
        this.yesterdayIncome = yesterdayIncome;
    }
}
