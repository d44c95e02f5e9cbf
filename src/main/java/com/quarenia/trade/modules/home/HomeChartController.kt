/*
 * Draws a bare line chart of time and value rows. setupChart removes the grid, axes, legend, touch
 * and value labels once at construction. updateChartData turns each row into an entry, pads the y
 * range, replaces or creates the single data set, then limits the view to one day. Each x is an
 * offset from the last row's timestamp, which is kept in baseTimestamp, so that row sits at x 0.
 */
package com.quarenia.trade.modules.home

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.utils.FontUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

internal class HomeChartController(
    private val context: Context,
    private val chart: LineChart
) {

    private var baseTimestamp: Long = 0

    /**
     * The value is 86400, so the visible window is one day when timestamps are in seconds.
     */
    private val oneDayRange: Float
        get() = TimeUnit.DAYS.toSeconds(1).toFloat()

    init {
        setupChart()
    }

    private fun setupChart() {
        // No grid
        chart.setDrawGridBackground(false)
        // No border
        chart.setDrawBorders(false)
        // No drag
        chart.isDragEnabled = false
        // Disable tap to zoom
        chart.setTouchEnabled(false)
        chart.isDoubleTapToZoomEnabled = false
        // Add animation
        chart.animateY(300)
        // No description text
        chart.description.isEnabled = false
        // This renderer's drawValues does nothing, so no value labels are drawn even though a
        // value formatter is set below.
        chart.renderer = NoValueLineChartRenderer(chart)
        chart.setNoDataText("") // Set empty text
        chart.setPinchZoom(false)
        chart.setScaleEnabled(false)
        chart.isAutoScaleMinMaxEnabled = false
        // A zero offset lets the line and its fill reach the chart edges.
        chart.minOffset = 0f

        chart.xAxis.isEnabled = false
        chart.axisRight.isEnabled = false
        chart.axisLeft.isEnabled = false
        chart.legend.isEnabled = false
    }

    private fun styleDataSet(lineDataSet: LineDataSet) {
        val lineColor = ContextCompat.getColor(context, R.color.color_bamboo_500)
        with(lineDataSet) {
            // Create a custom chartColor
            color = lineColor

            // disable circles
            setDrawCircles(false)

            // Create custom line width
            lineWidth = 2f

            // Custom text size
            valueTextSize = 10f

            // Custom text typeface
            valueTypeface = FontUtils.getMediumTypeface(context)

            // Disable highlight
            highLightColor = Color.TRANSPARENT
            valueTextColor = ContextCompat.getColor(context, R.color.color_text_secondary)

            // Enable fill
            setDrawFilled(true)
            fillDrawable = ContextCompat.getDrawable(context, R.drawable.ic_home_market_kline_bg)
            // The fill alpha is 13 out of 255, a faint fill under the line.
            fillAlpha = 13

            mode = LineDataSet.Mode.LINEAR
        }
    }

    /**
     * Each row must hold a numeric timestamp at index 0 and a float at index 1; a short or
     * non-numeric row throws. An empty list leaves baseTimestamp and the axis bounds as they were
     * and clears the chart data.
     */
    fun updateChartData(metrics: List<List<String>>) {
        val chartEntries: ArrayList<Entry> = ArrayList()
        var yMax = -Float.MAX_VALUE
        var yMin = Float.MAX_VALUE
        if (metrics.isNotEmpty()) {
            baseTimestamp = metrics.last()[0].toLong()

            metrics.forEach {
                // x is each timestamp minus the last row's timestamp: ascending timestamps 1000,
                // 44200 and 87400 give x values -86400, -43200 and 0.
                val x = (it[0].toLong() - baseTimestamp).toFloat()
                val y = it[1].toFloat()
                chartEntries.add(Entry(x, y))
                yMax = max(yMax, y)
                yMin = min(yMin, y)
            }

            if (yMax > -Float.MAX_VALUE && yMin < Float.MAX_VALUE) {
                val rightAxis = chart.axisRight
                val leftAxis = chart.axisLeft
                // Both ends are padded by 10% of the range: values 100 to 200 give axis bounds 90
                // and 210, and a flat series gets no padding. Setting the disabled axes still
                // bounds the y scale.
                val offset = (yMax - yMin) * .1f
                rightAxis.axisMaximum = yMax + offset
                rightAxis.axisMinimum = yMin - offset
                leftAxis.axisMaximum = yMax + offset
                leftAxis.axisMinimum = yMin - offset
            }

            val xAxis = chart.xAxis
            xAxis.axisMinimum = chartEntries.first().x
            xAxis.axisMaximum = chartEntries.last().x
        }
        // When a data set already exists and there are new points, its values are replaced in
        // place and any highlight is cleared, so the style set at creation stays.
        if (chart.data != null &&
            chart.data.dataSetCount > 0 &&
            chartEntries.isNotEmpty()
        ) {
            val dataSet = chart.data.getDataSetByIndex(0) as LineDataSet
            dataSet.values = chartEntries
            dataSet.notifyDataSetChanged()

            chart.highlightValue(null, true)
        } else {
            // create a dataset
            val lineDataSet = if (chartEntries.isEmpty()) null else {
                LineDataSet(chartEntries, "")
                    .apply {
                        // Labels convert the value into the user's fiat amount and format it with
                        // the currency unit through a string resource.
                        valueFormatter =
                            IValueFormatter { value: Float, _: Entry?, _: Int, _: ViewPortHandler? ->
                                "${
                                    context.getString(
                                        R.string.space_middle,
                                        DecimalUtils.formatAssetDisplay(
                                            ExchangeRateUtils.calcFiatAmount(
                                                value.toString(),
                                                UserSession.getCurrencyUnit()
                                            )
                                        ),
                                        UserSession.getCurrencyUnit()
                                    )
                                }"
                            }
                    }
            }
            if (lineDataSet != null) styleDataSet(lineDataSet)
            chart.data = if (lineDataSet == null) null else LineData(lineDataSet)
        }
        chart.data?.notifyDataChanged()

        chart.notifyDataSetChanged()

        // The chart never shows more than one day of x range at once.
        chart.setVisibleXRangeMaximum(oneDayRange)
        // A series longer than a day is held to a one-day window scrolled to its latest day; a
        // shorter one shows its whole span.
        if (chartEntries.isNotEmpty() && chartEntries.last().x - chartEntries.first().x > oneDayRange) {
            chart.setVisibleXRangeMinimum(oneDayRange)
            chart.moveViewToX(chartEntries.last().x - oneDayRange)
        } else {
            if (chartEntries.isNotEmpty()) {
                chart.setVisibleXRangeMinimum(chartEntries.last().x - chartEntries.first().x)
            }
            chart.invalidate()
        }
    }
}
