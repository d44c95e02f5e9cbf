package com.quarenia.klinechart.entity;

/**
 * The candle type the chart view works with: every item an adapter gives the chart is one (the
 * view casts to it), carrying both the price and the volume side.
 */
public abstract class KLineEntityImpl implements KLineEntity, VolumeEntity {
}
