/*
 * Formats axis values as integers by casting to int, which truncates toward zero: 12.9 becomes
 * "12" and -0.7 becomes "0".
 */
package com.quarenia.trade.modules.perpetual.info.marketinfo.openamount;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class IntValueFormatter implements IAxisValueFormatter {
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        String amount = (int) value + "";
        return amount;
    }
}
