/*
 * Holds a withdrawal cap and the amount already withdrawn, both as strings. The remaining
 * allowance is not computed here, so a caller that turns limit "100" and withdrawn "30" into 70
 * must parse both values.
 */
package com.quarenia.trade.model.assets.withdraw;

public class WithdrawLimitBean {
    //提币上限数量
    private String withdraw_limit_balance;
    //已提币数量
    private String withdrawn_balance;

    public String getWithdraw_limit_balance() {
        return withdraw_limit_balance;
    }

    public String getWithdrawn_balance() {
        return withdrawn_balance;
    }

    public void setWithdraw_limit_balance(String withdraw_limit_balance) {
        this.withdraw_limit_balance = withdraw_limit_balance;
    }

    public void setWithdrawn_balance(String withdrawn_balance) {
        this.withdrawn_balance = withdrawn_balance;
    }
}
