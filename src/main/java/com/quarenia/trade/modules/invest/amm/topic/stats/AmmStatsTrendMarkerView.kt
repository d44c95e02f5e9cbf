/*
 * Draws the tooltip shown when a point on the trend line chart is highlighted. It fills in the
 * date, metric name and value for that point. It places the tooltip above the point, or below it
 * when the point is too close to the top, and keeps it inside the chart's left and right edges.
 * The indicator and tooltip child views are moved so the indicator still sits on the point. Set
 * startTimeMs, metricName and both formatters before a highlight, because refreshContent reads
 * them on every highlight.
 */
package com.quarenia.trade.modules.invest.amm.topic.stats

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.Logger
import com.quarenia.uicommon.utils.DensityUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

@SuppressLint("ViewConstructor")
internal class AmmStatsTrendMarkerView(
    context: Context,
    private val chart: LineChart,
) : MarkerView(context, R.layout.layout_amm_stats_trend_marker) {

    private val dateText: TextView = findViewById(R.id.tv_date)
    private val metricNameText: TextView = findViewById(R.id.tv_metric_name)
    private val valueText: TextView = findViewById(R.id.tv_value)
    private val tooltipView: View = findViewById(R.id.ll_tooltip)
    private val indicatorView: View = findViewById(R.id.fl_indicator)

    /**
     * Receives an absolute time in milliseconds, built in refreshContent.
     */
    var xLabelFormatter: (Long) -> String = { it.toString() }
    /**
     * Receives the entry's raw String data, or an empty string when the data is missing.
     */
    var yValueFormatter: (String) -> String = { it }
    /** Logical start time (ms) of the trend window; offsets entry.x (seconds) to absolute ms. */
    var startTimeMs: Long = 0L
    /** Metric name shown in the marker next to the value. */
    var metricName: String = ""

    /**
     * By default the tooltip is centred over the point, with its bottom PADDING_PX below the
     * point. The translations are reset first because this one view is reused for every highlight,
     * so an earlier flip would otherwise stay in place.
     */
    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        var offsetX = -width.toFloat() / 2f
        var offsetY = -(height - PADDING_PX).toFloat()
        indicatorView.translationX = 0f
        indicatorView.translationY = 0f
        tooltipView.translationY = 0f
        when {
            // The tooltip would go past the top of the chart, so it is flipped below the point. If
            // it fits, it extends to the right of the point, otherwise to the left. If it fits on
            // neither side, it is pinned to a chart edge.
            posY - (height - PADDING_PX) < 0 -> {
                if (posX + width.toFloat() - PADDING_PX < chart.right.toFloat()) {
                    offsetX = -PADDING_PX.toFloat()
                    indicatorView.translationX = -(width.toFloat() / 2f - PADDING_PX)
                } else if (posX - (width - PADDING_PX) > chart.left.toFloat()) {
                    offsetX = -(width - PADDING_PX).toFloat()
                    indicatorView.translationX = width.toFloat() / 2f - PADDING_PX
                } else {
                    // Pinned to the left edge. For example, with width 200 and posX 60, offsetX is
                    // -60 and the indicator moves by -40, so it stays at x 60.
                    if (posX <= width.toFloat() / 2f) {
                        offsetX = -posX
                        indicatorView.translationX = posX - width.toFloat() / 2f
                    } else {
                        offsetX = -(posX + width - chart.right)
                        indicatorView.translationX = -(chart.right - posX - width.toFloat() / 2f)
                    }
                }

                // The top sits PADDING_PX above the point. The indicator moves up to the point and
                // the tooltip body moves down below it.
                offsetY = -PADDING_PX.toFloat()
                indicatorView.translationY = -(height - PADDING_PX.toFloat() * 2f)
                tooltipView.translationY = ARROW_GAP_PX + PADDING_PX.toFloat() * 2f
            }
            else -> {
                // Above the point, only the horizontal position changes near the left or right
                // edge. In all other cases the centred default stays.
                if (posX <= width.toFloat() / 2f) {
                    offsetX = -posX
                    indicatorView.translationX = posX - width.toFloat() / 2f
                } else if (posX + width - PADDING_PX >= chart.right) {
                    offsetX = -(width - (chart.right.toFloat() - posX))
                    indicatorView.translationX = posX - chart.right.toFloat() + width.toFloat() / 2f
                }
            }
        }
        return MPPointF(offsetX, offsetY)
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // entry.x holds seconds after startTimeMs. For example, start 1000 and x 3 give 4000 ms.
        // Any fraction of a second is dropped.
        val timestampMs = startTimeMs + e.x.toLong() * 1000
        dateText.text = xLabelFormatter(timestampMs)
        metricNameText.text = metricName
        val data = e.data as? String
        if (data == null) {
            Logger.logWarn("AmmStatsTrendMarker", "entry.data is not String, fallback to empty: data=${e.data}")
        }
        valueText.text = yValueFormatter(data ?: "")
        // Called last, because MarkerView measures and lays out the view here, after the texts are
        // set.
        super.refreshContent(e, highlight)
    }

    private companion object {
        private val PADDING_PX = DensityUtils.dpToPx(8f)
        private val ARROW_GAP_PX = DensityUtils.dpToPx(4f)
    }
}
