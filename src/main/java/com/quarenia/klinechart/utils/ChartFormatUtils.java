package com.quarenia.klinechart.utils;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Text of the chart's prices and volumes: prices keep the market's decimal places, volumes are
 * shortened with K/M/B (or 万/亿 for Chinese).
 */
public final class ChartFormatUtils {
    private ChartFormatUtils() {
    }

    public static String format(float value, int scaleDecimal) {
        if (Float.isNaN(value) || Float.isInfinite(value)) return "--";
        return new BigDecimal(Float.toString(value)).setScale(Math.max(0, scaleDecimal), RoundingMode.HALF_UP).toPlainString();
    }

    /** Up to decimalLength places, never more than the market's scaleDecimal. */
    public static String formatWithDecimal(float value, int scaleDecimal, int decimalLength) {
        return format(value, Math.min(scaleDecimal, decimalLength));
    }

    public static String formatVolume(Context context, float value, boolean chinese) {
        if (Float.isNaN(value) || Float.isInfinite(value)) return "--";
        float abs = Math.abs(value);
        if (chinese) {
            if (abs >= 1e8f) return format(value / 1e8f, 2) + "亿";
            if (abs >= 1e4f) return format(value / 1e4f, 2) + "万";
        } else {
            if (abs >= 1e9f) return format(value / 1e9f, 2) + "B";
            if (abs >= 1e6f) return format(value / 1e6f, 2) + "M";
            if (abs >= 1e3f) return format(value / 1e3f, 2) + "K";
        }
        return format(value, 2);
    }
}
