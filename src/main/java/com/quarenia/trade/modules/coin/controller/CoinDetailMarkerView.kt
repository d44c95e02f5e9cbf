/*
 * A chart marker that shows the time and fiat price of the highlighted point on the coin detail
 * line chart. getOffsetForDrawingAtPoint places the marker above the point, or below it when there
 * is no room at the top, and keeps it inside the chart horizontally. It also moves the dot view so
 * the dot stays on the data point. refreshContent reads the entry's x as seconds after timeBase,
 * so setTimeBase has to be given the chart's base time before highlights are drawn.
 */
package com.quarenia.trade.modules.coin.controller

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

@SuppressLint("ViewConstructor")
internal class CoinDetailMarkerView(
    private val context: Context,
    private val chart: LineChart
) : MarkerView(context, R.layout.layout_coin_detail_marker_view) {

    companion object {
        /**
         * Pixel form of 8dp. It sets how far the marker reaches past the point and how far the dot
         * sits from the marker's edges.
         */
        private val MARKER_PADDING = DensityUtils.dpToPx(8f)
    }

    private val timeView = findViewById<TextView>(R.id.tv_time)
    private val priceView = findViewById<TextView>(R.id.tv_price)
    private val dotView = findViewById<View>(R.id.view_dot)

    /**
     * Added to each entry's x to get epoch seconds. It stays 0 until setTimeBase is called.
     */
    private var timeBase = 0L

    fun setTimeBase(timeBase: Long) {
        this.timeBase = timeBase
    }

    override fun getOffsetForDrawingAtPoint(xpos: Float, ypos: Float): MPPointF {
        // By default the marker is centred on x, and its bottom edge sits MARKER_PADDING below the
        // point.
        var offsetX = -width / 2f
        var offsetY = (-(height - MARKER_PADDING)).toFloat()
        // The dot is reset on every call because the previous highlight may have moved it.
        dotView.translationX = 0f
        dotView.translationY = 0f

        // Not enough room above the point: draw the marker below it and move the dot to its top edge
        if (ypos - (height - MARKER_PADDING) < 0) {
            // Near the right edge, the marker's right edge goes MARKER_PADDING past the point and
            // the dot moves from the centre to MARKER_PADDING from that edge. Otherwise the marker
            // mirrors this on the left.
            if (xpos + width - MARKER_PADDING >= chart.width) {
                offsetX = (-(width - MARKER_PADDING)).toFloat()
                dotView.translationX = width / 2f - MARKER_PADDING.toFloat()
            } else {
                offsetX = (-MARKER_PADDING).toFloat()
                dotView.translationX = -(width / 2f - MARKER_PADDING.toFloat())
            }
            offsetY = (-MARKER_PADDING).toFloat()
            // The dot is raised by the height minus twice the padding, so it lands near the
            // marker's top edge, where the point now is.
            dotView.translationY = (-(height - 2 * MARKER_PADDING)).toFloat()
        } else {
            // Keep the marker inside the chart horizontally and shift the dot to stay on the point
            if (xpos <= width / 2f) {
                // This pins the marker's left edge to the chart's left edge. With width 200 and
                // xpos 40, the offset is -40 and the dot moves by -60, from the centre at 100 to
                // 40.
                offsetX = -xpos
                dotView.translationX = -(width / 2f - xpos)
            } else if (xpos + width - MARKER_PADDING >= chart.width) {
                // Pins the marker's right edge to chart.width. The dot moves by the same shift so
                // it stays on the point.
                offsetX = (-(width - (chart.width - xpos))).toFloat()
                // With chart width 1000, marker width 200 and xpos 950: the offset is -150, so the
                // marker spans 800 to 1000. The dot shift is 950 - 900 = 50, which puts it at 800
                // + 150 = 950.
                dotView.translationX = xpos - (chart.width - width / 2.0f)
            }
        }

        return MPPointF(offsetX, offsetY)
    }

    @SuppressLint("SetTextI18n")
    override fun refreshContent(e: Entry, highlight: Highlight) {
        timeView.text =
            TimeUtils.formatSeconds(timeBase + e.x.toLong(), "yyyy-MM-dd HH:mm")
        // The entry's y is converted to the user's currency unit, formatted, and joined with that
        // unit through the space_middle string.
        priceView.text = context.getString(
            R.string.space_middle,
            DecimalUtils.formatAssetDisplay(
                    ExchangeRateUtils.calcFiatAmount(
                    e.y.toString(), UserSession.getCurrencyUnit()
                )
            ),
            UserSession.getCurrencyUnit()
        )
        // The super call is made after the texts are set, because MarkerView's refreshContent
        // measures and lays out the view with the new content.
        super.refreshContent(e, highlight)
    }
}
