/*
 * Drives a line chart of profit-and-loss history and the summary text views around it. The `init`
 * block calls `initChart` once to install the dot-drawing renderer, the marker, the touch listener
 * and the axis styling. Each `updateData` call then fills the header views and rebuilds the single
 * data set from `item.series`, whose rows are string lists: timestamp at index 0, value at index
 * 1, and a tag at index 2 that the marker reads. X values are offsets from the first row's
 * timestamp, and both the x-axis formatter and the marker add that base back. Amounts are shown
 * through the user's fiat rate unless `plainFormat` is set.
 */
package com.quarenia.trade.modules.assets.spot.profitandlossanalysis

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.quarenia.trade.model.assets.asset.AssetProfitAndLossItem
import com.quarenia.trade.model.assets.asset.CoinAssetsItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.widget.TextWithDrawableView
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.signPrefix
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.StringResources
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.MPPointF
import kotlin.math.abs

/**
 * Each nullable view is optional; every write to it goes through `?.`, so a null view is skipped.
 * `plainFormat` chooses between raw amounts suffixed with `coinSymbol` and fiat-converted amounts.
 */
class ProfitAndLossChart(
    private val context: Context,
    private val scrollView: NestedScrollView?,
    private val chart: LineChart,
    private val profitTextView: TextView?,
    private val rateView: TextWithDrawableView?,
    private val amountView: TextView?,
    private val coinSymbol: String,
    private val plainFormat: Boolean = false,
    private val userTagView: TextView? = null
) {

    /**
     * This is filled by `initChart` so that `updateData` can attach a date formatter. It must be
     * declared above the `init` block, because property initializers and `init` run in textual
     * order, and a later `= null` would erase the assignment.
     */
    private var xAxis: XAxis? = null

    init {
        initChart()
    }

    /**
     * Replaces value-text drawing with a dot on the first and last entries of each line data set.
     */
    private class ProfitLossChartRenderer(
        private val context: Context,
        chart: LineChart
    ) : LineChartRenderer(chart, chart.animator, chart.viewPortHandler) {

        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = context.getColor(R.color.color_primary)
        }

        /**
         * Maps the entry from value space to pixels with the axis transformer. It draws the 4dp
         * circle only when the pixel lies inside the viewport, so an endpoint scrolled out of view
         * is not painted over the axes.
         */
        private fun drawHighlightDot(canvas: Canvas, dataSet: LineDataSet, value: Entry) {
            val trans = mChart.getTransformer(dataSet.axisDependency)
            val pt = floatArrayOf(value.x, value.y)
            trans.pointValuesToPixel(pt)

            val x = pt[0]
            val y = pt[1]
            if (mViewPortHandler.isInBoundsRight(x) &&
                mViewPortHandler.isInBoundsLeft(x) &&
                mViewPortHandler.isInBoundsY(y)
            ) {
                canvas.drawCircle(x, y, pxFromDpInt(4).toFloat(), paint)
            }
        }

        /**
         * No value text is ever drawn here. `isDrawingValuesAllowed` passes only while the entry
         * count is below the max visible count times the x scale, which `updateData` arranges by
         * setting that count to entryCount + 1.
         */
        override fun drawValues(canvas: Canvas) {
            if (!isDrawingValuesAllowed(mChart)) return
            for (dataSet in mChart.lineData.dataSets) {
                val lineDataSet = dataSet as? LineDataSet ?: continue
                if (!shouldDrawValues(lineDataSet)) {
                    continue
                }
                val values = lineDataSet.values
                // `first()`/`last()` would throw on an empty list. With a single entry, the same
                // dot is drawn twice.
                if (values.isEmpty()) {
                    continue
                }
                drawHighlightDot(canvas, lineDataSet, values.first())
                drawHighlightDot(canvas, lineDataSet, values.last())
            }
        }
    }

    private class ProfitLossMarkerView(
        context: Context,
        private val chart: LineChart,
        private val plainFormat: Boolean,
        private val coinSymbol: String,
        private val userTagView: TextView?
    ) : MarkerView(context, R.layout.layout_spot_asset_profit_marker_view) {

        companion object {
            /**
             * The distance, in pixels, by which the marker overlaps its anchor point and by which
             * it is kept from the chart edge.
             */
            private val markerInset: Float =
                pxFromDpInt(6).toFloat()
        }

        private val dateView: TextView = findViewById(R.id.tv_date)
        private val profitView: TextView = findViewById(R.id.tv_profit)
        private val dotView: FrameLayout = findViewById(R.id.view_dot)
        /**
         * The raw rows, indexed by entry index. `updateData` adds one entry per row in the same
         * order, so the indices line up.
         */
        private var seriesData: List<List<String>>? = null
        /**
         * Added back to an entry's x offset to recover the absolute timestamp for the date label.
         */
        private var baseTimestamp: Long = 0

        fun setSeriesData(series: List<List<String>>) {
            this.seriesData = series
        }

        fun setBaseTimestamp(baseTimestamp: Long) {
            this.baseTimestamp = baseTimestamp
        }

        /**
         * By default the marker is centred above the point, reaching `markerInset` below it. When
         * there is no room above, it flips below the point and moves the dot view so the dot still
         * sits on the point. For example, with width 200, height 100, inset 6, chart width 1000
         * and a point at (50, 30): 30 - 94 < 0 and 50 + 194 < 1000, so x = -6 and the dot shifts
         * by -94, from the centre to 6px from the marker's left edge, which is exactly posX.
         */
        override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
            var x: Float = -(width / 2f)
            var y: Float = -(height - markerInset)
            dotView.translationX = 0f
            dotView.translationY = 0f

            // The flipped placement prefers extending to the right of the point, then to the left.
            // If neither fits, it is pinned to the nearer chart edge.
            if (posY - (height - markerInset) < 0) {
                if (posX + width - markerInset < chart.width) {
                    x = -(markerInset)
                    dotView.translationX = -(width / 2f - markerInset)
                } else if (posX - (width - markerInset) > 0f) {
                    x = -(width - markerInset)
                    dotView.translationX = width / 2f - markerInset
                } else {
                    // Pinning: x = -posX puts the marker's left edge at 0, and the other branch
                    // puts its right edge at chart.width. The dot is moved back onto the point in
                    // both cases.
                    if (posX <= width / 2f) {
                        x = -posX
                        dotView.translationX = posX - width / 2f
                    } else {
                        x = -(width + posX - chart.width)
                        dotView.translationX = -(chart.width - width / 2f - posX)
                    }
                }
                y = -(markerInset)
                dotView.translationY = -(height - markerInset * 2)
            } else {
                // When there is room above, only horizontal clamping at the left or right chart
                // edge is needed. Otherwise the centred default stays.
                if (posX <= width / 2f) {
                    x = -posX
                    dotView.translationX = -(width / 2f - posX)
                } else if (posX + width - markerInset >= chart.width) {
                    x = -(width - (chart.width - posX))
                    dotView.translationX = posX - (chart.width - width / 2f)
                }
            }
            return MPPointF(x, y)
        }


        /**
         * Fills the date and value for the highlighted entry before the base class measures the
         * view.
         */
        @SuppressLint("SetTextI18n")
        override fun refreshContent(e: Entry, highlight: Highlight) {
            dateView.text =
                TimeUtils.formatSeconds((e.x.toLong() + baseTimestamp), "yyyy-MM-dd")
            val data = chart.data
            val dataSet = data?.dataSets?.get(0)
            // Index -1 means there is no chart data. Otherwise the entry's position in the first
            // data set selects its source row.
            val index = if (data != null && dataSet != null) {
                dataSet.getEntryIndex(e)
            } else {
                -1
            }
            // Prefer the original string value from the series
            val plainYString = if (index >= 0) {
                // `Entry.y` is a Float, so values with many digits lose precision. The string in
                // the row keeps the full value.
                seriesData?.get(index)?.get(1) ?: e.y.toString()
            } else {
                e.y.toString()
            }
            if (plainFormat) {
                profitView.text = StringResources.getFormattedString(
                    R.string.space_middle,
                    DecimalUtils.toPlainScaled(plainYString, 8),
                    coinSymbol
                )
            } else {
                // Convert using the fiat rate of the user's currency unit
                val unit = UserSession.getCurrencyUnit()
                // Value times 1/fiatRate. For example, value "10" with a rate of "0.5" gives 1/0.5
                // = 2 and a profit of "20".
                val profit = DecimalUtils.multiply(
                    plainYString,
                    DecimalUtils.divide("1", ExchangeRateUtils.getFiatRate(unit)).toPlainString()
                ).toPlainString()
                profitView.text =
                    profit.signPrefix() + StringResources.getFormattedString(
                        R.string.space_middle,
                        DecimalUtils.formatAsset(profit),
                        unit
                    )
                // The tag view is shown only when the row's third field equals "USER". In
                // `plainFormat` mode its visibility is left as it was.
                val tag = seriesData?.get(index)?.get(2)
                if (tag == "USER") {
                    userTagView?.visibility = View.VISIBLE
                } else {
                    userTagView?.visibility = View.GONE
                }
            }
            // `MarkerView.refreshContent` measures and lays out the view. It must run after the
            // texts change, so that `width` and `height` in `getOffsetForDrawingAtPoint` reflect
            // the new content.
            super.refreshContent(e, highlight)
        }
    }

    /**
     * Builds the styled line data set. `setDrawValues(true)` is what lets `shouldDrawValues` pass
     * in the custom renderer. Circles are off, so the renderer's two endpoint dots are the only
     * point markers.
     */
    private fun createDataSet(entries: List<Entry>): LineDataSet {
        return LineDataSet(entries, "").apply {
            color = ContextCompat.getColor(context, R.color.color_primary)
            setDrawCircles(false)
            setDrawCircleHole(true)
            circleRadius = 4f
            setDrawFilled(true)
            fillColor = ContextCompat.getColor(context, R.color.color_bamboo_500)
            // Alpha is on the 0 to 255 scale, so the fill under the curve is nearly transparent.
            fillAlpha = 10
            lineWidth = 2f
            mode = LineDataSet.Mode.CUBIC_BEZIER
            highLightColor = ContextCompat.getColor(context, R.color.color_bamboo_600)
            highlightLineWidth = 0.5f
            enableDashedHighlightLine(10f, 10f, 0f)
            setDrawValues(true)
            setValueFormatter { value, _, _, _ ->
                DecimalUtils.toPlainScaled(value.toString(), 2)
            }
        }
    }

    /**
     * Formats a left-axis label. The absolute value is formatted (and converted to fiat unless
     * `plainFormat`), and the negative template is applied afterwards, so the sign appears exactly
     * once.
     */
    private fun formatAmount(amount: Float): String {
        val formatted = if (plainFormat) {
            DecimalUtils.formatCompactChinese(
                context,
                kotlin.math.abs(amount).toString()
            )
        } else {
            DecimalUtils.formatCompactChinese(
                context,
                ExchangeRateUtils.calcFiatAmount(
                    kotlin.math.abs(amount).toString(),
                    UserSession.getCurrencyUnit()
                )
            )
        }
        return if (amount < 0) {
            StringResources.getFormattedString(
                R.string.negative_with_placeholder,
                formatted
            )
        } else formatted
    }

    /**
     * Runs once from `init`. It touches only chart configuration; data arrives later through
     * `updateData`.
     */
    private fun initChart() {
        chart.apply {
            // Custom renderer that draws dots on the first and last points
            val customRenderer = ProfitLossChartRenderer(context, this)
            renderer = customRenderer
            // General chart settings
            description.isEnabled = false
            setTouchEnabled(true)
            isDragEnabled = true
            setScaleEnabled(false)
            isDoubleTapToZoomEnabled = false
            animateY(300)
            setNoDataText(resources.getString(R.string.no_data))
            extraLeftOffset = 16f
            // Highlighting, and so the marker, follows a drag across the chart, not a single tap.
            setHighlightPerTapEnabled(false)
            setHighlightPerDragEnabled(true)

            // Custom marker view
            val markerView = ProfitLossMarkerView(context, this, plainFormat, coinSymbol, userTagView)
            marker = markerView

            setOnTouchListener(HighlightTouchListener(scrollView, this, userTagView))

            // X Axis configuration
            this@ProfitAndLossChart.xAxis = this.xAxis
            this.xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                setDrawAxisLine(false)
                setGranularityEnabled(false)
                // Forces exactly two labels, placed at the two ends of the x range.
                setLabelCount(2, true)
                setCenterAxisLabels(false)
                textColor = ContextCompat.getColor(context, R.color.color_text_quaternary)
                setCenterAxisLabels(false)
            }

            // Left Y Axis configuration
            axisLeft.apply {
                setDrawGridLines(true)
                setDrawAxisLine(false)
                gridColor = ContextCompat.getColor(context, R.color.color_divider_line)
                gridLineWidth = 0.5f
                spaceBottom = 32f
                setDrawLabels(true)
                setGranularityEnabled(false)
                // Forces five evenly spaced labels between the axis minimum and maximum set in
                // `updateData`.
                setLabelCount(5, true)
                setValueFormatter { value, _ -> formatAmount(value) }
            }
            axisLeft.textColor = ContextCompat.getColor(context, R.color.color_text_quaternary)
            axisLeft.textSize = 10f

            // Right Y Axis configuration
            axisRight.apply {
                isEnabled = false
                spaceBottom = 18f
            }

            // Disable legend
            legend.isEnabled = false
        }
    }

    /**
     * Refreshes the header texts from `item` and `spotAssetsItem`, then replaces the chart data.
     * The `unit` below is 1/fiatRate, the same factor the marker uses.
     */
    fun updateData(item: AssetProfitAndLossItem, spotAssetsItem: CoinAssetsItem) {
        val userFiatUnit = UserSession.getCurrencyUnit()
        val unit =
            DecimalUtils.divide("1", ExchangeRateUtils.getFiatRate(userFiatUnit))
                .toPlainString()
        val assetProfitLoss = DecimalUtils.multiply(
            item.assetProfitLoss,
            unit
        ).toPlainString()
        profitTextView?.text =
            StringResources.getFormattedString(
                R.string.space_middle,
                assetProfitLoss.signPrefix() + DecimalUtils.formatAsset(assetProfitLoss),
                userFiatUnit
            )
        // The colour follows the sign of the converted profit string.
        profitTextView?.setTextColor(assetProfitLoss.getValueColor(context))
        rateView?.apply {
            text = StringResources.getFormattedString(
                R.string.percent_with_placeholder,
                item.assetProfitRate.toPercent().stripTrailingZeros()
            )
            // A zero rate shows no arrow. Otherwise an up arrow in the positive colour or a down
            // arrow in the negative colour is shown.
            if (item.assetProfitRate.isZero()) {
                setDrawableStart(null)
            } else if (item.assetProfitRate.isPositive()) {
                setDrawableStart(
                    ContextCompat.getDrawable(
                        this@ProfitAndLossChart.context,
                        R.drawable.ic_uniform_fill_arrow_up_s24
                    )
                )
                setDrawableStartTint(this@ProfitAndLossChart.context.getColor(R.color.color_positive))
            } else {
                setDrawableStart(
                    ContextCompat.getDrawable(
                        this@ProfitAndLossChart.context,
                        R.drawable.ic_uniform_fill_arrow_down_s24
                    )
                )
                setDrawableStartTint(this@ProfitAndLossChart.context.getColor(R.color.color_negative))
            }
        }

        amountView?.text = StringResources.getFormattedString(
            R.string.space_middle,
            spotAssetsItem.totalAmount,
            spotAssetsItem.coin
        )

        // Date formatter
        val midTimestamp = item.series.firstOrNull()?.get(0)?.toLong() ?: 0L
        // Adds the base back to turn the axis offset into a formattable timestamp.
        xAxis?.setValueFormatter { value, _ ->
            TimeUtils.formatDoubleSeconds(value.toDouble() + midTimestamp, "MM-dd")
        }

        // Build series entries
        val entries = ArrayList<Entry>()
        // Starting at the opposite extremes means the first row replaces both bounds.
        var minY = Float.MAX_VALUE
        var maxY = -Float.MAX_VALUE
        for (i in item.series.indices) {
            val timestamp = item.series[i][0].toLong() - midTimestamp
            val yValue = item.series[i][1].toFloat()
            entries.add(Entry(timestamp.toFloat(), yValue))
            if (yValue < minY) minY = yValue
            if (yValue > maxY) maxY = yValue
        }

        // allow marker to use series data and baseline for timestamp mapping
        (chart.marker as? ProfitLossMarkerView)?.let { mv ->
            mv.setBaseTimestamp(midTimestamp)
            mv.setSeriesData(item.series)
        }

        // Create dataset and data
        val dataSet = createDataSet(entries)
        val lineData = LineData(dataSet)
        chart.data = lineData

        // Keep value drawing enabled for all entries
        chart.setMaxVisibleValueCount(lineData.entryCount + 1)

        // Expand the Y range slightly beyond min/max
        if (entries.isNotEmpty()) {
            // A spread range gets 15% on each side: min -20 and max 80 give a margin of 15, so the
            // axis runs -35..95. A flat line at 0 gets ±1. A flat line at 40 or -40 gets ±6. With
            // no entries, the axis limits from the previous call stay in place.
            val marginY = run {
                val range = maxY - minY
                when {
                    range > 0f -> range * 0.15f
                    maxY == 0f -> 1f
                    else -> abs(maxY) * 0.15f
                }
            }
            val leftAxis = chart.axisLeft
            leftAxis.axisMinimum = minY - marginY
            leftAxis.axisMaximum = maxY + marginY
        }

        // Setting data and axis limits does not redraw by itself. This schedules a draw with the
        // new data set.
        chart.invalidate()
    }
}
