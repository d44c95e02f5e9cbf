package com.quarenia.trade.model.assets.typedata;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for AssetsTypeData; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class AssetsTypeData {
    @SerializedName("currency_amount")
    private String currencyAmount;
    @SerializedName("convert_coin_amount")
    private String convertCoinAmount;
    @SerializedName("total_equity_usd")
    private String totalEquityUsd;
    @SerializedName("pricing_currency")
    private String pricingCurrency;
    @SerializedName("total_equity_convert")
    private String totalEquityConvert;
    @SerializedName("convert_coin_unit")
    private String convertCoinUnit;

    public AssetsTypeData() {
    }

    public AssetsTypeData(String totalEquityUsd, String pricingCurrency, String totalEquityConvert, String convertCoinUnit) {
        this.totalEquityUsd = totalEquityUsd;
        this.pricingCurrency = pricingCurrency;
        this.totalEquityConvert = totalEquityConvert;
        this.convertCoinUnit = convertCoinUnit;
    }

    public String getCurrencyAmount() {
        return currencyAmount;
    }

    public void setCurrencyAmount(String currencyAmount) {
        this.currencyAmount = currencyAmount;
    }

    public String getConvertCoinAmount() {
        return convertCoinAmount;
    }

    public void setConvertCoinAmount(String convertCoinAmount) {
        this.convertCoinAmount = convertCoinAmount;
    }

    public String getTotalEquityUsd() {
        return totalEquityUsd;
    }

    public void setTotalEquityUsd(String totalEquityUsd) {
        this.totalEquityUsd = totalEquityUsd;
    }

    public String getPricingCurrency() {
        return pricingCurrency;
    }

    public void setPricingCurrency(String pricingCurrency) {
        this.pricingCurrency = pricingCurrency;
    }

    public String getTotalEquityConvert() {
        return totalEquityConvert;
    }

    public void setTotalEquityConvert(String totalEquityConvert) {
        this.totalEquityConvert = totalEquityConvert;
    }

    public String getConvertCoinUnit() {
        return convertCoinUnit;
    }

    public void setConvertCoinUnit(String convertCoinUnit) {
        this.convertCoinUnit = convertCoinUnit;
    }
}
