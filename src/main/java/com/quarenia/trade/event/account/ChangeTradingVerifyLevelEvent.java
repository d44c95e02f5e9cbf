/*
 * Wraps one operation token string, given at construction and replaceable through the setter;
 * nothing checks it, so null passes through unchanged.
 */
package com.quarenia.trade.event.account;

public class ChangeTradingVerifyLevelEvent {

    private String operateToken;

    public ChangeTradingVerifyLevelEvent(String operateToken) {
        this.operateToken = operateToken;
    }

    public String getOperateToken() {
        return operateToken;
    }

    public void setOperateToken(String operateToken) {
        this.operateToken = operateToken;
    }

}
