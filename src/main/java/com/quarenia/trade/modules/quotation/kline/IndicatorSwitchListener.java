/*
 * Callback reporting an indicator being switched on or off, flagged as main or sub indicator.
 */
package com.quarenia.trade.modules.quotation.kline;

public interface IndicatorSwitchListener {
    void onIndicatorEnabled(String indicatorName, boolean isMainIndicator);

    void onIndicatorDisabled(String indicatorName, boolean isMainIndicator);
}
