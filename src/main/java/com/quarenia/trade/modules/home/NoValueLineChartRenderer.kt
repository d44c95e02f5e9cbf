package com.quarenia.trade.modules.home

import android.graphics.Canvas
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.renderer.LineChartRenderer

/**
 * Provides a custom renderer for a LineChart.
 */
internal class NoValueLineChartRenderer(chart: LineChart) :
    LineChartRenderer(chart, chart.animator, chart.viewPortHandler) {
    /**
     * Point labels are never drawn, whatever value formatter, text size or typeface the data set
     * carries.
     */
    override fun drawValues(c: Canvas) {
        // no values
    }
}
