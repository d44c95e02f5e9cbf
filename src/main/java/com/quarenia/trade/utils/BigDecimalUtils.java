package com.quarenia.trade.utils;

import java.math.BigDecimal;

/**
 * DecimalUtils under the name older screens use (all of its helpers are reachable through this
 * class), with the few extra helpers they call.
 */
public class BigDecimalUtils extends DecimalUtils {

    /** amount times rate, as a plain string. */
    public static String applyRate(String amount, String rate) {
        return multiply(amount, rate).toPlainString();
    }

    public static String formatWithScale(String num, int scale) {
        return toScaledPlainString(num, scale);
    }

    public static String formatLargeNumber(String num) {
        return formatNumberShort2(AppContext.getContext(), num);
    }

    public static String formatWithUnit(String num) {
        return formatNumberShort2(AppContext.getContext(), num);
    }

    public static String round(String num, int scale) {
        return toRoundedPlainString(num, scale);
    }

    public static BigDecimal parseDecimal(String num) {
        return toBigDecimal(num);
    }

    public static String formatThousands(String num, int scale) {
        return formatToKiloNumberFixedScale(num, scale);
    }

    /** A large amount in short form with its unit (K, M ...), worded by the context's resources. */
    public static String formatAmount(android.content.Context context, String num) {
        return formatNumberShort2(context, num);
    }

    /** The number as format(String) writes it, with no fixed scale. */
    public static String formatDefault(String num) {
        return format(num);
    }
}
