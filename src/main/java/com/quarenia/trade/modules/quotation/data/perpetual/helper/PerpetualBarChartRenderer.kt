/*
 * Bar chart renderer that draws everything the base renderer does except value text, because
 * drawValues is empty.
 */
package com.quarenia.trade.modules.quotation.data.perpetual.helper

import android.graphics.Canvas
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.renderer.BarChartRenderer

class PerpetualBarChartRenderer constructor(
    chart: BarChart,
) : BarChartRenderer(chart, chart.animator, chart.viewPortHandler) {

    override fun drawValues(c: Canvas) {
    }
}
