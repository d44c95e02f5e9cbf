/*
 * Wraps one operation token string for the buy side, set at construction and replaceable through
 * the setter.
 */
package com.quarenia.trade.event.trade;

public class OnVerifyTradingBuyEvent {

    private String operateToken;

    public OnVerifyTradingBuyEvent(String operateToken) {
        this.operateToken = operateToken;
    }

    public String getOperateToken() {
        return operateToken;
    }

    public void setOperateToken(String operateToken) {
        this.operateToken = operateToken;
    }
}
