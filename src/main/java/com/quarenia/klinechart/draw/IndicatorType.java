package com.quarenia.klinechart.draw;

public enum IndicatorType {
    MA, EMA, BOLL, SAR
}
