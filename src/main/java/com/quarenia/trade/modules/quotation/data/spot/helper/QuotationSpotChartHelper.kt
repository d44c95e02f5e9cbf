/*
 * Sets up an interactive price line chart inside a scroll view and feeds it series data. The
 * constructor runs initChart, which assigns the lateinit marker and xAxis, so setChartData can
 * rely on them. initChart wires in the marker, the no-value renderer and the custom touch
 * listener, and configures both axes. setChartData turns [timestamp, price] rows into entries
 * measured from the first timestamp, attaches matching average prices for the marker, fixes the
 * left axis to the data's min and max, and then updates the existing data set or creates one.
 */
package com.quarenia.trade.modules.quotation.data.spot.helper

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.utils.DensityUtils
import com.quarenia.uicommon.utils.FontUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import java.util.ArrayList
import java.util.HashMap

class QuotationSpotChartHelper(
    private val context: Context,
    private val scrollView: NestedScrollView?,
    private val chart: LineChart
) {

    private lateinit var xAxis: XAxis
    private lateinit var marker: QuotationMarkerView

    init {
        initChart()
    }

    private fun initChart() {
        chart.setDrawGridBackground(false)
        chart.setDrawBorders(false)
        // enable dragging
        chart.isDragEnabled = true
        // enable touch gestures
        chart.setTouchEnabled(true)
        // 禁用双击放大图表
        chart.isDoubleTapToZoomEnabled = false
        // 在渲染Y轴数据时应用动画效果
        chart.animateY(300)
        chart.description.isEnabled = false
        // Kept in a field so setChartData can set its label and base timestamp.
        marker = QuotationMarkerView(context, chart)
        chart.marker = marker
        // 折线图绘制完成后不展示数据点数值
        chart.renderer = NoValueLineChartRenderer(chart)

        // 折线图的手势控制，主要需要解决ScrollView嵌套图表后的手势冲突问题
        chart.setOnTouchListener(QuotationChartTouchListener(scrollView, chart))
        chart.setNoDataText(context.getString(R.string.no_data))

        xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.axisMinimum = 0f
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawGridLines(false)
        xAxis.isGranularityEnabled = false
        // The true flag forces evenly spaced labels: 6 on large screens, 5 otherwise.
        xAxis.setLabelCount(if (DensityUtils.isLargeScreen(context)) 6 else 5, true)
        xAxis.setCenterAxisLabels(true)
        xAxis.axisMinimum = 0f
        xAxis.textColor = ContextCompat.getColor(context, R.color.color_text_quaternary)
        xAxis.typeface = FontUtils.getMediumTypeface(context)

        val leftAxis = chart.axisLeft
        leftAxis.setDrawAxisLine(false)
        leftAxis.gridColor = ContextCompat.getColor(context, R.color.color_divider_line)
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
        leftAxis.yOffset = -7f
        leftAxis.gridLineWidth = 0.5f
        leftAxis.spaceBottom = 18f
        leftAxis.setDrawLabels(true)
        leftAxis.isGranularityEnabled = false
        // Seven forced labels. The zero minimum here is replaced in setChartData whenever the data
        // is not empty.
        leftAxis.setLabelCount(7, true)
        leftAxis.axisMinimum = 0f
        // 对Y轴数据进行格式化处理
        leftAxis.setValueFormatter { value, _ ->
            DecimalUtils.formatCompactChinese(
                context,
                ExchangeRateUtils.calcFiatAmount("" + value, UserSession.getCurrencyUnit())
            )
        }
        leftAxis.textColor = ContextCompat.getColor(context, R.color.color_text_quaternary)
        leftAxis.textSize = 10f

        val rightAxis = chart.axisRight
        rightAxis.isEnabled = false
        rightAxis.spaceBottom = 18f

        chart.legend.isEnabled = false
    }

    private fun styleLineDataSet(dataSet: LineDataSet) {
        // 折线样式
        dataSet.color = ContextCompat.getColor(context, R.color.color_bamboo_500)
        dataSet.setDrawCircles(false)
        dataSet.lineWidth = 1f
        dataSet.valueTextSize = 10f
        dataSet.valueTypeface = FontUtils.getMediumTypeface(context)
        // A transparent highlight colour hides the crosshair lines, leaving the marker as the only
        // sign of the selection.
        dataSet.highLightColor = Color.TRANSPARENT
        dataSet.valueTextColor = ContextCompat.getColor(context, R.color.color_text_secondary)
        dataSet.setDrawFilled(true)
        // 折线图背景填充
        dataSet.fillColor = ContextCompat.getColor(context, R.color.color_bamboo_500)
        // An alpha of 13 out of 255 gives a fill of about 5% opacity.
        dataSet.fillAlpha = 13
        dataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
    }

    private fun applyValueFormatter(
        valueMap: Map<Float, String>,
        lineDataSet: LineDataSet
    ) {
        // Looks up the original price string by entry x, so labels use the source text rather than
        // the Float y. If two rows share a timestamp, the later string wins.
        lineDataSet.setValueFormatter { _, entry, _, _ ->
            DecimalUtils.formatCompactChinese(
                context,
                ExchangeRateUtils.calcFiatAmount(
                    valueMap[entry.x],
                    UserSession.getCurrencyUnit()
                )
            )
        }
    }

    private fun formatDateLabel(
        baseTimestamp: Long, value: Float,
        axis: AxisBase
    ): String {
        // The axis value is an x offset; adding the base timestamp gives the value that is
        // formatted as a date.
        return TimeUtils.formatDoubleSeconds(value.toDouble() + baseTimestamp, "yyyy-MM-dd")
    }

    /**
     * 展示折线图
     *
     * @param label 行情名称
     */
    fun setChartData(
        label: String, sourceData: List<List<String>>,
        averagePriceData: List<List<String>> = emptyList()
    ) {
        // The label is set first, so it is updated even when sourceData is empty.
        marker.label = label
        val values = ArrayList<Entry>()
        val valueMap: MutableMap<Float, String> = HashMap()
        if (sourceData.isNotEmpty()) {
            // The same base goes to the marker and is captured by the X-axis formatter, so axis
            // dates and marker dates agree.
            val baseTimestamp = java.lang.Long.parseLong(sourceData[0][0])
            marker.setBaseTimestamp(baseTimestamp)
            xAxis.setValueFormatter { value, axis -> formatDateLabel(baseTimestamp, value, axis) }

            // The seeds are the Int extremes written as strings, so a price within Int range
            // replaces each of them; for example, prices "3", "5", "4" end with yMin "3" and yMax
            // "5".
            var yMin = Int.MAX_VALUE.toString()
            var yMax = Int.MIN_VALUE.toString()
            for ((index, list) in sourceData.withIndex()) {
                val timestamp = (list[0].toLong() - baseTimestamp).toFloat()
                // An average is attached only when averagePriceData has a row at the same index
                // with the same timestamp string. Matching is by index, so a missing average row
                // shifts every later row out of match, and those entries get the -1f "no average"
                // marker.
                values.add(
                    if (averagePriceData.isNotEmpty() && index < averagePriceData.size && averagePriceData[index][0] == list[0])
                        Entry(timestamp, list[1].toFloat(), averagePriceData[index][1].toFloat())
                    else
                        Entry(timestamp, list[1].toFloat(), -1f)
                )
                valueMap[timestamp] = list[1]
                if (DecimalUtils.compareTo2(list[1], yMin) < 0) {
                    yMin = list[1]
                }
                if (DecimalUtils.compareTo2(list[1], yMax) > 0) {
                    yMax = list[1]
                }
            }

            // A flat series is widened so the axis does not have zero height: positive values give
            // 0..v, negative values give v..0, and zero gives 0..1. For example, all prices "5"
            // give 0..5.
            if (yMin == yMax) {
                if (DecimalUtils.signum(yMin) > 0) {
                    yMin = "0"
                } else if (DecimalUtils.signum(yMin) < 0) {
                    yMax = "0"
                } else {
                    yMax = "1"
                }
            }
            val leftAxis = chart.axisLeft
            // With both bounds fixed, the axis spans exactly yMin..yMax and is not rescaled from
            // the data. An empty series leaves the previous bounds in place.
            leftAxis.axisMinimum = yMin.toFloat()
            leftAxis.axisMaximum = yMax.toFloat()
        }

        // set the max visible point count, if reach to the max count
        // value label will can not be displayed on chart.
        // we use visible point count + 1 to help us.
        chart.setMaxVisibleValueCount(values.size + 1)

        // On the reuse path, styling is kept from creation. The current highlight is cleared so no
        // marker from the previous series stays on screen.
        if (chart.data != null && chart.data.dataSetCount > 0 && values.isNotEmpty()) {
            val lineDataSet = chart.data.getDataSetByIndex(0) as LineDataSet
            lineDataSet.setValues(values)
            applyValueFormatter(valueMap, lineDataSet)
            lineDataSet.notifyDataSetChanged()
            chart.highlightValue(null, true)
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            // With empty values, chart.data becomes null and the chart shows the no_data text set
            // in initChart.
            var lineData: LineData? = null
            if (values.isNotEmpty()) {
                val lineDataSet = LineDataSet(values, "")
                styleLineDataSet(lineDataSet)
                applyValueFormatter(valueMap, lineDataSet)
                lineData = LineData(lineDataSet)
            }
            chart.data = lineData
        }
        chart.invalidate()
    }
}
