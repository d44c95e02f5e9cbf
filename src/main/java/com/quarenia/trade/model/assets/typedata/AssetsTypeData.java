package com.quarenia.trade.model.assets.typedata;

/**
 * One account's total for the assets overview: the amount in the pricing currency and its unit,
 * and the amount in the conversion coin and its unit.
 */
public class AssetsTypeData {

    private String currencyAmount;
    private String currencyUnit;
    private String convertCoinAmount;
    private String convertCoinUnit;

    public AssetsTypeData(String currencyAmount, String currencyUnit, String convertCoinAmount,
                          String convertCoinUnit) {
        this.currencyAmount = currencyAmount;
        this.currencyUnit = currencyUnit;
        this.convertCoinAmount = convertCoinAmount;
        this.convertCoinUnit = convertCoinUnit;
    }

    public String getCurrencyAmount() {
        return currencyAmount;
    }

    public String getCurrencyUnit() {
        return currencyUnit;
    }

    public String getConvertCoinAmount() {
        return convertCoinAmount;
    }

    public String getConvertCoinUnit() {
        return convertCoinUnit;
    }
}
