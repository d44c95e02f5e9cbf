/*
 * Works out how tall the main k-line chart may be inside its container by subtracting the legend
 * text, the symbol text, the chart's margins and paddings, and a fixed 60dp for each sub chart
 * from the container height. createHeightProvider wraps this in a TempMaxHeightProvider that reads
 * the container height on every call, so the result follows later layout changes. The sub chart
 * height it reports is always that same fixed base.
 */
package com.quarenia.trade.modules.quotation.kline

import android.view.View
import android.view.ViewGroup
import com.quarenia.klinechart.BaseKLineChartView
import com.quarenia.klinechart.KLineChartView
import com.quarenia.uicommon.extension.heightWithMargins
import com.quarenia.uicommon.extension.pxFromDpInt

object ChartHeights {

    private fun calculateChartHeight(
        containerHeight: Int,
        kLineChartView: KLineChartView,
        legendTxt: View,
        symbolTxt: View
    ): Int {
        // A container that has not been laid out yet has height 0, so this returns 0 instead of a
        // negative height.
        if (containerHeight <= 0) return 0

        val legendTxtHeight: Int = legendTxt.heightWithMargins
        val chartViewMarginHeight: Int = kLineChartView.chartTopPadding + kLineChartView.chartBottomPadding
        // Sums the chart view's own top and bottom layout margins; layout params that are not
        // MarginLayoutParams count as 0.
        val legendTxtMarginHeight: Int =
            ((kLineChartView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
                    ((kLineChartView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
        val symbolTxtHeight: Int = symbolTxt.heightWithMargins
        val otherChartCount: Int = kLineChartView.subChartCount

        // The result is not clamped. For example, a container of 800 with legend 40, margins 10,
        // paddings 20, symbol 30 and two sub charts of 90px each (60dp at density 1.5) gives
        // 800-40-10-20-30-180 = 520. A small container can give a negative value.
        return containerHeight - legendTxtHeight - legendTxtMarginHeight -
                chartViewMarginHeight - symbolTxtHeight - otherChartCount * getSubChartBaseHeight()
    }

    /**
     * 60dp converted to whole pixels for the current density.
     */
    private fun getSubChartBaseHeight(): Int = 60.pxFromDpInt()

    fun createHeightProvider(
        containerView: View,
        kLineChartView: KLineChartView,
        legendTxt: View,
        symbolTxt: View
    ): BaseKLineChartView.TempMaxHeightProvider {
        return HeightProvider(containerView, kLineChartView, legendTxt, symbolTxt)
    }

    private class HeightProvider(
        private val containerView: View,
        private val kLineChartView: KLineChartView,
        private val legendTxt: View,
        private val symbolTxt: View
    ) : BaseKLineChartView.TempMaxHeightProvider {

        override fun getMainHeight(): Int {
            // Reads the container's height each time it is asked, not once at construction.
            return calculateChartHeight(containerView.height, kLineChartView, legendTxt, symbolTxt)
        }

        override fun getSubHeight(): Int = getSubChartBaseHeight()
    }
}
