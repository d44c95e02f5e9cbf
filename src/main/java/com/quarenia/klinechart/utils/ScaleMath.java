package com.quarenia.klinechart.utils;

/**
 * Value at a y position of the main pane, from the value at its top (base) and the scale: pixels
 * per price unit on a linear axis, pixels per decade on a log axis.
 */
public final class ScaleMath {
    private ScaleMath() {
    }

    public static float linearValueAt(float y, float base, float scale, float top) {
        if (scale <= 0f) return base;
        return base - (y - top) / scale;
    }

    public static float logValueAt(float y, float base, float pixelsPerDecade, float top) {
        if (pixelsPerDecade <= 0f || base <= 0f) return base;
        return (float) (base * Math.pow(10.0, -(y - top) / pixelsPerDecade));
    }
}
