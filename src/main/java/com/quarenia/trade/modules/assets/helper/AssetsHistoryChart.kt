/*
 * Sets up an MPAndroidChart line chart once in the constructor, then fills it from rows of strings
 * whose first column is a timestamp. The constructor styles the axes, installs a renderer that
 * draws no point values and picks one marker by checker.isAssetsHistory. setChartData plots two
 * series from columns 1 and 2, while setSimpleChartData plots one series from column 1. Both data
 * methods turn x into offsets from the first row's timestamp and fit the left axis to the data's
 * min and max. They then either refill the chart's existing data sets or build new styled ones,
 * keeping the raw strings in maps keyed by x for value labels.
 */
package com.quarenia.trade.modules.assets.helper

import android.app.Activity
import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.utils.FontUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter

/**
 * Chart helper that configures a line chart for assets history and renders its data.
 *
 * Args:
 *     context (Context): activity context used to read colors and fonts.
 *     chart (LineChart): chart instance configured by this helper.
 *     checker (AssetsHistoryChecker): chart mode and display-unit settings.
 */
class AssetsHistoryChart(private val context: Context, private val chart: LineChart, private val checker: AssetsHistoryChecker = AssetsHistoryChecker.createAmountUnit()) {

    /**
     * Stored so the data methods can swap in a date formatter bound to each call's base timestamp.
     */
    private lateinit var xAxis: XAxis
    /**
     * Only one of marker and simpleMarker is assigned, chosen by checker.isAssetsHistory; reading
     * the unassigned one throws UninitializedPropertyAccessException.
     */
    private lateinit var marker: AssetsHistoryMarker
    private lateinit var simpleMarker: ApyMarkerView

    /**
     * Runs in the constructor, so xAxis and the marker exist before either data method reads them.
     */
    init {
        configureChart()
    }

    private fun configureChart() {
        chart.setDrawGridBackground(false)
        chart.setDrawBorders(false)
        chart.isDragEnabled = true
        chart.setTouchEnabled(true)
        chart.setDoubleTapToZoomEnabled(false)
        chart.animateY(300)

        // Replaces the default renderer so point values are never drawn, even though the data sets
        // get value formatters.
        chart.renderer = NoValueLineRenderer(chart)
        chart.description.isEnabled = false

        if (checker.isAssetsHistory) {
            // The assets-history marker needs the checker to choose its value unit; the other mode
            // uses ApyMarkerView.
            marker = AssetsHistoryMarker(context, chart, checker).also(chart::setMarker)
        } else {
            simpleMarker = ApyMarkerView(context, chart).also(chart::setMarker)
        }

        // The cast means the context passed in must be an Activity, or construction fails with
        // ClassCastException.
        chart.setOnTouchListener(ScrollAwareChartTouchListener(context as Activity, chart))

        xAxis = chart.xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            axisMinimum = 0f
            setDrawAxisLine(false)
            setDrawGridLines(false)
            isGranularityEnabled = false
            // Forcing the count makes the library spread exactly 5 labels evenly over the x range,
            // whatever the data spacing.
            setLabelCount(5, true)
            setCenterAxisLabels(true)
            axisMinimum = 0f
            textColor = ContextCompat.getColor(context, R.color.color_text_quaternary)
            typeface = FontUtils.getMediumTypeface(context)
        }

        chart.axisLeft.apply {
            setDrawAxisLine(false)
            gridColor = ContextCompat.getColor(context, R.color.color_divider_line)
            gridLineWidth = 1f
            spaceBottom = 18f
            setDrawLabels(true)
            isGranularityEnabled = false
            // Seven forced labels split the explicit min-to-max range set by the data methods into
            // six equal steps.
            setLabelCount(7, true)
            isAxisMinCustom

            // Left axis labels: amounts for assets history, percentages otherwise.
            valueFormatter = IAxisValueFormatter { value, axis ->
                if (checker.isAssetsHistory) {
                    // Amount unit formats the raw axis value directly; otherwise the value is
                    // first converted with the session's currency unit.
                    if (checker.isAmountUnit) {
                        DecimalUtils.formatCompactChinese(context, value.toString())
                    } else {
                        DecimalUtils.formatCompactChinese(context, ExchangeRateUtils.calcFiatAmount(value.toString(), UserSession.getCurrencyUnit()))
                    }
                } else {
                    // Non-history mode, the constructor default via createAmountUnit, labels the
                    // axis as percentages, so 0.05 becomes 5.00 in the percent string.
                    context.formatPercent(value.toString())
                }
            }
            textColor = ContextCompat.getColor(context, R.color.color_text_secondary)
            textSize = 10f
        }

