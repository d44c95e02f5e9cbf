/*
 * Draws the tooltip for a long-short ratio line chart. refreshContent takes the time from the
 * inherited dataList at the entry's truncated x, but takes the ratio from the entry's own y. It
 * picks the label and the last argument to multiplyScaled by ratioType. getOffsetForDrawingAtPoint
 * flips and clamps the card like the other markers, but has no step that centres it in a short
 * chart.
 */
package com.quarenia.trade.modules.quotation.data.perpetual.markerview

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.quarenia.trade.model.quotation.PerpetualLineChartDataItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.uicommon.extension.getString3
import com.quarenia.uicommon.utils.DensityUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

@SuppressLint("ViewConstructor")
class PerpetualLongShortRatioMarkerView(
    context: Context,
    private val chart: LineChart,
    private val ratioType: Int = 0
) : PerpetualLineChartMarkerView(
    context,
    R.layout.layout_quotation_perpetual_data_long_short_ratio_marker_view
) {

    private val timeView: TextView = findViewById(R.id.tv_time)
    private val labelView: TextView = findViewById(R.id.tv_label)
    private val ratioView: TextView = findViewById(R.id.tv_ratio)
    private val dotView: View = findViewById(R.id.view_dot)

    companion object {
        private val DOT_MARGIN = DensityUtils.dp(6f).toFloat()
    }

    // Shows the marker below the point near the top edge and keeps it inside the chart horizontally,
    // moving the dot so it stays on the touched point.
    override fun getOffsetForDrawingAtPoint(x: Float, y: Float): MPPointF {
        var offsetX: Float
        var offsetY: Float
        offsetX = -(width / 2f)
        offsetY = -(height.toFloat() - DOT_MARGIN)
        dotView.translationX = 0f
        dotView.translationY = 0f
        // Flips the card below the touch when it would cross the top. The dot moves up by height -
        // 2 * DOT_MARGIN so it stays on the point, and the horizontal branches pick the side with
        // room.
        if (y - (height.toFloat() - DOT_MARGIN) < 0f) {
            if (x + width.toFloat() - DOT_MARGIN < chart.right) {
                offsetX = -DOT_MARGIN
                dotView.translationX = -(width / 2f - DOT_MARGIN)
            } else if (x - (width.toFloat() - DOT_MARGIN) > chart.left) {
                offsetX = -(width.toFloat() - DOT_MARGIN)
                dotView.translationX = width / 2f - DOT_MARGIN
            } else if (x <= width / 2f) {
                offsetX = -x
                dotView.translationX = x - width / 2f
            } else {
                offsetX = -(x + width.toFloat() - chart.right)
                dotView.translationX = -(chart.right.toFloat() - width / 2f - x)
            }
            offsetY = -DOT_MARGIN
            dotView.translationY = -(height.toFloat() - 2 * DOT_MARGIN)
        } else if (x <= width / 2f) {
            offsetX = -x
            dotView.translationX = -(width / 2f - x)
        } else if (x + width / 2f >= chart.right) {
            offsetX = -(width - (chart.right - x))
            dotView.translationX = x - (chart.right.toFloat() - width / 2f)
        }
        return MPPointF(offsetX, offsetY)
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // A null or empty list skips the whole update, leaving the label and ratio from the last
        // touch as well as the time.
        dataList?.takeIf(List<PerpetualLineChartDataItem>::isNotEmpty)?.let {
            timeView.text = TimeUtils.formatSeconds(it[e.x.toInt()].time, "yyyy-MM-dd HH:mm")
            when (ratioType) {
                1 -> {
                    labelView.text = getString3(R.string.perpetual_market_data_long_short_headcount_ratio_marker)
                    // e.y is turned into text with Float.toString before it goes to multiplyScaled
                    // with "100". Types 1 and 2 pass 2 as the last argument.
                    ratioView.text = context.getString(
                        R.string.percent_with_placeholder,
                        DecimalUtils.multiplyScaled(e.y.toString(), "100", 2)
                    )
                }

                2 -> {
                    labelView.text = getString3(R.string.perpetual_market_data_top_trader_long_short_ratio_marker)
                    ratioView.text = context.getString(
                        R.string.percent_with_placeholder,
                        DecimalUtils.multiplyScaled(e.y.toString(), "100", 2)
                    )
                }

                else -> {
                    labelView.text = getString3(R.string.perpetual_individual_trader_long_short_ratio)
                    // The default type passes 4 instead of 2 as the last argument of
                    // multiplyScaled.
                    ratioView.text = context.getString(
                        R.string.percent_with_placeholder,
                        DecimalUtils.multiplyScaled(e.y.toString(), "100", 4)
                    )
                }
            }
        }

        super.refreshContent(e, highlight)
    }
}
