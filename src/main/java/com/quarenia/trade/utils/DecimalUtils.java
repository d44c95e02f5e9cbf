/*
 * Parses decimal strings into BigDecimal, does arithmetic and comparison on them, and formats them
 * for display as truncated, grouped, unit-shortened or subscript-zero text. Many entry points take
 * strings and turn text that BigDecimal cannot parse, or null, into zero instead of throwing, so
 * the arithmetic helpers, compareTo2 and toScaledPlainString form the base that the formatters
 * build on. Display helpers pick a scale from the value's size or its leading zeros, truncate with
 * ROUND_DOWN and then may group digits with an English-locale DecimalFormat. Unit suffixes and
 * subscript digits come from Android resources, and the subscript list is read when the class
 * initializes, so AppContext must already hold a context by then. Later methods mostly forward to
 * these helpers, with a few step, sign and parsing helpers among them.
 */
package com.quarenia.trade.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.quarenia.trade.play.R;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Every member is static; the only shared state is the subscript list below, which is filled once
 * and then only read.
 */
public class DecimalUtils {

    /**
     * Read from the resource array through AppContext at class initialization; the code treats
     * each entry's position as the digit it stands for, so subscriptRule reads indexOf(character)
     * as a digit and subscriptDecimal writes get(d) for digit d, which needs at least ten entries.
     */
    public static final ArrayList<String> subscriptChars = new ArrayList<>(Arrays.asList(AppContext.getContext().getResources()
            .getStringArray(R.array.subscript_list)));

    /**
     * Ties return a, and the original text comes back rather than a normalized form; unparseable
     * input compares as zero, so max("abc", "-1") returns "abc".
     */
    public static String max(String a, String b) {
        return compareTo2(a, b) >= 0 ? a : b;
    }

    /**
     * Ties return a, so min("1.50", "1.5") gives "1.50"; as with max, unparseable text competes as
     * zero.
     */
    public static String min(String a, String b) {
        return compareTo2(a, b) <= 0 ? a : b;
    }

    public static BigDecimal multiply(String p1, String p2) {
        // Null or empty on either side gives zero without parsing; otherwise toBigDecimal turns
        // unparseable text into zero, so the product is zero too. The product's scale is the sum
        // of the input scales: "1.5" times "2.25" gives 3.375.
        if (!StringMaskUtils.isNullOrEmpty(p1) && !StringMaskUtils.isNullOrEmpty(p2)) {
            return toBigDecimal(p1).multiply(toBigDecimal(p2));
        } else {
            return new BigDecimal("0");
        }
    }

    public static BigDecimal multiplyWithScale(String p1, String p2, int scale) {
        if (!StringMaskUtils.isNullOrEmpty(p1) && !StringMaskUtils.isNullOrEmpty(p2)) {
            // ROUND_DOWN truncates toward zero: 1.5 times 1.37 is 2.055, giving 2.05 at scale 2,
            // and -2.055 gives -2.05.
            return toBigDecimal(p1).multiply(toBigDecimal(p2)).setScale(scale, BigDecimal.ROUND_DOWN);
        } else {
            return new BigDecimal("0");
        }
    }

    /**
     * roundingMode is one of BigDecimal's int rounding constants; a value outside them makes
     * setScale throw IllegalArgumentException, which is not caught here.
     */
    public static BigDecimal multiplyWithScale(String p1, String p2, int scale, int roundingMode) {
        if (!StringMaskUtils.isNullOrEmpty(p1) && !StringMaskUtils.isNullOrEmpty(p2)) {
            return toBigDecimal(p1).multiply(toBigDecimal(p2)).setScale(scale, roundingMode);
        } else {
            return new BigDecimal("0");
        }
    }

    /**
     * Each side is parsed on its own, so a bad minuend still subtracts a good subtrahend: "x"
     * minus "2" gives -2. Null text also lands in a catch, because the BigDecimal constructor
     * throws on null.
     */
    public static BigDecimal subtract(String p1, String p2) {
        BigDecimal num1, num2;
        try {
            num1 = new BigDecimal(p1);
        } catch (Exception e) {
            e.printStackTrace();
            num1 = new BigDecimal("0");
        }

        try {
            num2 = new BigDecimal(p2);
        } catch (Exception e) {
            e.printStackTrace();
            num2 = new BigDecimal("0");
        }

        return num1.subtract(num2);
    }

    /**
     * Returns text rather than a BigDecimal and truncates after subtracting: "5" minus "1.239" is
     * 3.761, giving "3.76" at scale 2.
     */
    public static String subtractWithScale(String minuend, String subtrahend, int scale) {
        BigDecimal num1, num2;
        try {
            num1 = new BigDecimal(minuend);
        } catch (Exception e) {
            e.printStackTrace();
            num1 = new BigDecimal("0");
        }

        try {
            num2 = new BigDecimal(subtrahend);
        } catch (Exception e) {
            e.printStackTrace();
            num2 = new BigDecimal("0");
        }

        return num1
                .subtract(num2)
                .setScale(scale, BigDecimal.ROUND_DOWN)
                .toPlainString();
    }

