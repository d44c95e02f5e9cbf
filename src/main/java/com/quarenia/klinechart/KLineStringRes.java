package com.quarenia.klinechart;

import com.quarenia.trade.play.R;

/**
 * The string resources of the K-line chart.
 */
public final class KLineStringRes {
    private KLineStringRes() {
    }

    public static final int orderCountFormat = R.string.kline_order_count_format;
}
