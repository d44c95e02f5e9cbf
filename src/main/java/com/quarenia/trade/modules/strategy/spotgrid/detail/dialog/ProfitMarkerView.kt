/*
 * A marker for the profit chart that passes each highlight to three callbacks instead of binding
 * data itself. They report which half of the chart the point lies in, the row stored on the entry,
 * and whether anything is selected. The selection callback comes from a listener the constructor
 * installs on the chart, replacing any earlier one.
 */
package com.quarenia.trade.modules.strategy.spotgrid.detail.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.quarenia.trade.play.R
import com.quarenia.uicommon.utils.dp
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.MPPointF

@SuppressLint("ViewConstructor")
class ProfitMarkerView(
    context: Context,
    private val chart: LineChart,
    private val onSideChanged: (right: Boolean) -> Unit,
    private val onRowRefresh: (row: Array<String>) -> Unit,
    private val onValueSelection: (selected: Boolean) -> Unit,
) :
    MarkerView(context, R.layout.layout_dot_marker_view) {

    private var timestamp = 0L

    companion object {
        private val MARKER_OFFSET_DP = dp(8f)
    }

    fun setTimestamp(timestamp: Long) {
        this.timestamp = timestamp
    }

    init {
        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight?) {
                onValueSelection(true)
            }

            override fun onNothingSelected() {
                onValueSelection(false)
            }
        })
    }

    /**
     * Called while the marker is drawn. It reports true when the point is left of the chart's
     * centre, and shifts the marker 8dp left and up.
     */
    override fun getOffsetForDrawingAtPoint(xpos: Float, ypos: Float): MPPointF {
        val offset = -MARKER_OFFSET_DP
        onSideChanged(xpos < chart.width / 2)
        return MPPointF(offset.toFloat(), offset.toFloat())
    }

    @SuppressLint("SetTextI18n")
    override fun refreshContent(e: Entry, h: Highlight) {
        // The entry data must be the row array that ProfitTrendChart attaches, or this cast
        // throws.
        onRowRefresh(e.data as Array<String>)
        super.refreshContent(e, h)
    }
}
