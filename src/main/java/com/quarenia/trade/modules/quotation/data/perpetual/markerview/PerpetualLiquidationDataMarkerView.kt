/*
 * Draws the tooltip for a liquidation bar chart where each x holds a pair of values.
 * refreshContent reads the item at the entry's truncated x from the inherited dataList. It shows
 * the item's time, the sum of both values and each value alone, all passed through multiply3 with
 * the rate for currencyUnit. It also tints the dot by which data set was touched.
 * getOffsetForDrawingAtPoint flips and clamps the card against the chart bounds and moves the dot
 * to match.
 */
package com.quarenia.trade.modules.quotation.data.perpetual.markerview

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quarenia.trade.model.quotation.PerpetualBarChartDoubleValueDataItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.getFormattedString
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.utils.DensityUtils
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

/**
 * Created only in code with its chart, so it lacks the inflation constructor; the annotation
 * silences that lint check.
 */
@SuppressLint("ViewConstructor")
class PerpetualLiquidationDataMarkerView(
    context: Context,
    private val chart: BarChart
) : PerpetualDoubleValueMarkerView(
    context,
    R.layout.layout_quotation_perpetual_data_liquidation_data_marker_view
) {

    private val timeView: TextView = findViewById(R.id.tv_time)
    private val totalValue: TextView = findViewById(R.id.tv_total_liquidation_value)
    private val longValue: TextView = findViewById(R.id.tv_long_liquidation_value)
    private val shortValue: TextView = findViewById(R.id.tv_short_liquidation_value)
    private val dotView: View = findViewById(R.id.view_dot)

    companion object {
        // Six dp in pixels, used as the dot inset when placing the card.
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
        // The card flips below the point here. The branches try extending right, then left, then
        // pin the left edge to 0 (offsetX = -x), and finally pin the right edge to chart.right.
        // Each branch moves the dot by the opposite of how far the card moved from centred.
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
        if (y > chart.height - height && y < height) {
            offsetY = chart.height * 0.5f - height * 0.5f - y
            dotView.translationY = -(height.toFloat() - DOT_MARGIN) - offsetY
        }
        return MPPointF(offsetX, offsetY)
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {
        dataList?.takeIf(List<PerpetualBarChartDoubleValueDataItem>::isNotEmpty)?.let {
            // e.x is truncated to an index and must fall inside dataList; a null or empty list
            // skips every update, including the dot tint.
            val index = e.x.toInt()
            timeView.text = TimeUtils.formatSeconds(it[index].time, "MM-dd HH:mm")
            val exchangeRate = ExchangeRateUtils.getFiatRateInverse(currencyUnit)
            // add2 combines both raw values before the single multiply3 with the rate, so the
            // total is scaled once.
            totalValue.text = getFormattedString(
                R.string.space_middle,
                DecimalUtils.formatCompactChinese(
                    context,
                    multiply3(exchangeRate, add2(it[index].leftValue, it[index].rightValue))
                ),
                currencyUnit
            )
            longValue.text = getFormattedString(
                R.string.space_middle,
                DecimalUtils.formatCompactChinese(
                    context,
                    multiply3(exchangeRate, it[index].leftValue)
                ),
                currencyUnit
            )
            shortValue.text = getFormattedString(
                R.string.space_middle,
                DecimalUtils.formatCompactChinese(
                    context,
                    multiply3(exchangeRate, it[index].rightValue)
                ),
                currencyUnit
            )
            // Data set index 1 tints the dot with color_negative; index 0 or any other index gets
            // color_positive.
            if (highlight.dataSetIndex == 1) {
                dotView.backgroundTintList = ContextCompat.getColorStateList(context, R.color.color_negative)
            } else {
                dotView.backgroundTintList = ContextCompat.getColorStateList(context, R.color.color_positive)
            }
        }

        super.refreshContent(e, highlight)
    }
}
