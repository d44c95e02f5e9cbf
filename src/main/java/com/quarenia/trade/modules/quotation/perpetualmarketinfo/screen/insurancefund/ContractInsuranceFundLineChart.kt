/*
 * Draws a list of insurance-fund records as a single filled line in an MPAndroidChart LineChart
 * hosted inside Compose. The AndroidView factory calls buildChart once to configure axes and
 * attach the marker view, renderer and touch listener. After that, update calls setChartData,
 * which hands the list and asset to the marker, sets the axis range and label formatters, and
 * either swaps the values of the existing data set or builds a new one. X positions are list
 * indices, so formatDate and the marker both map an x value back into the same list to find a
 * record.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.screen.insurancefund

import android.content.Context
import android.graphics.Color
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.quarenia.trade.model.perpetual.PerpetualInsuranceFund
import com.quarenia.trade.modules.quotation.data.perpetual.helper.PerpetualLineChartRenderer
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.uicommon.utils.FontUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

@Composable
fun ContractInsuranceFundLineChart(
    list: List<PerpetualInsuranceFund>,
    selectedAsset: String? = null,
    modifier: Modifier = Modifier
) {
    // The update lambda receives only the chart, so the composition's context is captured here for
    // the colors and fonts that setChartData applies.
    val context = LocalContext.current
    // The factory builds and configures the chart a single time, while update pushes the current
    // list and asset into that same chart instance.
    AndroidView(
        factory = { buildChart(it) },
        modifier = modifier
            .fillMaxWidth()
            .height(270.dp),
        update = { chart -> setChartData(context, chart, list, selectedAsset) }
    )
}

private fun buildChart(context: Context): LineChart {
    val chart = LineChart(context)
    chart.setDrawGridBackground(false)
    chart.setDrawBorders(false)
    chart.isDragEnabled = true
    chart.setTouchEnabled(true)
    chart.isHighlightPerTapEnabled = true
    chart.isDoubleTapToZoomEnabled = false
    chart.animateY(300)
    chart.description.isEnabled = false
    chart.legend.isEnabled = false
    // setChartData finds this marker by its type to give it the list, so a marker of another class
    // would get no data.
    chart.marker = ContractInsuranceFundMarkerView(context, chart)
    chart.renderer = PerpetualLineChartRenderer(chart)
    // Installs ContractInsuranceFundTouchListener as the chart's touch handler, so long press,
    // highlight scrubbing and parent scroll coordination come from that class.
    chart.setOnTouchListener(ContractInsuranceFundTouchListener(chart))

    chart.setNoDataText(context.getString(R.string.no_data))
    chart.setExtraLeftOffset(0F)
    chart.setExtraRightOffset(0F)

    chart.xAxis.apply {
        position = XAxis.XAxisPosition.BOTTOM
        axisMinimum = 0F
        setDrawAxisLine(false)
        setDrawGridLines(false)
        isGranularityEnabled = false
        // Forcing seven labels puts them at fractional x positions whatever the entry count, and
        // formatDate truncates each one to a list index.
        setLabelCount(7, true)
        setCenterAxisLabels(true)
        textColor = ContextCompat.getColor(context, R.color.color_text_quaternary)
        typeface = FontUtils.getMediumTypeface(context)
    }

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
        textColor = ContextCompat.getColor(context, R.color.color_text_secondary)
        textSize = 10f
    }

    chart.axisRight.apply {
        isEnabled = false
        spaceBottom = 18f
    }

    return chart
}

/**
 * Called first in setChartData so a highlight from the previous list cannot point at an index the
 * new list may lack.
 */
private fun clearHighlight(chart: LineChart) {
    chart.highlightValue(null)
}

private fun styleDataSet(context: Context, set: LineDataSet) {
    set.apply {
        color = ContextCompat.getColor(context, R.color.color_bamboo_500)
        setDrawCircles(false)
        lineWidth = 1f
        valueTextSize = 10f
        valueTypeface = FontUtils.getMediumTypeface(context)
        highLightColor = Color.TRANSPARENT
        valueTextColor = ContextCompat.getColor(context, R.color.color_text_secondary)
        setDrawFilled(true)
        fillColor = ContextCompat.getColor(context, R.color.color_bamboo_500)
        // An alpha of 13 out of 255 makes the fill about 5% opaque under the line.
        fillAlpha = 13
        mode = LineDataSet.Mode.LINEAR
    }
}

/**
 * On an empty list, the marker, x formatter and axis range are left untouched and values stays
 * empty, so the data is set to null and the no-data text appears.
 */
