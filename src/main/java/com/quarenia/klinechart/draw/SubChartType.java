package com.quarenia.klinechart.draw;

public enum SubChartType {
    VOLUME, MACD, KDJ, RSI, WR, EOM, CCI
}
