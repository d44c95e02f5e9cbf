/*
 * Draws the AMM stats trend line with MPAndroidChart: styleChart sets the chart's fixed look,
 * touch handling and marker once, and drawTrendChart is then called with each new list of points
 * to rebuild the data, fit the left axis, and point the axis and marker formatters at the chosen
 * metric.
 */
package com.quarenia.trade.modules.invest.amm.topic.stats

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.quarenia.trade.modules.quotation.data.perpetual.helper.PerpetualChartTouchListener
import com.quarenia.trade.play.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import java.math.BigDecimal

fun drawTrendChart(
    chart: LineChart,
    context: Context,
    list: List<TrendPoint>,
    metricsTab: TrendSection,
    currency: String
) {
    // Clears any highlight first so that a marker from the old data is not left over the new line.
    chart.highlightValue(null, true)
    if (list.isEmpty()) {
        chart.data = null
        chart.invalidate()
        return
    }

    // Entry x values are seconds relative to the first point's timestamp; the formatters
    // add them back onto startTimeMs to get the absolute time.
    val startTimeMs = list.first().timestampMs
    val startTimeSeconds = startTimeMs / 1000
    // Points whose valueUsd does not parse as a number are dropped, and the raw string is kept as
    // the entry's data. For example, a start of 1,000,000 ms and a point at 1,060,500 ms give x =
    // 1060 - 1000 = 60.
    val entries = list.mapNotNull { point ->
        point.valueUsd.toBigDecimalOrNull()?.let { yValue ->
            Entry(
                ((point.timestampMs / 1000) - startTimeSeconds).toFloat(),
                yValue.toFloat(),
                point.valueUsd
            )
        }
    }
    // This is reached when every value failed to parse, and it is handled the same way as an empty
    // list.
    if (entries.isEmpty()) {
        chart.data = null
        chart.invalidate()
        return
    }

    val yMin = entries.minOf { it.y }
    val yMax = entries.maxOf { it.y }
    chart.axisLeft.apply {
        // A flat series would give a zero-height axis, so it is padded by 5% on each side.
        // minOf/maxOf keep the order for negatives, so 200 gives 190..210 and -200 gives
        // -210..-190, while 0 gives 0..1.
        if (yMin == yMax) {
            val center = yMin
            axisMinimum = if (center == 0f) 0f else minOf(center * 0.95f, center * 1.05f)
            axisMaximum = if (center == 0f) 1f else maxOf(center * 0.95f, center * 1.05f)
        } else {
            axisMinimum = yMin
            axisMaximum = yMax
        }
    }

    chart.xAxis.valueFormatter = IAxisValueFormatter { value, _ ->
        metricsTab.xLabelFormatter.invoke(startTimeMs + value.toLong() * 1000)
    }
    // Going through BigDecimal keeps large floats out of exponent form, so 1.0E7 becomes 10000000
    // before formatting.
    chart.axisLeft.valueFormatter = IAxisValueFormatter { value, _ ->
        metricsTab.yValueFormatter.invoke(BigDecimal(value.toString()).toPlainString())
    }
    (chart.marker as? AmmStatsTrendMarkerView)?.apply {
        // The marker gets the same origin and formatters as the axes so that its label agrees with
        // them. This only happens if styleChart installed the marker beforehand.
        this.startTimeMs = startTimeMs
        metricName = currency
        xLabelFormatter = metricsTab.xLabelFormatter
        yValueFormatter = metricsTab.yValueFormatter
    }

    chart.data = LineData(LineDataSet(entries, "").also { styleDataSet(it, context) })
    chart.invalidate()
}

fun styleChart(chart: LineChart, context: Context) {
    chart.setDrawGridBackground(false)
    chart.setDrawBorders(false)

    chart.isDragEnabled = true
    chart.setTouchEnabled(true)
    chart.isDoubleTapToZoomEnabled = false
    chart.setOnTouchListener(PerpetualChartTouchListener(null, chart))
    chart.animateY(300)

    chart.description.isEnabled = false
    chart.legend.isEnabled = false

    chart.marker = AmmStatsTrendMarkerView(context, chart)

    chart.xAxis.apply {
        position = XAxis.XAxisPosition.BOTTOM
        setDrawAxisLine(false)
        setDrawGridLines(false)
        setLabelCount(5, true)
        textColor = ContextCompat.getColor(context, R.color.color_text_quaternary)
        textSize = 10f
    }
    chart.axisLeft.apply {
        setDrawAxisLine(false)
        gridColor = ContextCompat.getColor(context, R.color.color_divider_line)
        gridLineWidth = 0.5f
        setLabelCount(6, true)
        textColor = ContextCompat.getColor(context, R.color.color_text_quaternary)
        textSize = 10f
        spaceBottom = 18f
    }
    chart.axisRight.isEnabled = false
}

private fun styleDataSet(dataSet: LineDataSet, context: Context) {
    dataSet.color = ContextCompat.getColor(context, R.color.color_primary)
    dataSet.setDrawCircles(false)
    dataSet.setDrawValues(false)
    dataSet.lineWidth = 1f
    dataSet.highLightColor = Color.TRANSPARENT
    dataSet.setDrawHighlightIndicators(false)
    dataSet.setDrawFilled(true)
    dataSet.fillColor = ContextCompat.getColor(context, R.color.color_primary)
    dataSet.fillAlpha = 5
    dataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
}
