/*
 * Carries one coin string, given at construction and replaceable through setConvertCoin; nothing
 * checks it, so null passes through.
 */
package com.quarenia.trade.event.wallet;

/**
 * 修改资产默认括号转换币种
 */
public class UpdateAssetsConvertCoinEvent {

    private String convertCoin;

    public UpdateAssetsConvertCoinEvent(String convertCoin) {
        this.convertCoin = convertCoin;
    }

    public String getConvertCoin() {
        return convertCoin;
    }

    public void setConvertCoin(String convertCoin) {
        this.convertCoin = convertCoin;
    }

}
