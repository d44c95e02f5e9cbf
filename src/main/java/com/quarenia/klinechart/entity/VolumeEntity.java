package com.quarenia.klinechart.entity;

/**
 * The traded volume and amount of one candle.
 */
public interface VolumeEntity {
    float getVolume();

    float getAmount();
}
