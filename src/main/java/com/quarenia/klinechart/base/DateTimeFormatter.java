package com.quarenia.klinechart.base;

import java.util.Date;

/**
 * Formats the dates the chart shows.
 */
public interface DateTimeFormatter {
    String format(Date date);
}
