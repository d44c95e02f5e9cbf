/*
 * Static facade over DecimalUtils that offers the trading screens several names for the same
 * decimal operations on numeric strings. Most methods forward their operands unchanged, often to
 * the very same DecimalUtils call under another name. A few add steps of their own: the BigDecimal
 * overloads, round, convert, hasValue, formatAmount, format with a scale and formatBalance. No
 * state is kept, so the order of calls does not matter.
 */
package com.quarenia.trade.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal arithmetic on the numeric strings the servers send, and their display formats. Empty or
 * unparseable operands count as zero. The work is done by DecimalUtils; rounding modes are the
 * BigDecimal.ROUND_* constants (0 rounds up, 1 rounds down).
 */
public class NumberUtils {

    // ---- arithmetic ----

    public static BigDecimal add(String a, String b) {
        return DecimalUtils.add(a, b);
    }

    public static BigDecimal add(String a, String b, int scale) {
        return DecimalUtils.add2(a, b, scale);
    }

    public static BigDecimal subtract(String a, String b) {
        return DecimalUtils.subtract(a, b);
    }

    public static BigDecimal multiply(String a, String b) {
        return DecimalUtils.multiply(a, b);
    }

    /** The product truncated to scale decimals. */
    public static BigDecimal multiply(String a, String b, int scale) {
        return DecimalUtils.multiplyWithScale(a, b, scale);
    }

    public static BigDecimal multiply(String a, String b, int scale, int roundingMode) {
        // The rounding mode is a plain int, so it takes the legacy BigDecimal.ROUND_* values and
        // not a RoundingMode; multiplyScaled passes the same four arguments through.
        return DecimalUtils.multiplyWithScale(a, b, scale, roundingMode);
    }

    public static BigDecimal multiplyScale(String a, String b, int scale) {
        // Same call as the three-argument multiply, so the product is truncated the same way.
        return DecimalUtils.multiplyWithScale(a, b, scale);
    }

    public static BigDecimal multiplyScaled(String a, String b, int scale, int roundingMode) {
        return DecimalUtils.multiplyWithScale(a, b, scale, roundingMode);
    }

    /** Converts an amount at a rate, to scale decimals with trailing zeros dropped. */
    public static BigDecimal convert(String amount, String rate, int scale) {
        // stripTrailingZeros can leave a negative scale, so 100.00 becomes 1E+2; callers that
        // print the result should use toPlainString to keep "100".
        return DecimalUtils.multiplyWithScale(amount, rate, scale).stripTrailingZeros();
    }

    public static BigDecimal divide(String a, String b) {
        return DecimalUtils.divide2(a, b);
    }

    public static BigDecimal divide(String a, String b, int scale) {
        return DecimalUtils.divide2(a, b, scale);
    }

    // ---- comparison ----

    public static int compare(String a, String b) {
        // isGreaterThan, isLessThan, isEqual and isGreaterOrEqual all reduce to this one
        // comparison, so a change here moves all of them.
        return DecimalUtils.compareTo2(a, b);
    }

    public static int signum(String value) {
        // signum, sign, signOf and compareToZero all make the same call under four names.
        return DecimalUtils.signum(value);
    }

    public static int sign(String value) {
        return DecimalUtils.signum(value);
    }

    public static int signOf(String value) {
        return DecimalUtils.signum(value);
    }

    public static int compareToZero(String value) {
        return DecimalUtils.signum(value);
    }

    public static boolean isGreaterThan(String a, String b) {
        return DecimalUtils.compareTo2(a, b) > 0;
    }

    public static boolean isLessThan(String a, String b) {
        return DecimalUtils.compareTo2(a, b) < 0;
    }

    // ---- scale ----

    /** The value truncated to scale decimals, as a plain string. */
    public static String truncate(String value, int scale) {
        return DecimalUtils.toScaledPlainString(value, scale);
    }

    public static String toScale(BigDecimal value, int scale) {
        // RoundingMode.DOWN cuts toward zero, so 1.239 and -1.239 at scale 2 give "1.23" and
        // "-1.23"; a null value gives "0" without touching DecimalUtils.
        return value == null ? "0" : value.setScale(scale, RoundingMode.DOWN).toPlainString();
    }

    public static String toScale(String value, int scale) {
        // truncate, setScale, roundDown and scale forward to this same call, so all five cut
        // decimals the same way.
        return DecimalUtils.toScaledPlainString(value, scale);
    }

    public static String setScale(String value, int scale) {
        return DecimalUtils.toScaledPlainString(value, scale);
    }

    /** The value to scale decimals, half up. */
    public static BigDecimal round(String value, int scale) {
        // Parses the normalized text and then rounds half up, so "1.235" at scale 2 gives 1.24,
        // unlike the truncating methods, which give 1.23; input handling is whatever normalize
        // returns.
        return new BigDecimal(DecimalUtils.formatString2PlainString(value)).setScale(scale, RoundingMode.HALF_UP);
    }

    public static String toPlainString(BigDecimal value) {
        // toPlainString never uses an exponent, so new BigDecimal("1E+3") prints as "1000"; null
        // gives "0".
        return value == null ? "0" : value.toPlainString();
    }

    /** The value in plain notation: "1E-7" gives "0.0000001"; unparseable text gives "0". */
    public static String normalize(String value) {
        return DecimalUtils.formatString2PlainString(value);
    }

    public static String normalizeAmount(String value) {
        // Only another name for normalize.
        return normalize(value);
    }

    public static String stripTrailingZeros(String value) {
        return DecimalUtils.stripTrailingZeros(value);
    }

    public static String trimTrailingZeros(String value) {
        return DecimalUtils.trimTrailingZeros(value);
    }

