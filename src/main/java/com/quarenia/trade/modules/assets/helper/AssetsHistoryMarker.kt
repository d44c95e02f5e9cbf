/*
 * Marker view shown at a highlighted point. refreshContent writes the date and the formatted
 * value, and getOffsetForDrawingAtPoint places the box inside the chart. The date is rebuilt from
 * the x offset plus the base timestamp, which must be set through setBaseTimestamp before
 * highlights. Placement shifts the whole marker and counter-shifts the inner indicator so it still
 * points at the touched point.
 */
package com.quarenia.trade.modules.assets.helper

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.uicommon.utils.DensityUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import java.math.BigDecimal

@SuppressLint("ViewConstructor")
internal class AssetsHistoryMarker(context: Context, private val chart: LineChart, private val checker: AssetsHistoryChart.AssetsHistoryChecker) :
    MarkerView(context, R.layout.layout_assets_history_marker) {

    companion object {
        /**
         * Converted to pixels once, when the companion is first used.
         */
        private val markerMargin = DensityUtils.dpToPxFloat(8f)
        private val tooltipSpacing = DensityUtils.dpToPxFloat(4f)
    }

    private val dateView: TextView = findViewById(R.id.tv_date)
    private val valueView: TextView = findViewById(R.id.tv_value)
    private val tooltipView: View = findViewById(R.id.ll_tooltip)
    private val indicatorView: View = findViewById(R.id.fl_indicator)

    private var baseTimestamp: Long = 0

    fun setBaseTimestamp(value: Long) {
        baseTimestamp = value
    }

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        val markerWidth = width.toFloat()
        val markerHeight = height.toFloat()
        var offsetX = -markerWidth / 2
        var offsetY = -(markerHeight - markerMargin)

        // The same view is reused for every highlight, so translations from the previous placement
        // are cleared first.
        indicatorView.translationX = 0f
        indicatorView.translationY = 0f
        tooltipView.translationY = 0f

        val offsetForDrawing = posY + offsetY
        // A negative value means the box would start above the chart, so it is flipped below the
        // point and placed horizontally using the rules that follow.
        if (offsetForDrawing < 0) {
            // For example, with width 200, margin 20 and posX 50, the box spans 30 to 230, and a
            // translation of -80 moves the indicator's centre from 130 back to 50.
            if (posX + markerWidth - markerMargin < chart.width) {
                offsetX = -markerMargin
                indicatorView.translationX = -(markerWidth / 2 - markerMargin)
            } else if (posX - (markerWidth - markerMargin) > 0f) {
                offsetX = -(markerWidth - markerMargin)
                indicatorView.translationX = markerWidth / 2 - markerMargin
            } else {
                if (posX <= markerWidth / 2) {
                    offsetX = -posX
                    indicatorView.translationX = posX - markerWidth / 2
                } else {
                    offsetX = -(posX + markerWidth - chart.width)
                    indicatorView.translationX = -(chart.width - markerWidth / 2 - posX)
                }
            }
            // Flipped layout puts the box top one margin above the point, lifts the indicator near
            // the top and pushes the tooltip below it.
            offsetY = -markerMargin
            indicatorView.translationY = -(markerHeight - 2 * markerMargin)
            tooltipView.translationY = 2 * markerMargin + tooltipSpacing
        } else {
            // Near the left edge the box is pinned to x 0, and the indicator moves left by W/2 -
            // posX.
            if (posX <= markerWidth / 2) {
                offsetX = -posX
                indicatorView.translationX = posX - markerWidth / 2
            } else if (posX + markerWidth - markerMargin >= chart.width) {
                offsetX = -(markerWidth - (chart.width - posX))
                indicatorView.translationX = posX - (chart.width - markerWidth / 2)
            }
        }

        return MPPointF(offsetX, offsetY)
    }

    @SuppressLint("SetTextI18n")
    override fun refreshContent(entry: Entry, highlight: Highlight) {
        // Set up the box content.
        dateView.text = TimeUtils.formatSeconds(entry.x.toLong() + baseTimestamp, "yyyy-MM-dd")
        // BigDecimal avoids scientific notation from Float.toString; 1.0E-5 becomes 0.000010.
        val value = BigDecimal(entry.y.toString()).toPlainString()
        valueView.text = if (checker.isAmountUnit) {
            context.formatWithCustomUnit(value, checker.asset)
        } else {
            context.formatWithUnit(value)
        }
        // Keep internal layout updates.
        super.refreshContent(entry, highlight)
    }
}
