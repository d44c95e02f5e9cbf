/*
 * Holds the detail of one deposit or one withdrawal in a single shape: raw and display forms of
 * the amount and address, both deposit and withdraw ids, confirmations, fees, status, chain and
 * explorer data. Amounts, fees and confirmations are kept as strings, so this class does no
 * arithmetic and loses no digits. Callers must parse them, for example with BigDecimal, before
 * comparing or adding. Each field is independent, with no value derived from another here, and
 * every string field stays null until set.
 */
package com.quarenia.trade.model.assets.depositwithdrawdetail;

/**
 * 充币或提币详情实体
 */
public class DepositWithdrawDetailBean {

    //充币或提币金额
    private String actual_amount;
    //充币或提币展示的金额
    private String actual_amount_display;
    //币的转入或转出地址
    private String coin_address;
    //币的转入或转出展示的地址
    private String coin_address_display;
    //币的充币ID
    private String coin_deposit_id;
    //币的提币ID
    private String coin_withdraw_id;
    //确认数
    private String confirmations;
    //币的充币或提币创建时间
    private long create_time;
    //区块链浏览器地址
    private String explorer;
    //手续费
    private String fee;

    /**
     * 账户名、用户ID；
     * 可能为null
     */
    private String remark;

    //智能合约名，可能为null
    private String smart_contract_name;
    //充币或提币状态
    private String status;
    //充币或提币状态展示
    private String status_display;
    //充币、提币交易时所采用的转账方式，如"erc20"，
    private String transfer_method;
    //TNX fee
    private String tx_fee;
    //交易ID
    private String tx_id;
    //币的类型
    private String coin_type;
    //提币币的个数
    private String amount;
    //展示的提币币的个数
    private String amount_display;

    /**
     * actual_amount and actual_amount_display are separate fields, and setting one never updates
     * the other. A caller that changes the raw value must also set the display text.
     */
    public String getActual_amount() {
        return actual_amount;
    }

    public String getActual_amount_display() {
        return actual_amount_display;
    }

    public String getAmount() {
        return amount;
    }

    public String getAmount_display() {
        return amount_display;
    }

    public String getCoin_address() {
        return coin_address;
    }

    public String getCoin_address_display() {
        return coin_address_display;
    }

    /**
     * The bean has both a deposit id and a withdraw id. Whichever one is never set stays null, so
     * callers need to read the one that matches the record type.
     */
    public String getCoin_deposit_id() {
        return coin_deposit_id;
    }

    public String getCoin_type() {
        return coin_type;
    }

    public String getCoin_withdraw_id() {
        return coin_withdraw_id;
    }

    /**
     * Confirmations arrive as a string, so a count such as "12" must be parsed before it is
     * compared with a required number.
     */
    public String getConfirmations() {
        return confirmations;
    }

    /**
     * create_time is a primitive long, so this returns 0 rather than null when no time was set.
     */
    public long getCreate_time() {
        return create_time;
    }

    public String getExplorer() {
        return explorer;
    }

    public String getFee() {
        return fee;
    }

    public String getRemark() {
        return remark;
    }

    public String getSmart_contract_name() {
        return smart_contract_name;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_display() {
        return status_display;
    }

    /**
     * No check limits transfer_method to known values; any string, including null, is stored as
     * given.
     */
    public String getTransfer_method() {
        return transfer_method;
    }

    /**
     * fee and tx_fee are stored apart, and no total of the two is computed here.
     */
    public String getTx_fee() {
        return tx_fee;
    }

    public String getTx_id() {
        return tx_id;
    }

    public void setActual_amount(String actual_amount) {
        this.actual_amount = actual_amount;
    }

    public void setActual_amount_display(String actual_amount_display) {
        this.actual_amount_display = actual_amount_display;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmount_display(String amount_display) {
        this.amount_display = amount_display;
    }

    public void setCoin_address(String coin_address) {
        this.coin_address = coin_address;
    }

    public void setCoin_address_display(String coin_address_display) {
        this.coin_address_display = coin_address_display;
    }

    public void setCoin_deposit_id(String coin_deposit_id) {
        this.coin_deposit_id = coin_deposit_id;
    }

    public void setCoin_type(String coin_type) {
        this.coin_type = coin_type;
    }

    public void setCoin_withdraw_id(String coin_withdraw_id) {
        this.coin_withdraw_id = coin_withdraw_id;
    }

    public void setConfirmations(String confirmations) {
        this.confirmations = confirmations;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setExplorer(String explorer) {
        this.explorer = explorer;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSmart_contract_name(String smart_contract_name) {
        this.smart_contract_name = smart_contract_name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_display(String status_display) {
        this.status_display = status_display;
    }

    public void setTransfer_method(String transfer_method) {
        this.transfer_method = transfer_method;
    }

    public void setTx_fee(String tx_fee) {
        this.tx_fee = tx_fee;
    }

    public void setTx_id(String tx_id) {
        this.tx_id = tx_id;
    }

    /**
     * Groups a transfer user's account and numeric id. transfer_user_id is a primitive int, so it
     * reads 0 when absent and cannot hold values above Integer.MAX_VALUE.
     */
    public static class Remark {
        private String transfer_user_account;
        private int transfer_user_id;

        public String getTransfer_user_account() {
            return transfer_user_account;
        }

        public int getTransfer_user_id() {
            return transfer_user_id;
        }

        public void setTransfer_user_account(String transfer_user_account) {
            this.transfer_user_account = transfer_user_account;
        }

        public void setTransfer_user_id(int transfer_user_id) {
            this.transfer_user_id = transfer_user_id;
        }
    }
}
