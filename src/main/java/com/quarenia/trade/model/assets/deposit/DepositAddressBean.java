/*
 * Holds one deposit address record: the address, its creation time, its internal id, its status
 * and a Bitcoin Cash flag. Every value is a plain field with matching accessors and no checks. The
 * string fields read null until they are set.
 */
package com.quarenia.trade.model.assets.deposit;

/**
 * 充币地址实体
 */
public class DepositAddressBean {

    /**
     * 币种对应的充币地址
     */
    private String coin_address;
    /**
     * 创建充币地址的时间
     */
    private String create_time;
    /**
     * 充币地址在交易所内部的ID
     */
    private String deposit_address_id;
    /**
     * 该充币地址是否为比特币现金地址
     */
    private boolean is_bitcoin_cash;
    /**
     * 充币地址状态
     */
    private String status;

    public String getCoin_address() {
        return coin_address;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDeposit_address_id() {
        return deposit_address_id;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The boolean getter follows the is-prefix bean convention on a field whose name already
     * starts with is, which gives this name. An unset value returns false, so an absent flag and a
     * false one look the same.
     */
    public boolean isIs_bitcoin_cash() {
        return is_bitcoin_cash;
    }

    public void setCoin_address(String coin_address) {
        this.coin_address = coin_address;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDeposit_address_id(String deposit_address_id) {
        this.deposit_address_id = deposit_address_id;
    }

    public void setIs_bitcoin_cash(boolean is_bitcoin_cash) {
        this.is_bitcoin_cash = is_bitcoin_cash;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
