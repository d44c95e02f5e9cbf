/*
 * Chart marker for the funding rate history line that shows the highlighted entry's time and its
 * rate as a percentage, with a dot view kept over the touched point. The chart first calls
 * refreshContent to set the text and then getOffsetForDrawingAtPoint. That method uses the
 * measured size to draw the marker above the point, or below it when space runs out, kept within
 * the chart's horizontal bounds.
 */
package com.quarenia.trade.modules.quotation.data.perpetual.markerview

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.utils.dp
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

/**
 * Without a (Context, AttributeSet) constructor the view cannot be inflated from XML, and the
 * annotation suppresses the lint warning about that.
 */
@SuppressLint("ViewConstructor")
class PerpetualFundingRateHistoryMarkerView(context: Context, private val chart: LineChart) :
    PerpetualLineChartMarkerView(context, R.layout.layout_perpetual_funding_rate_history_marker_view) {
    companion object {
        private val MARGIN: Float = 6f.dp.toFloat()
    }

    private val tvTime = findViewById<TextView>(R.id.tv_time)
    private val tvRate = findViewById<TextView>(R.id.tv_rate)
    private val viewDot = findViewById<View>(R.id.view_dot)

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        var offsetX = -(width / 2.0f)
        var offsetY = -(height - MARGIN)

        // Both translations are cleared each time so that a shift from the last highlight is not
        // reused.
        viewDot.translationX = 0f
        viewDot.translationY = 0f

        // For example, height 100, MARGIN 18 and posY 60 give 60 − 82 < 0, so the marker drops
        // below the point and the dot is raised by height − 2·MARGIN.
        if (posY - (height - MARGIN) < 0) {
            if (posX + width - MARGIN < chart.right) {
                offsetX = -MARGIN
                viewDot.translationX = -(width / 2.0f - MARGIN)
            } else if (posX - (width - MARGIN) > chart.left) {
                offsetX = -(width - MARGIN)
                viewDot.translationX = width / 2.0f - MARGIN
            } else {
                // When the marker has room on neither side, it is pinned at x 0 or against
                // chart.right, and the dot is offset to stay over the point.
                if (posX <= width / 2.0f) {
                    offsetX = -posX
                    viewDot.translationX = posX - width / 2.0f
                } else {
                    offsetX = -(posX + width - chart.right)
                    viewDot.translationX = -(chart.right - width / 2.0f - posX)
                }
            }
            offsetY = -MARGIN
            viewDot.translationY = -(height - 2 * MARGIN)
        } else {
            // For example, width 200 and posX 80 give offsetX −80, so the marker spans 0 to 200
            // and the dot moves by −20 to sit at x 80.
            if (posX <= width / 2.0f) {
                offsetX = -posX
                viewDot.translationX = -(width / 2.0f - posX)
            } else if (posX + width / 2.0f >= chart.right) {
                offsetX = -(width - (chart.right - posX))
                viewDot.translationX = posX - (chart.right - width / 2.0f)
            }
        }

        return MPPointF(offsetX, offsetY)
    }

    override fun refreshContent(entry: Entry, highlight: Highlight) {
        dataList?.let {
            if (it.isNotEmpty()) {
                // The entry's x value is the index into dataList, so the chart's x values must be
                // list positions.
                val item = it[entry.x.toInt()]
                tvTime.text = TimeUtils.formatSeconds(item.time, "MM-dd HH:mm")
                // The product goes through toPlainString, which avoids exponent notation, and
                // trailing zeros are then stripped, so the digit count is not fixed: 0.25 shows as
                // 25.
                tvRate.text = context.getString(
                    R.string.percent_with_placeholder,
                    DecimalUtils.multiply2(entry.y.toString(), "100").toPlainString().stripTrailingZeros()
                )
            }
        }
        // The base MarkerView measures and lays out in this call, so the text must be set first
        // for the offset calculation to see the new size.
        super.refreshContent(entry, highlight)
    }
}
