/*
 * Formats left-axis values of the insurance fund chart as plain decimal strings scaled to 8 places
 * through DecimalUtils.toPlainScaled.
 */
package com.quarenia.trade.modules.perpetual.info.marketinfo.insurancefund;

import com.quarenia.trade.utils.DecimalUtils;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class ValueAxisFormatter implements IAxisValueFormatter {
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return DecimalUtils.toPlainScaled(String.valueOf(value), 8);
    }
}
