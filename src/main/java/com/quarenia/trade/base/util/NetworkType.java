package com.quarenia.trade.base.util;

/**
 * The kind of network NetworkUtils reports: none, Wi-Fi, a mobile generation, or other.
 */
public enum NetworkType {
    TYPE_NONE,
    TYPE_WIFI,
    TYPE_2G,
    TYPE_3G,
    TYPE_4G,
    TYPE_5G,
    TYPE_OTHER
}
