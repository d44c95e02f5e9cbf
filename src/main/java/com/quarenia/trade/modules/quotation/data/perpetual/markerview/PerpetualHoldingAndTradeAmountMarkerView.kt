/*
 * Draws the tooltip for a combined chart that shows a holding line and a trade-amount bar at the
 * touched x. getOffsetForDrawingAtPoint places the card and shifts its dot back onto the touched
 * point. refreshContent fills the time, labels and both values from the inherited
 * lineChartDataList and barChartDataList, using e.x as the list index. mode selects raw figures
 * (1) or figures scaled by the rate for currencyUnit with the unit appended.
 */
package com.quarenia.trade.modules.quotation.data.perpetual.markerview

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.quarenia.trade.model.quotation.PerpetualBarChartDataItem
import com.quarenia.trade.model.quotation.PerpetualLineChartDataItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.uicommon.extension.getFormattedString
import com.quarenia.uicommon.extension.getString3
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.utils.DensityUtils
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

/**
 * Has no (Context, AttributeSet) constructor, so it can only be created in code with its chart;
 * the annotation silences the lint check for that.
 */
@SuppressLint("ViewConstructor")
class PerpetualHoldingAndTradeAmountMarkerView(
    context: Context,
    private val chart: CombinedChart,
    private val mode: Int = 0
) : PerpetualCombinedMarkerView(
    context,
    R.layout.layout_quotation_perpetual_data_holding_and_trade_amount_marker_view
) {

    private val timeView: TextView = findViewById(R.id.tv_time)
    private val holdingLabel: TextView = findViewById(R.id.tv_total_holding_amount_label)
    private val holdingValue: TextView = findViewById(R.id.tv_total_holding_amount_value)
    private val tradeLabel: TextView = findViewById(R.id.tv_total_trade_amount_label)
    private val tradeValue: TextView = findViewById(R.id.tv_total_trade_amount_value)
    /**
     * Only the dot's translation is changed, and each positioning call first resets it to zero so
     * no shift carries over from the previous touch.
     */
    private val dotView: View = findViewById(R.id.view_dot)

    companion object {
        // Six dp in pixels, computed once when the class loads. It is both how far the card's
        // bottom reaches below the touch by default and the inset used when the card flips under
        // the point.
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
        // True when a card drawn above the point would cross the top. Example: width 200, height
        // 100, DOT_MARGIN 18, x 50. 50 + 200 - 18 = 232 lies left of chart.right, so offsetX is
        // -18. The card spans 32 to 232, and the dot moves by -82 from the centre 132 to 50.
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
        // Applies when the chart is too short for the card above or below the point. It overrides
        // the vertical result above but keeps offsetX. Example: chart height 150, card height 100,
        // y 80. offsetY = 75 - 50 - 80 = -55, so the card spans 25 to 125, centred in the chart,
        // and the dot moves by -82 + 55 = -27 to stay on y.
        if (y > chart.height - height && y < height) {
            offsetY = chart.height * 0.5f - height * 0.5f - y
            dotView.translationY = -(height.toFloat() - DOT_MARGIN) - offsetY
        }
        return MPPointF(offsetX, offsetY)
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {

        // Only the holding label depends on mode; the trade label uses the same resource in both
        // branches.
        if (mode == 1) {
            holdingLabel.text = getString3(R.string.perpetual_holding_amount)
            tradeLabel.text = getString3(R.string.perpetual_trade_amount)
        } else {
            holdingLabel.text = getString3(R.string.perpetual_total_holding_amount)
            tradeLabel.text = getString3(R.string.perpetual_trade_amount)
        }

        // e.x is truncated to an index, so it must fall inside the list. A null or empty list
        // leaves holdingValue and the time showing their earlier text.
        lineChartDataList?.takeIf(List<PerpetualLineChartDataItem>::isNotEmpty)?.let {
            val index = e.x.toInt()
            timeView.text = TimeUtils.formatSeconds(it[index].time, "yyyy-MM-dd HH:mm")
            val exchangeRate = ExchangeRateUtils.getFiatRateInverse(currencyUnit)
            holdingValue.text = if (mode == 1) {
                DecimalUtils.formatCompactChinese(context, it[index].value)
            } else {
                getFormattedString(
                    R.string.space_middle,
                    DecimalUtils.formatCompactChinese(
                        context,
                        multiply3(exchangeRate, it[index].value)
                    ),
                    currencyUnit
                )
            }
        }

        // Runs after the line block, so when both lists have data, the shown time comes from the
        // bar item at that index.
        barChartDataList?.takeIf(List<PerpetualBarChartDataItem>::isNotEmpty)?.let {
            val index = e.x.toInt()
            timeView.text = TimeUtils.formatSeconds(it[index].time, "yyyy-MM-dd HH:mm")
            val exchangeRate = ExchangeRateUtils.getFiatRateInverse(currencyUnit)
            tradeValue.text = if (mode == 1) {
                DecimalUtils.formatCompactChinese(context, it[index].value)
            } else {
                getFormattedString(
                    R.string.space_middle,
                    DecimalUtils.formatCompactChinese(
                        context,
                        multiply3(exchangeRate, it[index].value)
                    ),
                    currencyUnit
                )
            }
        }

        super.refreshContent(e, highlight)
    }
}
