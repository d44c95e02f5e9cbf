/*
 * Sets up a line chart of profit over time and fills it from rows whose first column is a
 * timestamp and whose second is a profit value. The constructor applies the styling, the marker,
 * the label-free renderer and the drag listener once. showProfitList can then be called again and
 * again: it sorts the rows, turns timestamps into x offsets from the earliest one, picks an x-axis
 * label layout by point count, and either refreshes the existing data set or replaces the chart
 * data.
 */
package com.quarenia.trade.modules.strategy.spotgrid.detail.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.TimeUtils.formatDoubleSeconds
import com.quarenia.trade.utils.DecimalUtils.formatCompactChinese
import com.quarenia.uicommon.utils.FontUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import java.util.ArrayList

class ProfitTrendChart(
    private val context: Context,
    private val chart: LineChart,
    private val marker: ProfitMarkerView
) {

    private var xAxis: XAxis? = null

    init {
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
        chart.renderer = NoValueLineRenderer(chart)
        // The context must be an Activity, or this cast throws; the listener uses it to find the
        // page's scroll view.
        chart.setOnTouchListener(
            ChartDragTouchListener(
                context as Activity,
                chart
            )
        )
        chart.setNoDataText(context.getString(R.string.no_data))

        xAxis = chart.xAxis
        xAxis?.apply {
            position = XAxis.XAxisPosition.BOTTOM
            axisMinimum = 0f
            setDrawAxisLine(false)
            setDrawGridLines(false)
            isGranularityEnabled = false
            axisMinimum = 0f
            textColor = ContextCompat.getColor(context, R.color.color_text_quaternary)
            typeface = FontUtils.getMediumTypeface(context)
        }

        chart.axisLeft.apply {
            setDrawAxisLine(false)
            gridColor = ContextCompat.getColor(context, R.color.color_divider_line)
            gridLineWidth = 1f
            spaceBottom = 18f
            textColor = ContextCompat.getColor(context, R.color.color_text_quaternary)
            typeface = FontUtils.getMediumTypeface(context)
            isGranularityEnabled = false
            // Forces exactly five evenly spaced labels on the left axis.
            setLabelCount(5, true)
            valueFormatter = IAxisValueFormatter { value, _ ->
                formatCompactChinese(context, value.toString())
            }
        }

        chart.axisRight.apply {
            isEnabled = false
            spaceBottom = 18f
        }

        chart.legend.isEnabled = false
    }

    private fun styleDataSet(set: LineDataSet) {
        set.apply {
            color = ContextCompat.getColor(context, R.color.color_bamboo_500)
            setDrawCircles(false)
            lineWidth = 2f
            valueTextSize = 10f
            valueTypeface = FontUtils.getMediumTypeface(context)
            // Transparent highlight lines leave the marker as the only visible sign of a
            // selection.
            highLightColor = Color.TRANSPARENT
            valueTextColor = ContextCompat.getColor(context, R.color.color_text_secondary)
            setDrawFilled(true)
            fillColor = ContextCompat.getColor(context, R.color.color_bamboo_500)
            fillAlpha = 0x0d
            mode = LineDataSet.Mode.LINEAR
        }
    }

    /**
     * Sorts the caller's list in place. Column 0 must parse as Long and column 1 as Float, or this
     * throws. Each whole row is kept as entry data for the marker.
     */
    fun showProfitList(list: MutableList<Array<String>>) {
        val pointList = ArrayList<Entry>()
        if (list.size > 1) {
            list.sortWith(RowTimeComparator())
        }

        if (list.isNotEmpty()) {
            // Example: timestamps 1000 and 87400 become x values 0 and 86400, and the formatter
            // adds 1000 back before formatting a date. Small offsets also lose less precision than
            // raw timestamps when converted to Float.
            val base = list[0][0].toLong()
            marker.setTimestamp(base)
            // x values are offsets from the first timestamp
            xAxis?.valueFormatter = IAxisValueFormatter { value, _ ->
                formatDoubleSeconds(
                    value.toDouble() + base,
                    "yyyy-MM-dd"
                )
            }
            for (item in list) {
                pointList.add(Entry((item[0].toLong() - base).toFloat(), item[1].toFloat(), item))
            }
        }

        // One point gets a single centred label. Two to four points, and also an empty list, get
        // one label per point plus 30 of extra right offset. Five or more points get five centred
        // labels.
        if (pointList.size == 1) {
            xAxis?.setCenterAxisLabels(true)
            xAxis?.setLabelCount(pointList.size, true)
            chart.setExtraOffsets(0f, 0f, 0f, 0f)
        } else if (pointList.size < 5) {
            xAxis?.setCenterAxisLabels(false)
            xAxis?.setLabelCount(pointList.size, true)
            chart.setExtraOffsets(0f, 0f, 30f, 0f)
        } else {
            xAxis?.setCenterAxisLabels(true)
            xAxis?.setLabelCount(5, true)
            chart.setExtraOffsets(0f, 0f, 0f, 0f)
        }

        chart.setMaxVisibleValueCount(pointList.size + 1)
        val data = chart.data
        // The existing data set is reused when there are new points. The values are swapped, the
        // highlight is cleared (which fires onNothingSelected and hides the tooltip), and then the
        // set, the data and the chart are notified so that bounds are recomputed.
        if (data != null && data.dataSetCount > 0 && pointList.isNotEmpty()) {
            val dataSet = data.getDataSetByIndex(0) as LineDataSet
            dataSet.setValues(pointList)
            dataSet.notifyDataSetChanged()
            chart.highlightValue(null, true)
            data.notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            // With no points, the chart data becomes null and the chart shows the no_data text;
            // otherwise a freshly styled set is created.
            var dataSet: LineDataSet? = null
            if (pointList.isNotEmpty()) {
                dataSet = LineDataSet(pointList, "")
                styleDataSet(dataSet)
            }
            val oldData: LineData? = dataSet?.let {LineData(it)}

            chart.data = oldData
        }

        chart.invalidate()
    }

    /**
     * Orders rows by comparing column 0 as text, not as numbers.
     */
    internal class RowTimeComparator : Comparator<Array<String>> {
        override fun compare(o1: Array<String>, o2: Array<String>): Int {
            return compareValues(o1[0], o2[0])
        }
    }
}
