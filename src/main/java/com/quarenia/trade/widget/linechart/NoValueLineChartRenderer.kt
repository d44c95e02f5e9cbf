/*
 * Draws a line chart using the chart's own animator and viewport, but skips every value label.
 */
package com.quarenia.trade.widget.linechart

import android.graphics.Canvas
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.renderer.LineChartRenderer

class NoValueLineChartRenderer(chart: LineChart) : LineChartRenderer(
    chart,
    chart.animator,
    chart.viewPortHandler
) {

    override fun drawValues(canvas: Canvas) {
        // Values are intentionally not drawn
    }
}