private fun setChartData(
    context: Context,
    chart: LineChart,
    list: List<PerpetualInsuranceFund>,
    selectedAsset: String?
) {
    clearHighlight(chart)
    val values = ArrayList<Entry>()
    if (list.isNotEmpty()) {
        val marker = chart.marker
        if (marker is ContractInsuranceFundMarkerView) {
            marker.fundDataList = list
            marker.selectedAsset = selectedAsset
        }
        val xAxis = chart.xAxis
        xAxis.setLabelCount(7, true)
        xAxis.valueFormatter = IAxisValueFormatter { value, axis ->
            formatDate(list, value, axis)
        }
        // Both bounds start as Int extremes in string form and are compared as decimal strings
        // with compareTo2, so the first balance normally replaces both; a missing balance counts
        // as "0".
        var min: String = "${Int.MAX_VALUE}"
        var max: String = "${Int.MIN_VALUE}"
        list.forEachIndexed { index, serverData ->
            val value = serverData.totalBalance ?: "0"
            // The x value is the list index, not a timestamp.
            values.add(Entry(index.toFloat(), value.toFloat()))
            if (DecimalUtils.compareTo2(value, min) < 0) {
                min = value
            }
            if (DecimalUtils.compareTo2(value, max) > 0) {
                max = value
            }
        }
        // A flat series would give an empty axis range, so it is widened toward zero: all 500
        // gives 0..500, all -3 gives -3..0, and all 0 gives 0..1.
        if (min == max) {
            if (DecimalUtils.signum(min) > 0) {
                min = "0"
            } else if (DecimalUtils.signum(min) < 0) {
                max = "0"
            } else {
                max = "1"
            }
        }
        val leftAxis = chart.axisLeft
        leftAxis.axisMinimum = min.toFloat()
        leftAxis.axisMaximum = max.toFloat()

        // A null or other asset gives false; the match is a case-insensitive substring test, so
        // any name containing BTC or ETH counts.
        val isCrypto = (selectedAsset?.contains("BTC", ignoreCase = true) == true ||
            selectedAsset?.contains("ETH", ignoreCase = true) == true) == true
        // Crypto assets, or a max below 1000, get two decimals with trailing zeros trimmed;
        // otherwise labels are whole grouped numbers. For example, a max of 999 for a non-BTC/ETH
        // asset keeps decimals, while 1000 switches to whole numbers.
        val fullPrecision = isCrypto || DecimalUtils.compareTo2(max, "1000") < 0
        chart.axisLeft.valueFormatter = IAxisValueFormatter { value, _ ->
            if (fullPrecision) {
                DecimalUtils.trimTrailingZeros(DecimalUtils.toPlainScaled(value.toString(), 2))
            } else {
                DecimalUtils.formatGroupedFixed(value.toString(), 0)
            }
        }
    }
    // The limit is one more than the entry count, so value labels stay allowed when the chart is
    // not zoomed out.
    chart.setMaxVisibleValueCount(values.size + 1)

    // Reusing the existing set keeps its styling; the set, then the chart data, then the chart are
    // notified in turn so the bounds are recomputed before drawing.
    if ((chart.data?.dataSetCount ?: 0) > 0 && values.isNotEmpty()) {
        val set1 = chart.data.getDataSetByIndex(0) as LineDataSet
        set1.values = values
        set1.notifyDataSetChanged()
        chart.highlightValue(null, true)
        chart.data.notifyDataChanged()
        chart.notifyDataSetChanged()
    } else {
        // Reached on first load or when there are no values; with no values the data becomes null
        // and the no-data text is shown.
        var set1: LineDataSet? = null
        if (values.isNotEmpty()) {
            set1 = LineDataSet(values, "")
            styleDataSet(context, set1)
        }
        val dataSets: ArrayList<ILineDataSet> = if (set1 != null) {
            arrayListOf(set1)
        } else {
            arrayListOf()
        }
        val data = if (dataSets.isNotEmpty()) LineData(dataSets) else null
        chart.data = data
    }
    chart.invalidate()
}

/**
 * value.toInt() truncates toward zero, so a label at 4.5 reads list[4]; indices outside the list
 * give an empty label, and createTime is formatted as seconds into month-day.
 */
private fun formatDate(list: List<PerpetualInsuranceFund>, value: Float, axis: AxisBase?): String {
    if (value.toInt() > list.size - 1 || value.toInt() < 0) {
        return ""
    }
    return TimeUtils.formatSecondsString(list[value.toInt()].createTime, "MM-dd")
}
