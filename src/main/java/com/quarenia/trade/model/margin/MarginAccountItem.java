/*
 * Derives the display figures for one margin account. It works from a market definition, live
 * asset balances, loan and interest data and an index price. Callers set these inputs and then
 * call setUnitInteger, which runs computeData. That method fills per-asset available, frozen,
 * lock, total, loan, interest and repay amounts, then the risk rate, equity and its USD value, the
 * liquidation risk rate from the market rules, and the liquidation price. All amounts are decimal
 * strings handled through DecimalUtils and MarginUtils. The results change only when computeData
 * runs again.
 */
package com.quarenia.trade.model.margin;

import com.quarenia.trade.model.assets.state.StateData;
import com.quarenia.trade.model.websocket.trade.Asset;
import com.quarenia.trade.model.websocket.trade.MarginAccount;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.ExchangeRateUtils;
import com.quarenia.trade.utils.MarginUtils;
import com.quarenia.trade.utils.StringMaskUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class MarginAccountItem implements Serializable {

    /**
     * setMarginMarket copies the identity fields from the market. Setting them one by one does not
     * change marginMarket.
     */
    private String accountId;
    private String market;
    /**
     * unitInteger is the nullable input. unit is reset to 0 on every computeData run and then
     * takes unitInteger when that is non-null, so a value given to setUnit is overwritten on the
     * next run.
     */
    private Integer unitInteger;
    private int unit;
    private String sellAssetType;
    private String buyAssetType;
    private MarginMarket marginMarket;
    private MarginAccount marginAccount;
    /**
     * The buy and sell amount fields are written by computeData and stay null until it first runs.
     */
    private String buyTypeTotalAssets;
    private String buyTypeAvailableAssets;
    private String buyTypeFrozenAssets;
    private String sellTypeTotalAssets;
    private String sellTypeAvailableAssets;
    private String sellTypeFrozenAssets;
    private String buyTypeLockAssets;
    private String sellTypeLockAssets;
    private String buyTypeLoanAssets;
    private String sellTypeLoanAssets;
    private String buyTypeInterestAssets;
    private String sellTypeInterestAssets;
    private String buyTypeRepayAssets;
    private String sellTypeRepayAssets;
    private String indexPrice;
    private StateData indexStateData;
    private String riskRate;
    private String equity = "0";
    private String equityExchangeToUSD = "0";
    private String liquidationPrice;
    /**
     * burstRiskRate is set only when a market rule matches and is never cleared, so it can keep a
     * value from an earlier run.
     */
    private String burstRiskRate;
    private String warnRiskRate;
    /**
     * Balances keyed by asset type. computeData looks up the sell and buy asset types in this map.
     */
    private HashMap<String, Asset> assetsMap;

    /**
     * Every stage uses the previous stage's results, so the order of steps matters.
     */
    public void computeData() {
        Asset sellAsset = null, buyAsset = null;
        // A null map or a missing asset type leaves that asset null, and every amount read from it
        // falls back to "0".
        if (assetsMap != null) {
            sellAsset = assetsMap.get(sellAssetType);
            buyAsset = assetsMap.get(buyAssetType);
        }
        MarginAccount.InterestBean interest = marginAccount == null ? null : marginAccount.getInterest();
        MarginAccount.LoanBean loan = marginAccount == null ? null : marginAccount.getLoan();

        // Each balance goes through truncateTrimmed with 8 as its second argument, and every later
        // sum uses those reduced strings.
        buyTypeAvailableAssets = buyAsset == null ? "0" : DecimalUtils.truncateTrimmed(buyAsset.getAvailable(), 8);
        buyTypeFrozenAssets = buyAsset == null ? "0" : DecimalUtils.truncateTrimmed(buyAsset.getFrozen(), 8);
        buyTypeLockAssets = buyAsset == null ? "0" : DecimalUtils.truncateTrimmed(buyAsset.getLock(), 8);
        sellTypeAvailableAssets = sellAsset == null ? "0" : DecimalUtils.truncateTrimmed(sellAsset.getAvailable(), 8);
        sellTypeFrozenAssets = sellAsset == null ? "0" : DecimalUtils.truncateTrimmed(sellAsset.getFrozen(), 8);
        sellTypeLockAssets = sellAsset == null ? "0" : DecimalUtils.truncateTrimmed(sellAsset.getLock(), 8);

        // Totals add available and frozen only; the lock amount is kept apart. For example,
        // available 1.5 and frozen 0.5 give a total of 2.
        buyTypeTotalAssets = DecimalUtils.add(buyTypeAvailableAssets, buyTypeFrozenAssets).toPlainString();
        sellTypeTotalAssets = DecimalUtils.add(sellTypeAvailableAssets, sellTypeFrozenAssets).toPlainString();

        // Loan and interest are "0" when the account, or its loan or interest part, is null.
        buyTypeLoanAssets = loan == null ? "0" : DecimalUtils.truncateTrimmed(loan.getBuyType(), 8);
        sellTypeLoanAssets = loan == null ? "0" : DecimalUtils.truncateTrimmed(loan.getSellType(), 8);
        buyTypeInterestAssets = interest == null ? "0" : DecimalUtils.truncateTrimmed(interest.getBuyType(), 8);
        sellTypeInterestAssets = interest == null ? "0" : DecimalUtils.truncateTrimmed(interest.getSellType(), 8);

        // The repay amount is loan plus interest, so a loan of 100 with interest 0.5 gives 100.5.
        buyTypeRepayAssets = DecimalUtils.add(buyTypeLoanAssets, buyTypeInterestAssets).toPlainString();
        sellTypeRepayAssets = DecimalUtils.add(sellTypeLoanAssets, sellTypeInterestAssets).toPlainString();

        // Without index state the price is "0". That value skips the valuation division later and
        // feeds zero into the risk and equity helpers.
        indexPrice = this.indexStateData == null ? "0" : this.indexStateData.getLast();
        riskRate = MarginUtils.calcLeverageRate(buyTypeTotalAssets, buyTypeInterestAssets, buyTypeLoanAssets, indexPrice,
                sellTypeTotalAssets, sellTypeInterestAssets, sellTypeLoanAssets);
        // The USD value is reset before branching, so a rate lookup that returns nothing leaves
        // "0" instead of the previous result.
        unit = 0;
        equityExchangeToUSD = "0";
        if (unitInteger != null) {
            unit = unitInteger;
        }
        // Unit 0 computes equity with calcNetAmount and converts it at the buy asset's USD rate.
        // Any other unit uses calcRiskAmount and the sell asset's rate.
        if (unit == 0) {
            equity = MarginUtils.calcNetAmount(buyTypeTotalAssets, buyTypeRepayAssets, indexPrice,
                    sellTypeTotalAssets, sellTypeRepayAssets);
            //计算法币价格
            String exchangeRate = ExchangeRateUtils.getExchangeRate(buyAssetType, "USD");
            if (!StringMaskUtils.isNullOrEmpty(exchangeRate)) {
                equityExchangeToUSD = DecimalUtils.multiply2(equity, exchangeRate).toPlainString();
            }
        } else {
            equity = MarginUtils.calcRiskAmount(buyTypeTotalAssets, buyTypeRepayAssets, indexPrice,
                    sellTypeTotalAssets, sellTypeRepayAssets);
            //计算法币价格
            String exchangeRate = ExchangeRateUtils.getExchangeRate(sellAssetType, "USD");
            if (!StringMaskUtils.isNullOrEmpty(exchangeRate)) {
                equityExchangeToUSD = DecimalUtils.multiply2(equity, exchangeRate).toPlainString();
            }
        }

        //爆仓提示阀值
        List<MarginMarket.RulesBean> rulesBeans = MarginUtils.getRulesByMarket(market);
        // The buy side's repay amount is divided by the index price at scale 8, then added to the
        // sell side's repay amount. For example, buy repay 100 at price 50 gives 2, and with sell
        // repay 1 the repayAsset is 3.
        String valuationAsset;
        // The positive-price check avoids division by zero; a zero or negative price values the
        // buy side's debt at 0.
        if (DecimalUtils.signum(indexPrice) > 0) {
            valuationAsset = DecimalUtils.divideScaled(buyTypeRepayAssets, indexPrice, 8).toPlainString();
        } else {
            valuationAsset = "0";
        }
        String repayAsset = DecimalUtils.add(sellTypeRepayAssets, valuationAsset).toPlainString();
        // With no rules for this market the method stops here, so burstRiskRate and
        // liquidationPrice keep whatever they held before.
        if (rulesBeans == null) {
            return;
        }
        // Rules are tried in list order and the first match wins. A rule without an operator
        // matches when repayAsset is at least its burst amount, and a rule with any operator text
        // matches when repayAsset is below it. With repayAsset 3 and an operator-less rule of
        // amount 2, that rule's rate is taken. If nothing matches, the earlier burstRiskRate is
        // passed to the liquidation price step after the loop.
        for (int i = 0; i < rulesBeans.size(); i++) {
            MarginMarket.RulesBean rule = rulesBeans.get(i);
            if (StringMaskUtils.isNullOrEmpty(rule.getOperator())) {
                int biggerOrEquals = DecimalUtils.compareTo2(repayAsset, rule.getBurst_amount());
                if (biggerOrEquals >= 0) {
                    burstRiskRate = rule.getBurst_rate();
                    break;
                }
            } else {
                int smaller = DecimalUtils.compareTo2(repayAsset, rule.getBurst_amount());
                if (smaller < 0) {
                    burstRiskRate = rule.getBurst_rate();
                    break;
                }
            }
        }
        //计算爆仓价格
        liquidationPrice = MarginUtils.calcLiquidationLoss(buyTypeLoanAssets, burstRiskRate, buyTypeInterestAssets,
                buyTypeTotalAssets, sellTypeTotalAssets, sellTypeInterestAssets, sellTypeLoanAssets);
    }

    public String getAccountId() {
        return accountId;
    }

    public HashMap<String, Asset> getAssetsMap() {
        return assetsMap;
    }

    public String getBurstRiskRate() {
        return burstRiskRate;
    }

    public String getBuyAssetType() {
        return buyAssetType;
    }

    public String getBuyTypeAvailableAssets() {
        return buyTypeAvailableAssets;
    }

    public String getBuyTypeFrozenAssets() {
        return buyTypeFrozenAssets;
    }

    public String getBuyTypeInterestAssets() {
        return buyTypeInterestAssets;
    }

    public String getBuyTypeLoanAssets() {
        return buyTypeLoanAssets;
    }

    public String getBuyTypeLockAssets() {
        return buyTypeLockAssets;
    }

    public String getBuyTypeRepayAssets() {
        return buyTypeRepayAssets;
    }

    public String getBuyTypeTotalAssets() {
        return buyTypeTotalAssets;
    }

    public String getEquity() {
        return equity;
    }

    public String getEquityExchangeToUSD() {
        return equityExchangeToUSD;
    }

    public String getIndexPrice() {
        return indexPrice;
    }

    public StateData getIndexStateData() {
        return indexStateData;
    }

    public String getLiquidationPrice() {
        return liquidationPrice;
    }

    public MarginAccount getMarginAccount() {
        return marginAccount;
    }

    public MarginMarket getMarginMarket() {
        return marginMarket;
    }

    public String getMarket() {
        return market;
    }

    public String getRiskRate() {
        return riskRate;
    }

    public String getSellAssetType() {
        return sellAssetType;
    }

    public String getSellTypeAvailableAssets() {
        return sellTypeAvailableAssets;
    }

    public String getSellTypeFrozenAssets() {
        return sellTypeFrozenAssets;
    }

    public String getSellTypeInterestAssets() {
        return sellTypeInterestAssets;
    }

    public String getSellTypeLoanAssets() {
        return sellTypeLoanAssets;
    }

    public String getSellTypeLockAssets() {
        return sellTypeLockAssets;
    }

    public String getSellTypeRepayAssets() {
        return sellTypeRepayAssets;
    }

    public String getSellTypeTotalAssets() {
        return sellTypeTotalAssets;
    }

    public int getUnit() {
        return unit;
    }

    public Integer getUnitInteger() {
        return unitInteger;
    }

    public String getWarnRiskRate() {
        return warnRiskRate;
    }

    /**
     * The account counts as empty only when both totals and the USD equity are zero. Lock, loan
     * and interest amounts are not checked, and the totals stay null until computeData has run.
     */
    public boolean isEmptyAccount() {
        return DecimalUtils.signum(buyTypeTotalAssets) == 0 &&
                DecimalUtils.signum(sellTypeTotalAssets) == 0 &&
                DecimalUtils.signum(equityExchangeToUSD) == 0;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAssetsMap(HashMap<String, Asset> assetsMap) {
        this.assetsMap = assetsMap;
    }

    public void setBurstRiskRate(String burstRiskRate) {
        this.burstRiskRate = burstRiskRate;
    }

    public void setBuyAssetType(String buyAssetType) {
        this.buyAssetType = buyAssetType;
    }

    public void setBuyTypeAvailableAssets(String buyTypeAvailableAssets) {
        this.buyTypeAvailableAssets = buyTypeAvailableAssets;
    }

    public void setBuyTypeFrozenAssets(String buyTypeFrozenAssets) {
        this.buyTypeFrozenAssets = buyTypeFrozenAssets;
    }

    public void setBuyTypeInterestAssets(String buyTypeInterestAssets) {
        this.buyTypeInterestAssets = buyTypeInterestAssets;
    }

    public void setBuyTypeLoanAssets(String buyTypeLoanAssets) {
        this.buyTypeLoanAssets = buyTypeLoanAssets;
    }

    public void setBuyTypeLockAssets(String buyTypeLockAssets) {
        this.buyTypeLockAssets = buyTypeLockAssets;
    }

    public void setBuyTypeRepayAssets(String buyTypeRepayAssets) {
        this.buyTypeRepayAssets = buyTypeRepayAssets;
    }

    public void setBuyTypeTotalAssets(String buyTypeTotalAssets) {
        this.buyTypeTotalAssets = buyTypeTotalAssets;
    }

    public void setEquity(String equity) {
        this.equity = equity;
    }

    public void setEquityExchangeToUSD(String equityExchangeToUSD) {
        this.equityExchangeToUSD = equityExchangeToUSD;
    }

    public void setIndexPrice(String indexPrice) {
        this.indexPrice = indexPrice;
    }

    public void setIndexStateData(StateData indexStateData) {
        this.indexStateData = indexStateData;
    }

    public void setLiquidationPrice(String liquidationPrice) {
        this.liquidationPrice = liquidationPrice;
    }

    public void setMarginAccount(MarginAccount marginAccount) {
        this.marginAccount = marginAccount;
    }

    /**
     * A null market throws NullPointerException here. The derived figures are not recomputed until
     * computeData runs again.
     */
    public void setMarginMarket(MarginMarket marginMarket) {
        this.marginMarket = marginMarket;
        this.accountId = String.valueOf(marginMarket.getAccountId());
        this.sellAssetType = marginMarket.getSellAssetType();
        this.buyAssetType = marginMarket.getBuyAssetType();
        this.market = marginMarket.getMarketType();
        this.warnRiskRate = marginMarket.getWarnRate();
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setRiskRate(String riskRate) {
        this.riskRate = riskRate;
    }

    public void setSellAssetType(String sellAssetType) {
        this.sellAssetType = sellAssetType;
    }

    public void setSellTypeAvailableAssets(String sellTypeAvailableAssets) {
        this.sellTypeAvailableAssets = sellTypeAvailableAssets;
    }

    public void setSellTypeFrozenAssets(String sellTypeFrozenAssets) {
        this.sellTypeFrozenAssets = sellTypeFrozenAssets;
    }

    public void setSellTypeInterestAssets(String sellTypeInterestAssets) {
        this.sellTypeInterestAssets = sellTypeInterestAssets;
    }

    public void setSellTypeLoanAssets(String sellTypeLoanAssets) {
        this.sellTypeLoanAssets = sellTypeLoanAssets;
    }

    public void setSellTypeLockAssets(String sellTypeLockAssets) {
        this.sellTypeLockAssets = sellTypeLockAssets;
    }

    public void setSellTypeRepayAssets(String sellTypeRepayAssets) {
        this.sellTypeRepayAssets = sellTypeRepayAssets;
    }

    public void setSellTypeTotalAssets(String sellTypeTotalAssets) {
        this.sellTypeTotalAssets = sellTypeTotalAssets;
    }

    /**
     * computeData overwrites this value with one derived from unitInteger.
     */
    public void setUnit(int unit) {
        this.unit = unit;
    }

    /**
     * Setting the unit always triggers a full recomputation, even when the value is unchanged. The
     * map, account, index state and market should be set first, or the figures are computed from
     * zeros and nulls.
     */
    public void setUnitInteger(Integer unitInteger) {
        this.unitInteger = unitInteger;
        computeData();
    }

    public void setWarnRiskRate(String warnRiskRate) {
        this.warnRiskRate = warnRiskRate;
    }
}
