package com.quarenia.trade.modules.appwidget.utils

import com.quarenia.trade.utils.MetricsUtil

/**
 * Utility object to track widget-related analytics events.
 */
object WidgetEventTracker {

    /**
     * Tracks events for the primary widget entry.
     */
    fun trackPrimaryEvents() {
        // Each entry records a plain counter and a unique counter under its own pair of ids.
        MetricsUtil.recordCounter(1800)
        MetricsUtil.recordUniqueCounter(1801)
    }

    /**
     * Tracks events for the secondary widget entry.
     */
    fun trackSecondaryEvents() {
        MetricsUtil.recordCounter(1802)
        MetricsUtil.recordUniqueCounter(1803)
    }

    /**
     * Tracks events for the tertiary widget entry.
     */
    fun trackTertiaryEvents() {
        MetricsUtil.recordCounter(1796)
        MetricsUtil.recordUniqueCounter(1797)
    }

    /**
     * Tracks events for the quaternary widget entry.
     */
    fun trackQuaternaryEvents() {
        MetricsUtil.recordCounter(1798)
        MetricsUtil.recordUniqueCounter(1799)
    }
}
