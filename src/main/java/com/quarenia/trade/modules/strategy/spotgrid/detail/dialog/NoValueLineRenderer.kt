/*
 * Renders the line chart as usual except that drawValues does nothing, so no value labels appear
 * above points.
 */
package com.quarenia.trade.modules.strategy.spotgrid.detail.dialog

import android.graphics.Canvas
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.renderer.LineChartRenderer

class NoValueLineRenderer(chart: LineChart) :
    LineChartRenderer(chart, chart.animator, chart.viewPortHandler) {

    override fun drawValues(c: Canvas) {}
}
