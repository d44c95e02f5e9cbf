/*
 * Draws the price line chart for an auto-invest plan, with a dashed line at the average buy price.
 * Styling is applied once in the constructor. setChartData turns rows of strings into entries
 * sorted by the first column, with x as the time offset from the first row and y as column 3. If
 * data already exists and the new rows are not empty, the existing dataset is updated in place.
 * Otherwise a new dataset is created, or the data is cleared so the no-data text shows.
 * addAverageLimitLines adds limit lines to the left axis on top of any already there.
 */
package com.quarenia.trade.modules.strategy.autoinvest.detail.controller

import android.app.Activity
import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat.getColor
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.widget.linechart.DefaultLineChartMarkerView
import com.quarenia.trade.widget.linechart.NestedScrollChartTouchListener
import com.quarenia.trade.widget.linechart.NoValueLineChartRenderer
import com.quarenia.uicommon.extension.dpToPx
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.utils.FontUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import kotlin.comparisons.compareValues

/**
 * 管理定投详情页的价格折线图
 */
class PriceChartController(
    private val context: Context,
    private val chart: LineChart,
    private val marker: DefaultLineChartMarkerView,
) {

    /**
     * Kept after setup. The x axis draws no labels, line or grid.
     */
    private var xAxis: XAxis? = null

    init {
        // 配置图表
        setupChart()
    }

    private fun setupChart() {
        chart.setDrawGridBackground(false)
        chart.setDrawBorders(false)
        chart.isDragEnabled = true
        chart.setTouchEnabled(true)
        chart.isDoubleTapToZoomEnabled = false
        chart.animateY(300)
        chart.description.isEnabled = false
        chart.marker = marker
        chart.renderer = NoValueLineChartRenderer(chart)
        // The context is cast to Activity here, so building this controller with any other Context
        // throws.
        chart.setOnTouchListener(NestedScrollChartTouchListener(context as Activity, chart))
        chart.setNoDataText(context.getString(R.string.no_data))
        xAxis = chart.xAxis?.apply {
            position = XAxis.XAxisPosition.BOTTOM
            // A minimum of 0 matches the x values, which start at 0 for the earliest row.
            axisMinimum = 0f
            setDrawAxisLine(false)
            setDrawGridLines(false)
            isGranularityEnabled = false
            axisMinimum = 0f
            setDrawLabels(false)
        }

        // 左侧Y轴设置
        chart.axisLeft.apply {
            setDrawAxisLine(false)
            setGridColor(getColor(context, R.color.color_divider_line))
            gridLineWidth = 1f
            spaceBottom = 18f
            textColor = getColor(context, R.color.color_text_quaternary)
            typeface = FontUtils.getMediumTypeface(context)
            isGranularityEnabled = false
            // Forces exactly five evenly spaced labels on the left axis.
            setLabelCount(5, true)
            valueFormatter = object : IAxisValueFormatter {
                override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                    // Values are shown in the compact Chinese number format.
                    return DecimalUtils.formatCompactChinese(context, value.toString())
                }
            }
        }

        // 右侧Y轴设置
        chart.axisRight?.apply {
            // The right axis is hidden, and only the left axis scales the line.
            isEnabled = false
            spaceBottom = 18f
        }

        chart.legend.isEnabled = false
    }

    private fun styleDataSet(dataSet: LineDataSet) {
        dataSet.apply {
            color = getColor(context, R.color.color_bamboo_500)
            setDrawCircles(false)
            lineWidth = 2f
            valueTextSize = 10f
            valueTypeface = FontUtils.getMediumTypeface(context)
            highLightColor = Color.TRANSPARENT
            valueTextColor = getColor(context, R.color.color_text_secondary)
            setDrawFilled(true)
            fillColor = getColor(context, R.color.color_bamboo_500)
            // The fill alpha is 13 out of 255, a faint tint under the bamboo line.
            fillAlpha = 13
            mode = LineDataSet.Mode.LINEAR
        }
    }

    fun addAverageLimitLines(buyAveragePrice: String) {
        // The dashed line carries the localized average-price label. The parse throws if
        // buyAveragePrice is not a number.
        val averageLimitLine = LimitLine(
            buyAveragePrice.toFloat(),
            context.getString(R.string.buy_average_price_with_usdt)
        ).apply {
            enableDashedLine(4f.dpToPx(), 4f.dpToPx(), 0f)
            lineWidth = 1f
            lineColor = getColor(context, R.color.color_divider_line)
            textColor = getColor(context, R.color.color_text_quaternary)
        }
        chart.axisLeft.addLimitLine(averageLimitLine)

        // A second, transparent line at the same value only places the price itself, rounded down
        // to two places, at the bottom right. Each call adds two more lines, and nothing here
        // removes earlier ones.
        val averagePriceLimitLine =
            LimitLine(buyAveragePrice.toFloat(), buyAveragePrice.roundDown(2))
                .apply {
                    lineWidth = 1f
                    lineColor = getColor(context, R.color.color_transparent)
                    textColor = getColor(context, R.color.color_text_quaternary)
                    labelPosition = LimitLine.LimitLabelPosition.RIGHT_BOTTOM
                }
        chart.axisLeft.addLimitLine(averagePriceLimitLine)
        chart.invalidate()
    }

    fun setChartData(lineChartData: MutableList<Array<String>>) {
        val entries = mutableListOf<Entry>()
        if (lineChartData.size > 1) {
            // Sorts the caller's list in place by column 0, compared as strings. For timestamps of
            // equal length this matches time order.
            lineChartData.sortWith(TimeRowComparator())
        }
        if (lineChartData.isNotEmpty()) {
            // The first row after sorting is the time origin. For example, rows at 1000 and 1060
            // get x values 0 and 60. Column 3 becomes y, and the whole row is attached as entry
            // data.
            val startTime = lineChartData[0][0].toLong()
            lineChartData.forEach { tuple ->
                val entry = Entry((tuple[0].toLong() - startTime).toFloat(), tuple[3].toFloat(), tuple)
                entries.add(entry)
            }
        }

        // Set one above the entry count so the chart's limit on drawing value labels is never
        // reached.
        chart.setMaxVisibleValueCount(entries.size + 1)
        // Existing data with new entries updates dataset 0 in place and clears any highlight
        // before refreshing.
        if (chart.data != null && chart.data!!.dataSetCount > 0 && entries.isNotEmpty()) {
            val dataSet =
                chart.data!!.getDataSetByIndex(0) as LineDataSet
            dataSet.values = entries
            dataSet.notifyDataSetChanged()
            chart.highlightValue(null, true)
            chart.data!!.notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            val dataSet: LineDataSet

            // create a dataset
            if (entries.isNotEmpty()) {
                dataSet = LineDataSet(entries, "")
                styleDataSet(dataSet)

                // create a data object with the data sets
                val data = LineData(dataSet)

                // set data
                chart.data = data
            } else {
                // Empty input, or data without a dataset, leaves null data so the chart shows the
                // no-data text.
                chart.data = null
            }
        }
        chart.invalidate()
    }

    class TimeRowComparator : Comparator<Array<String>> {
        /**
         * Orders rows by their first column as text.
         */
        override fun compare(o1: Array<String>, o2: Array<String>) =
            compareValues(o1[0], o2[0])
    }
}
