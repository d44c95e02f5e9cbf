/*
 * Moves the given views vertically by the gap between the chart view's height and its mainBottom,
 * so they follow the chart's main area instead of the view's full height. Nothing happens until
 * the chart has been laid out, so callers need to call again after layout.
 */
package com.quarenia.trade.modules.quotation.kline

import android.view.View
import com.quarenia.klinechart.KLineChartView

object ViewAligner {

    private fun translateViews(kLineChartView: KLineChartView, views: Array<out View>) {
        val viewHeight = kLineChartView.height
        val chartHeight = kLineChartView.mainBottom

        // Sizes are unknown, so any existing translation on the views is left unchanged.
        if (viewHeight <= 0 || chartHeight <= 0) return

        // For example, a view height of 600 and a mainBottom of 450 give -150, which shifts each
        // view up by 150px.
        val translationY = chartHeight - viewHeight
        views.forEach { view -> view.translationY = translationY }
    }

    fun alignViews(kLineChartView: KLineChartView, vararg views: View) {
        // Before the chart's first layout this call does nothing.
        if (kLineChartView.isLaidOut) {
            translateViews(kLineChartView, views)
        }
    }
}
