package com.quarenia.trade.modules.strategy.autoinvest.dialog

import android.graphics.Canvas
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.renderer.LineChartRenderer

/**
 * Draws the lines normally but no per-point value labels, so the value text styling set on data
 * sets is never visible.
 */
internal class ValuesHiddenLineChartRenderer(chart: LineChart) : LineChartRenderer(
    /* chart = */ chart,
    /* animator = */ chart.animator,
    /* viewPortHandler = */ chart.viewPortHandler,
) {
    override fun drawValues(canvas: Canvas) {
        // Intentionally empty: hides all data value labels in the chart
    }
}
