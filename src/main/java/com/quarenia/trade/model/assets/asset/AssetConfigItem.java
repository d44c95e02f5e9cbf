/*
 * Holds one asset's deposit, withdrawal and local-transfer settings: permission flags and reasons
 * as strings, fee rates and minimum amounts as strings, and confirmation counts and a precision as
 * ints. The copy constructor copies every field one by one, so a field added to the class must
 * also be added there or copies will silently lose it.
 */
package com.quarenia.trade.model.assets.asset;

public class AssetConfigItem {
    /**
     * Permission values stay raw strings; nothing in this class parses them into booleans.
     */
    private String can_deposit;
    private String can_local_transfer;
    private String can_withdraw;

    /**
     * Each reason text sits beside its flag, but the class does not tie one to the other.
     */
    private String cannot_deposit_reason;
    private String cannot_withdraw_reason;

    /**
     * Rates and amounts are strings as well, so no rounding or number parsing happens in this
     * class.
     */
    private String deposit_fee_rate;
    private String deposit_least_amount;

    /**
     * Confirmation counts are 0 when never set.
     */
    private int freeze_confirmations;
    private int unfreeze_confirmations;

    private String withdraw_fee_rate;
    private String withdraw_least_amount;
    /**
     * An int that defaults to 0 when never set, unlike the decimal strings around it.
     */
    private int withdraw_precision;
    /**
     * Stored as a string, like the fee rates.
     */
    private String withdraw_tx_fee;

    public AssetConfigItem() {
    }

    /**
     * Copies all thirteen fields; the strings are shared references, which is enough because
     * String is immutable, and a null configItem throws NullPointerException on the first read.
     */
    public AssetConfigItem(AssetConfigItem configItem) {
        this.can_deposit = configItem.can_deposit;
        this.can_local_transfer = configItem.can_local_transfer;
        this.can_withdraw = configItem.can_withdraw;
        this.cannot_deposit_reason = configItem.cannot_deposit_reason;
        this.cannot_withdraw_reason = configItem.cannot_withdraw_reason;
        this.deposit_fee_rate = configItem.deposit_fee_rate;
        this.deposit_least_amount = configItem.deposit_least_amount;
        this.freeze_confirmations = configItem.freeze_confirmations;
        this.unfreeze_confirmations = configItem.unfreeze_confirmations;
        this.withdraw_fee_rate = configItem.withdraw_fee_rate;
        this.withdraw_least_amount = configItem.withdraw_least_amount;
        this.withdraw_precision = configItem.withdraw_precision;
        this.withdraw_tx_fee = configItem.withdraw_tx_fee;
    }

    /**
     * Returns the stored text unchanged, or null if it was never set.
     */
    public String getCan_deposit() {
        return can_deposit;
    }

    public String getCan_local_transfer() {
        return can_local_transfer;
    }

    public String getCan_withdraw() {
        return can_withdraw;
    }

    public String getCannot_deposit_reason() {
        return cannot_deposit_reason;
    }

    public String getCannot_withdraw_reason() {
        return cannot_withdraw_reason;
    }

    public String getDeposit_fee_rate() {
        return deposit_fee_rate;
    }

    public String getDeposit_least_amount() {
        return deposit_least_amount;
    }

    public int getFreeze_confirmations() {
        return freeze_confirmations;
    }

    public int getUnfreeze_confirmations() {
        return unfreeze_confirmations;
    }

    public String getWithdraw_fee_rate() {
        return withdraw_fee_rate;
    }

    public String getWithdraw_least_amount() {
        return withdraw_least_amount;
    }

    public int getWithdraw_precision() {
        return withdraw_precision;
    }

    public String getWithdraw_tx_fee() {
        return withdraw_tx_fee;
    }

    public void setCan_deposit(String can_deposit) {
        this.can_deposit = can_deposit;
    }

    public void setCan_local_transfer(String can_local_transfer) {
        this.can_local_transfer = can_local_transfer;
    }

    public void setCan_withdraw(String can_withdraw) {
        this.can_withdraw = can_withdraw;
    }

    public void setCannot_deposit_reason(String cannot_deposit_reason) {
        this.cannot_deposit_reason = cannot_deposit_reason;
    }

    public void setCannot_withdraw_reason(String cannot_withdraw_reason) {
        this.cannot_withdraw_reason = cannot_withdraw_reason;
    }

    public void setDeposit_fee_rate(String deposit_fee_rate) {
        this.deposit_fee_rate = deposit_fee_rate;
    }

    public void setDeposit_least_amount(String deposit_least_amount) {
        this.deposit_least_amount = deposit_least_amount;
    }

    public void setFreeze_confirmations(int freeze_confirmations) {
        this.freeze_confirmations = freeze_confirmations;
    }

    public void setUnfreeze_confirmations(int unfreeze_confirmations) {
        this.unfreeze_confirmations = unfreeze_confirmations;
    }

    public void setWithdraw_fee_rate(String withdraw_fee_rate) {
        this.withdraw_fee_rate = withdraw_fee_rate;
    }

    public void setWithdraw_least_amount(String withdraw_least_amount) {
        this.withdraw_least_amount = withdraw_least_amount;
    }

    public void setWithdraw_precision(int withdraw_precision) {
        this.withdraw_precision = withdraw_precision;
    }

    public void setWithdraw_tx_fee(String withdraw_tx_fee) {
        this.withdraw_tx_fee = withdraw_tx_fee;
    }
}
