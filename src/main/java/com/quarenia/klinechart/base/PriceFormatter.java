package com.quarenia.klinechart.base;

/**
 * Formats the price text shown in the selector box.
 */
public interface PriceFormatter {
    String format(String price);
}
