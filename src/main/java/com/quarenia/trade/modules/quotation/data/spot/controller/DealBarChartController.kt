/*
 * Configures an MPAndroidChart bar chart as a static display of one count per bucket and feeds it
 * data. The constructor applies all styling once. setData turns a list of ints into bars at x
 * positions 0, 1, 2 and onward, reusing the chart's existing data set when it already has one, so
 * the colors and formatter set on first load persist. X labels come from ChangeRateLabels for
 * positions below 10, and bar values print as whole numbers.
 */
package com.quarenia.trade.modules.quotation.data.spot.controller

import android.content.Context
import androidx.core.content.ContextCompat
import com.quarenia.trade.play.R
import com.quarenia.uicommon.utils.FontUtils
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.ViewPortHandler

internal class DealBarChartController(private val context: Context, private val barChart: BarChart) {

    init {
        barChart.run {
            setDrawBarShadow(false)
            description.isEnabled = false
            // The library draws value labels only while the entry count stays under this limit
            // times the x scale, so ten unzoomed bars (10 < 11) keep their labels.
            setMaxVisibleValueCount(11)
            setDrawValueAboveBar(true)
            setPinchZoom(false)
            setDoubleTapToZoomEnabled(false)
            // Touch, drag and both zoom gestures are off, so the chart only displays.
            setTouchEnabled(false)
            isDragEnabled = false
            setDrawBorders(false)
            setDrawGridBackground(false)
            setNoDataText(barChart.context.getString(R.string.no_data))
        }

        barChart.xAxis.run {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            setDrawAxisLine(false)
            valueFormatter = IAxisValueFormatter { value, axis -> formatXLabel(value, axis) }
            // With granularity off, the label count of 10 is a target the axis may spread across
            // the ten bucket positions.
            isGranularityEnabled = false
            labelCount = 10
            typeface = FontUtils.getMediumTypeface(context)
            textColor = ContextCompat.getColor(context, R.color.color_text_tertiary)
            textSize = 10f
        }

        barChart.axisLeft.run {
            setDrawAxisLine(false)
            setDrawLabels(false)
            setDrawGridLines(false)
            // The left axis is hidden but floored at 0 so bars always rise from the baseline.
            axisMinimum = 0f
        }
        barChart.axisRight.isEnabled = false
        barChart.legend.isEnabled = false
    }

    /**
     * toInt truncates, so 3.7 reads label 3; positions below 10 index ChangeRateLabels.labels and
     * anything from 10 up prints as its number.
     */
    private fun formatXLabel(value: Float, axis: AxisBase): String {
        val intValue = value.toInt()
        return if (intValue < 10) {
            ChangeRateLabels.labels[intValue]
        } else {
            intValue.toString()
        }
    }

    /**
     * Bar heights come from int counts, so truncating loses nothing: 42f prints 42.
     */
    private fun formatBarValue(
        value: Float,
        entry: Entry,
        dataSetIndex: Int,
        viewPortHandler: ViewPortHandler
    ): String {
        return value.toInt().toString()
    }

    fun setData(dealList: List<Int>) {
        // Called before the data is attached, so every setData replays a 300 ms rise.
        barChart.animateY(300)

        val values: ArrayList<BarEntry> = ArrayList(dealList.size)
        for ((index, value) in dealList.withIndex()) {
            values.add(BarEntry(index.toFloat(), value.toFloat()))
        }

        // Swapping values into the existing first data set and notifying both the data and the
        // chart keeps the styling from the first call.
        if (barChart.data != null && barChart.data.dataSetCount > 0) {
            (barChart.data.getDataSetByIndex(0) as BarDataSet).values = values
            barChart.data.notifyDataChanged()
            barChart.notifyDataSetChanged()
        } else {
            val dataSet = BarDataSet(values, "")
            dataSet.setDrawValues(true)
            // The colors are applied to bars by index, cycling through the list: bars 0 to 4 are
            // positive, 5 to 9 negative, and an eleventh bar would start again at positive.
            dataSet.setColors(
                *intArrayOf(
                    ContextCompat.getColor(context, R.color.color_positive),
                    ContextCompat.getColor(context, R.color.color_positive),
                    ContextCompat.getColor(context, R.color.color_positive),
                    ContextCompat.getColor(context, R.color.color_positive),
                    ContextCompat.getColor(context, R.color.color_positive),
                    ContextCompat.getColor(context, R.color.color_negative),
                    ContextCompat.getColor(context, R.color.color_negative),
                    ContextCompat.getColor(context, R.color.color_negative),
                    ContextCompat.getColor(context, R.color.color_negative),
                    ContextCompat.getColor(context, R.color.color_negative)
                )
            )
            // Value labels follow the same index order as the bar colors, so each number matches
            // its bar.
            dataSet.setValueTextColors(
                arrayListOf(
                    ContextCompat.getColor(context, R.color.color_positive),
                    ContextCompat.getColor(context, R.color.color_positive),
                    ContextCompat.getColor(context, R.color.color_positive),
                    ContextCompat.getColor(context, R.color.color_positive),
                    ContextCompat.getColor(context, R.color.color_positive),
                    ContextCompat.getColor(context, R.color.color_negative),
                    ContextCompat.getColor(context, R.color.color_negative),
                    ContextCompat.getColor(context, R.color.color_negative),
                    ContextCompat.getColor(context, R.color.color_negative),
                    ContextCompat.getColor(context, R.color.color_negative)
                )
            )

            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(dataSet)
            val lineData = BarData(dataSets)
            lineData.setValueFormatter { value, entry, dataSetIndex, viewPortHandler ->
                formatBarValue(value, entry, dataSetIndex, viewPortHandler)
            }
            lineData.setValueTextSize(10f)
            // Each bar takes 0.6 of one x step, leaving a 0.4 gap between neighbours.
            lineData.barWidth = 0.6f
            barChart.data = lineData
        }

        // Needed on both paths so the chart redraws with the new or updated data.
        barChart.invalidate()
    }
}
