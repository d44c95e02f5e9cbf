/*
 * Configures a grouped bar chart with two series and redraws it from lists whose items carry a
 * time, a left value and a right value. initChart runs once from init and sets up the axes,
 * marker, renderer and touch listener. Each updateChart call replaces the data, the axis ranges
 * and the x-axis and value formatters. When unitMode is 0, left-axis labels and value text are
 * multiplied by the inverse fiat rate of currencyUnit at format time, so setCurrencyUnit only
 * stores the unit and redraws. Each formatter closes over the list from its own updateChart call
 * and indexes it by the entry's x position.
 */
package com.quarenia.trade.modules.quotation.data.perpetual.helper

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.quarenia.trade.model.quotation.PerpetualBarChartDoubleValueDataItem
import com.quarenia.trade.modules.quotation.data.perpetual.markerview.PerpetualDoubleValueMarkerView
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.utils.DensityUtils
import com.quarenia.uicommon.utils.FontUtils
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Helper of Bar Chart in Quotation Page.
 */
class PerpetualBarChartHelper(
    private val context: Context,
    private val scrollView: NestedScrollView?,
    private val chart: BarChart,
    private val markerView: PerpetualDoubleValueMarkerView,
    // 0: values are converted with the rate of the current currency unit
    private val unitMode: Int = 0
) {

    /**
     * Captured in initChart; updateChart sets the x range and label formatter through it and skips
     * both while it is null.
     */
    private var xAxis: XAxis? = null

    /**
     * Current Currency Unit, such as USD, CNY, BTC, etc.
     */
    private var currencyUnit: String = UserSession.getUserCurrency()

    init {
        initChart()
    }

    private fun getDatePattern(period: String): String {
        // Periods of 6h, 12h and 24h show the time of day. Any other period, such as "7d" or
        // "30d", shows only month and day.
        return if (period == "6h" || period == "12h" || period == "24h") {
            "MM-dd HH:mm"
        } else {
            "MM-dd"
        }
    }

    private fun clearHighlight() {
        // A null highlight removes the selected bar, so the marker from the previous dataset is
        // not left showing over new bars.
        chart.highlightValue(null)
    }

    private fun initChart() {
        chart.apply {
            setDrawGridBackground(false)
            setDrawBorders(false)
            isDragEnabled = true
            setTouchEnabled(true)
            setDoubleTapToZoomEnabled(false)
            setDrawValueAboveBar(true)
            animateY(300)
            description.isEnabled = false
            // The marker shows the touched item; updateChart keeps its dataList in step with the
            // bars.
            marker = markerView
            // This renderer's drawValues is empty, so no value text is painted on the bars even
            // though value drawing is configured above.
            renderer = PerpetualBarChartRenderer(this)
            // Touches are split between highlighting bars and letting scrollView scroll.
            setOnTouchListener(PerpetualChartTouchListener(scrollView, this))
            setNoDataText(this@PerpetualBarChartHelper.context.getString(R.string.no_data))

            // X axis
            this@PerpetualBarChartHelper.xAxis = this.xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                // Leaves half a slot before the first group. For example, 20 items give an x range
                // of -0.5 to 20.5 once updateChart sets the maximum to size + 0.5.
                axisMinimum = -0.5f
                setDrawAxisLine(false)
                setDrawGridLines(false)
                isGranularityEnabled = false
                // A forced count spreads 6 labels on tablets and 5 elsewhere evenly across the
                // range. Labels can therefore fall at fractional positions, which formatXAxisLabel
                // truncates to an index.
                setLabelCount(if (DensityUtils.isTablet(this@PerpetualBarChartHelper.context)) 6 else 5, true)
                setCenterAxisLabels(false)
                textColor = ContextCompat.getColor(this@PerpetualBarChartHelper.context, R.color.color_text_quaternary)
                typeface = FontUtils.getMediumTypeface(this@PerpetualBarChartHelper.context)
            }

            // Left Axis
            axisLeft.apply {
                setDrawAxisLine(false)
                gridColor = ContextCompat.getColor(this@PerpetualBarChartHelper.context, R.color.color_divider_line)
                setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
                yOffset = -7f
                gridLineWidth = 0.5f
                spaceBottom = 18f
                setDrawLabels(true)
                isGranularityEnabled = false
                setLabelCount(7, true)
                // updateChart sets this again together with the maximum each time data arrives.
                axisMinimum = 0f
                valueFormatter = IAxisValueFormatter { value, axis ->
                    return@IAxisValueFormatter formatLeftAxisLabel(value, axis)
                }
                textColor = ContextCompat.getColor(this@PerpetualBarChartHelper.context, R.color.color_text_secondary)
                textSize = 10f
            }

            // Right Axis
            axisRight.apply {
                isEnabled = false
                spaceBottom = 18f
            }

            // Legend
            legend.isEnabled = false
        }
    }

    private fun formatLeftAxisLabel(value: Float, axis: AxisBase?): String {
        return if (unitMode == 0) {
            val exchangeRage = ExchangeRateUtils.getFiatRateInverse(currencyUnit)
            // In mode 0 the raw axis value is multiplied by the inverse fiat rate of the current
            // unit before compact formatting. Any other mode formats the raw value as is.
            DecimalUtils.formatCompactChinese(context, multiply3(exchangeRage, value.toString()))
        } else {
            DecimalUtils.formatCompactChinese(context, value.toString())
        }
    }

    private fun setLeftValueFormatter(
        dataList: List<PerpetualBarChartDoubleValueDataItem>,
        dataSet: BarDataSet
    ) {
        // The formatter ignores the float it is handed and formats the item's original leftValue
        // string, so the text does not carry the float conversion used for bar heights. It
        // requires a non-null entry.
        dataSet.valueFormatter = this.let { barChartHelper ->
            object : IValueFormatter {
                override fun getFormattedValue(
                    value: Float,
                    entry: Entry?,
                    dataSetIndex: Int,
                    viewPortHandler: ViewPortHandler?
                ): String {
                    return barChartHelper.formatLeftValue(
                        dataList = dataList, value = value, entry = entry!!,
                        dataSetIndex = dataSetIndex, handler = viewPortHandler
                    )
                }
            }
        }
    }

    private fun formatLeftValue(
        dataList: List<PerpetualBarChartDoubleValueDataItem>,
        value: Float,
        entry: Entry,
        dataSetIndex: Int,
        handler: ViewPortHandler?
    ): String {
        // After groupBars, entries of group i sit at i + 0.35 and i + 0.65, so toInt() returns the
        // item's index in dataList.
        val initialValue: String = dataList[entry.x.toInt()].leftValue
        return if (unitMode == 0) {
            val exchangeRage = ExchangeRateUtils.getFiatRateInverse(currencyUnit)
            // The rate is read on every call, so text always reflects the latest currencyUnit.
            multiply3(exchangeRage, initialValue)
        } else {
            initialValue
        }
    }

    private fun setRightValueFormatter(
        dataList: List<PerpetualBarChartDoubleValueDataItem>,
        dataSet: BarDataSet
    ) {
        dataSet.valueFormatter = this.let { barChartHelper ->
            object : IValueFormatter {
                override fun getFormattedValue(
                    value: Float,
                    entry: Entry?,
                    dataSetIndex: Int,
                    viewPortHandler: ViewPortHandler?
                ): String {
                    return barChartHelper.formatRightValue(
                        dataList = dataList, value = value, entry = entry!!,
                        dataSetIndex = dataSetIndex, handler = viewPortHandler
                    )
                }
            }
        }
    }

    private fun formatRightValue(
        dataList: List<PerpetualBarChartDoubleValueDataItem>,
        value: Float,
        entry: Entry,
        dataSetIndex: Int,
        handler: ViewPortHandler?
    ): String {
        // The same lookup as formatLeftValue, reading rightValue for the second series.
        val initialValue: String = dataList[entry.x.toInt()].rightValue
        return if (unitMode == 0) {
            val exchangeRage = ExchangeRateUtils.getFiatRateInverse(currencyUnit)
            multiply3(exchangeRage, initialValue)
        } else {
            initialValue
        }
    }

    private fun formatXAxisLabel(
        dataList: List<PerpetualBarChartDoubleValueDataItem>,
        period: String,
        value: Float,
        axis: AxisBase?
    ): String {
        val index = value.toInt()
        // Positions past the last item, and positions at or below 0, get an empty label.
        // Fractional positions truncate, so 3.7 labels item 3.
        if (index > dataList.size - 1 || index <= 0) {
            return ""
        }

        // The item time is passed to TimeUtils as seconds, with the pattern chosen by period.
        return TimeUtils.formatDoubleSeconds(dataList[index].time.toDouble(), getDatePattern(period))
    }

    fun setCurrencyUnit(currency: String) {
        currencyUnit = currency
        // The marker receives the same unit so its text matches the axis labels.
        markerView.currencyUnit = currencyUnit
        // The new rate is picked up by the formatters during the draw that invalidate requests.
        chart.notifyDataSetChanged()
        chart.invalidate()
    }

    fun updateChart(period: String, dataList: List<PerpetualBarChartDoubleValueDataItem>) {
        // For an empty list, no entries are built, barData stays null, and the chart shows its
        // no-data text.
        clearHighlight()
        var barData: BarData? = null
        val leftEntryList: MutableList<BarEntry> = mutableListOf()
        val rightEntryList: MutableList<BarEntry> = mutableListOf()
        if (dataList.isNotEmpty()) {
            // Marker View
            markerView.dataList = dataList

            // X Axis
            xAxis?.axisMaximum = dataList.size + 0.5f
            // Replaced on every update so labels index the list that is currently drawn, never an
            // older one.
            xAxis?.valueFormatter = IAxisValueFormatter { value, axis ->
                return@IAxisValueFormatter formatXAxisLabel(dataList, period, value, axis)
            }

            // Tracked as a string and compared with DecimalUtils.compareTo2 across both series, so
            // both sets share one left-axis ceiling. For example, lefts 5 and 8 with rights 12 and
            // 3 give 12.
            var maxValue = Int.MIN_VALUE.toString()
            dataList.forEachIndexed { index, item ->
                leftEntryList.add(BarEntry(index.toFloat(), item.leftValue.toFloat()))
                rightEntryList.add(BarEntry(index.toFloat(), item.rightValue.toFloat()))
                if (DecimalUtils.compareTo2(item.leftValue, maxValue) > 0) {
                    maxValue = item.leftValue
                }
                if (DecimalUtils.compareTo2(item.rightValue, maxValue) > 0) {
                    maxValue = item.rightValue
                }
            }

            // Left  Axis
            chart.axisLeft.apply {
                axisMinimum = 0f
                // The axis top is set to the largest value of either series, with zero as the
                // floor.
                axisMaximum = maxValue.toFloat()
            }
        }
        // Both lists are filled in the same loop, so this holds exactly when dataList is
        // non-empty.
        if (leftEntryList.isNotEmpty() && rightEntryList.isNotEmpty()) {
            val leftBarDataSet = BarDataSet(leftEntryList, "")
            val rightBarDataSet = BarDataSet(rightEntryList, "")

            leftBarDataSet.apply {
                // Left bars use the positive colour and right bars the negative colour, each with
                // its own highlight shade.
                color = ContextCompat.getColor(context, R.color.color_positive)
                highLightColor = ContextCompat.getColor(context, R.color.color_bamboo_300)
            }

            rightBarDataSet.apply {
                color = ContextCompat.getColor(context, R.color.color_negative)
                highLightColor = ContextCompat.getColor(context, R.color.color_volcano_300)
            }

            // Value formatters are attached per set so each reads its own field from the same
            // dataList.
            setLeftValueFormatter(dataList, leftBarDataSet)
            setRightValueFormatter(dataList, rightBarDataSet)

            barData = BarData(leftBarDataSet, rightBarDataSet)
            barData.barWidth = 0.3f
            // With bar width 0.3, group space 0.4 and bar space 0, each group spans 0.4 + 2 × 0.3
            // = 1.0, starting at 0. Group i therefore covers i to i + 1, with the left bar at i +
            // 0.35 and the right bar at i + 0.65. The index lookups in the formatters depend on
            // this layout.
            barData.groupBars(0f, 0.4f, 0f)
        }
        // Setting null here clears the previous bars when the new list is empty.
        chart.data = barData
        chart.invalidate()
    }
}