    public static BigDecimal toBigDecimal(String str) {
        // Null and empty are screened before parsing, because only NumberFormatException is caught
        // below.
        if (StringMaskUtils.isNullOrEmpty(str)) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(str);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    public static BigDecimal divide2(String p1, String p2) {
        // Scale 40 keeps most digits of an inexact quotient before truncation: "1" divided by "3"
        // gives 0. followed by forty threes.
        return divide2(p1, p2, 40);
    }

    public static BigDecimal divide2(String p1, String p2, int scale) {
        // A negative scale is replaced by 8 here, whereas the four-argument overload returns zero
        // for it.
        if (scale < 0) scale = 8;

        BigDecimal num1, num2;
        try {
            num1 = new BigDecimal(p1);
        } catch (Exception e) {
            e.printStackTrace();
            num1 = new BigDecimal("0");
        }

        try {
            num2 = new BigDecimal(p2);
        } catch (Exception e) {
            e.printStackTrace();
            num2 = new BigDecimal("0");
        }

        // A zero divisor, including one that failed to parse, yields zero at the requested scale
        // instead of an ArithmeticException: "5" by "0" at scale 3 gives 0.000.
        if (signumDecimal(num2) == 0) return new BigDecimal(new BigInteger("0"), scale);
        // Truncates toward zero: "2" by "3" at scale 4 gives 0.6666, and "-2" by "3" gives
        // -0.6666.
        return num1.divide(num2, scale, BigDecimal.ROUND_DOWN);
    }

    public static BigDecimal divide2(BigDecimal num1, BigDecimal num2, int scale) {
        // Null on either side or a zero divisor gives a plain 0 at scale 0, not zero at the
        // requested scale as the string overload does.
        if (num1 == null || num2 == null || signumDecimal(num2) == 0) {
            return new BigDecimal("0");
        }

        return num1.divide(num2, scale, BigDecimal.ROUND_DOWN);
    }

    public static BigDecimal divide2(String p1, String p2, int scale, int roundType) {
        // A negative scale returns zero here, and parse failures are swallowed without printing a
        // stack trace, unlike the three-argument overload.
        if (scale < 0) return new BigDecimal("0");
        BigDecimal num1, num2;
        try {
            num1 = new BigDecimal(p1);
        } catch (Exception e) {
            num1 = new BigDecimal("0");
        }
        try {
            num2 = new BigDecimal(p2);
        } catch (Exception e) {
            num2 = new BigDecimal("0");
        }
        if (signumDecimal(num2) == 0) return new BigDecimal("0");
        // roundType is an int rounding constant; ROUND_UNNECESSARY makes divide throw
        // ArithmeticException when the quotient needs rounding, and that exception is not caught.
        return num1.divide(num2, scale, roundType);
    }

    /**
     * Unparseable or null sides count as zero; the sum takes the larger input scale: "1.5" plus
     * "2.25" gives 3.75.
     */
    public static BigDecimal add(String p1, String p2) {
        BigDecimal num1, num2;
        try {
            num1 = new BigDecimal(p1);
        } catch (Exception e) {
            e.printStackTrace();
            num1 = new BigDecimal("0");
        }

        try {
            num2 = new BigDecimal(p2);
        } catch (Exception e) {
            e.printStackTrace();
            num2 = new BigDecimal("0");
        }

        return num1.add(num2);
    }

    public static BigDecimal add2(BigDecimal num1, BigDecimal num2) {
        // A null on either side discards the other operand and returns zero; addNullSafe further
        // down keeps the other operand instead.
        if (num1 == null || num2 == null) {
            return new BigDecimal("0");
        }
        return num1.add(num2);
    }

    public static BigDecimal add2(String p1, String p2, int scale) {
        BigDecimal num1, num2;
        try {
            num1 = new BigDecimal(p1);
        } catch (Exception e) {
            e.printStackTrace();
            num1 = new BigDecimal("0");
        }
        try {
            num2 = new BigDecimal(p2);
        } catch (Exception e) {
            e.printStackTrace();
            num2 = new BigDecimal("0");
        }
        // Truncated after adding: 0.129 plus 0.005 is 0.134, giving 0.13 at scale 2.
        return num1.add(num2).setScale(scale, BigDecimal.ROUND_DOWN);
    }

    /**
     * BigDecimal.compareTo ignores scale, so "1.0" equals "1"; unparseable or null text compares
     * as zero, so comparing "abc" with "0" returns 0. The result is -1, 0 or 1, which every
     * formatter's tier checks depend on.
     */
    public static int compareTo2(String p1, String p2) {
        BigDecimal num1, num2;
        try {
            num1 = new BigDecimal(p1);
        } catch (Exception e) {
            e.printStackTrace();
            num1 = new BigDecimal("0");
        }
        try {
            num2 = new BigDecimal(p2);
        } catch (Exception e) {
            e.printStackTrace();
            num2 = new BigDecimal("0");
        }
        return num1.compareTo(num2);
    }

    public static int compareTo(BigDecimal p1, BigDecimal p2) {
        int result = 0;
        try {
            // A null p1 throws NullPointerException here, and so does a null p2 inside compareTo;
            // both are caught and reported as 0, meaning equal.
            result = p1.compareTo(p2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static int signum(String p1) {
        // Returns -1, 0 or 1; null, empty and unparseable text give 0, so callers that test for
        // zero also catch bad input this way.
        if (StringMaskUtils.isNullOrEmpty(p1)) return 0;
        try {
            return new BigDecimal(p1).compareTo(new BigDecimal("0"));
        } catch (Exception e) {
            return 0;
        }
    }

    public static int signumDecimal(BigDecimal num) {
        try {
            // A null num throws inside compareTo and is reported as 0.
            return num.compareTo(new BigDecimal("0"));
        } catch (Exception e) {
            return 0;
        }
    }

    public static String formatAsset(@NonNull String asset) {
        // The sub-cent placeholder stays on for this overload.
        return formatAsset(asset, true);
    }

    /**
     * Positive values under 0.01 show the lt_min_asset string when hasMinimum is set; otherwise
     * the value is truncated to 2 decimals and grouped from 1000 up: "12345.678" gives
     * "12,345.67".
     */
    public static String formatAsset(@NonNull String asset, boolean hasMinimum) {
        // Grouping commas are stripped first, so text this method produced earlier, such as
        // "1,234.5", can be passed back in.
        asset = removeNumberSplit(asset);
        // Zero and unparseable text both give "0.00", because signum reads both as zero.
        if (signum(asset) == 0) return "0.00";
        if (signum(asset) >= 0) {
            // The check is strict: "0.009" shows the placeholder, while "0.01" passes and shows
            // "0.01".
            if (hasMinimum && compareTo2(asset, "0.01") < 0) {
                return AppContext.getContext().getString(R.string.lt_min_asset);
            }

            // Truncating to 2 decimals before grouping keeps formatToKiloNumber from changing the
            // digits, and values under 1000 come back as the truncated text: "12.3" gives "12.30".
            return formatToKiloNumber(toScaledPlainString(asset, 2), 2);
        } else {
            // Negatives are formatted on their absolute value and then wrapped in the
            // negative_with_placeholder string, so the sign never passes through DecimalFormat.
            String positiveAsset = multiply(asset, "-1").toPlainString();
            // With hasMinimum set, "-0.004" becomes the negative template around lt_min_asset
            // rather than a negative zero amount.
            if (hasMinimum && compareTo2(positiveAsset, "0.01") < 0) {
                return AppContext.getContext().getString(R.string.negative_with_placeholder, AppContext.getContext().getString(R.string.lt_min_asset));
            }

            return AppContext.getContext().getString(R.string.negative_with_placeholder, formatToKiloNumber(toScaledPlainString(positiveAsset, 2), 2));
        }
    }

    /**
     * Three tiers by size. Below 1 it keeps two digits past the first nonzero decimal; from 1 up
     * to 10 it keeps one decimal; from 10 up it keeps the first two integer digits and zeroes the
     * rest.
     */
    public static String formatSettledPrice(String price) {
        if (compareTo2(price, "1") < 0) {
            // Without a point indexOf gives -1 and tmp is the whole text; if no character differs
            // from '0', sigNumIndex stays 0 and the scale is 2, so "0" gives "0.00".
            String tmp = price.substring(price.indexOf(".") + 1);

            int sigNumIndex = 0;
            for (int i = 0; i < tmp.length(); i ++) {
                if (tmp.charAt(i) != '0') {
                    sigNumIndex = i;
                    break;
                }
            }

            // Example: "0.004567" leaves "004567" after the point, the first nonzero digit is at
            // index 2, the scale is 4 and the result is "0.0045".
            return toScaledPlainString(price, sigNumIndex + 2);
        } else if (compareTo2(price, "10") < 0) {
            return toScaledPlainString(price, 1);
        } else {
            // Truncating to scale 0 first leaves only integer digits, which Long.parseLong needs.
            price = toScaledPlainString(price, 0);
            int len = price.length();
            if (len > 2) {
                long tmp = Long.parseLong(price);
                // Two leading digits are kept: "98765" has length 5, so the divisor is 10^3 =
                // 1000, 98765 / 1000 = 98 by integer division, and 98 times 1000 gives "98000".
                long divisor = (long) Math.pow(10, len - 2);
                long ltmp = tmp / divisor;
                String sTmp = String.valueOf(ltmp);
                return multiply(sTmp, String.valueOf(divisor)).toPlainString();
            }

            // Values with one or two integer digits come back as the truncated integer, so "42.9"
            // gives "42".
            return price;
        }
    }

    /**
     * Zero or unparseable gives "0"; from 1 up it keeps four decimals, truncated. Below 1 it keeps
     * four digits from the first nonzero decimal: "0.000123456" has the first nonzero at index 3,
     * scale 7, giving "0.0001234".
     */
    public static String formatPriceMarket(String price) {
        if (signum(price) == 0) return "0";
        if (DecimalUtils.compareTo2(price, "1") >= 0) {
            return DecimalUtils.toScaledPlainString(price, 4);
        }

        String tmp = price.substring(price.indexOf(".") + 1);

        int sigNumIndex = 0;
        for (int i = 0; i < tmp.length(); i ++) {
            if (tmp.charAt(i) != '0') {
                sigNumIndex = i;
                break;
            }
        }
        int scale = sigNumIndex + 4;
        // A first significant digit at index 9 or later would ask for 13 or more decimals; the
        // scale is held at 12, so smaller digits are cut off.
        if (scale > 12) {
            scale = 12;
        }
        return DecimalUtils.toScaledPlainString(price, scale);
    }

    /**
     * Below 1000, including every negative value, the number is truncated to scale; larger values
     * are divided by a thousand, a million or a billion, truncated to 3 decimals and suffixed with
     * the matching unit string: "1234567" gives "1.234" plus unit_million.
     */
    public static String getPriceNumber(@NonNull Context context, String rawPrice, int scale) {
        if (StringMaskUtils.isNullOrEmpty(rawPrice)) {
            return "0";
        }

        // Any exception from comparison, division or resource lookup is caught and reported as
        // "0".
        try {
            if (DecimalUtils.compareTo2(rawPrice, "1000") < 0) {
                rawPrice = DecimalUtils.toScaledPlainString(rawPrice, scale);
            } else if (DecimalUtils.compareTo2(rawPrice, "1000000") < 0) {
                rawPrice = DecimalUtils.divide2(rawPrice, "1000", 3).toPlainString() + context.getString(R.string.unit_kilo);
            } else if (DecimalUtils.compareTo2(rawPrice, "1000000000") < 0) {
                rawPrice = DecimalUtils.divide2(rawPrice, "1000000", 3).toPlainString() + context.getString(R.string.unit_million);
            } else {
                rawPrice = DecimalUtils.divide2(rawPrice, "1000000000", 3).toPlainString() + context.getString(R.string.unit_billion);
            }
            return rawPrice;
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * Uses the same tiers, divisors, 3-decimal truncation and unit suffixes as getPriceNumber:
     * "2500" gives "2.500" plus unit_kilo.
     */
    public static String getPriceNumberDetail(@NonNull Context context, String rawPrice, int scale) {
        if (StringMaskUtils.isNullOrEmpty(rawPrice)) {
            return "0";
        }

        try {
            if (DecimalUtils.compareTo2(rawPrice, "1000") < 0) {
                rawPrice = DecimalUtils.toScaledPlainString(rawPrice, scale);
            } else if (DecimalUtils.compareTo2(rawPrice, "1000000") < 0) {
                rawPrice = DecimalUtils.divide2(rawPrice, "1000", 3).toPlainString() + context.getString(R.string.unit_kilo);
            } else if (DecimalUtils.compareTo2(rawPrice, "1000000000") < 0) {
                rawPrice = DecimalUtils.divide2(rawPrice, "1000000", 3).toPlainString() + context.getString(R.string.unit_million);
            } else {
                rawPrice = DecimalUtils.divide2(rawPrice, "1000000000", 3).toPlainString() + context.getString(R.string.unit_billion);
            }
            return rawPrice;
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * Truncates toward zero and never rounds up: "1.999" at 2 gives "1.99" and "-1.999" gives
     * "-1.99". A larger scale pads zeros, so "1.5" at 3 gives "1.500", and toPlainString expands
     * exponents, so "1E+3" at 2 gives "1000.00".
     */
    public static String toScaledPlainString(String num, int scale) {
        BigDecimal bigDecimalNum;
        try {
            bigDecimalNum = new BigDecimal(num);
        } catch (Exception e) {
            e.printStackTrace();
            bigDecimalNum = new BigDecimal("0");
        }
        return bigDecimalNum.setScale(scale, BigDecimal.ROUND_DOWN).toPlainString();
    }

    /**
     * Same parsing and truncation as toScaledPlainString, returning the BigDecimal so callers can
     * keep calculating.
     */
    public static BigDecimal toScaledBigDecimal(String num, int scale) {
        BigDecimal bigDecimalNum;
        try {
            bigDecimalNum = new BigDecimal(num);
        } catch (Exception e) {
            e.printStackTrace();
            bigDecimalNum = new BigDecimal("0");
        }
        return bigDecimalNum.setScale(scale, BigDecimal.ROUND_DOWN);
    }

    public static String toScaledPlainStringOrZero(String num, int scale) {
        BigDecimal bigDecimalNum;
        try {
            bigDecimalNum = new BigDecimal(num);
        } catch (Exception e) {
            e.printStackTrace();
            bigDecimalNum = new BigDecimal("0");
        }
        // equals also compares scale, so only values parsed at scale 0, such as "0" or unparseable
        // text, take this shortcut; "0.00" skips it and comes back as "0.0000" at scale 4.
        if (bigDecimalNum.equals(new BigDecimal("0"))) {
            return "0";
        }
        return bigDecimalNum.setScale(scale, BigDecimal.ROUND_DOWN).toPlainString();
    }

    public static String toRoundedPlainString(String num) {
        // Scale 40 with half-up rounding, so most inputs keep every digit and gain trailing zeros.
        return toRoundedPlainString(num, 40);
    }

    public static String toRoundedPlainString(String num, int scale) {
        BigDecimal bigDecimalNum;
        try {
            bigDecimalNum = new BigDecimal(num);
        } catch (Exception e) {
            e.printStackTrace();
            bigDecimalNum = new BigDecimal("0");
        }
        // Rounds half up, away from zero on ties, unlike the truncating helpers: "1.245" at 2
        // gives "1.25" and "-1.245" gives "-1.25".
        return bigDecimalNum.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 取数值的小数位数
     */
    public static int countDecimals(String num) {
        if (StringMaskUtils.isNullOrEmpty(num)) return 0;
        int point = num.indexOf(".");
        // No point, or a point at index 0 as in ".5", returns 0; otherwise it counts characters
        // after the point, so "1.2300" gives 4 because trailing zeros count.
        if (point <= 0) return 0;
        return num.length() - point - 1;
    }

    /**
     * Tiers by size: zero or unparseable gives "0.00"; 10 and up keeps 2 decimals with grouping;
     * from 1 to under 10 it keeps 3 decimals; below 1 it keeps four digits from the first nonzero
     * decimal, at most 15 decimals.
     */
    public static String formatAmount(@NonNull String num) {
        String plainNum = removeNumberSplit(num);
        if (signum(plainNum) == 0) return "0.00";

        if (compareTo2(plainNum, "10") >= 0) {
            return formatToKiloNumber(toScaledPlainString(plainNum, 2), 2);
        } else if (compareTo2(plainNum, "1") < 0) {
            // Example: "0.0012345" leaves "0012345" after the point, the first nonzero digit is at
            // index 2, the scale is 6 and the result is "0.001234".
            String tmp = num.substring(num.indexOf(".") + 1);

            int sigNumIndex = 0;
            for (int i = 0; i < tmp.length(); i ++) {
                if (tmp.charAt(i) != '0') {
                    sigNumIndex = i;
                    break;
                }
            }

            int scale = sigNumIndex + 4;
            // Capping at 15 limits very small values to fifteen decimals, which may leave fewer
            // than four significant digits.
            return toScaledPlainString(plainNum, scale > 15 ? 15 : scale);
        } else {
            return toScaledPlainString(plainNum, 3);
        }
    }

    public static String formatTradeAmount(String num) {
        // Tests the absolute value, so negatives below 1 in size also get the leading-zero
        // treatment; absPlainString has no catch, so unparseable text throws NumberFormatException
        // here.
        if (compareTo2(absPlainString(num), "1") < 0) {
            String tmp = num.substring(num.indexOf(".") + 1);

            int sigNumIndex = 0;
            for (int i = 0; i < tmp.length(); i ++) {
                if (tmp.charAt(i) != '0') {
                    sigNumIndex = i;
                    break;
                }
            }

            // Example: "-0.0456" leaves "0456" after the point, the first nonzero digit is at
            // index 1, the scale is 3 and the result is "-0.045".
            return toScaledPlainString(num, sigNumIndex + 2);
        } else {
            return toScaledPlainString(num, 2);
        }
    }

    public static String removeNumberSplit(String num) {
        // Null or empty gives "" rather than null, which signum and compareTo2 then read as zero.
        if (StringMaskUtils.isNullOrEmpty(num)) return "";
        return num.replace(",", "");
    }

    /**
     * Builds a pattern such as "#,###.00" for scale 2. Values below 1000, including every negative
     * and unparseable text, come back unchanged, so only 1000 and up are grouped and padded:
     * "1234.5" at 2 gives "1,234.50" while "999.5" stays "999.5".
     */
    public static String formatToKiloNumber(String num, int scale) {
        StringBuilder format = new StringBuilder("#,###");
        if (scale > 0) {
            format.append(".");
        }
        for (int i = 0; i < scale; i++) {
            format.append("0");
        }
        if (compareTo2(num, "1000") >= 0) {
            // Truncate before formatting because DecimalFormat rounds half-even by default and
            // would otherwise round up some values.
            BigDecimal bigDecimal = new BigDecimal(num).setScale(scale, RoundingMode.DOWN);
            // Locale.ENGLISH fixes comma grouping and a point as the decimal mark whatever the
            // device locale is.
            DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
            df.applyPattern(format.toString());
            num = df.format(bigDecimal);
        }
        return num;
    }

    /**
     * Truncates to 4 decimals, and the '#' digits drop trailing zeros: "12345.678901" gives
     * "12,345.6789" and "1000.10" gives "1,000.1"; values below 1000 come back unchanged.
     */
    public static String formatToKiloNumber(String num) {
        if (compareTo2(num, "1000") >= 0) {
            BigDecimal bigDecimal = new BigDecimal(num).setScale(4, RoundingMode.DOWN);
            DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
            df.applyPattern("#,###.####");
            num = df.format(bigDecimal);
        }
        return num;
    }

    /**
     * Null or empty returns the input as given, and so does any value whose absolute size is below
     * 1000; because the check uses the absolute value, negatives are grouped too: "-1234.5" at
     * scale 2 gives "-1,234.50".
     */
    public static String formatToKiloNumberFixedScale(String num, int scale) {
        if (StringMaskUtils.isNullOrEmpty(num)) return num;
        if (compareTo2(absPlainString(num), "1000") < 0) return num;

        BigDecimal bigDecimal = new BigDecimal(num);
        bigDecimal = bigDecimal.setScale(scale, RoundingMode.DOWN);
        StringBuilder format = new StringBuilder("#,###");
        if (scale > 0) {
            format.append(".");
            for (int i = 0; i < scale; i++) {
                format.append("0");
            }
        }
        DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
        df.applyPattern(format.toString());
        return df.format(bigDecimal);
    }

    /**
     * Truncates to maxScale, drops trailing zeros, then groups from 1000 up with exactly the
     * decimals that remain: "1234.5600" at maxScale 3 becomes 1234.560, then "1234.56", pattern
     * "#,###.00", giving "1,234.56". Zero comes out as "0".
     */
    public static String formatToKiloNumberTrimRight(String num, int maxScale) {
        String plainStr = trimTrailingZeros(toScaledBigDecimal(num, maxScale).toPlainString());
        int scale = countDecimals(plainStr);
        StringBuilder format = new StringBuilder("#,###");
        if (scale > 0) {
            format.append(".");
        }
        for (int i = 0; i < scale; i++) {
            format.append("0");
        }
        if (compareTo2(num, "1000") >= 0) {
            DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
            df.applyPattern(format.toString());
            plainStr = df.format(new BigDecimal(plainStr));
        }
        return plainStr;
    }

    public static String formatToKiloNumberAutoScale(String num) {
        // Keeps the decimals the text already has: "1234.50" has 2, so it gives "1,234.50".
        return formatToKiloNumberFixedScale(num, countDecimals(num));
    }

    /**
     * Returns only the suffix: below 1, including every negative, gives "". When
     * LanguageUtils.isChinese() is true the steps are ten thousand and a hundred million, with
     * unit_wan and unit_yi; otherwise they are a thousand, a million and a billion.
     */
    public static String getUnit(Context context, String num) {
        if (StringMaskUtils.isNullOrEmpty(num)) return "";

        try {
            if (compareTo2(num, "1") < 0) return "";
            if (LanguageUtils.isChinese()) {
                if (compareTo2(num, "10000") < 0) return "";
                if (compareTo2(num, "100000000") < 0) return context.getString(R.string.unit_wan);
                return context.getString(R.string.unit_yi);
            } else {
                if (compareTo2(num, "1000") < 0) return "";
                if (compareTo2(num, "1000000") < 0) return context.getString(R.string.unit_kilo);
                if (compareTo2(num, "1000000000") < 0) return context.getString(R.string.unit_million);
                return context.getString(R.string.unit_billion);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Zero or unparseable gives "0"; values below 1, including every negative, are truncated to 4
     * decimals. Larger values follow getUnit's tiers, dividing with 2 truncated decimals and
     * appending the unit: "12345678" outside the Chinese branch gives "12.34" plus unit_million.
     */
    public static String formatNumberShort2(Context context, String num) {
        if (StringMaskUtils.isNullOrEmpty(num)) return "0";

        try {
            if (signum(num) == 0) return "0";
            if (compareTo2(num, "1") < 0) return toScaledPlainString(num, 4);
            if (LanguageUtils.isChinese()) {
                if (compareTo2(num, "10000") < 0) return toScaledPlainString(num, 2);
                if (compareTo2(num, "100000000") < 0) return divide2(num, "10000", 2).toPlainString() + context.getString(R.string.unit_wan);
                return divide2(num, "100000000", 2).toPlainString() + context.getString(R.string.unit_yi);
            } else {
                if (compareTo2(num, "1000") < 0) return toScaledPlainString(num, 2);
                if (compareTo2(num, "1000000") < 0) return divide2(num, "1000", 2).toPlainString() + context.getString(R.string.unit_kilo);
                if (compareTo2(num, "1000000000") < 0) return divide2(num, "1000000", 2).toPlainString() + context.getString(R.string.unit_million);
                return divide2(num, "1000000000", 2).toPlainString() + context.getString(R.string.unit_billion);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * Produces the same digits as formatNumberShort2 for the same input and locale check, with no
     * unit text appended: "123456789" outside the Chinese branch gives "123.45".
     */
    public static String formatNumberShortWithoutUnit(Context context, String num) {
        if (StringMaskUtils.isNullOrEmpty(num)) return "0";

        try {
            if (signum(num) == 0) return "0";
            if (compareTo2(num, "1") < 0) return toScaledPlainString(num, 4);
            if (LanguageUtils.isChinese()) {
                if (compareTo2(num, "10000") < 0) return toScaledPlainString(num, 2);
                if (compareTo2(num, "100000000") < 0) return divide2(num, "10000", 2).toPlainString();
                return divide2(num, "100000000", 2).toPlainString();
            } else {
                if (compareTo2(num, "1000") < 0) return toScaledPlainString(num, 2);
                if (compareTo2(num, "1000000") < 0) return divide2(num, "1000", 2).toPlainString();
                if (compareTo2(num, "1000000000") < 0) return divide2(num, "1000000", 2).toPlainString();
                return divide2(num, "1000000000", 2).toPlainString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    public static String absToPlainString(BigDecimal num) {
        BigDecimal absVal;
        try {
            // A null num throws in abs and is shown as "0".
            absVal = num.abs();
        } catch (Exception e) {
            absVal = new BigDecimal("0");
        }
        return absVal.toPlainString();
    }

    public static String absPlainString(String num) {
        if (StringMaskUtils.isNullOrEmpty(num)) return "0";
        // Has no catch, so unparseable text throws NumberFormatException out of this method and
        // out of callers that use it for range checks.
        return new BigDecimal(num).abs().toPlainString();
    }

    /**
     * Zero, null or unparseable gives "0", and text without a point returns unchanged. Otherwise
     * it truncates to scale and strips trailing zeros and a bare point: "12.3400" at 2 gives
     * "12.34", while "5.001" at 2 gives "5.00" and ends as "5".
     */
    public static String formatNumberTrimmed(String num, int scale) {
        if (StringMaskUtils.isNullOrEmpty(num) || signum(num) == 0) return "0";
        if (!num.contains(".")) return num;

        String plainStr = toScaledPlainString(num, scale);
        StringBuilder numBuilder = new StringBuilder(plainStr);
        if (plainStr.contains(".")) {
            for (int i = numBuilder.length() - 1; i >= 0; i--) {
                if (i >= 0 && '0' == numBuilder.charAt(i)) {
                    numBuilder.deleteCharAt(i);
                } else {
                    break;
                }
            }
        }

        // A trailing point is left only when every decimal was zero; with scale 0 there is no
        // point and this check finds a digit.
        if ('.' == numBuilder.charAt(numBuilder.length() - 1)) {
            numBuilder.deleteCharAt(numBuilder.length() - 1);
        }

        return numBuilder.toString();
    }

    /**
     * Expands any parseable form, exponents included, to plain digits: "1.2E+3" gives "1200";
     * unparseable or null gives "0".
     */
    public static String formatString2PlainString(String num) {
        BigDecimal bigDecimalNum;
        try {
            bigDecimalNum = new BigDecimal(num);
        } catch (Exception e) {
            e.printStackTrace();
            bigDecimalNum = new BigDecimal("0");
        }
        return bigDecimalNum.toPlainString();
    }

    /**
     * Expands a number written with subscript zero counts back into its plain form.
     */
    public static String subscriptRule(String num) {
        // Only text starting with "0.0" is read. Every character found in subscriptChars
        // contributes its index as a digit: one digit is the zero count itself, and two are read
        // as tens then units.
        if (num.startsWith("0.0")) {
            List<Integer> numOfZero = new ArrayList<>();
            for (int i = 0; i < num.length(); i++) {
                String character = String.valueOf(num.charAt(i));
                if (subscriptChars.contains(character)) {
                    numOfZero.add(subscriptChars.indexOf(character));
                }
            }

            if (numOfZero.size() == 0) {
                return num;
            } else if (numOfZero.size() == 1) {
                int subScript = numOfZero.get(0);
                // The offset follows the layout subscriptDecimal writes, "0.0" then the subscript
                // characters then the significant digits, so index 4 is just past one subscript
                // character and index 5 just past two.
                String tmp = num.substring(4);
                // The text of 10^n is "1" followed by n zeros, and dropping the "1" leaves n
                // zeros: a count of 6 gives "0." + "000000" + "123" = "0.000000123".
                return "0." + String.valueOf((long) Math.pow(10, subScript)).substring(1) + tmp;
            } else if (numOfZero.size() == 2) {
                int subScript = numOfZero.get(0) * 10 + numOfZero.get(1);
                String tmp = num.substring(5);

                return "0." + String.valueOf((long) Math.pow(10, subScript)).substring(1) + tmp;
            }
        }

        // Text without the "0.0" start, or with three or more subscript characters, comes back
        // unchanged.
        return num;
    }

    public static String truncatedTo8DecimalDigits(String rawPrice) {
        if (!StringMaskUtils.isNullOrEmpty(rawPrice)) {
            // Keeps trailing zeros: "1.5" gives "1.50000000"; unparseable text gives "0E-8"
            // written plainly as "0.00000000".
            return toScaledPlainString(rawPrice, 8);
        }
        return "0";
    }

    /**
     * 1.0020 -> 1.002
     * 1.0000 -> 1
     */
    public static String stripTrailingZeros(String num) {
        if (StringMaskUtils.isNullOrEmpty(num)) return "0";
        // Parses first, so exponent text is expanded, and unparseable text throws
        // NumberFormatException since nothing here catches it.
        String result = new BigDecimal(num).toPlainString();
        // Only text with a point is trimmed, so the significant zeros of "100" survive.
        if (result.indexOf(".") > 0) {
            // The reluctant "0+?$" still has to reach the end anchor, so it removes the whole run
            // of trailing zeros; the next pass drops a point left bare.
            result = result.replaceAll("0+?$", "");
            result = result.replaceAll("[.]$", "");
        }

        return result;
    }

    /**
     * 1.0020 -> 1.002
     * 1.0000 -> 1
     */
    public static String trimTrailingZeros(String num) {
        // The zero check goes through signum, so text BigDecimal cannot parse, including grouped
        // text with commas such as "1,000.50", returns "0"; otherwise it trims the text as written
        // without changing its scale.
        if (StringMaskUtils.isNullOrEmpty(num) || signum(num) == 0) return "0";
        if (!num.contains(".")) return num;

        StringBuilder numBuilder = new StringBuilder(num);
        if (num.contains(".")) {
            for (int i = numBuilder.length() - 1; i >= 0; i--) {
                if (i >= 0 && '0' == numBuilder.charAt(i)) {
                    numBuilder.deleteCharAt(i);
                } else {
                    break;
                }
            }
        }

        if ('.' == numBuilder.charAt(numBuilder.length() - 1)) {
            numBuilder.deleteCharAt(numBuilder.length() - 1);
        }

        return numBuilder.toString();
    }

    /**
     * Writes a small positive number with five or more leading zeros as "0.0" plus a subscript zero count.
     */
    public static String subscriptDecimal(String num) {
        String plainNum = removeNumberSplit(num);
        // Values of 1 or more, zero, negatives and unparseable text return the original input,
        // commas included.
        if (compareTo2(plainNum, "1") >= 0 || signum(plainNum) <= 0) return num;
        String decimals = plainNum.substring(plainNum.indexOf(".") + 1);
        // sigNumIndex ends up as the number of zeros right after the point: "0.000000123" gives 6,
        // so the result is "0.0" + get(6) + "123".
        int sigNumIndex = 0;
        for (int i = 0; i < decimals.length(); i ++) {
            if (decimals.charAt(i) != '0') {
                sigNumIndex = i;
                break;
            }
        }
        // Fewer than five leading zeros keeps the plain form, so "0.0000123" with four zeros is
        // returned unchanged.
        if (sigNumIndex < 5) return num;
        // The coefficient keeps every digit after the zeros, untruncated, so callers that want
        // fewer digits truncate first, as versify does.
        String coefficient = decimals.substring(sigNumIndex);
        if (sigNumIndex < 10) {
            return "0.0" + subscriptChars.get(sigNumIndex) + coefficient;
        }
        // Counts of 10 or more use two subscript characters, tens then units: 12 zeros give get(1)
        // then get(2), which subscriptRule reads back as 1 * 10 + 2.
        int tensDigit = sigNumIndex / 10;
        int unitsDigit = sigNumIndex % 10;
        num = "0.0" + subscriptChars.get(tensDigit) + subscriptChars.get(unitsDigit) + coefficient;
        return num;
    }

    public static String cutTo8Scale(String num) {
        // Truncates to 8 decimals and then drops trailing zeros, unlike truncatedTo8DecimalDigits
        // which keeps them: "1.5" stays "1.5" and "0.123456789" gives "0.12345678".
        return formatNumberTrimmed(num, 8);
    }

    // The same operations under the other names their callers use.

    public static BigDecimal multiply2(String p1, String p2) {
        // Null or empty on either side gives zero, and the product keeps the full scale.
        return multiply(p1, p2);
    }

    public static BigDecimal multiplyScaled(String p1, String p2) {
        return multiply(p1, p2);
    }

    public static BigDecimal multiplyScaled(String p1, String p2, int scale) {
        // Truncates the product to scale; the two-argument multiplyScaled keeps every digit.
        return multiplyWithScale(p1, p2, scale);
    }

    public static BigDecimal divide(String p1, String p2) {
        // Uses scale 40 with truncation and returns zero for a zero divisor.
        return divide2(p1, p2);
    }

    public static BigDecimal divideScaled(String p1, String p2) {
        return divide2(p1, p2);
    }

    public static BigDecimal divideScaled(String p1, String p2, int scale) {
        // A negative scale becomes 8, and a zero divisor gives zero at the requested scale.
        return divide2(p1, p2, scale);
    }

    public static BigDecimal divideDecimalScaled(BigDecimal num1, BigDecimal num2, int scale) {
        // Null operands or a zero divisor give a plain 0 at scale 0.
        return divide2(num1, num2, scale);
    }

    public static BigDecimal addScaled(String p1, String p2, int scale) {
        return add2(p1, p2, scale);
    }

    public static String subtractScaled(String minuend, String subtrahend, int scale) {
        return subtractWithScale(minuend, subtrahend, scale);
    }

    public static int compare(String p1, String p2) {
        // Unparseable or null text compares as zero, so this does not throw on bad input.
        return compareTo2(p1, p2);
    }

    public static int compareSafe(String p1, String p2) {
        return compareTo2(p1, p2);
    }

    public static int compareToZero(String p1) {
        // Returns -1, 0 or 1; null, empty and unparseable text give 0.
        return signum(p1);
    }

    public static String minAsString(String a, String b) {
        return min(a, b);
    }

    public static String truncateTrimmed(String num, int scale) {
        // Zero or unparseable gives "0"; text without a point is returned as written.
        return formatNumberTrimmed(num, scale);
    }

    public static String truncateToEightDecimals(String rawPrice) {
        return truncatedTo8DecimalDigits(rawPrice);
    }

    public static String toPlainScaled(String num, int scale) {
        return toScaledPlainString(num, scale);
    }

    public static String formatScaled(String num, int scale) {
        return toScaledPlainString(num, scale);
    }

    public static String toPlainStringSafe(String num) {
        return formatString2PlainString(num);
    }

    public static String toFullPlainString(String num) {
        return formatString2PlainString(num);
    }

    public static String toPlainText(String num) {
        return formatString2PlainString(num);
    }

    public static String formatAssetDisplay(String asset) {
        // Keeps the sub-cent placeholder on and strips commas first.
        return formatAsset(asset);
    }

    public static String subscriptDecimalOf(String num) {
        return subscriptDecimal(num);
    }

    public static String toSubscriptDecimal(String num) {
        return subscriptDecimal(num);
    }

    // Further names the callers use for the helpers above.

    public static String formatGroupedFourDecimals(String num) {
        // Groups only from 1000 up and shows at most four decimals without trailing zeros.
        return formatToKiloNumber(num);
    }

    public static String formatCompactChinese(Context context, String num) {
        // Chooses wan and yi or thousand, million and billion from LanguageUtils.isChinese() at
        // the time of each call.
        return formatNumberShort2(context, num);
    }

    public static String formatWithUnit(Context context, String num) {
        return formatNumberShort2(context, num);
    }

    public static String formatDealValue(Context context, String num) {
        return formatNumberShort2(context, num);
    }

    public static String formatCompactNoUnit(Context context, String num) {
        return formatNumberShortWithoutUnit(context, num);
    }

    public static String getUnitSuffix(Context context, String num) {
        return getUnit(context, num);
    }

    /**
     * Under 1000 the value keeps precision decimals (truncated, trailing zeros dropped); from 1000
     * up it is shortened with a unit like formatNumberShort2.
     */
    public static String formatAbbreviated(Context context, String num, int precision) {
        if (StringMaskUtils.isNullOrEmpty(num)) return "0";
        // Commas are stripped before every check, so "1,234.5" counts as 1234.5; the absolute
        // value picks the tier, so "-999.999" at precision 2 gives "-999.99".
        if (compareTo2(absPlainString(removeNumberSplit(num)), "1000") < 0) {
            return formatNumberTrimmed(removeNumberSplit(num), precision);
        }
        // formatNumberShort2 would truncate any negative to four decimals without a unit, so
        // negatives are shortened on their absolute value and the sign is put back: "-12345"
        // outside the Chinese branch gives "-12.34" plus unit_kilo.
        if (signum(removeNumberSplit(num)) < 0) {
            return "-" + formatNumberShort2(context, absPlainString(removeNumberSplit(num)));
        }
        return formatNumberShort2(context, removeNumberSplit(num));
    }

    public static String formatAbbreviatedCopy(Context context, String num, int precision) {
        return formatAbbreviated(context, num, precision);
    }

    public static String formatAbbreviatedCopy(String num) {
        // Takes the context from AppContext rather than from the caller, and skips
        // formatAbbreviated's comma stripping and precision.
        return formatNumberShort2(AppContext.getContext(), num);
    }

    public static String shortenNumberWithSafePlaces(Context context, String num, int places) {
        return formatAbbreviated(context, num, places);
    }

    /** Null counts as zero on either side. */
    public static BigDecimal addNullSafe(BigDecimal num1, BigDecimal num2) {
        if (num1 == null) num1 = BigDecimal.ZERO;
        if (num2 == null) num2 = BigDecimal.ZERO;
        // A single null keeps the other operand, so null plus 2.5 gives 2.5, unlike add2 which
        // gives zero.
        return num1.add(num2);
    }

    public static BigDecimal addWithScale(String p1, String p2, int scale) {
        return add2(p1, p2, scale);
    }

    public static BigDecimal sum(String p1, String p2) {
        // Null or unparseable sides count as zero.
        return add(p1, p2);
    }

    public static BigDecimal divide(String p1, String p2, int scale) {
        return divide2(p1, p2, scale);
    }

    public static BigDecimal divideScaledWithMode(String p1, String p2, int scale, int roundType) {
        // A negative scale or a zero divisor returns zero, and roundType must be a valid int
        // rounding constant.
        return divide2(p1, p2, scale, roundType);
    }

    public static BigDecimal divideWithMode(String p1, String p2, int scale, int roundType) {
        return divide2(p1, p2, scale, roundType);
    }

    public static BigDecimal divideWithScale(String p1, String p2, int scale) {
        // A negative scale is replaced by 8 rather than returning zero.
        return divide2(p1, p2, scale);
    }

    public static BigDecimal divideWithScale(String p1, String p2, int scale, int roundType) {
        return divide2(p1, p2, scale, roundType);
    }

    public static BigDecimal multiplyScaledWithMode(String p1, String p2, int scale, int roundingMode) {
        return multiplyWithScale(p1, p2, scale, roundingMode);
    }

    public static int compareString(String p1, String p2) {
        return compareTo2(p1, p2);
    }

    public static int compareWithZero(String p1) {
        return signum(p1);
    }

    public static String min2(String a, String b) {
        return min(a, b);
    }

    public static String abs(String num) {
        // Throws NumberFormatException on unparseable text, since absPlainString has no catch.
        return absPlainString(num);
    }

    public static BigDecimal parse(String num) {
        // Null, empty or unparseable text gives BigDecimal.ZERO.
        return toBigDecimal(num);
    }

    public static BigDecimal toDecimalOrDefault(String num, String defaultValue) {
        // The default also goes through toBigDecimal, so an unusable default yields zero rather
        // than throwing: toDecimalOrDefault("x", "1.5") gives 1.5.
        if (StringMaskUtils.isNullOrEmpty(num)) return toBigDecimal(defaultValue);
        try {
            return new BigDecimal(num);
        } catch (NumberFormatException e) {
            return toBigDecimal(defaultValue);
        }
    }

    public static long parseLongOrDefault(String num, long defaultValue) {
        if (StringMaskUtils.isNullOrEmpty(num)) return defaultValue;
        try {
            // Surrounding whitespace is trimmed before parsing; decimal text such as "1.5" and
            // values beyond the long range fail and return the default.
            return Long.parseLong(num.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** Null, empty, unparseable and zero all count as empty. */
    public static boolean isEmpty(String num) {
        return StringMaskUtils.isNullOrEmpty(num) || signum(num) == 0;
    }

    public static String format(String num) {
        // Plain digits without exponent; unparseable or null gives "0".
        return formatString2PlainString(num);
    }

    public static String format(String num, int scale) {
        return toScaledPlainString(num, scale);
    }

    public static String format(BigDecimal num) {
        // Null gives "0"; otherwise the plain text keeps the value's scale, so 1.50 stays "1.50".
        return num == null ? "0" : num.toPlainString();
    }

    public static String format(BigDecimal num, int scale) {
        // Truncates toward zero with RoundingMode.DOWN, matching the string overload.
        return num == null ? "0" : num.setScale(scale, RoundingMode.DOWN).toPlainString();
    }

    public static BigDecimal setScale(String num, int scale) {
        // Unparseable text gives zero at the requested scale.
        return toScaledBigDecimal(num, scale);
    }

    public static BigDecimal toScaledDecimal(String num, int scale) {
        return toScaledBigDecimal(num, scale);
    }

    public static String formatAssetWithMinimum(String asset, boolean hasMinimum) {
        return formatAsset(asset, hasMinimum);
    }

    public static String formatCurrency(String asset) {
        return formatAsset(asset);
    }

    public static String formatEightDecimals(String num) {
        // Truncated to 8 decimals with trailing zeros trimmed.
        return cutTo8Scale(num);
    }

    public static String stripZeros(String num) {
        // Unparseable text throws NumberFormatException here.
        return stripTrailingZeros(num);
    }

    public static String formatDisplay(String num) {
        // Only positive values below 1 with five or more leading zeros change form; everything
        // else is returned as given.
        return subscriptDecimal(num);
    }

    public static String toDisplayString(String num) {
        return subscriptDecimal(num);
    }

    public static String formatSmallPrice(String num) {
        return subscriptDecimal(num);
    }

    /** The inverse of the subscript display: the plain price behind a shown one. */
    public static String shortenSmallZeros(String num) {
        return subscriptRule(num);
    }

    public static String versify(String num, int places) {
        // Truncates first, so the subscript form appears only when digits survive: "0.00000012" at
        // 8 places has six leading zeros and becomes "0.0" + get(6) + "12", while at 6 places it
        // truncates to "0.000000", which is zero and is returned as that text.
        return subscriptDecimal(toScaledPlainString(num, places));
    }

    public static String formatPrice(String price) {
        // Four truncated decimals from 1 up, and four significant digits below 1, capped at 12
        // decimals.
        return formatPriceMarket(price);
    }

    public static String formatPriceDecimals(String price) {
        return formatPriceMarket(price);
    }

    public static String formatDecimal(String num) {
        return formatString2PlainString(num);
    }

    public static String formatDecimal(String num, int scale) {
        return toScaledPlainString(num, scale);
    }

    public static String formatDecimalRounded(String num, int scale) {
        // Rounds half up, unlike formatDecimal, which truncates.
        return toRoundedPlainString(num, scale);
    }

    public static String roundToPlaces(String num, int scale) {
        return toRoundedPlainString(num, scale);
    }

    public static String roundDown(String num, int scale) {
        // Truncates toward zero: "-1.239" at 2 gives "-1.23".
        return toScaledPlainString(num, scale);
    }

    public static String scaleDown(String num, int scale) {
        return toScaledPlainString(num, scale);
    }

    public static String truncate(String num, int scale) {
        // Pads with zeros when the scale is larger than the input's: "2" at 3 gives "2.000".
        return toScaledPlainString(num, scale);
    }

    public static String toPlainStringScaled(String num, int scale) {
        return toScaledPlainString(num, scale);
    }

    public static String formatWithPrecision(String num, int scale) {
        return toScaledPlainString(num, scale);
    }

    public static String withPrecision(String num, int scale) {
        return toScaledPlainString(num, scale);
    }

    public static String formatPrecision(String num, int scale) {
        return toScaledPlainString(num, scale);
    }

    public static String formatScale(String num, int scale) {
        return toScaledPlainString(num, scale);
    }

    public static String scale(String num, int scale) {
        return toScaledPlainString(num, scale);
    }

    public static String formatPlain(String num) {
        return formatString2PlainString(num);
    }

    public static String formatPlain(String num, int scale) {
        return toScaledPlainString(num, scale);
    }

    public static String toPlainString(String num) {
        // Unparseable or null gives "0"; exponent text is expanded.
        return formatString2PlainString(num);
    }

    public static String normalize(String num) {
        return formatString2PlainString(num);
    }

    public static String normalizeNumber(String num) {
        return formatString2PlainString(num);
    }

    /** An amount as shown (grouped, as formatAsset writes it) in plain form: "1,234.5" gives "1234.5". */
    public static String normalizeAmount(String num) {
        return formatString2PlainString(removeNumberSplit(num));
    }

    /** The value times 100 as a plain string: "0.125" gives "12.500". */
    public static String toPercent(String num) {
        // Null or empty gives "0"; the result keeps the input's scale because "100" adds none.
        return multiply(num, "100").toPlainString();
    }

    public static String formatGrouped(String num, int scale) {
        // Values whose absolute size is below 1000 come back as given, without padding to scale.
        return formatToKiloNumberFixedScale(num, scale);
    }

    public static String formatGroupedFixed(String num, int scale) {
        return formatToKiloNumberFixedScale(num, scale);
    }

    public static String formatGroupedAuto(String num) {
        // Keeps exactly the decimals the text has.
        return formatToKiloNumberAutoScale(num);
    }

    public static String formatGroupedAuto(String num, int maxScale) {
        // Truncates to maxScale and drops trailing zeros before grouping.
        return formatToKiloNumberTrimRight(num, maxScale);
    }

    public static String formatNumber(String num) {
        return formatToKiloNumberAutoScale(num);
    }

    public static String formatDisplayDecimals(String num) {
        // Up to 8 decimals with trailing zeros dropped: "1234.500000001" truncates to
        // 1234.50000000, trims to "1234.5" and groups as "1,234.5".
        return formatToKiloNumberTrimRight(num, 8);
    }

    public static String formatFiatValue(String num) {
        // Truncating to 2 decimals first means values below 1000 still show two decimals: "12.345"
        // gives "12.34" and "1234" gives "1,234.00".
        return formatToKiloNumberFixedScale(toScaledPlainString(num, 2), 2);
    }

    public static String formatVolume(String num) {
        // Strips commas and picks 2, 3 or up to 15 decimals by size.
        return formatAmount(num);
    }

    /** Groups the digits and keeps the decimals given; a leading sign stays in front. */
    public static String formatThousands(String num) {
        if (StringMaskUtils.isNullOrEmpty(num)) return num;
        // DecimalFormat writes no sign for positives, so the "+" is cut off before formatting and
        // put back: "+1234.5" gives "+1,234.5".
        if (num.startsWith("+")) return "+" + formatToKiloNumberAutoScale(num.substring(1));
        return formatToKiloNumberAutoScale(num);
    }

    /** Positive values get a leading "+"; zero and negatives are written as they are. */
    public static String addPlusSign(BigDecimal num) {
        if (num == null) return "0";
        return num.signum() > 0 ? "+" + num.toPlainString() : num.toPlainString();
    }

    public static String addPlusSign(String num) {
        // Text that already starts with "+" is left as it is; zero, negatives, unparseable and
        // null text come back untouched.
        return signum(num) > 0 && !num.startsWith("+") ? "+" + num : num;
    }

    public static int decimalCount(String num) {
        return countDecimals(num);
    }

    /** The decimals of a step such as a depth merge: "0.01" gives 2, "10" gives 0. */
    public static int precisionOf(String step) {
        if (StringMaskUtils.isNullOrEmpty(step)) return 0;
        // stripTrailingZeros makes "0.010" count as 2 and gives "10" a negative scale, since 1E+1
        // has scale -1, which the max clamps to 0.
        return Math.max(0, toBigDecimal(step).stripTrailingZeros().scale());
    }

    /** The step for a number of decimals: 2 gives "0.01". */
    public static String tickSizeFor(int decimals) {
        // A negative count moves the point right instead: -2 gives "100".
        return BigDecimal.ONE.movePointLeft(decimals).toPlainString();
    }

    /** Snaps the value down to a whole number of ticks: "1.237" with tick "0.01" gives "1.23". */
    public static String roundToStep(String num, String tickSize) {
        BigDecimal tick = toBigDecimal(tickSize);
        // A zero, negative or unparseable tick returns the input untouched, which also avoids
        // dividing by zero.
        if (tick.signum() <= 0) return num;
        BigDecimal value = toBigDecimal(num);
        // Counts whole ticks truncated toward zero, multiplies back and shows the tick's own
        // decimals: "1.237" by "0.01" is 123 ticks, giving "1.23"; "-1.237" gives "-1.23"; "12"
        // with tick "5" gives 2 ticks and "10".
        return value.divide(tick, 0, RoundingMode.DOWN).multiply(tick)
                .setScale(Math.max(0, tick.stripTrailingZeros().scale()), RoundingMode.DOWN)
                .toPlainString();
    }

    public static BigDecimal addStep(String num, String tick, int scale) {
        // Both sides go through toBigDecimal, so bad text counts as zero; the sum is truncated to
        // scale: "1.23" plus "0.01" at 2 gives 1.24.
        return toBigDecimal(num).add(toBigDecimal(tick)).setScale(scale, RoundingMode.DOWN);
    }

    public static String subtractStep(String num, String tick, int scale) {
        // Returns text and truncates toward zero after subtracting: "1.00" minus "0.015" at 2
        // gives "0.98".
        return toBigDecimal(num).subtract(toBigDecimal(tick)).setScale(scale, RoundingMode.DOWN)
                .toPlainString();
    }

    /** The precision of a perpetual asset, from the perpetual asset list. */
    public static int getAssetScale(String asset) {
        return PerpetualAssetsManager.getPrecision(asset);
    }

    public static int getPrecision(String asset) {
        return PerpetualAssetsManager.getPrecision(asset);
    }

    public static int compareTo(String p1, String p2) {
        // Overloads the BigDecimal compareTo above; with string arguments, unparseable or null
        // text compares as zero instead of throwing.
        return compareTo2(p1, p2);
    }
}
