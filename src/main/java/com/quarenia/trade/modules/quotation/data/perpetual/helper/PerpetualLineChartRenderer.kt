/*
 * Line chart renderer identical to the base one, except that its empty drawValues leaves out the
 * value labels.
 */
package com.quarenia.trade.modules.quotation.data.perpetual.helper

import android.graphics.Canvas
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.renderer.LineChartRenderer

class PerpetualLineChartRenderer constructor(chart: LineChart) :
    LineChartRenderer(chart, chart.animator, chart.viewPortHandler) {

    override fun drawValues(c: Canvas) {}
}
