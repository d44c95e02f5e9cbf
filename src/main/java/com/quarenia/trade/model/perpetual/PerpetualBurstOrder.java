package com.quarenia.trade.model.perpetual;

import com.google.gson.annotations.SerializedName;
import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;

/**
 * Data the API sends or takes for PerpetualBurstOrder; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class PerpetualBurstOrder implements MultiHolderAdapter.IRecyclerItem {
    private int side;
    @SerializedName("create_time")
    private String createTime;
    private String price;
    private String amount;
    @SerializedName("curr_page")
    private String currPage;

    public int getSide() {
        return side;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrPage() {
        return currPage;
    }

    public void setCurrPage(String currPage) {
        this.currPage = currPage;
    }

    /**
     * The list shows one kind of row, registered under type 0.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
