/*
 * Formats the ratio chart's left-axis values as percentages. Each value goes through
 * String.valueOf, is multiplied by 100 at scale 2 and gets a percent sign, so 0.6 shows as 60 with
 * two decimals followed by %.
 */
package com.quarenia.trade.modules.perpetual.info.marketinfo.longshortratio;

import com.quarenia.trade.utils.DecimalUtils;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class PercentValueFormatter implements IAxisValueFormatter {
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        String amount = DecimalUtils.multiplyScaled(String.valueOf(value), "100", 2)
                .toPlainString();
        return amount + "%";
    }
}
