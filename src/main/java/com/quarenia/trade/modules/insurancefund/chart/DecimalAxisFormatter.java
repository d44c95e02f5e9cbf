/*
 * Formats axis labels to one decimal, rounding half up from the float's exact binary value; for
 * example, 12.34f gives 12.3 and 0.05f gives 0.1.
 */
package com.quarenia.trade.modules.insurancefund.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.math.BigDecimal;

public class DecimalAxisFormatter implements IAxisValueFormatter {

    public DecimalAxisFormatter() {
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        BigDecimal v = new BigDecimal(value);
        return v.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

}