    // ---- display ----

    /** Grouped in thousands from 1000 up, with at most 4 decimals. */
    public static String formatNumber(String value) {
        return DecimalUtils.formatToKiloNumber(value);
    }

    public static String format(String value) {
        // format, formatNumber and formatValue all end in formatToKiloNumber.
        return DecimalUtils.formatToKiloNumber(value);
    }

    public static String formatValue(String value) {
        return formatNumber(value);
    }

    /** Truncated to scale decimals, padded, and grouped in thousands from 1000 up. */
    public static String format(String value, int scale) {
        // Truncates before padding, so the display never rounds up: "0.129" at scale 2 becomes
        // "0.12" first, and then it is formatted to two fixed decimals.
        return DecimalUtils.formatToKiloNumberFixedScale(DecimalUtils.toScaledPlainString(value, scale), scale);
    }

    public static String formatWithPrecision(String value, int precision) {
        return format(value, precision);
    }

    public static String formatWithScale(String value, int scale) {
        return format(value, scale);
    }

    public static String formatDecimal(String value, int scale) {
        return format(value, scale);
    }

    public static String formatScale(String value, int scale) {
        return format(value, scale);
    }

    public static String formatPrice(String price, int scale) {
        // This overload takes the market's precision; the one-argument formatPrice picks its
        // decimals from the price itself.
        return format(price, scale);
    }

    /** A price without a market precision: 4 decimals from 1 up, more below. */
    public static String formatPrice(String price) {
        return DecimalUtils.formatPriceMarket(price);
    }

    /** An amount: 2 grouped decimals from 10 up, 3 from 1, and 4 significant digits below 1. */
    public static String formatAmount(String amount) {
        // Null is turned into an empty string here, so DecimalUtils.formatAmount never receives
        // null.
        return DecimalUtils.formatAmount(amount == null ? "" : amount);
    }

    public static String formatAmountPlain(String amount) {
        return formatAmount(amount);
    }

    // More names the screens call, on top of DecimalUtils.

    public static String roundDown(String value, int scale) {
        return DecimalUtils.toScaledPlainString(value, scale);
    }

    /** Rounds down to a whole number of steps: "1.237" by "0.01" gives "1.23". */
    public static String roundDownBy(String value, String step) {
        return DecimalUtils.roundToStep(value, step);
    }

    /** Non-empty text that parses as a number. */
    public static boolean hasValue(String value) {
        // Null or empty text is rejected before parsing, so no exception is needed for it.
        if (StringMaskUtils.isNullOrEmpty(value)) return false;
        try {
            // The BigDecimal constructor accepts exponent forms such as "1E-7" but rejects
            // surrounding spaces and "NaN", so those give false.
            new BigDecimal(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isPositive(String value) {
        // Built on DecimalUtils.signum, which treats unparseable text as zero; use hasValue to
        // check that a string really parses.
        return DecimalUtils.signum(value) > 0;
    }

    public static boolean isNegative(String value) {
        return DecimalUtils.signum(value) < 0;
    }

    public static boolean isNonPositive(String value) {
        // True for zero as well as for negative values.
        return DecimalUtils.signum(value) <= 0;
    }

    public static boolean isEqual(String a, String b) {
        return DecimalUtils.compareTo2(a, b) == 0;
    }

    public static boolean isGreaterOrEqual(String a, String b) {
        return DecimalUtils.compareTo2(a, b) >= 0;
    }

    public static String abs(String value) {
        return DecimalUtils.absPlainString(value);
    }

    public static int countDecimalPlaces(String value) {
        return DecimalUtils.countDecimals(value);
    }

    public static String scale(String value, int scale) {
        return DecimalUtils.toScaledPlainString(value, scale);
    }

    public static String toPercent(String value) {
        return DecimalUtils.toPercent(value);
    }

    public static String formatGrouped(String value) {
        // Uses the auto-scale grouping variant, unlike formatNumber, which goes through
        // formatToKiloNumber.
        return DecimalUtils.formatToKiloNumberAutoScale(value);
    }

    /** Positive values get a leading "+". */
    public static String withSign(String value) {
        return DecimalUtils.addPlusSign(value);
    }

    /** An available balance: two decimals, truncated, grouped. */
    public static String formatBalance(String value) {
        // Truncates to two decimals before formatting, so "1234.567" is cut to "1234.56" and never
        // shown as 1234.57.
        return DecimalUtils.formatToKiloNumberFixedScale(DecimalUtils.toScaledPlainString(value, 2), 2);
    }

    public static String formatThousands(String value, int scale) {
        // Passes the value straight to the fixed-scale formatter, with no truncating step first,
        // unlike format with a scale.
        return DecimalUtils.formatToKiloNumberFixedScale(value, scale);
    }

    public static String formatDisplay(String value) {
        return DecimalUtils.subscriptDecimal(value);
    }

    public static String formatFiat(String value) {
        return DecimalUtils.formatFiatValue(value);
    }

    public static String formatCurrency(android.content.Context context, String value) {
        // formatCurrency, formatCurrencyValue, formatVolume and formatTurnover all call
        // formatNumberShort2 with the caller's Context, so a change there alters all four
        // displays.
        return DecimalUtils.formatNumberShort2(context, value);
    }

    public static String formatCurrencyValue(android.content.Context context, String value) {
        return DecimalUtils.formatNumberShort2(context, value);
    }

    public static String formatVolume(android.content.Context context, String value) {
        return DecimalUtils.formatNumberShort2(context, value);
    }

    public static String formatTurnover(android.content.Context context, String value) {
        return DecimalUtils.formatNumberShort2(context, value);
    }
}