        chart.axisRight.apply {
            isEnabled = false
            spaceBottom = 18f
        }
        chart.legend.isEnabled = false
    }

    /**
     * Used for both series; only the colour differs, bamboo for column 1 and sunset for column 2.
     */
    private fun styleDataSet(set: LineDataSet, colorRes: Int) {
        val color = ContextCompat.getColor(context, colorRes)
        set.apply {
            this.color = color
            setDrawCircles(false)
            lineWidth = 1f
            valueTextSize = 10f
            valueTypeface = FontUtils.getMediumTypeface(context)
            // A transparent highlight line leaves the marker as the only visible sign of the
            // touched point.
            highLightColor = Color.TRANSPARENT
            valueTextColor = ContextCompat.getColor(context, R.color.color_text_secondary)
            setDrawFilled(true)
            fillColor = color
            // Alpha 5 of 255 gives a very faint fill in the line's own colour.
            fillAlpha = 5
            mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        }
    }

    /**
     * Looks up the original string by entry.x instead of using entry.y, so labels keep the input's
     * exact decimals; an x with no entry formats an empty string.
     */
    private fun applyValueFormatter(map: Map<Float, String>, set: LineDataSet) {
        set.valueFormatter = IValueFormatter { _, entry, _, _ ->
            context.formatPercent(map[entry.x] ?: "")
        }
    }

    /**
     * Same lookup as applyValueFormatter, but labels carry a unit, either checker.asset or the
     * session's fiat currency.
     */
    private fun applyMappedValueFormatter(map: Map<Float, String>, set: LineDataSet) {
        set.valueFormatter = IValueFormatter { _, entry, _, _ ->
            val value = map[entry.x] ?: ""
            // Add unit suffix to formatted value.
            if (checker.isAmountUnit) {
                context.formatWithCustomUnit(value, checker.asset)
            } else {
                context.formatWithUnit(value)
            }
        }
    }

    /**
     * Adds the axis offset back to the base timestamp, so an x of 86400 shows the date one day
     * after the first row.
     */
    private fun formatDateAxisLabel(timestamp: Long, value: Float, axis: AxisBase): String {
        return TimeUtils.formatDoubleSeconds(value.toDouble() + timestamp, "yyyy-MM-dd")
    }

    private fun formatDateAxisTick(timestamp: Long, value: Float, axis: AxisBase): String {
        return TimeUtils.formatDoubleSeconds(value.toDouble() + timestamp, "yyyy-MM-dd")
    }

    /**
     * Each row must hold a timestamp, an asset value and an APY; both series share one left axis
     * whose range covers both columns.
     */
    fun setChartData(list: List<List<String>>) {
        // Clear any current highlight.
        chart.highlightValue(null, true)
        // Sentinel strings so the first compared value replaces them; DecimalUtils.compareTo2
        // compares them as numbers.
        var minValue = "2147483647"
        var maxValue = "-2147483648"
        val assetValueList = ArrayList<Entry>()
        val apyList = ArrayList<Entry>()
        val assetValueTickerMap = HashMap<Float, String>()
        val apyTickerMap = HashMap<Float, String>()
        if (list.isNotEmpty()) {
            val baseTimestamp = list[0][0].toLong() // The data of x-axis is relative.
            // Uses simpleMarker, which configureChart assigns only when checker.isAssetsHistory is
            // false.
            simpleMarker.setBaseTime(baseTimestamp)
            // The lambda captures this call's base timestamp, so later calls replace the formatter
            // rather than reuse an old base.
            xAxis.valueFormatter = IAxisValueFormatter { value, axis -> formatDateAxisLabel(baseTimestamp, value, axis) }
            for (subList in list) {
                // Use the offset from the first timestamp to keep the x value within float precision
                val offsetTimeSec = (subList[0].toLong() - baseTimestamp).toFloat()
                val assetValuePoint = Entry(offsetTimeSec, subList[1].toFloat())
                val apyPoint = Entry(offsetTimeSec, subList[2].toFloat())
                assetValueList.add(assetValuePoint)
                apyList.add(apyPoint)
                // Rows with the same timestamp overwrite each other's label here, while both
                // entries stay in the lists.
                assetValueTickerMap[offsetTimeSec] = subList[1]
                apyTickerMap[offsetTimeSec] = subList[2]
                // Min and max are tracked over columns 1 and 2 together, so neither series is
                // clipped on the shared axis.
                if (DecimalUtils.compareTo2(subList[1], minValue) < 0) {
                    minValue = subList[1]
                }
                if (DecimalUtils.compareTo2(subList[2], minValue) < 0) {
                    minValue = subList[2]
                }
                if (DecimalUtils.compareTo2(subList[1], maxValue) > 0) {
                    maxValue = subList[1]
                }
                if (DecimalUtils.compareTo2(subList[2], maxValue) > 0) {
                    maxValue = subList[2]
                }
            }
            // This is a string comparison. For all values "5" the axis becomes 0..5, for all "-3"
            // it becomes -3..0, and for all "0" it becomes 0..1, so the axis never has a
            // zero-height range.
            if (minValue == maxValue) { // set [0, n] or [n, 0]
                if (DecimalUtils.signum(minValue) > 0) {
                    minValue = "0"
                } else if (DecimalUtils.signum(minValue) < 0) {
                    maxValue = "0"
                } else {
                    // If `minValue == maxValue == 0`，set maxValue = 1
                    maxValue = "1"
                }
            }
            val yAxis = chart.axisLeft
            // Explicit limits make the left axis span exactly the data range rather than letting
            // the library compute one.
            yAxis.axisMinimum = minValue.toFloat()
            yAxis.axisMaximum = maxValue.toFloat()
        }
        // The library draws values only when the entry count is below this limit; size + 1 always
        // passes, though NoValueLineRenderer still draws none.
        chart.setMaxVisibleValueCount(assetValueList.size + 1)
        // Reuse the existing data sets.
        if (chart.data != null && (chart.data as LineData).dataSetCount > 0 && assetValueList.isNotEmpty() && apyList.isNotEmpty()) {
            val assetValueSet = (chart.data as LineData).getDataSetByIndex(0) as LineDataSet
            assetValueSet.values = assetValueList
            applyValueFormatter(assetValueTickerMap, assetValueSet)
            assetValueSet.notifyDataSetChanged()

            val apySet = (chart.data as LineData).getDataSetByIndex(1) as LineDataSet
            apySet.values = apyList
            applyValueFormatter(apyTickerMap, apySet)
            apySet.notifyDataSetChanged()

            (chart.data as LineData).notifyDataChanged()
            // Data sets are notified first, then LineData and then the chart, so min/max and axes
            // are recomputed from the new values before redraw.
            chart.notifyDataSetChanged()
            // Build new data sets.
        } else {
            val dataSets = LineData()
            if (assetValueList.isNotEmpty()) {
                val assetValueSet = LineDataSet(assetValueList, "")
                styleDataSet(assetValueSet, R.color.color_bamboo_500)
                applyValueFormatter(assetValueTickerMap, assetValueSet)
                dataSets.addDataSet(assetValueSet)
            }
            if (apyList.isNotEmpty()) {
                val apySet = LineDataSet(apyList, "")
                styleDataSet(apySet, R.color.color_sunset_500)
                applyValueFormatter(apyTickerMap, apySet)
                dataSets.addDataSet(apySet)
            }
            // An empty input leaves the chart with null data, so the library shows its no-data
            // state instead of stale lines.
            chart.data = if (assetValueList.isEmpty()) null else dataSets
        }
        chart.invalidate()
    }

    /**
     * Each row must hold a timestamp and one value; the series and axis range come from column 1
     * only.
     */
    fun setSimpleChartData(list: List<List<String>>) {
        // Clear any current highlight.
        chart.highlightValue(null, true)
        var minValue = "2147483647"
        var maxValue = "-2147483648"
        val entryList = ArrayList<Entry>()
        val tickerMap = HashMap<Float, String>()
        if (list.isNotEmpty()) {
            val baseTimestamp = list[0][0].toLong() // The data of x-axis is relative.
            // Uses marker, which configureChart assigns only when checker.isAssetsHistory is true.
            marker.setBaseTimestamp(baseTimestamp)
            xAxis.valueFormatter = IAxisValueFormatter { value, axis -> formatDateAxisTick(baseTimestamp, value, axis) }
            for (subList in list) {
                // Use the offset from the first timestamp to keep the x value within float precision
                val offsetTimeSec = (subList[0].toLong() - baseTimestamp).toFloat()
                val point = Entry(offsetTimeSec, subList[1].toFloat())
                entryList.add(point)
                tickerMap[offsetTimeSec] = subList[1]
                if (DecimalUtils.compareTo2(subList[1], minValue) < 0) {
                    minValue = subList[1]
                }
                if (DecimalUtils.compareTo2(subList[1], maxValue) > 0) {
                    maxValue = subList[1]
                }
            }
            if (minValue == maxValue) { // set [0, n] or [n, 0]
                if (DecimalUtils.signum(minValue) > 0) {
                    minValue = "0"
                } else if (DecimalUtils.signum(minValue) < 0) {
                    maxValue = "0"
                } else {
                    // If `minValue == maxValue == 0`，set maxValue = 1
                    maxValue = "1"
                }
            }
            val yAxis = chart.axisLeft
            yAxis.axisMinimum = minValue.toFloat()
            yAxis.axisMaximum = maxValue.toFloat()
        }
        chart.setMaxVisibleValueCount(entryList.size + 1)
        // Reuse the existing data set.
        if (chart.data != null && (chart.data as LineData).dataSetCount > 0 && entryList.isNotEmpty()) {
            val dataSet = (chart.data as LineData).getDataSetByIndex(0) as LineDataSet
            dataSet.values = entryList
            // The mapped formatter appends a unit, unlike the two-series path, which formats
            // labels as percentages.
            applyMappedValueFormatter(tickerMap, dataSet)
            dataSet.notifyDataSetChanged()

            (chart.data as LineData).notifyDataChanged()
            chart.notifyDataSetChanged()
            // Build a new data set.
        } else {
            var dataSet: LineDataSet? = null
            if (entryList.isNotEmpty()) {
                dataSet = LineDataSet(entryList, "")
                styleDataSet(dataSet, R.color.color_bamboo_500)
                applyMappedValueFormatter(tickerMap, dataSet)
            }
            // A null data set, from an empty input, clears the chart's data.
            chart.data = if (dataSet == null) null else LineData(dataSet)
        }
        chart.invalidate()
    }

    /**
     * isAssetsHistory picks the marker and the left-axis label style, isAmountUnit picks between
     * asset-unit and fiat formatting, and asset is the unit text used when isAmountUnit is true.
     */
    data class AssetsHistoryChecker(val isAssetsHistory: Boolean = true, val isAmountUnit: Boolean = true, val asset: String = "") {
        companion object AssetsHistoryCheckerFactory {
            fun create(asset: String): AssetsHistoryChecker {
                // Amount mode with a caller-given asset unit.
                return AssetsHistoryChecker(isAssetsHistory = true, isAmountUnit = true, asset)
            }


            fun createAssetsHistory(): AssetsHistoryChecker {
                // History mode with values converted to the session's fiat currency.
                return AssetsHistoryChecker(isAssetsHistory = true, isAmountUnit = false, "")
            }


            fun createAmountUnit(): AssetsHistoryChecker {
                // Sets isAssetsHistory to false, which gives percentage axis labels and
                // ApyMarkerView despite the name.
                return AssetsHistoryChecker(isAssetsHistory = false, isAmountUnit = true, "")
            }


        }
    }
}
