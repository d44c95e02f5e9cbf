package com.quarenia.trade.modules.assets.marketmaking.records

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.uicommon.extension.roundHalfUp
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.DensityUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.MPPointF
import java.math.BigDecimal

/**
 * Chart marker for a line chart with two series, daily at index 0 and weekly at index 1. It shows
 * the date and both series' values at the highlighted x, using a placeholder where a series has no
 * point at that exact x. The marker is centred vertically on the average pixel height of the
 * matched points and placed beside the entry. It is then clamped so it stays inside the chart and
 * the content area.
 */
@SuppressLint("ViewConstructor")
class MarketMakingApyMarkerView(
    context: Context,
    private val chart: LineChart,
) : MarkerView(context, R.layout.layout_market_making_apy_marker) {

    private val dateText: TextView = findViewById(R.id.tv_date)
    private val dailyText: TextView = findViewById(R.id.tv_daily)
    private val weeklyText: TextView = findViewById(R.id.tv_weekly)

    /**
     * Entry x values are seconds relative to this base; the date label formats x + startTimeSec as
     * seconds.
     */
    var startTimeSec: Long = 0L

    // Average Y pixel of the two series at the current entry; set in refreshContent and read by
    // getOffsetForDrawingAtPoint.
    private var averageYPixel: Float? = null

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        val targetY = averageYPixel ?: posY
        val mw = width.toFloat()
        val mh = height.toFloat()

        // Right of the entry on the left half of the chart, left of it otherwise; then kept
        // inside the chart horizontally and inside the content area vertically.
        val isLeft = posX <= chart.width / 2f
        // For example, with chart width 1000, posX 800, marker width 200 and OFFSET 36 px, the
        // marker goes left (ox = -236), which already fits. The final coerceAtLeast(-posX) keeps
        // the left edge on screen even if that breaks the right-edge limit.
        val ox = (if (isLeft) OFFSET else -(OFFSET + mw))
            .coerceAtMost(chart.width - posX - mw)
            .coerceAtLeast(-posX)

        val panelBottom = chart.viewPortHandler.contentBottom()
        // This centres the marker on targetY, keeps its bottom above contentBottom, and, applied
        // last, keeps its top at or below the chart's top.
        val oy = (targetY - posY - mh / 2f)
            .coerceAtMost(panelBottom - posY - mh)
            .coerceAtLeast(-posY)

        return MPPointF(ox, oy)
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {
        dateText.text = TimeUtils.formatDoubleSeconds(
            (e.x.toLong() + startTimeSec).toDouble(),
            "yyyy-MM-dd",
        )
        val maData = chart.lineData?.getDataSetByIndex(SERIES_DAILY)
        val canData = chart.lineData?.getDataSetByIndex(SERIES_WEEKLY)
        // getEntryForXValue returns the nearest entry, so the x check drops it when the series has
        // no point at exactly this x.
        val dailyEntry = maData?.getEntryForXValue(e.x, 0f)?.takeIf { it.x == e.x }
        val weeklyEntry = canData?.getEntryForXValue(e.x, 0f)?.takeIf { it.x == e.x }
        dailyText.text = context.getString(
            R.string.market_making_one_day_apy_with_value,
            formatApy(dailyEntry?.y),
        )
        weeklyText.text = context.getString(
            R.string.market_making_seven_day_apy_with_value,
            formatApy(weeklyEntry?.y),
        )

        // If neither series matched, this stays null and the offset falls back to the highlight's
        // posY.
        averageYPixel = listOfNotNull(
            dailyEntry?.let { entry -> maData?.let { pixelYForEntry(it, entry) } },
            weeklyEntry?.let { entry -> canData?.let { pixelYForEntry(it, entry) } },
        ).takeIf { it.isNotEmpty() }?.average()?.toFloat()

        // The base call comes after the texts are set, so its re-measure of the marker sees the
        // new content.
        super.refreshContent(e, highlight)
    }

    private fun formatApy(value: Float?): String = if (value == null) {
        context.getString(R.string.double_dash_placeholder)
    } else {
        // Going through toString() keeps the float's short decimal form, e.g. "0.1" rather than
        // its full binary expansion.
        BigDecimal(value.toString()).toPlainString().toPercent().roundHalfUp(2)
    }

    private fun pixelYForEntry(set: ILineDataSet, entry: Entry): Float =
        chart.getTransformer(set.axisDependency).getPixelForValues(entry.x, entry.y).y.toFloat()

    private companion object {
        const val SERIES_DAILY = 0
        const val SERIES_WEEKLY = 1

        // Horizontal gap between the entry and the marker, converted from dp.
        val OFFSET = DensityUtils.dpSize(12f)
    }
}
