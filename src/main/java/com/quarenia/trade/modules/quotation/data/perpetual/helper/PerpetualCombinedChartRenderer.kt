/*
 * Combined chart renderer whose empty drawValues stops value text from being painted, while every
 * other drawing step is inherited unchanged.
 */
package com.quarenia.trade.modules.quotation.data.perpetual.helper

import android.graphics.Canvas
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.renderer.CombinedChartRenderer

class PerpetualCombinedChartRenderer constructor(chart: CombinedChart) :
    CombinedChartRenderer(chart, chart.animator, chart.viewPortHandler) {

    override fun drawValues(c: Canvas) {
    }

}
