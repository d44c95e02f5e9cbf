/*
 * Holds one market-making profit entry: the market and its base and quote assets, the amounts,
 * fees in base, quote and USD, and liquidity and rate figures. Every value is stored as an
 * unparsed string. Fields prefixed user_ form a second set of fee and liquidity figures beside the
 * unprefixed ones. The class only stores and returns values and computes, checks or converts
 * nothing, so any arithmetic or formatting happens elsewhere.
 */
package com.quarenia.trade.model.marketmaking;

public class MarketMakingProfitRecord {

    /**
     * No constructor is declared, so the default one leaves every field null until its setter
     * runs. Code reading a getter must therefore handle null.
     */
    private String base_amount;
    private String base_asset;
    /**
     * date and month_display are separate strings with no link between them, and setting one does
     * not update the other.
     */
    private String date;
    private String deal_usd;
    private String fee_base_amount;
    private String fee_quote_amount;
    private String fee_usd;
    /**
     * Rates are text too, so this class does not decide whether they are fractions or percentages.
     */
    private String liquidity_rate;
    private String liquidity_usd;
    private String market;
    private String month_display;
    private String profit_rate;
    private String quote_amount;
    private String quote_asset;
    /**
     * These user_ fields match fee_base_amount, fee_quote_amount, fee_usd and liquidity_usd in
     * shape only, and no code here relates the two sets.
     */
    private String user_fee_base_amount;
    private String user_fee_quote_amount;
    private String user_fee_usd;
    private String user_liquidity_usd;

    /**
     * Getters return the stored value as it is, with no trimming or default.
     */
    public String getBase_amount() {
        return base_amount;
    }

    public String getBase_asset() {
        return base_asset;
    }

    public String getDate() {
        return date;
    }

    public String getDeal_usd() {
        return deal_usd;
    }

    public String getFee_base_amount() {
        return fee_base_amount;
    }

    public String getFee_quote_amount() {
        return fee_quote_amount;
    }

    public String getFee_usd() {
        return fee_usd;
    }

    public String getLiquidity_rate() {
        return liquidity_rate;
    }

    public String getLiquidity_usd() {
        return liquidity_usd;
    }

    public String getMarket() {
        return market;
    }

    public String getMonth_display() {
        return month_display;
    }

    public String getProfit_rate() {
        return profit_rate;
    }

    public String getQuote_amount() {
        return quote_amount;
    }

    public String getQuote_asset() {
        return quote_asset;
    }

    public String getUser_fee_base_amount() {
        return user_fee_base_amount;
    }

    public String getUser_fee_quote_amount() {
        return user_fee_quote_amount;
    }

    public String getUser_fee_usd() {
        return user_fee_usd;
    }

    public String getUser_liquidity_usd() {
        return user_liquidity_usd;
    }

    /**
     * Setters accept any string, including null or an empty one, without a format check.
     */
    public void setBase_amount(String base_amount) {
        this.base_amount = base_amount;
    }

    public void setBase_asset(String base_asset) {
        this.base_asset = base_asset;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeal_usd(String deal_usd) {
        this.deal_usd = deal_usd;
    }

    public void setFee_base_amount(String fee_base_amount) {
        this.fee_base_amount = fee_base_amount;
    }

    public void setFee_quote_amount(String fee_quote_amount) {
        this.fee_quote_amount = fee_quote_amount;
    }

    public void setFee_usd(String fee_usd) {
        this.fee_usd = fee_usd;
    }

    public void setLiquidity_rate(String liquidity_rate) {
        this.liquidity_rate = liquidity_rate;
    }

    public void setLiquidity_usd(String liquidity_usd) {
        this.liquidity_usd = liquidity_usd;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setMonth_display(String month_display) {
        this.month_display = month_display;
    }

    public void setProfit_rate(String profit_rate) {
        this.profit_rate = profit_rate;
    }

    public void setQuote_amount(String quote_amount) {
        this.quote_amount = quote_amount;
    }

    public void setQuote_asset(String quote_asset) {
        this.quote_asset = quote_asset;
    }

    public void setUser_fee_base_amount(String user_fee_base_amount) {
        this.user_fee_base_amount = user_fee_base_amount;
    }

    public void setUser_fee_quote_amount(String user_fee_quote_amount) {
        this.user_fee_quote_amount = user_fee_quote_amount;
    }

    public void setUser_fee_usd(String user_fee_usd) {
        this.user_fee_usd = user_fee_usd;
    }

    public void setUser_liquidity_usd(String user_liquidity_usd) {
        this.user_liquidity_usd = user_liquidity_usd;
    }
}
