package com.quarenia.trade.model.account.vip;

/**
 * Data the API sends or takes for VipInfo; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class VipInfo {
    private String level;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
