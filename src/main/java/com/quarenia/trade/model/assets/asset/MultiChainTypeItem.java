/*
 * Holds four strings for one chain entry: deposit and withdrawal descriptions, a display name and
 * a smart contract name. Each starts null and changes only through its setter.
 */
package com.quarenia.trade.model.assets.asset;

public class MultiChainTypeItem {
    private String deposit_description;
    private String display_name;
    /**
     * Same field name and type as smart_contract_name in WithdrawAddressItem.
     */
    private String smart_contract_name;
    private String withdraw_description;

    public String getDeposit_description() {
        return deposit_description;
    }

    /**
     * Returns null until setDisplay_name has been called.
     */
    public String getDisplay_name() {
        return display_name;
    }

    public String getSmart_contract_name() {
        return smart_contract_name;
    }

    public String getWithdraw_description() {
        return withdraw_description;
    }

    public void setDeposit_description(String deposit_description) {
        this.deposit_description = deposit_description;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public void setSmart_contract_name(String smart_contract_name) {
        this.smart_contract_name = smart_contract_name;
    }

    public void setWithdraw_description(String withdraw_description) {
        this.withdraw_description = withdraw_description;
    }
}
