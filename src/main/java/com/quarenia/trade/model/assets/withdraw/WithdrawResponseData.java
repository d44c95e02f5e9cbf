/*
 * Holds the result of a withdrawal request: raw and display amounts, the address in three forms,
 * the withdraw id, confirmations, fees, status and chain data. Numbers are kept as strings, so no
 * digits are lost and no arithmetic or formatting happens here; callers parse them when needed.
 * Every string field stays null until set, and create_time reads 0 until set.
 */
package com.quarenia.trade.model.assets.withdraw;

public class WithdrawResponseData {
    //提币金额
    private String actual_amount;
    //提币展示的金额
    private String actual_amount_display;
    //币的转入或转出地址
    private String coin_address;
    //币的提币地址展示
    private String coin_address_display;
    //币的提币地址展示
    private String app_coin_address_display;
    //币的提币ID
    private String coin_withdraw_id;
    //确认数
    private String confirmations;
    //币的充币或提币创建时间
    private long create_time;
    //区块链浏览器地址
    private String explorer;
    //提币费
    private String fee;
    //币的种类
    private String coin_type;
    //提币币的个数
    private String amount;
    //展示的提币币的个数
    private String amount_display;
    //充币或提币状态
    private String status;
    //充币或提币状态展示
    private String status_display;
    //TNX fee
    private String tx_fee;
    //交易ID
    private String tx_id;
    //备注，可能为null
    private String remark;
    //智能合约名，可能为null
    private String smart_contract_name;

    public String getActual_amount() {
        return actual_amount;
    }

    public String getActual_amount_display() {
        return actual_amount_display;
    }

    /**
     * amount and actual_amount are separate values, and no relation between them is enforced here.
     * Each is returned exactly as it was set.
     */
    public String getAmount() {
        return amount;
    }

    public String getAmount_display() {
        return amount_display;
    }

    /**
     * app_coin_address_display is a third address form kept beside coin_address and
     * coin_address_display. None of the three is derived from another, so each must be set on its
     * own.
     */
    public String getApp_coin_address_display() {
        return app_coin_address_display;
    }

    public String getCoin_address() {
        return coin_address;
    }

    public String getCoin_address_display() {
        return coin_address_display;
    }

    public String getCoin_type() {
        return coin_type;
    }

    public String getCoin_withdraw_id() {
        return coin_withdraw_id;
    }

    /**
     * Confirmations are a string, so a value such as "3" must be parsed before it is compared with
     * a target count.
     */
    public String getConfirmations() {
        return confirmations;
    }

    /**
     * Returns the primitive long, which is 0 when no time was set; this class does not fix the
     * unit of the number.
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

    /**
     * status and status_display are set independently, so changing the status code does not update
     * the text that is shown.
     */
    public String getStatus() {
        return status;
    }

    public String getStatus_display() {
        return status_display;
    }

    /**
     * tx_fee and fee are kept apart, and no sum of the two is formed here.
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

    public void setApp_coin_address_display(String app_coin_address_display) {
        this.app_coin_address_display = app_coin_address_display;
    }

    public void setCoin_address(String coin_address) {
        this.coin_address = coin_address;
    }

    public void setCoin_address_display(String coin_address_display) {
        this.coin_address_display = coin_address_display;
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

    /**
     * Takes a long, so values beyond the int range fit without overflow.
     */
    public void setCreate_time(long create_time) {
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

    public void setTx_fee(String tx_fee) {
        this.tx_fee = tx_fee;
    }

    public void setTx_id(String tx_id) {
        this.tx_id = tx_id;
    }
}
