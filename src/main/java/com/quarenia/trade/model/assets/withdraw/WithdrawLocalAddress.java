package com.quarenia.trade.model.assets.withdraw;

/**
 * Data the API sends or takes for WithdrawLocalAddress; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class WithdrawLocalAddress {
    private String id;
    private String address;
    private String remark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
