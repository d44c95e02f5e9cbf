/*
 * Line chart renderer that keeps all of LineChartRenderer's drawing except drawValues, which draws
 * nothing, so no value labels appear next to points.
 */
package com.quarenia.trade.modules.quotation.data.spot.helper

import android.graphics.Canvas
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.renderer.LineChartRenderer

internal class NoValueLineChartRenderer(chart: LineChart) : LineChartRenderer(
    chart, chart.animator,
    chart.viewPortHandler
) {
    override fun drawValues(c: Canvas) {
        // do nothing
    }
}
