/*
 * Sets up a line chart once at construction and later fills it from rows of strings, where the
 * first element of each row is a timestamp and the second is the plotted value. The init block
 * runs setupChart, which styles the axes, hides value labels through ValuesHiddenLineChartRenderer
 * and stores the x axis in xAxis. setData depends on that stored axis. It sorts the rows, turns
 * each timestamp into an offset from the first one, and installs a date formatter that adds the
 * base back. It then picks a label layout from the point count and either updates the existing
 * data set or replaces the chart data.
 */
package com.quarenia.trade.modules.strategy.autoinvest.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.uicommon.utils.FontUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight

/**
 * The context must be an Activity, because setupChart casts it for the touch listener.
 */
internal class LineChartConfigurator(
    private val context: Context,
    private val chart: LineChart,
    private val marker: HighlightMarkerView,
) {
    /**
     * Assigned in setupChart during init, so it is always set before setData reads it.
     */
    private lateinit var xAxis: XAxis

    /**
     * Orders rows by the text of their first element, using compareValues on the two strings.
     */
    class DateRowComparator : Comparator<Array<String>> {
        override fun compare(o1: Array<String>, o2: Array<String>): Int {
            return compareValues(o1[0], o2[0])
        }
    }

    init {
        setupChart()
    }

    private fun setupChart() {
        chart.setDrawGridBackground(false)
        chart.setDrawBorders(false)
        chart.setDragEnabled(true)
        chart.setTouchEnabled(true)
        chart.isDoubleTapToZoomEnabled = false
        chart.animateY(300)

        chart.description.isEnabled = false
        chart.marker = marker
        chart.renderer = ValuesHiddenLineChartRenderer(chart)
        chart.setOnTouchListener(
            ChartScrollTouchListener(
                context as Activity,
                chart,
            ),
        )
        chart.setNoDataText(context.getString(R.string.no_data))

        // X axis
        xAxis = chart.xAxis
        xAxis.run {
            position = XAxis.XAxisPosition.BOTTOM
            // X values are offsets from the earliest row, so the first point sits at zero.
            axisMinimum = 0f
            setDrawAxisLine(false)
            setDrawGridLines(false)
            isGranularityEnabled = false
            setAxisMinimum(0f)

            textColor = ContextCompat.getColor(context, R.color.color_text_quaternary)
            typeface = FontUtils.getMediumTypeface(context)
        }

        chart.axisLeft.run {
            setDrawAxisLine(false)
            gridColor = ContextCompat.getColor(context, R.color.color_divider_line)
            gridLineWidth = 1f
            // Keeps 18 percent of the value range empty below the lowest point.
            spaceBottom = 18f

            textColor = ContextCompat.getColor(context, R.color.color_text_quaternary)
            typeface = FontUtils.getMediumTypeface(context)
            isGranularityEnabled = false
            // Forces exactly five evenly spaced labels, whatever the data range is.
            setLabelCount(5, true)
            valueFormatter = IAxisValueFormatter { value, axis -> formatValue(value, axis) }
        }

        chart.axisRight.run {
            isEnabled = false
            spaceBottom = 18f
        }

        chart.legend.isEnabled = false
    }

    private fun formatValue(value: Float, axis: AxisBase?): String {
        return DecimalUtils.formatCompactChinese(context, value.toString())
    }

    private fun styleDataSet(set: LineDataSet) {
        set.run {
            color = ContextCompat.getColor(context, R.color.color_bamboo_500)
            setDrawCircles(false)
            lineWidth = 2f
            valueTextSize = 10f
            valueTypeface = FontUtils.getMediumTypeface(context)
            highLightColor = Color.TRANSPARENT
            valueTextColor = ContextCompat.getColor(context, R.color.color_text_secondary)

            setDrawFilled(true)
            fillColor = ContextCompat.getColor(context, R.color.color_bamboo_500)
            // The alpha is out of 255, so 13 gives a very faint fill under the line.
            fillAlpha = 13
            mode = LineDataSet.Mode.LINEAR
        }
    }

    private fun formatDate(timestamp: Long, value: Float, axis: AxisBase?): String {
        // Adds the base timestamp back to the axis offset. For example, base 1000 and axis value
        // 600 format the value 1600 with the pattern yyyy-MM-dd.
        return TimeUtils.formatDoubleSeconds(value.toDouble() + timestamp, "yyyy-MM-dd")
    }

    /**
     * Sorts the caller's list in place. Every row needs at least two numeric strings, or toLong
     * and toFloat throw NumberFormatException. An empty list leaves no entries, and the chart data
     * is set to null.
     */
    fun setData(list: MutableList<Array<String>>) {
        val values = ArrayList<Entry>()
        if (list.size > 1) {
            list.sortWith(DateRowComparator())
        }
        if (list.isNotEmpty()) {
            // After sorting, t is the key of the first row. Subtracting it keeps x small enough
            // for Float precision; for example, rows at 1000 and 1600 become x 0 and 600.
            val t = list[0][0].toLong()
            marker.setLastTapTime(t)
            xAxis.valueFormatter = IAxisValueFormatter { value, axis -> formatDate(t, value, axis) }
            for (item in list) {
                val x = (item[0].toLong() - t).toFloat()
                val y = item[1].toFloat()
                // The whole row is attached as the entry's data object.
                values.add(Entry(x, y, item))
            }
        }

        // One point gets a single centred label. Two to four points get one label each, plus 30
        // extra right offset. Five or more get five centred labels. Zero points also take the
        // middle branch, with a label count of 0.
        if (values.size == 1) {
            xAxis.setCenterAxisLabels(true)
            xAxis.setLabelCount(values.size, true)
            chart.setExtraOffsets(0f, 0f, 0f, 0f)
        } else if (values.size < 5) {
            xAxis.setCenterAxisLabels(false)
            xAxis.setLabelCount(values.size, true)
            chart.setExtraOffsets(0f, 0f, 30f, 0f)
        } else {
            xAxis.setCenterAxisLabels(true)
            xAxis.setLabelCount(5, true)
            chart.setExtraOffsets(0f, 0f, 0f, 0f)
        }
        // Set to one above the entry count.
        chart.setMaxVisibleValueCount(values.size + 1)
        // Reuses the existing first data set when there is one, so its styling is kept, and clears
        // any highlight. Otherwise it builds a new styled set, or null when there are no entries.
        if (chart.data != null && chart.data.dataSetCount > 0 && values.isNotEmpty()) {
            val set = chart.data.getDataSetByIndex(0) as LineDataSet
            set.values = values
            set.notifyDataSetChanged()
            chart.highlightValue(null as Highlight?, true)
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            val data = if (values.isNotEmpty()) {
                val set = LineDataSet(values, "")
                styleDataSet(set)
                LineData(set)
            } else {
                null
            }
            chart.data = data
        }
        chart.invalidate()
    }
}
