package com.quarenia.trade.utils;

import com.quarenia.trade.utils.extensions.StringExtKtKt;

/**
 * Text that must read left to right (amounts with their unit, phone numbers, "@name" mentions)
 * is wrapped in directional marks under right-to-left languages, so it isn't reordered there.
 * Other languages get the text unchanged; null stays null.
 */
public class AmountFormatUtils {

    public static String format(String text) {
        return text == null ? null : StringExtKtKt.forceLtr(text);
    }

    public static String formatDisplay(String text) {
        return format(text);
    }

    public static String formatAmount(String text) {
        return format(text);
    }

    public static String formatAssetDisplay(String text) {
        return format(text);
    }

    public static String formatCompactNoUnit(String text) {
        return format(text);
    }

    public static String formatMention(String text) {
        return format(text);
    }

    public static String formatAtName(String text) {
        return format(text);
    }

    public static String formatAccountLabel(String text) {
        return format(text);
    }

    /** A deal's role (taker or maker) as the server words it, shown as it is; "" for none. */
    public static String formatRole(String role) {
        return role == null ? "" : role;
    }

    public static String getRoleText(String role) {
        return formatRole(role);
    }
}
