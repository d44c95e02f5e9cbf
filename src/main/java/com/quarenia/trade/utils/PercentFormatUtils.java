/*
 * Turns decimal strings into percent text with DecimalUtils by multiplying by 100 and truncating
 * to two decimal places; the ratio methods first scale the ratio by one minus the rate.
 */
package com.quarenia.trade.utils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public final class PercentFormatUtils {
    private static final Map<Integer, Float> rateByLevel = new HashMap<>();

    static {
        rateByLevel.put(0, 0.15f);
        rateByLevel.put(1, 0.2f);
        rateByLevel.put(2, 0.25f);
        rateByLevel.put(3, 0.3f);
        rateByLevel.put(4, 0.35f);
        rateByLevel.put(5, 0.4f);
    }

    /**
     * Computes ratio * (1 - rate) * 100 with no percent sign; for example ratio 0.5 and rate 0.2
     * give 0.5 * 0.8 * 100 = 40.
     */
    public static String getRatioPercentage(String ratio, String rate) {
        String totalPer = DecimalUtils.subtract("1", rate).toPlainString();
        BigDecimal per = DecimalUtils.multiply2(ratio, totalPer);
        per = DecimalUtils.multiply2(per.toPlainString(), "100");
        return DecimalUtils.truncateTrimmed(per.toPlainString(), 2);
    }

    /**
     * Same scaled ratio as getRatioPercentage, but formatPercent does the times-100 step and
     * appends "%".
     */
    public static String getRatioPercentString(String ratio, String rate) {
        String totalPer = DecimalUtils.subtract("1", rate).toPlainString();
        BigDecimal per = DecimalUtils.multiply2(ratio, totalPer);
        return formatPercent(per.toPlainString());
    }

    public static String formatPercent(String amount) {
        return DecimalUtils.truncateTrimmed(DecimalUtils.multiply2(amount, "100").toPlainString(), 2) + "%";
    }

    public static String multiplyAsPercent(String amount1, String amount2) {
        return formatPercent(DecimalUtils.multiply2(amount1, amount2).toPlainString());
    }
}
