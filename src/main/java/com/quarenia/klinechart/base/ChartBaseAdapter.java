package com.quarenia.klinechart.base;

import android.database.DataSetObserver;

/**
 * The chart's data source: the candles by position, the date label under each, and observers the
 * view registers to redraw when the data changes.
 */
public interface ChartBaseAdapter {
    int getCount();

    Object getItem(int position);

    String getDateLabel(int position);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
