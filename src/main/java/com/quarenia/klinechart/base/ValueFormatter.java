package com.quarenia.klinechart.base;

/**
 * Formats the values the chart prints (axis and labels) in place of the default decimal format.
 */
public interface ValueFormatter extends PriceFormatter {
    String format(float value);

    /** Used as the selector's price formatter: the price text is formatted as a chart value. */
    @Override
    default String format(String price) {
        return format(Float.parseFloat(price));
    }
}
