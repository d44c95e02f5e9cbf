package com.quarenia.klinechart.utils;

/**
 * The log-axis arithmetic of the chart (base-10 logs and powers) and range clamps.
 */
public final class MathUtils {
    private MathUtils() {
    }

    public static double log10(double value) {
        return Math.log10(value);
    }

    public static double pow10(double exponent) {
        return Math.pow(10.0, exponent);
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : (value > max ? max : value);
    }

    /** Like clamp for whole pixels; when min exceeds max, min wins. */
    public static int clampValue(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }
}
