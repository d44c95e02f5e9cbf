/*
 * Shows a floating marker over a bar chart that gives the time, taker buy volume and taker sell
 * volume of the touched bar. It also places itself next to the touched point while moving a dot so
 * the dot stays on that point. refreshContent reads the inherited dataList and currencyUnit at the
 * entry's x index and fills the three texts and the dot colour. getOffsetForDrawingAtPoint then
 * chooses where to draw the marker from its own size and the chart's bounds. valueMode decides
 * whether volumes are shown raw or multiplied by a fiat rate and suffixed with the currency unit.
 */
package com.quarenia.trade.modules.quotation.data.perpetual.markerview

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.uicommon.extension.getFormattedString
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.utils.DensityUtils
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

@SuppressLint("ViewConstructor")
class PerpetualTakerBuySellVolumeMarkerView : PerpetualDoubleValueMarkerView {

    /**
     * These lookups run in property initializers, which execute after the superclass constructor
     * has received the layout id.
     */
    private val timeView: TextView = findViewById(R.id.tv_time)
    private val buyVolumeView: TextView = findViewById(R.id.tv_taker_buy_volume_value)
    private val sellVolumeView: TextView = findViewById(R.id.tv_taker_sell_volume_value)
    private val dotView: View = findViewById(R.id.view_dot)

    /**
     * The chart's left, right and height are the bounds that getOffsetForDrawingAtPoint keeps the
     * marker inside.
     */
    private val chart: BarChart

    // 1: values shown as they are; otherwise converted into the currency unit
    private val valueMode: Int

    /**
     * valueMode defaults to 0, so the volumes are converted into the currency unit unless 1 is
     * passed.
     */
    constructor (context: Context, chart: BarChart, valueMode: Int = 0) : super(
        context,
        R.layout.layout_quotation_perpetual_data_taker_buy_sell_volume_marker_view
    ) {
        this.chart = chart
        this.valueMode = valueMode
    }

    /**
     * By default the marker is centred on posX and drawn above the point, with its bottom
     * MARKER_OFFSET below it. Each dot translation cancels how far the marker moved from that
     * default, so the dot stays on the point. Both translations are reset on every call so a
     * previous placement does not carry over.
     */
    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        var offsetX = -width / 2F
        var offsetY = -(height - MARKER_OFFSET)
        dotView.translationX = 0F
        dotView.translationY = 0F
        // If the marker's top would go above 0, it flips below the point. It then tries, in order,
        // to open to the right, then to the left, then to clamp to the left edge or to
        // chart.right. Example: width 200, MARKER_OFFSET 18, posX 100, chart.right 1000 gives 282
        // < 1000, so offsetX is -18 and the dot's translationX is -82.
        if (posY - (height - MARKER_OFFSET) < 0) {
            if (width + posX - MARKER_OFFSET < chart.right) {
                offsetX = -MARKER_OFFSET
                dotView.translationX = -((width.toFloat()) / 2 - MARKER_OFFSET)
            } else if (posX - (width - MARKER_OFFSET) > chart.left) {
                offsetX = -(width - MARKER_OFFSET)
                dotView.translationX = ((width.toFloat()) / 2 - MARKER_OFFSET)
            } else if (posX <= width / 2F) {
                offsetX = -posX
                dotView.translationX = posX - width / 2F
            } else {
                offsetX = -(width + posX - chart.right)
                dotView.translationX = -(chart.right - width / 2F - posX)
            }
            offsetY = -MARKER_OFFSET
            // Flipping moves the marker down by height - 2 * MARKER_OFFSET, so the dot is moved up
            // by the same amount.
            dotView.translationY = -(height - MARKER_OFFSET * 2)
        } else {
            // When the marker sits above the point, only horizontal clamping is needed, at x 0 or
            // at chart.right.
            if (posX <= width / 2F) {
                offsetX = -posX
                dotView.translationX = -(width / 2F - posX)
            } else if (posX + width / 2F >= chart.right) {
                offsetX = -(width - (chart.right - posX))
                dotView.translationX = posX - (chart.right - width / 2F)
            }
        }
        // When the marker fits neither fully above nor fully below the point, it is centred
        // vertically in the chart. Example: chart height 300, marker height 200, posY 150 gives
        // offsetY = 150 - 100 - 150 = -100.
        if (posY > chart.height - height && posY < height) {
            offsetY = chart.height * 0.5F - height * 0.5F - posY
            dotView.translationY = -(height - MARKER_OFFSET) - offsetY
        }
        return MPPointF(offsetX, offsetY)
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {
        val dataItemList = dataList
        if (dataItemList != null && dataItemList.isNotEmpty()) {
            // The entry's x is used directly as the position in dataList.
            val index = e.x.toInt()
            timeView.text = TimeUtils.formatSeconds(dataItemList[index].time, "yyyy-MM-dd HH:mm")
            // The rate only matters when valueMode is not 1.
            val rate = ExchangeRateUtils.getFiatRateInverse(currencyUnit)
            // The buy text comes from leftValue and the sell text from rightValue.
            buyVolumeView.text =
                if (valueMode == 1) DecimalUtils.formatCompactChinese(
                    context,
                    dataItemList[index].leftValue
                ) else
                    getFormattedString(
                        R.string.space_middle,
                        DecimalUtils.formatCompactChinese(
                            context,
                            multiply3(
                                rate,
                                dataItemList[index].leftValue
                            )
                        ),
                        currencyUnit
                    )
            sellVolumeView.text = if (valueMode == 1) DecimalUtils.formatCompactChinese(
                context,
                dataItemList[index].rightValue
            ) else getFormattedString(
                R.string.space_middle,
                DecimalUtils.formatCompactChinese(
                    context,
                    multiply3(
                        rate,
                        dataItemList[index].rightValue
                    )
                ),
                currencyUnit
            )
            // Data set 1 gives the dot the negative colour; any other data set gives it the
            // positive colour.
            if (highlight.dataSetIndex == 1) {
                dotView.backgroundTintList =
                    ContextCompat.getColorStateList(
                        context,
                        R.color.color_negative
                    )
            } else {
                dotView.backgroundTintList =
                    ContextCompat.getColorStateList(
                        context,
                        R.color.color_positive
                    )
            }
        }
        // The superclass is refreshed even when dataList is null or empty, and in that case the
        // texts keep their previous values.
        super.refreshContent(e, highlight)
    }

    companion object {
        /**
         * 6 dp is converted to pixels once, when the class is initialised.
         */
        private val MARKER_OFFSET = DensityUtils.dpToPx(6F).toFloat()
    }
}
