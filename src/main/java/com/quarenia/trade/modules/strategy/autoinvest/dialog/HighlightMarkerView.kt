/*
 * Draws the selected-point marker on a line chart and reports selection state through callbacks.
 * It reports whether a point is selected, whether that point sits in the left half of the chart,
 * and the string values stored on the highlighted entry.
 */
package com.quarenia.trade.modules.strategy.autoinvest.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.quarenia.trade.play.R
import com.quarenia.uicommon.utils.DensityUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.MPPointF

@SuppressLint("ViewConstructor")
internal class HighlightMarkerView(
    context: Context,
    private val chart: LineChart,
    private val onLeftHalfChanged: (Boolean) -> Unit,
    private val onValuesSelected: (Array<String>) -> Unit,
    private val onSelectionChanged: (Boolean) -> Unit
) : MarkerView(
    context,
    R.layout.layout_dot_marker_view
) {
    private var lastTapTime = 0L

    init {
        // Replaces any value-selected listener already set on the chart, so selection changes
        // reach onSelectionChanged.
        this.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(
                entry: Entry,
                highlight: Highlight
            ) {
                onSelectionChanged(true)
            }

            override fun onNothingSelected() {
                onSelectionChanged(false)
            }
        })
    }

    fun setLastTapTime(time: Long) {
        lastTapTime = time
    }

    /**
     * The marker is drawn 8dp left of and 8dp above the point. The left-half flag compares against
     * integer half the width: on a 1000px chart, posX 400 reports true and posX 600 reports false.
     */
    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        val offsetX = -DOT_OFFSET
        val offsetY = -DOT_OFFSET

        onLeftHalfChanged(posX < chart.width / 2)

        return MPPointF(offsetX.toFloat(), offsetY.toFloat())
    }

    @SuppressLint("SetTextI18n")
    override fun refreshContent(e: Entry, highlight: Highlight) {
        // Entry data must be an Array<String>; a null or any other value makes this cast throw.
        onValuesSelected(e.data as Array<String>)

        super.refreshContent(e, highlight)
    }

    companion object {
        private val DOT_OFFSET = DensityUtils.dpToPx(8f)
    }
}
