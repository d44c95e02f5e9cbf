/*
 * Formats a chart value label as the entry's raw y value turned into a string, ignoring the passed
 * value and the viewport.
 */
package com.quarenia.trade.modules.insurancefund.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class AmountValueFormatter implements IValueFormatter {

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return entry.getY() + "";
    }
}
