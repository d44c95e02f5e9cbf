/*
 * Draws the tooltip for a liquidation statistics bar chart with paired values per x. The labels
 * are filled once in init. refreshContent rewrites the time and the total, long and short figures
 * from the inherited dataList. These figures are shown without any rate, with trailing zeros
 * stripped, and suffixed with currencyUnit2 rather than the inherited currencyUnit.
 * updateCurrencyUnit changes that suffix only for the next refresh; text already on screen stays
 * until refreshContent runs again.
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
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.getFormattedString
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.utils.DensityUtils
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

/**
 * Created only in code with its chart and unit, so it lacks the inflation constructor; the
 * annotation silences that lint check.
 */
@SuppressLint("ViewConstructor")
class PerpetualLiquidationStatisticsMarkerView(
    context: Context,
    private val chart: BarChart,
    var currencyUnit2: String
) : PerpetualDoubleValueMarkerView(
    context,
    R.layout.layout_quotation_perpetual_liquidation_statistics_marker_view
) {

    private val timeView: TextView = findViewById(R.id.tv_time)
    private val totalLabel: TextView = findViewById(R.id.tv_total_liquidation_label)
    private val totalValue: TextView = findViewById(R.id.tv_total_liquidation_value)
    private val longLabel: TextView = findViewById(R.id.tv_long_liquidation_label)
    private val longValue: TextView = findViewById(R.id.tv_long_liquidation_value)
    private val shortLabel: TextView = findViewById(R.id.tv_short_liquidation_label)
    private val shortValue: TextView = findViewById(R.id.tv_short_liquidation_value)
    private val dotView: View = findViewById(R.id.view_dot)

    companion object {
        private val DOT_MARGIN = DensityUtils.dp(6f).toFloat()
    }

    /**
     * These labels are set only here, each with a full-width colon appended, and are not touched
     * by refreshContent.
     */
    init {
        totalLabel.text = "${context.getString(R.string.perpetual_liquidation_data_total)}："
        longLabel.text = "${context.getString(R.string.perpetual_force_flat_order_buy)}："
        shortLabel.text = "${context.getString(R.string.perpetual_force_flat_order_sell)}："
    }

    fun updateCurrencyUnit(unit: String) {
        currencyUnit2 = unit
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
        // After the flip, the card's top sits DOT_MARGIN above the touch. The dot moves up by
        // height - 2 * DOT_MARGIN, for example 100 - 36 = 64 px, from the bottom of the card to
        // its top.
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
            // Example: chart.right 1080, width 200, x 1050. offsetX = -(200 - 30) = -170, so the
            // right edge lands on 1080. The dot moves by 1050 - 980 = 70 from the card's centre.
            offsetX = -(width - (chart.right - x))
            dotView.translationX = x - (chart.right.toFloat() - width / 2f)
        }
        // Centres the card vertically when the chart is too short to fit it above or below the
        // touch, overriding the flip's vertical values.
        if (y > chart.height - height && y < height) {
            offsetY = chart.height * 0.5f - height * 0.5f - y
            dotView.translationY = -(height.toFloat() - DOT_MARGIN) - offsetY
        }
        return MPPointF(offsetX, offsetY)
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {
        dataList?.takeIf(List<PerpetualBarChartDoubleValueDataItem>::isNotEmpty)?.let {
            // e.x is truncated to an index and must fall inside dataList; a null or empty list
            // leaves every text and the dot tint unchanged.
            val index = e.x.toInt()
            timeView.text = TimeUtils.formatSeconds(it[index].time, "MM-dd HH:mm")
            // add2 sums the raw pair before zeros are stripped, so the total uses the same
            // unconverted values as the two lines below.
            totalValue.text = getFormattedString(
                R.string.space_middle,
                DecimalUtils.formatCompactChinese(
                    context,
                    add2(it[index].leftValue, it[index].rightValue).stripTrailingZeros()
                ),
                currencyUnit2
            )
            longValue.text = getFormattedString(
                R.string.space_middle,
                DecimalUtils.formatCompactChinese(context, (it[index].leftValue).stripTrailingZeros()),
                currencyUnit2
            )
            shortValue.text = getFormattedString(
                R.string.space_middle,
                DecimalUtils.formatCompactChinese(context, (it[index].rightValue).stripTrailingZeros()),
                currencyUnit2
            )
            // Data set index 1 gives color_negative; 0 or any other index gives color_positive.
            if (highlight.dataSetIndex == 1) {
                dotView.backgroundTintList = ContextCompat.getColorStateList(context, R.color.color_negative)
            } else {
                dotView.backgroundTintList = ContextCompat.getColorStateList(context, R.color.color_positive)
            }
        }

        super.refreshContent(e, highlight)
    }
}
