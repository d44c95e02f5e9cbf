package com.quarenia.klinechart.formatter;

import com.quarenia.klinechart.base.DateTimeFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The chart's default time labels: month-day and hour:minute in the device's time zone, for example
 * "03-18 14:05".
 */
public class KLineDateFormatter implements DateTimeFormatter {

    private final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

    @Override
    public String format(Date date) {
        return date == null ? "" : dateFormat.format(date);
    }
}
