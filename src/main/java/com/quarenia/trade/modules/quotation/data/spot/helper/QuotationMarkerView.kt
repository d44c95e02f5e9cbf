/*
 * Marker popup for the quotation line chart. refreshContent fills in the date, currency unit,
 * label and converted price, plus a ratio of price to the average price stored in the entry's data
 * when one is present. getOffsetForDrawingAtPoint keeps the popup inside the chart and moves
 * dotView so the dot stays over the touched point. label and setBaseTimestamp must be set before
 * the first highlight, because entry x values are offsets from that base; setChartData in the spot
 * chart helper does this.
 */
package com.quarenia.trade.modules.quotation.data.spot.helper

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.utils.DensityUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import java.math.BigDecimal

@SuppressLint("ViewConstructor")
internal class QuotationMarkerView(context: Context, private val chart: LineChart) :
    MarkerView(context, R.layout.layout_quotation_data_marker_view) {

    /**
     * lateinit: refreshContent reads it, and reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var label: String
    /**
     * Added to each entry's x offset to get back the value passed to TimeUtils.formatSeconds.
     */
    private var baseTimestamp: Long = 0

    private val timeView: TextView = findViewById(R.id.tv_time)
    private val unitView: TextView = findViewById(R.id.tv_unit)
    private val labelView: TextView = findViewById(R.id.tv_label)
    private val priceView: TextView = findViewById(R.id.tv_price)
    private val ratioLabelView: TextView = findViewById(R.id.tv_ratio_label)
    private val ratioView: TextView = findViewById(R.id.tv_ratio)
    private val dotView: View = findViewById(R.id.view_dot)

    fun setBaseTimestamp(baseTimestamp: Long) {
        this.baseTimestamp = baseTimestamp
    }

    /**
     * Returns the offset from the touched point. By default the marker is centred horizontally and
     * sits above the point. The dot translations are reset on every call because the same view is
     * reused for each highlight.
     */
    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
// 在默认情况下，设置x轴偏移量为-(marker.getWidth() / 2)即中心点对齐，y轴偏移量为-(marker.getHeight() - markerPadding)即底部对齐
        var x = -(width / 2f)
        var y: Float = -(height - markerPadding.toFloat())
        dotView.translationX = 0f
        dotView.translationY = 0f
        // Not enough room above, so the marker goes below the point and the dot is moved up by
        // height minus twice the padding. The horizontal choices are tried in order: right of the
        // point, left of it, then pinned left or right. For example, with width 200, padding 18,
        // posX 50 and chart.right 1000: 232 < 1000, so x = -18 and the dot moves -82, toward the
        // point.
        if (posY - (height - markerPadding) < 0) {
            // 无法在y轴向上偏移，需要调整坐标
            if (posX + width - markerPadding < chart.right) {
                // 尝试将其放置在点的右侧
                x = -markerPadding.toFloat()
                dotView.translationX = -(width / 2f - markerPadding)
            } else if (posX - (width - markerPadding) > chart.left) {
                // 尝试将其放置在点的左侧
                x = -(width - markerPadding).toFloat()
                dotView.translationX = width / 2f - markerPadding
            } else if (posX <= width / 2f) {
                //尝试将其放置在左下角
                x = -posX
                dotView.translationX = posX - width / 2f
            } else {
                // 将其放置在右下角
                x = -(width + posX - chart.right)
                dotView.translationX = -(chart.right - width / 2f - posX)
            }
            y = -markerPadding.toFloat()
            dotView.translationY = -(height - markerPadding * 2).toFloat()
        } else {
            // 如果可以在y轴向上偏移，尝试在x轴向左对齐或向右对齐
            if (posX <= width / 2f) {
                // 如果屏幕左侧宽度不足，向右对齐
                x = -posX
                dotView.translationX = -(width / 2f - posX)
            } else if (posX + width / 2f >= chart.right) {
                // 如果屏幕右侧宽度不足，向左对齐
                x = -(width - (chart.right - posX))
                dotView.translationX = posX - (chart.right - width / 2f)
            }
        }
        return MPPointF(x, y)
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // The time comes from the entry's x offset plus the stored base. The price is converted
        // with ExchangeRateUtils into the session's currency unit and then compact-formatted, the
        // same way as the spot chart's Y-axis labels.
        timeView.text = TimeUtils.formatSeconds(e.x.toLong() + baseTimestamp, "yyyy-MM-dd")
        unitView.text = UserSession.getCurrencyUnit()
        labelView.text = label
        priceView.text = DecimalUtils.formatCompactChinese(
            context,
            ExchangeRateUtils.calcFiatAmount("" + e.y, UserSession.getCurrencyUnit())
        )
        // Every entry must carry a Float in data; -1f is the marker for "no average", and in that
        // case the ratio row is hidden.
        val averagePrice = e.data as Float
        if (averagePrice == -1f) {
            ratioLabelView.visibility = GONE
            ratioView.visibility = GONE
        } else {
            ratioLabelView.visibility = VISIBLE
            ratioView.visibility = VISIBLE
            // The ratio is price divided by average, times 100, at scale 2; for example, price 105
            // and average 100 give 1.05 and then 105.00.
            val ratio: BigDecimal = DecimalUtils.multiplyScaled(
                DecimalUtils.divide("" + e.y, "" + averagePrice).toPlainString(),
                "100",
                2
            )
            ratioView.text = context.getString(R.string.percent_with_placeholder, ratio)
        }
        // super measures and lays out the view, so it must run after the texts change;
        // getOffsetForDrawingAtPoint then sees the new width and height.
        super.refreshContent(e, highlight)
    }

    companion object {
        /**
         * 6dp converted to pixels once, when the class is loaded, and shared by every instance.
         */
        private val markerPadding = DensityUtils.dp2px(6.0f)
    }
}
