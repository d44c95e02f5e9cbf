/*
 * Extends LineChart with a check for whether the first point of the first data set sits at the
 * left edge of the visible range. Scroll computation is forwarded to the touch listener only when
 * that listener is a ChartZoomTouchListener.
 */
package com.quarenia.trade.widget.linechart

import android.content.Context
import android.util.AttributeSet
import com.quarenia.trade.modules.coin.controller.ChartZoomTouchListener
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet

class CoinQuotationTrendLineChart(context: Context, attrs: AttributeSet?) :
    LineChart(context, attrs) {

    fun isAtLeftEdge(): Boolean {
        // With no data sets or no entries, the chart reports that it is not at the edge.
        if (lineData.dataSetCount == 0) {
            return false
        }
        val dataSet: LineDataSet = lineData.getDataSetByIndex(0) as LineDataSet
        if (dataSet.entryCount == 0) {
            return false
        }

        val firstEntry: Entry = dataSet.getEntryForIndex(0)
        val lowestVisibleX = lowestVisibleX
        // Uses exact float equality: a first entry at x = 0f counts only when lowestVisibleX is
        // exactly 0f.
        return firstEntry.x == lowestVisibleX
    }

    /**
     * super is not called, so with any other touch listener no scroll step runs here.
     */
    override fun computeScroll() {
        val touchListener = mChartTouchListener
        if (touchListener is ChartZoomTouchListener) {
            touchListener.computeScroll()
        }
    }
}
