/*
 * Line renderer whose drawValues does nothing, so point values never appear on the chart.
 */
package com.quarenia.trade.modules.assets.helper

import android.graphics.Canvas
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.renderer.LineChartRenderer

internal class NoValueLineRenderer(chart: LineChart) : LineChartRenderer(chart, chart.animator, chart.viewPortHandler) {

    override fun drawValues(c: Canvas?) {
        // prevent chart value from being drawn
    }
}
