package com.quarenia.klinechart.entity;

/**
 * One candle as the chart draws it: prices, the MA/EMA/BOLL/SAR overlay values with the periods
 * they were computed over (0 = switched off), and the buy/sell markers and order figures shown
 * with it. getOpen/getClose/getHigh/getLow are the same prices under the short names.
 */
public interface KLineEntity {
    float getOpenPrice();

    float getClosePrice();

    float getHighPrice();

    float getLowPrice();

    default float getOpen() {
        return getOpenPrice();
    }

    default float getClose() {
        return getClosePrice();
    }

    default float getHigh() {
        return getHighPrice();
    }

    default float getLow() {
        return getLowPrice();
    }

    float getMa1();

    float getMa2();

    float getMa3();

    float getMa4();

    float getMa5();

    float getMa6();

    int getMa1Period();

    int getMa2Period();

    int getMa3Period();

    int getMa4Period();

    int getMa5Period();

    int getMa6Period();

    float getEma1();

    float getEma2();

    float getEma3();

    float getEma4();

    float getEma5();

    float getEma6();

    int getEma1Period();

    int getEma2Period();

    int getEma3Period();

    int getEma4Period();

    int getEma5Period();

    int getEma6Period();

    float getBollUpper();

    float getBollMid();

    float getBollLower();

    int getBollPeriod();

    float getBollMultiplier();

    float getSarTop();

    float getSarBottom();

    String getBuySignal();

    String getBuyPrice();

    String getSellSignal();

    String getSellPrice();

    String getBuyValue();

    String getBuyCount();

    String getSellValue();

    String getSellCount();
}
