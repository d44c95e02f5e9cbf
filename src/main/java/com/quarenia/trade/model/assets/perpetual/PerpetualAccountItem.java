/*
 * Holds one perpetual-contract account's balances and derives its unrealized profit and loss, its
 * equity and a USD value of that equity. Callers first fill balance, margin, stock, the market
 * info list and the two maps keyed by market name, then call computeData, which writes
 * unrealizedPNL, equity and equityExchangeToUSD. Before that call equity is null and the USD value
 * is "0". All amounts are decimal Strings combined through DecimalUtils.
 */
package com.quarenia.trade.model.assets.perpetual;

import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualPosition;
import com.quarenia.trade.model.perpetual.PerpetualStateData;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.ExchangeRateUtils;
import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.quarenia.trade.utils.StringMaskUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PerpetualAccountItem implements Serializable {
    private String available;
    private String balance;
    private String equity;
    /**
     * Starts at "0" so the getter has a value before computeData runs or when no USD rate is
     * found.
     */
    private String equityExchangeToUSD = "0";
    private String frozen;
    private String margin;
    /**
     * Each collection starts empty, so computeData on a fresh instance finds no markets and leaves
     * the PNL at "0".
     */
    private List<PerpetualMarketInfo> perpetualMarketInfoList = new ArrayList<>();
    private HashMap<String, PerpetualPosition> perpetualPositionMap = new HashMap<>();
    private HashMap<String, PerpetualStateData> perpetualStateDataMap = new HashMap<>();
    private String stock;
    private int stockPrec;
    private String transferableAmount;
    private String unrealizedPNL;

    /**
     * Resets the PNL to "0" first, so calling it again after the maps change gives fresh totals
     * rather than adding to the old ones.
     */
    public void computeData() {
        unrealizedPNL = "0";
        if (perpetualMarketInfoList != null && perpetualMarketInfoList.size() > 0) {
            for (int i = 0; i < perpetualMarketInfoList.size(); i++) {
                PerpetualMarketInfo perpetualMarketInfo = perpetualMarketInfoList.get(i);
                // Type 2 markets take their PNL from calcForwardPnl, which also gets the market
                // multiplier; type 1 markets use calcPnl without it; markets of any other type add
                // nothing.
                if (perpetualMarketInfo.getType() == 2) {
                    PerpetualPosition currentPerpetualPosition = perpetualPositionMap.get(perpetualMarketInfo.getName());
                    PerpetualStateData currentPerpetualState = perpetualStateDataMap.get(perpetualMarketInfo.getName());

                    // A market counts only when both a position and a state entry exist under its
                    // name; both PNL calls take the position's side, amount and settle price and
                    // the state's sign price.
                    if (currentPerpetualPosition != null && currentPerpetualState != null) {
                        String fnlPrice = PerpetualMarketUtils.calcForwardPnl(currentPerpetualPosition.getSide(), currentPerpetualPosition.getAmount(), perpetualMarketInfo.getMultiplier(), currentPerpetualPosition.getSettlePrice(), currentPerpetualState.getSignPrice());
                        // Each market's PNL is added to the running total with scale 8; for
                        // example, values of "1.5" and "-0.25" from two markets give a total of
                        // 1.25.
                        unrealizedPNL = DecimalUtils.addScaled(unrealizedPNL, fnlPrice, 8).toPlainString();
                    }
                } else if (perpetualMarketInfo.getType() == 1) {
                    PerpetualPosition currentPerpetualPosition = perpetualPositionMap.get(perpetualMarketInfo.getName());
                    PerpetualStateData currentPerpetualState = perpetualStateDataMap.get(perpetualMarketInfo.getName());

                    if (currentPerpetualPosition != null && currentPerpetualState != null) {
                        String fnlPrice = PerpetualMarketUtils.calcPnl(currentPerpetualPosition.getSide(), currentPerpetualPosition.getAmount(), currentPerpetualPosition.getSettlePrice(), currentPerpetualState.getSignPrice());
                        unrealizedPNL = DecimalUtils.addScaled(unrealizedPNL, fnlPrice, 8).toPlainString();
                    }
                }
            }
        }
        // 计算equity
        if (StringMaskUtils.isNullOrEmpty(balance)) {
            balance = "0";
        }
        if (StringMaskUtils.isNullOrEmpty(margin)) {
            margin = "0";
        }
        if (StringMaskUtils.isNullOrEmpty(unrealizedPNL)) {
            unrealizedPNL = "0";
        }
        // Equity is balance plus margin plus unrealized PNL, and only the outer addition passes
        // scale 8; for example, balance "100", margin "20" and PNL "-5" give 115.
        equity = DecimalUtils.addScaled(balance, DecimalUtils.add(margin, unrealizedPNL).toPlainString(), 8).toPlainString();

        // The rate is looked up for the stock asset against "USD"; when it is null or empty,
        // equityExchangeToUSD keeps the value it already had, which is "0" on a fresh instance.
        String exchangeRate = ExchangeRateUtils.getExchangeRate(stock, "USD");
        if (!StringMaskUtils.isNullOrEmpty(exchangeRate)) {
            equityExchangeToUSD = DecimalUtils.multiply2(equity, exchangeRate).toPlainString();
        }
    }

    public String getAvailable() {
        return available;
    }

    public String getBalance() {
        return balance;
    }

    public String getEquity() {
        return equity;
    }

    public String getEquityExchangeToUSD() {
        return equityExchangeToUSD;
    }

    public String getFrozen() {
        return frozen;
    }

    public String getMargin() {
        return margin;
    }

    public List<PerpetualMarketInfo> getPerpetualMarketInfoList() {
        return perpetualMarketInfoList;
    }

    public HashMap<String, PerpetualPosition> getPerpetualPositionMap() {
        return perpetualPositionMap;
    }

    public HashMap<String, PerpetualStateData> getPerpetualStateDataMap() {
        return perpetualStateDataMap;
    }

    public String getStock() {
        return stock;
    }

    public int getStockPrec() {
        return stockPrec;
    }

    public String getTransferableAmount() {
        return transferableAmount;
    }

    public String getUnrealizedPNL() {
        return unrealizedPNL;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setEquity(String equity) {
        this.equity = equity;
    }

    public void setEquityExchangeToUSD(String equityExchangeToUSD) {
        this.equityExchangeToUSD = equityExchangeToUSD;
    }

    public void setFrozen(String frozen) {
        this.frozen = frozen;
    }

    public void setMargin(String margin) {
        this.margin = margin;
    }

    public void setPerpetualMarketInfoList(List<PerpetualMarketInfo> perpetualMarketInfoList) {
        this.perpetualMarketInfoList = perpetualMarketInfoList;
    }

    public void setPerpetualPositionMap(HashMap<String, PerpetualPosition> perpetualPositionMap) {
        this.perpetualPositionMap = perpetualPositionMap;
    }

    public void setPerpetualStateDataMap(HashMap<String, PerpetualStateData> perpetualStateDataMap) {
        this.perpetualStateDataMap = perpetualStateDataMap;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setStockPrec(int stockPrec) {
        this.stockPrec = stockPrec;
    }

    public void setTransferableAmount(String transferableAmount) {
        this.transferableAmount = transferableAmount;
    }

    public void setUnrealizedPNL(String unrealizedPNL) {
        this.unrealizedPNL = unrealizedPNL;
    }
}
