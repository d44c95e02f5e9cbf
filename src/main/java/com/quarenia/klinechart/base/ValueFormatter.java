package com.quarenia.klinechart.base;

/**
 * Formats the values the chart prints (axis and labels) in place of the default decimal format.
 */
public interface ValueFormatter {
    String format(float value);
}
