package com.quarenia.klinechart;

import com.quarenia.klinechart.entity.KLineEntityImpl;

/**
 * One candle of market data with every indicator value KLineIndicators computes for it. Prices
 * and volume come from the feed; the indicator fields are filled by KLineIndicators.calculateAll
 * (a period of 0 means that line is switched off; MACD, RSI and WR stay null until enough candles
 * precede them). The getters expose it to the chart as a KLineEntity.
 */
public class KLineEntry extends KLineEntityImpl {
    public String timestamp;
    public String date;
    public float openPrice;
    public float closePrice;
    public float highPrice;
    public float lowPrice;
    public float volume;
    public float amount;
    public float bollDn, bollMa, bollMb, bollMultiplier, bollUp, cci, eom, eomMa, kdjD, kdjJ, kdjK, ma1, ma2, ma3, ma4, ma5, ma6, ema1, ema2, ema3, ema4, ema5, ema6, sarLong, sarShort, volumeMa5, volumeMa10;
    public int bollPeriod, cciPeriod, cciSecondParam, cciThirdParam, eomMaPeriod, eomPeriod, kdjDPeriod, kdjKPeriod, kdjPeriod, ma1Period, ma2Period, ma3Period, ma4Period, ma5Period, ma6Period, ema1Period, ema2Period, ema3Period, ema4Period, ema5Period, ema6Period, macdLongPeriod, macdShortPeriod, macdSignalPeriod, rsi1Period, rsi2Period, rsi3Period, wr1Period, wr2Period, wr3Period;
    public Float dea, dif, macd, rsi1, rsi2, rsi3, wr1, wr2, wr3;
    public String buySignal, buyPrice, sellSignal, sellPrice, buyValue, buyCount, sellValue, sellCount;

    @Override
    // The user's own deals in this candle, under the names the chart screens use: the bought or
    // sold amount is the signal the drawer marks, the average price is where it marks it.

    public String getBuyVolume() {
        return buySignal;
    }

    public void setBuyVolume(String buyVolume) {
        this.buySignal = buyVolume;
    }

    public String getBuyAmount() {
        return buySignal;
    }

    public void setBuyAmount(String buyAmount) {
        this.buySignal = buyAmount;
    }

    public String getBuyAvgPrice() {
        return buyPrice;
    }

    public void setBuyAvgPrice(String buyAvgPrice) {
        this.buyPrice = buyAvgPrice;
    }

    public String getSellVolume() {
        return sellSignal;
    }

    public void setSellVolume(String sellVolume) {
        this.sellSignal = sellVolume;
    }

    public String getSellAmount() {
        return sellSignal;
    }

    public void setSellAmount(String sellAmount) {
        this.sellSignal = sellAmount;
    }

    public String getSellAvgPrice() {
        return sellPrice;
    }

    public void setSellAvgPrice(String sellAvgPrice) {
        this.sellPrice = sellAvgPrice;
    }

    public float getOpenPrice() {
        return openPrice;
    }

    @Override
    public float getClosePrice() {
        return closePrice;
    }

    @Override
    public float getHighPrice() {
        return highPrice;
    }

    @Override
    public float getLowPrice() {
        return lowPrice;
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public float getAmount() {
        return amount;
    }

    @Override
    public float getMa1() {
        return ma1;
    }

    @Override
    public int getMa1Period() {
        return ma1Period;
    }

    @Override
    public float getMa2() {
        return ma2;
    }

    @Override
    public int getMa2Period() {
        return ma2Period;
    }

    @Override
    public float getMa3() {
        return ma3;
    }

    @Override
    public int getMa3Period() {
        return ma3Period;
    }

    @Override
    public float getMa4() {
        return ma4;
    }

    @Override
    public int getMa4Period() {
        return ma4Period;
    }

    @Override
    public float getMa5() {
        return ma5;
    }

    @Override
    public int getMa5Period() {
        return ma5Period;
    }

    @Override
    public float getMa6() {
        return ma6;
    }

    @Override
    public int getMa6Period() {
        return ma6Period;
    }

    @Override
    public float getEma1() {
        return ema1;
    }

    @Override
    public int getEma1Period() {
        return ema1Period;
    }

    @Override
    public float getEma2() {
        return ema2;
    }

    @Override
    public int getEma2Period() {
        return ema2Period;
    }

    @Override
    public float getEma3() {
        return ema3;
    }

    @Override
    public int getEma3Period() {
        return ema3Period;
    }

    @Override
    public float getEma4() {
        return ema4;
    }

    @Override
    public int getEma4Period() {
        return ema4Period;
    }

    @Override
    public float getEma5() {
        return ema5;
    }

    @Override
    public int getEma5Period() {
        return ema5Period;
    }

    @Override
    public float getEma6() {
        return ema6;
    }

    @Override
    public int getEma6Period() {
        return ema6Period;
    }

    @Override
    public float getBollUpper() {
        return bollUp;
    }

    @Override
    public float getBollMid() {
        return bollMb;
    }

    @Override
    public float getBollLower() {
        return bollDn;
    }

    @Override
    public int getBollPeriod() {
        return bollPeriod;
    }

    @Override
    public float getBollMultiplier() {
        return bollMultiplier;
    }

    @Override
    public float getSarTop() {
        return sarShort;
    }

    @Override
    public float getSarBottom() {
        return sarLong;
    }

    @Override
    public String getBuySignal() {
        return buySignal;
    }

    @Override
    public String getBuyPrice() {
        return buyPrice;
    }

    @Override
    public String getSellSignal() {
        return sellSignal;
    }

    @Override
    public String getSellPrice() {
        return sellPrice;
    }

    @Override
    public String getBuyValue() {
        return buyValue;
    }

    @Override
    public String getBuyCount() {
        return buyCount;
    }

    @Override
    public String getSellValue() {
        return sellValue;
    }

    @Override
    public String getSellCount() {
        return sellCount;
    }

    /** The moving average the Bollinger bands are centred on (set by computeMa). */
    public float getBollMa() {
        return bollMa;
    }
}
