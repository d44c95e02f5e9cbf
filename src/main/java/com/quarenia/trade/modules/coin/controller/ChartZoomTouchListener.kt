package com.quarenia.trade.modules.coin.controller

import android.graphics.Matrix
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.listener.BarLineChartTouchListener
import com.github.mikephil.charting.listener.ChartTouchListener

/**
 * Touch handling of the coin trend chart: the chart's own drag and highlight, on the chart's
 * touch matrix, with a drag starting only past dragTriggerDistance. resetState() forgets a
 * gesture cut short (e.g. while older points are being appended), so the next touch starts
 * clean; computeScroll() is called by the chart from View.computeScroll.
 */
class ChartZoomTouchListener(
    chart: BarLineChartBase<*>,
    private val touchMatrix: Matrix,
    private val dragTriggerDistance: Float,
) : BarLineChartTouchListener(chart, touchMatrix, dragTriggerDistance) {

    fun resetState() {
        mTouchMode = NONE
        mLastGesture = ChartTouchListener.ChartGesture.NONE
    }

    override fun computeScroll() {
        super.computeScroll()
    }
}
