/*
 * Drives a single-series LineChart of percentage values plotted by list position, with each
 * position labelled by its item's time. init calls setupChart once for fixed styling. Each
 * setChartData call then recomputes the x label count, the time formatter and the left axis range,
 * and either updates the existing data set in place or builds a new one. Only the left axis is
 * shown; its labels are percentages with three decimals when valueMode is 0 and two otherwise.
 */
package com.quarenia.trade.modules.quotation.data.perpetual.helper

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.quarenia.trade.model.quotation.PerpetualLineChartDataItem
import com.quarenia.trade.modules.quotation.data.perpetual.markerview.PerpetualLineChartMarkerView
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.DensityUtils
import com.quarenia.uicommon.utils.FontUtils
import com.quarenia.uicommon.utils.StringResources
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter

/**
 * Here valueMode only chooses the number of decimals in the left-axis percent labels.
 */
class PerpetualLineChartHelper(
    private val context: Context,
    private val scrollView: NestedScrollView?,
    private val chart: LineChart,
    private val marker: PerpetualLineChartMarkerView,
    private val valueMode: Int = 0
) {

    private var xAxis: XAxis? = null

    // 计算的方式是：日期分隔线根据当前选中的时间维度决定。
    private fun getDatePattern(range: String): String {
        return when (range) {
            "6h", "12h", "24h" -> "MM-dd HH:mm"
            else -> "MM-dd"
        }
    }

    private fun clearHighlight() {
        chart.highlightValue(null)
    }

    private fun setupChart() {
        // disable grid background
        chart.setDrawGridBackground(false)
        chart.setDrawBorders(false)

        // enable touch and dragging
        chart.isDragEnabled = true
        chart.setTouchEnabled(true)
        chart.isDoubleTapToZoomEnabled = false

        // animation
        chart.animateY(300)

        // no description text
        chart.description.isEnabled = false

        chart.marker = marker

        chart.renderer = PerpetualLineChartRenderer(chart)
        chart.setOnTouchListener(PerpetualChartTouchListener(scrollView, chart))

        chart.setNoDataText(context.getString(R.string.no_data))

        // x-axis customize
        xAxis = chart.xAxis
        xAxis?.position = XAxis.XAxisPosition.BOTTOM
        // The x range starts at 0 with no padding slot, and labels are centered.
        xAxis?.axisMinimum = 0f
        xAxis?.setDrawAxisLine(false)
        xAxis?.setDrawGridLines(false)
        xAxis?.isGranularityEnabled = false
        xAxis?.setLabelCount(if (DensityUtils.isIpad(context)) 6 else 5, true)
        xAxis?.setCenterAxisLabels(true)
        xAxis?.textColor = ContextCompat.getColor(context, R.color.color_text_quaternary)
        val typeface = FontUtils.getMediumTypeface(context)
        xAxis?.typeface = typeface

        // y-axis customize
        chart.axisLeft.apply {
            setDrawAxisLine(false)
            gridColor = ContextCompat.getColor(context, R.color.color_divider_line)
            setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            yOffset = -7f
            gridLineWidth = 0.5f
            spaceBottom = 18f
            setDrawLabels(true)
            isGranularityEnabled = false
            setLabelCount(7, true)
            axisMinimum = 0f
            // Each label converts the axis value with toPercent, rounds it with roundDown to 3 or
            // 2 places, and inserts the result into percent_with_placeholder.
            valueFormatter = IAxisValueFormatter { value, _ ->
                StringResources.getFormattedString(
                    R.string.percent_with_placeholder,
                    roundDown(
                        value.toString().toPercent(), if (valueMode == 0) 3 else 2
                    )
                )
            }
            textColor = ContextCompat.getColor(context, R.color.color_text_secondary)
            textSize = 10f
        }

        chart.axisRight.apply {
            isEnabled = false
            spaceBottom = 18f
        }

        // legend customize
        chart.legend.isEnabled = false
    }

    /**
     * Applied only when a new data set is created. An in-place update in setChartData keeps the
     * styling already on the set.
     */
    private fun styleLineDataSet(dataSet: LineDataSet) {
        dataSet.color = ContextCompat.getColor(context, R.color.color_bamboo_500)
        dataSet.setDrawCircles(false)
        dataSet.lineWidth = 1f
        dataSet.valueTextSize = 10f
        dataSet.valueTypeface = FontUtils.getMediumTypeface(context)
        dataSet.highLightColor = Color.TRANSPARENT
        dataSet.valueTextColor = ContextCompat.getColor(context, R.color.color_text_secondary)
        dataSet.setDrawFilled(true)
        dataSet.fillColor = ContextCompat.getColor(context, R.color.color_bamboo_500)
        dataSet.fillAlpha = 13
        dataSet.mode = LineDataSet.Mode.LINEAR
    }

    /**
     * Accepts indices 0 through size-1, so the first item also gets a label; other positions
     * return "". item.time is passed to formatSeconds as it is.
     */
    private fun formatTimeAxisLabel(
        datas: List<PerpetualLineChartDataItem>,
        range: String,
        value: Float,
        axis: AxisBase?
    ): String {
        val index = value.toInt()
        return if (index <= datas.size - 1 && index >= 0) {
            val item = datas[index]
            TimeUtils.formatSeconds(item.time, getDatePattern(range))
        } else {
            ""
        }
    }

    init {
        setupChart()
    }

    /**
     * An empty list keeps the previous marker list and axis settings but clears the chart data,
     * because values stays empty and the else branch assigns null.
     */
    fun setChartData(range: String, newKLineItems: List<PerpetualLineChartDataItem>) {
        clearHighlight()
        var data: LineData? = null
        val values = ArrayList<Entry>()
        if (newKLineItems.isNotEmpty()) {
            marker.dataList = newKLineItems
            // With fewer than five items, sets a non-forced label count equal to the item count;
            // for example, 3 items request 3 labels. Otherwise the forced 5 or 6 labels from
            // setupChart are restored.
            if (newKLineItems.size < 5) {
                xAxis?.labelCount = newKLineItems.size
            } else {
                xAxis?.setLabelCount(if (DensityUtils.isIpad(context)) 6 else 5, true)
            }
            // X 轴
            xAxis?.valueFormatter = IAxisValueFormatter { value, axis ->
                formatTimeAxisLabel(newKLineItems, range, value, axis)
            }

            // 折线图
            var count = 0
            // String sentinels for the running minimum and maximum, compared with compareTo2 as
            // decimal strings.
            var minLine = Int.MAX_VALUE.toString()
            var maxLine = "-2147483648"
            for (datum in newKLineItems) {
                values.add(Entry(count.toFloat(), datum.value.toFloat()))
                if (DecimalUtils.compareTo2(datum.value, minLine) < 0) {
                    minLine = datum.value
                }
                if (DecimalUtils.compareTo2(datum.value, maxLine) > 0) {
                    maxLine = datum.value
                }
                count++
            }
            // A flat series would give a zero-height axis, so one end is moved: all "5" gives
            // 0..5, all "-2" gives -2..0, and all "0" gives 0..1. The test compares strings, so it
            // only applies when the two strings are identical.
            if (minLine == maxLine) {
                if (DecimalUtils.signum(minLine) > 0) {
                    minLine = "0"
                } else if (DecimalUtils.signum(minLine) < 0) {
                    maxLine = "0"
                } else {
                    maxLine = "1"
                }
            }
            val axisLeft = chart.axisLeft
            axisLeft.axisMinimum = minLine.toFloat()
            axisLeft.axisMaximum = maxLine.toFloat()
        }
        // Sets the visible-value threshold one above the entry count, so the entry count always
        // stays below it.
        chart.setMaxVisibleValueCount(values.size + 1)
        val lineData = chart.data
        // When a data set already exists, its entries are replaced in place and its styling is
        // kept. highlightValue(null, true) clears the selection and notifies listeners, and the
        // two notify calls make the chart recompute its bounds before invalidate.
        if (lineData != null && lineData.dataSetCount > 0 && values.isNotEmpty()) {
            val set = lineData.getDataSetByIndex(0) as LineDataSet
            set.values = values
            set.notifyDataSetChanged()
            chart.highlightValue(null, true)
            lineData.notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            // 折线图
            if (values.isNotEmpty()) {
                val line = LineDataSet(values, "")
                styleLineDataSet(line)
                data = LineData(line)
            }
            // data is still null when values is empty, which shows the no-data text.
            chart.data = data
        }
        chart.invalidate()
    }
}
