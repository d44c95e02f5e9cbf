/*
 * Wraps one operation token string for the sell side, set at construction and replaceable through
 * the setter.
 */
package com.quarenia.trade.event.trade;

public class OnVerifyTradingSellEvent {

    private String operateToken;

    public OnVerifyTradingSellEvent(String operateToken) {
        this.operateToken = operateToken;
    }

    public String getOperateToken() {
        return operateToken;
    }

    public void setOperateToken(String operateToken) {
        this.operateToken = operateToken;
    }
}
