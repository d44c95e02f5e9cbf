/*
 * Draws a list of values as a filled area chart with no visible line, axes, legend or touch
 * handling, and picks the fill gradient from the sign of a rate string. The constructor configures
 * the wrapped LineChart once. Each updateData call then places the items at consecutive x
 * positions and either swaps them into the chart's first data set or builds a new styled one
 * before redrawing.
 */
package com.quarenia.trade.modules.quotation.data.perpetual.helper

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.quarenia.trade.model.quotation.PerpetualLineChartDataItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

class PerpetualAreaChartHelper(
    private val chart: LineChart
) {

    /**
     * Configuration runs once here, so later updateData calls only change the entries and the
     * fill.
     */
    init {
        setupChart()
    }

    /**
     * A zero sign picks the disabled gradient, a positive sign the positive one, and any other
     * result the negative one.
     */
    private fun getGradientDrawable(context: Context, rate: String?): Drawable? {
        val sign = DecimalUtils.signum(rate)
        return when {
            sign == 0 ->
                ContextCompat.getDrawable(context, R.drawable.shape_bg_line_chart_gradient_disable)
            sign > 0 ->
                ContextCompat.getDrawable(context, R.drawable.shape_bg_line_chart_gradient_positive)
            else ->
                ContextCompat.getDrawable(context, R.drawable.shape_bg_line_chart_gradient_negative)
        }
    }

    private fun setupChart() {
        chart.setDrawGridBackground(false)
        chart.setDrawBorders(false)
        chart.setDragEnabled(false)
        chart.setTouchEnabled(false)
        chart.setScaleEnabled(false)
        chart.setDoubleTapToZoomEnabled(false)
        chart.animateY(2000)
        chart.description.isEnabled = false
        chart.marker = null
        chart.renderer = PerpetualLineChartRenderer(chart)
        chart.setOnTouchListener(null)
        chart.setNoDataText("")
        chart.setViewPortOffsets(0f, 0f, 0f, 0f)
        val xAxis = chart.xAxis
        xAxis.isEnabled = false
        val leftAxis = chart.axisLeft
        leftAxis.isEnabled = false
        // Although hidden, this axis still scales the plot: 10 percent of the value range is left
        // below the lowest point and none above the highest.
        leftAxis.spaceBottom = 10f
        leftAxis.spaceTop = 0f
        val rightAxis = chart.axisRight
        rightAxis.isEnabled = false
        rightAxis.spaceBottom = 10f
        rightAxis.spaceTop = 0f
        val legend = chart.legend
        legend.isEnabled = false
    }

    /**
     * Called only when a new data set is created; the reuse path in updateData keeps the styling
     * applied at first creation.
     */
    private fun styleDataSet(dataSet: LineDataSet) {
        dataSet.setDrawCircles(false)
        dataSet.lineWidth = 0f
        dataSet.setDrawFilled(true)
        dataSet.mode = LineDataSet.Mode.LINEAR
    }

    fun updateData(context: Context, data: List<PerpetualLineChartDataItem>, rate: String?) {
        val entries = mutableListOf<Entry>()

        if (data.isNotEmpty()) {
            var index = 0f
            for (item in data) {
                // x is the item's position, so three items become x values 0, 1 and 2, each with
                // its value as y.
                val entry = Entry(index, item.value.toFloat())
                entries.add(entry)
                index += 1
            }
        }

        // Keeps the chart's visible-value limit one above the entry count, so the count never
        // reaches it.
        chart.setMaxVisibleValueCount(entries.size + 1)

        // The first data set is reused only when the chart already has one and there is something
        // to show. An empty list falls to the else branch, which sets the chart data to null and
        // clears it.
        if (chart.data != null && chart.data.dataSetCount > 0 && entries.isNotEmpty()) {
            val dataSet = chart.data.getDataSetByIndex(0) as LineDataSet
            dataSet.values = entries
            dataSet.color = Color.TRANSPARENT
            dataSet.setDrawFilled(true)
            dataSet.fillDrawable = getGradientDrawable(context, rate)
            // The set, the data and the chart are notified in that order, so recalculated ranges
            // reach the chart before it redraws.
            dataSet.notifyDataSetChanged()
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            val lineData = if (entries.isNotEmpty()) {
                val set = LineDataSet(entries, "")
                styleDataSet(set)
                set.color = Color.TRANSPARENT
                set.setDrawFilled(true)
                set.fillDrawable = getGradientDrawable(context, rate)
                LineData(set)
            } else {
                null
            }
            chart.data = lineData
        }
        chart.invalidate()
    }
}
