/*
 * Provides a dot marker for a LineChart that also reports chart events through three callbacks.
 * Selection on or off comes from the value-selected listener it installs on the chart. The shown
 * entry is reported on each content refresh, and which half of the chart the point lies in is
 * reported on each offset query. When showMarker is false, the marker is both GONE and skips
 * drawing, but all three callbacks still fire.
 */
package com.quarenia.trade.widget.linechart

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.view.View
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.pxFromDpInt
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.MPPointF

@SuppressLint("ViewConstructor")
class DefaultLineChartMarkerView(
    context: Context,
    private val chart: LineChart,
    private val showMarker: Boolean = true,
    private val onSideChanged: (isLeft: Boolean) -> Unit,
    private val onEntryRefresh: (entry: Entry) -> Unit,
    private val onSelectionChanged: (hasSelection: Boolean) -> Unit,
) : MarkerView(context, R.layout.layout_dot_marker_view) {

    companion object {
        /**
         * Converts 8 dp to pixels once, when the companion is first loaded.
         */
        private val OFFSET_DP = 8.pxFromDpInt().toFloat()
    }

    init {
        visibility = if (showMarker) View.VISIBLE else View.GONE
        // The chart holds a single listener of this kind, so this replaces any listener set
        // earlier, and a later marker on the same chart replaces this one.
        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                onSelectionChanged(true)
            }

            override fun onNothingSelected() {
                onSelectionChanged(false)
            }
        })
    }

    override fun draw(canvas: Canvas) {
        if (showMarker) super.draw(canvas)
    }

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        // Negative offsets place the marker's top-left corner 8 dp left of and 8 dp above the
        // highlighted point.
        val offsetX = -OFFSET_DP
        val offsetY = -OFFSET_DP
        // Reports the side on every offset query. For a 1080 px chart, width / 2 is 540, so a
        // point at posX 300 reports left (true).
        onSideChanged(posX < chart.width / 2)
        return MPPointF(offsetX, offsetY)
    }

    @SuppressLint("SetTextI18n")
    override fun refreshContent(e: Entry, highlight: Highlight) {
        // The callback receives the entry before the marker layout itself is refreshed.
        onEntryRefresh(e)
        super.refreshContent(e, highlight)
    }
}
