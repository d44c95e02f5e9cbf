/*
 * Holds the floating window's display settings, page limit, play interval, position and screen
 * orientation as one immutable snapshot.
 */
package com.quarenia.trade.model.floatingwindow

data class FloatingWindowCacheStatus(
    val displayType: String,
    val displayChange: Boolean,
    val pageLimit: Int,
    val playInterval: Int,
    val smallest: Boolean,
    val pX: Int,
    val pY: Int,
    val screenOrientation: Int
) {
    /**
     * Writes one "name = value" pair per line, ending each line but the last with a comma, instead
     * of the data class's single-line default.
     */
    override fun toString(): String {
        return "displayType = " + displayType + ",\ndisplayChange = " + displayChange + ",\npageLimit = " + pageLimit +
            ",\nplayInterval = " + playInterval + ",\nsmallest = " + smallest + ",\npX = " + pX + ",\npY = " + pY +
            ",\nscreenOrientation = " + screenOrientation
    }
}
