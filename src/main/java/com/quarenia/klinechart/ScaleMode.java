package com.quarenia.klinechart;

/**
 * How the main pane's price axis is set: AUTO fits the visible candles, FIXED keeps the base and
 * scale the user dragged to.
 */
public enum ScaleMode {
    AUTO,
    FIXED
}
