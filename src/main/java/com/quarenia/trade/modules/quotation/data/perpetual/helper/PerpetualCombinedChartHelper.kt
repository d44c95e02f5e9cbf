/*
 * Configures a CombinedChart that plots one line series against the left axis and one bar series
 * against the right axis, with each series plotted by its position in the list. The constructor
 * runs setupChart once for fixed styling. After that, each setChartData call rebuilds the entries,
 * the axis ranges, the x-axis formatter and the value formatters, and hands both lists to the
 * marker. The formatters read currencyUnit each time they run, and setCurrencyUnit also passes the
 * unit to the marker before redrawing. When valueMode is 0, labels go through the inverse fiat
 * rate for that unit; any other mode shows the figures as they are.
 */
package com.quarenia.trade.modules.quotation.data.perpetual.helper

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.quarenia.trade.model.quotation.PerpetualBarChartDataItem
import com.quarenia.trade.model.quotation.PerpetualLineChartDataItem
import com.quarenia.trade.modules.quotation.data.perpetual.markerview.PerpetualCombinedMarkerView
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.utils.DensityUtils
import com.quarenia.uicommon.utils.FontUtils
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter

/**
 * valueMode picks between rate-converted labels (0) and raw labels (any other value). scrollView
 * may be null and is passed to the touch listener unchanged.
 */
