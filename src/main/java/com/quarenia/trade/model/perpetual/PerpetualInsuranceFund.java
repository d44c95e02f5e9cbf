package com.quarenia.trade.model.perpetual;

import com.google.gson.annotations.SerializedName;
import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;

/**
 * Data the API sends or takes for PerpetualInsuranceFund; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class PerpetualInsuranceFund implements ListMultiHolderAdapter.IListItem {
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("increase_amount")
    private String increaseAmount;
    @SerializedName("decrease_amount")
    private String decreaseAmount;
    @SerializedName("total_balance")
    private String totalBalance;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIncreaseAmount() {
        return increaseAmount;
    }

    public void setIncreaseAmount(String increaseAmount) {
        this.increaseAmount = increaseAmount;
    }

    public String getDecreaseAmount() {
        return decreaseAmount;
    }

    public void setDecreaseAmount(String decreaseAmount) {
        this.decreaseAmount = decreaseAmount;
    }

    public String getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(String totalBalance) {
        this.totalBalance = totalBalance;
    }

    /**
     * The list shows one kind of row, registered under type 0.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
