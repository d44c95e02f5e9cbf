// Stand-in for MPAndroidChart (com.github.mikephil.charting), which the registry does not serve:
// only the members the app calls, holding the data and drawing it simply.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Value labels with a fixed number of decimals. */
public class DefaultValueFormatter implements IValueFormatter {
    private final int digits;

    public DefaultValueFormatter(int digits) {
        this.digits = digits;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return new BigDecimal(Float.toString(value)).setScale(digits, RoundingMode.HALF_UP).toPlainString();
    }
}