class PerpetualCombinedChartHelper(
    private val context: Context,
    private val scrollView: NestedScrollView?,
    private val chart: CombinedChart,
    private val marker: PerpetualCombinedMarkerView,
    private val valueMode: Int = 0
) {

    /**
     * Assigned in setupChart from init so that setChartData can later change its range and
     * formatter; the safe calls cover its nullable type.
     */
    private var xAxis: XAxis? = null
    /**
     * Starts from the session's unit and is replaced by setCurrencyUnit. Each formatter reads it
     * at draw time rather than capturing it.
     */
    private var currencyUnit = UserSession.getCurrencyUnit()

    // 计算的方式是：日期分隔线根据当前选中的时间维度决定。
    private fun getDatePattern(range: String): String {
        return when (range) {
            "6h", "12h", "24h" -> "MM-dd HH:mm"
            else -> "MM-dd"
        }
    }

    private fun clearHighlight() {
        // Passing null drops the current selection, so a marker for the previous data is not left
        // on screen.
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

        chart.setDrawValueAboveBar(true)

        // animation
        chart.animateY(300)

        // no description text
        chart.description.isEnabled = false

        chart.marker = marker

        // The custom renderer and touch listener replace the library defaults; the listener
        // receives the possibly null scrollView.
        chart.renderer = PerpetualCombinedChartRenderer(chart)
        chart.setOnTouchListener(PerpetualChartTouchListener(scrollView, chart))

        chart.setNoDataText(context.getString(R.string.no_data))

        // x-axis customize
        xAxis = chart.xAxis
        xAxis?.position = XAxis.XAxisPosition.BOTTOM
        // Starting at -1 here, with axisMaximum set to the bar count in setChartData, widens the x
        // range by one unit on each side. For example, 10 bars at x 0..9 sit inside -1..10, so the
        // outer 0.4-wide bars are not clipped.
        xAxis?.axisMinimum = -1f
        xAxis?.setDrawAxisLine(false)
        xAxis?.setDrawGridLines(false)
        xAxis?.isGranularityEnabled = false
        // The true flag forces exactly this many evenly spaced labels between the axis minimum and
        // maximum. Label positions are therefore usually fractional, and formatTimeAxisLabel
        // truncates them to an index.
        xAxis?.setLabelCount(if (DensityUtils.isIpad(context)) 6 else 5, true)
        xAxis?.setCenterAxisLabels(false)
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
            valueFormatter = IAxisValueFormatter { value, _ -> formatLeftAxisValue(value) }
            textColor = ContextCompat.getColor(context, R.color.color_text_secondary)
            textSize = 10f
        }
        chart.axisRight.apply {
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
            valueFormatter = IAxisValueFormatter { value, _ -> formatRightAxisValue(value) }
            textColor = ContextCompat.getColor(context, R.color.color_text_secondary)
            textSize = 10f
        }

        // legend customize
        chart.legend.isEnabled = false
    }

    /**
     * In valueMode 0, passes the inverse fiat rate for the current currencyUnit and the axis value
     * as a string to multiply3, then compact-formats the result; otherwise the raw value is
     * compact-formatted. The rate is looked up again on every label draw.
     */
    private fun formatLeftAxisValue(value: Float): String {
        return if (valueMode == 0) {
            val inverseRate = ExchangeRateUtils.getFiatRateInverse(currencyUnit)
            DecimalUtils.formatCompactChinese(context, multiply3(inverseRate, value.toString()))
        } else {
            DecimalUtils.formatCompactChinese(context, value.toString())
        }
    }

    /**
     * Behaves the same as formatLeftAxisValue but is bound to the right axis, which carries the
     * bar series.
     */
    private fun formatRightAxisValue(value: Float): String {
        return if (valueMode == 0) {
            val inverseRate = ExchangeRateUtils.getFiatRateInverse(currencyUnit)
            DecimalUtils.formatCompactChinese(context, multiply3(inverseRate, value.toString()))
        } else {
            DecimalUtils.formatCompactChinese(context, value.toString())
        }
    }

    /**
     * The lambda captures the list passed to this call, so value labels follow that list until the
     * next setChartData installs a new formatter.
     */
    private fun setBarValueFormatter(
        barChartDataList: List<PerpetualBarChartDataItem>,
        dataSet: BarDataSet
    ) {
        dataSet.valueFormatter = IValueFormatter { value, entry, _, _ ->
            formatBarValue(barChartDataList, value, entry)
        }
    }

    /**
     * Ignores the float and reads the item's original string at entry.x, so labels keep the source
     * precision and, unlike the axis labels, are not compact-formatted. entry.x is a valid index
     * because setChartData creates each entry with x equal to its position in this same list.
     */
    private fun formatBarValue(
        barChartDataList: List<PerpetualBarChartDataItem>,
        value: Float,
        entry: Entry
    ): String {
        val x = entry.x.toInt()
        val item = barChartDataList[x]
        val value1 = item.value
        return if (valueMode == 0) {
            val inverseRate = ExchangeRateUtils.getFiatRateInverse(currencyUnit)
            multiply3(inverseRate, value1)
        } else {
            value1
        }
    }

    private fun setLineValueFormatter(
        lineChartDataList: List<PerpetualLineChartDataItem>,
        dataSet: LineDataSet
    ) {
        dataSet.valueFormatter = IValueFormatter { value, entry, dataSetIndex, viewPortHandler ->
            formatLineValue(lineChartDataList, value, entry)
        }
    }

    /**
     * Does the same lookup as formatBarValue, applied to the line list: take the item at entry.x,
     * use its original string, and convert it in valueMode 0.
     */
    private fun formatLineValue(
        datas: List<PerpetualLineChartDataItem>,
        value: Float,
        entry: Entry
    ): String {
        val x = entry.x.toInt()
        val item = datas[x]
        val value1 = item.value
        return if (valueMode == 0) {
            val inverseRate = ExchangeRateUtils.getFiatRateInverse(currencyUnit)
            multiply3(inverseRate, value1)
        } else {
            value1
        }
    }

    /**
     * Only indices 1 through size-1 produce a date; index 0, the -1 padding slot and positions at
     * or past the end return an empty string. For example, with 10 items, value 4.7 truncates to 4
     * and shows item 4's time, while 10.0 gives "".
     */
    private fun formatTimeAxisLabel(
        lineChartDataList: List<PerpetualLineChartDataItem>,
        range: String,
        value: Float,
        axis: AxisBase?
    ): String {
        val index = value.toInt()
        return if (index <= lineChartDataList.size - 1 && index > 0) {
            val item = lineChartDataList[index]
            TimeUtils.formatDoubleSeconds(item.time.toDouble(), getDatePattern(range))
        } else {
            ""
        }
    }

    /**
     * Runs after xAxis and currencyUnit are initialized, because Kotlin executes property
     * initializers and init blocks in declaration order.
     */
    init {
        setupChart()
    }

    /**
     * Entries are left as they are; notifyDataSetChanged and invalidate make the chart redraw, so
     * axis, value and marker labels are rebuilt with the new unit.
     */
    fun setCurrencyUnit(currencyUnit: String) {
        this.currencyUnit = currencyUnit
        marker.currencyUnit = currencyUnit
        chart.notifyDataSetChanged()
        chart.invalidate()
    }

    /**
     * Both lists must be non-empty for anything to be drawn. If either is empty, data stays null
     * and the chart shows the no-data text. The x range comes from the bar count only, while each
     * series is indexed by its own list.
     */
    fun setChartData(
        range: String,
        lineChartDataList: List<PerpetualLineChartDataItem>,
        barChartDataList: List<PerpetualBarChartDataItem>
    ) {
        clearHighlight()
        var data: CombinedData? = null
        val lineEntry: MutableList<Entry> = ArrayList()
        val barEntry: MutableList<BarEntry> = ArrayList()
        // The marker lists, the x formatter and the axis ranges change only inside this branch, so
        // a call with an empty list keeps the previous axis settings.
        if (lineChartDataList.isNotEmpty() && barChartDataList.isNotEmpty()) {
            marker.lineChartDataList = lineChartDataList
            marker.barChartDataList = barChartDataList
            xAxis?.axisMaximum = barChartDataList.size.toFloat()
            // X 轴
            xAxis?.valueFormatter = IAxisValueFormatter { value, axis ->
                formatTimeAxisLabel(lineChartDataList, range, value, axis)
            }

            // 折线图
            var count = 0
            // A string sentinel for the running maximum, compared as decimal strings by
            // compareTo2. The left axis top ends up exactly at the largest line value; for
            // example, "3", "7.5" and "2" give an axis of 0..7.5.
            var lineMax = "-2147483648"
            for (datum in lineChartDataList) {
                // Each value string is parsed with toFloat, so a non-numeric value throws
                // NumberFormatException here.
                lineEntry.add(Entry(count.toFloat(), datum.value.toFloat()))
                if (DecimalUtils.compareTo2(datum.value, lineMax) > 0) {
                    lineMax = datum.value
                }
                count++
            }
            val axisLeft = chart.axisLeft
            axisLeft.axisMinimum = 0f
            axisLeft.axisMaximum = lineMax.toFloat()

            // 柱状图
            var minuteCount = 0
            // Runs the same maximum scan for the bars, so the right axis spans 0 to the largest
            // bar value.
            var barMax = "-2147483648"
            for (data1 in barChartDataList) {
                barEntry.add(BarEntry(minuteCount.toFloat(), data1.value.toFloat()))
                if (DecimalUtils.compareTo2(data1.value, barMax) > 0) {
                    barMax = data1.value
                }
                minuteCount++
            }
            val axisRight = chart.axisRight
            axisRight.axisMinimum = 0f
            axisRight.axisMaximum = barMax.toFloat()
        }

        // True exactly when the previous branch ran, because entries are only added when both
        // lists are non-empty.
        if (lineEntry.isNotEmpty() && barEntry.isNotEmpty()) {
            // 折线图
            val lineDataSet = LineDataSet(lineEntry, "")
            // 柱状图
            val barDataSet = BarDataSet(barEntry, "")

            // 折线图
            lineDataSet.axisDependency = YAxis.AxisDependency.LEFT
            lineDataSet.color = ContextCompat.getColor(context, R.color.color_positive)
            lineDataSet.setDrawCircles(false)
            lineDataSet.lineWidth = 1f
            lineDataSet.valueTextSize = 10f
            lineDataSet.valueTypeface = FontUtils.getMediumTypeface(context)
            // The transparent highlight color hides the line's highlight indicator, while the bars
            // keep a visible highlight color.
            lineDataSet.highLightColor = Color.TRANSPARENT
            lineDataSet.valueTextColor = ContextCompat.getColor(context, R.color.color_text_secondary)
            lineDataSet.setDrawFilled(true)
            lineDataSet.fillColor = ContextCompat.getColor(context, R.color.color_bamboo_500)
            // fillAlpha uses a 0..255 scale, so 13 gives roughly 5% opacity under the line.
            lineDataSet.fillAlpha = 13
            lineDataSet.mode = LineDataSet.Mode.LINEAR

            // 柱状图
            barDataSet.axisDependency = YAxis.AxisDependency.RIGHT
            barDataSet.color = ContextCompat.getColor(context, R.color.color_sunset_500)
            barDataSet.highLightColor = ContextCompat.getColor(context, R.color.color_sunset_300)

            // The value formatters capture the same lists given to the marker and the x formatter,
            // so all three map an entry's x to the same item.
            setLineValueFormatter(lineChartDataList, lineDataSet)
            setBarValueFormatter(barChartDataList, barDataSet)

            // 柱状图
            val barData = BarData(barDataSet)
            // Bar width is measured in x-axis units, leaving a gap of 0.6 between neighbouring
            // bars.
            barData.barWidth = 0.4f

            data = CombinedData()
            data.setData(LineData(lineDataSet))
            data.setData(barData)
        }
        // Assigning null clears any previous data, so the no-data text appears.
        chart.data = data
        chart.invalidate()
    }
}
