/*
 * Configures an MPAndroidChart LineChart to plot a profit-rate curve and fills it from rows of
 * [epoch seconds, ratio] strings. setProfitRates converts each ratio to a percentage and stores x
 * as seconds after the first row. It then chooses X-axis labels from how many calendar days the
 * rows cover, computes fixed Y bounds, and passes the base timestamp to the marker so dates can be
 * rebuilt. CurvedLineRenderer replaces the library's drawing with a smooth curve coloured by sign,
 * with its fill split exactly where the curve crosses zero. It also draws a dot on the first
 * point. ProfitRateMarkerView shows the highlighted point's date and value and stays inside the
 * chart's width.
 */
package com.quarenia.trade.modules.perpetual.strategy.detail.controller

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.forceLtr
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.uicommon.extension.getColor
import com.quarenia.uicommon.extension.getFormattedString
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.roundHalfUp
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.withSignPrefix
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * 收益率图表控制器
 */
class ProfitRateChart(
    private val context: Context,
    private val chart: LineChart,
    private val valueText: TextView?,
    private val scrollView: NestedScrollView?
) {

    /* X 轴原始时间戳基准（秒） */
    private var baseTimestamp: Long = 0

    /**
     * Kept so setProfitRates can change the X-axis label count, range and formatter on every data
     * update.
     */
    private lateinit var xAxis: XAxis

    init {
        // Runs once at construction, so xAxis is set and the custom renderer is installed before
        // setProfitRates can be called.
        setupChart()
    }

    private fun setupChart() {
        // Must be installed before any data is set; it draws the coloured curve, the fill and the
        // first-point dot in place of the library's default line.
        chart.renderer = CurvedLineRenderer(chart.context, chart)

        chart.description.isEnabled = false
        chart.setTouchEnabled(true)
        chart.isDragEnabled = true
        chart.setScaleEnabled(false)
        chart.isDoubleTapToZoomEnabled = false
        chart.setNoDataText("")
        chart.setExtraLeftOffset(0f)
        // 禁用点击高亮点
        chart.isHighlightPerTapEnabled = false
        // 启用拖动高亮点
        chart.isHighlightPerDragEnabled = true
        chart.marker = ProfitRateMarkerView(chart.context, chart)
        chart.setOnTouchListener(ScrollAwareChartTouchListener(scrollView, chart))

        // X 轴配置
        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // 移除竖直网格线（LineChart 默认开启，需显式关闭）
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.setGranularityEnabled(false)
        // Forced mode places exactly six evenly spaced labels across the axis, not at rounded
        // values; setProfitRates changes this count per data set.
        xAxis.setLabelCount(6, true)
        xAxis.setCenterAxisLabels(false)
        xAxis.textColor = ContextCompat.getColor(chart.context, R.color.color_text_quaternary)
        // Stored so setProfitRates can reconfigure the same axis object later.
        this.xAxis = xAxis

        // Y 轴配置
        val axisLeft = chart.axisLeft
        axisLeft.setDrawGridLines(true)
        axisLeft.setDrawAxisLine(false)
        axisLeft.gridColor = ContextCompat.getColor(chart.context, R.color.color_divider_line)
        axisLeft.gridLineWidth = 0.5f
        // Added when no explicit minimum is set; setProfitRates always sets axisMinimum itself.
        axisLeft.spaceBottom = 32f
        axisLeft.setDrawLabels(true)
        axisLeft.setGranularityEnabled(false)
        // Forced mode gives five evenly spaced grid lines and labels between the custom minimum
        // and maximum set in setProfitRates.
        axisLeft.setLabelCount(5, true)
        // Y values are already percentages (ratio × 100), so the formatter only scales to two
        // decimals and appends the percent sign.
        axisLeft.valueFormatter = IAxisValueFormatter { value, _ -> formatPercent(value) }
        axisLeft.textColor = ContextCompat.getColor(chart.context, R.color.color_text_quaternary)
        axisLeft.textSize = 10f

        // 禁用右侧轴
        val axisRight = chart.axisRight
        axisRight.isEnabled = false
        axisRight.spaceBottom = 18f

        chart.legend.isEnabled = false
    }

    private fun updateValueText(value: Float) {
        // Rounds half up to two decimals, adds the sign prefix and then drops trailing zeros, so
        // 2.651 becomes 2.65 before the sign is added.
        val valueString = value.toString().roundHalfUp(2).withSignPrefix().stripTrailingZeros()
        val formattedValue = context.getString(
            R.string.percent_with_placeholder,
            valueString
        )
        // The colour comes from the same value, so the text colour follows the sign of the value
        // it shows.
        val color = value.toString().getValueColor(context)
        valueText?.text = formattedValue
        valueText?.setTextColor(color)
    }

    /**
     * 设置收益率数据
     * @param rates List<[timestamp_seconds, value_ratio]>
     */
    fun setProfitRates(rates: List<List<String>>) {
        // With no rows the chart is cleared and the value text keeps its previous contents.
        if (rates.isEmpty()) {
            chart.data = null
            chart.invalidate()
            return
        }

        // Every row must hold at least two strings that parse as a Long and a Float; a short row
        // or an unparsable string throws here or in the loop.
        baseTimestamp = rates[0][0].toLong()

        var minVal = Float.MAX_VALUE
        var maxVal = -Float.MAX_VALUE
        val entries = ArrayList<Entry>(rates.size)
        for (item in rates) {
            val timestamp = item[0].toLong()
            // Epoch seconds are above 2^24, where Float cannot hold every whole second. Storing
            // the offset from the first row keeps x small and exact. For example, rows at
            // 1000000000 and 1000086400 become x = 0 and x = 86400.
            val x = (timestamp - baseTimestamp).toFloat()
            val rawValue = item[1].toFloat()
            // 比率转百分比: 0.026510 -> 2.651000%
            val value = rawValue * 100
            minVal = minOf(minVal, value)
            maxVal = maxOf(maxVal, value)
            entries.add(Entry(x, value))
        }

        // The last row's percentage becomes the headline value, whatever order the timestamps are
        // in.
        updateValueText(entries.last().y)

        // 数据覆盖的不同日期数
        val dayCount = rates.map { it[0].toLong() / TimeUnit.DAYS.toSeconds(1) }
            .distinct().size.coerceAtLeast(1)

        // Days are counted by whole-day division of epoch seconds, so boundaries are UTC
        // midnights. Rows at 23:00 and 01:00 the next UTC day count as two days. The count is
        // capped at six labels.
        val labelCount = minOf(dayCount, 6)
        xAxis.setCenterAxisLabels(false)
        // The default formatter for the multi-day cases; the single-day branch replaces it.
        xAxis.valueFormatter = IAxisValueFormatter { value, _ -> formatDateLabel(value) }

        when {
            // For a single day, the axis spans 43200 s on either side of the midpoint between the
            // first and last points, and three forced labels land at −43200, 0 and +43200 relative to it.
            labelCount == 1 -> {
                // X 轴以首末点的中点为中心，左右各延伸半天
                val halfDayInSeconds = TimeUnit.DAYS.toSeconds(1) / 2f
                // Example: points at x = 0 and x = 7200 give centerX = 3600, so the axis spans
                // −39600 to 46800 and the labels fall at both ends and at 3600.
                val centerX = (entries.first().x + entries.last().x) / 2f
                xAxis.axisMinimum = centerX - halfDayInSeconds
                xAxis.axisMaximum = centerX + halfDayInSeconds
                // Only the middle of the three labels passes formatEdgeDateLabel's quarter-day
                // test, so one date is shown under the centre.
                xAxis.setLabelCount(3, true)
                xAxis.valueFormatter = IAxisValueFormatter { value, _ ->
                    // 只展示中间的时间
                    formatEdgeDateLabel(centerX, halfDayInSeconds, value)
                }
            }

            // From two to five days, one forced label per day spread over the data's own x range.
            labelCount < 6 -> {
                xAxis.resetAxisMinimum()
                xAxis.resetAxisMaximum()
                xAxis.setLabelCount(labelCount, true)
            }

            else -> {
                // Six or more days fall back to six labels over the full data range.
                xAxis.resetAxisMinimum()
                xAxis.resetAxisMaximum()
                xAxis.setLabelCount(6, true)
            }
        }

        // 手动设置 Y 轴范围
        val range = maxVal - minVal
        // The padding only lowers the bottom bound. Example: values 1..3 give range 2, padding 0.4
        // and yMin = min(0.6, −0.5) = −0.5. A single value of 2 gives padding 0.4, and a single 0
        // gives padding 1.
        val padding = if (range > 0) range * 0.2f else if (minVal == 0f) 1f else abs(minVal) * 0.2f
        // 至少往下多显示 0.5%
        val yMin = minOf(minVal - padding, -0.5f)

        // 计算 Y 轴总范围需要达到下方最小区域的大小
        val chartHeight = if (chart.height > 0) chart.height else pxFromDpInt(180)
        // Before layout the height is 0, so a 180 dp height is assumed. About 20 dp is taken off
        // for the X-axis labels.
        val plotHeight = chartHeight - pxFromDpInt(20)
        val yAxisRange = maxVal - yMin
        // The top padding is sized so it takes MIN_HEIGHT_THRESHOLD pixels of the plot: range
        // grows from R to R·H/(H−T). Example: R = 3.5, H = 160 px, T = 48 px gives paddingTop =
        // 3.5·48/112 = 1.5. If the plot is no taller than the threshold, half the range is added
        // instead.
        val paddingTop = if (plotHeight > MIN_HEIGHT_THRESHOLD) {
            yAxisRange * MIN_HEIGHT_THRESHOLD / (plotHeight.toFloat() - MIN_HEIGHT_THRESHOLD)
        } else {
            yAxisRange * 0.5f
        }
        // Continuing the example, yMax = 3 + 1.5 = 4.5. The next line then makes sure the top
        // bound is at least 0.5.
        val yMax = maxVal + paddingTop
        // 至少往上多显示 0.5%
        val adjustedYMax = maxOf(yMax, 0.5f)

        val axisLeft = chart.axisLeft
        // Explicit bounds replace the library's automatic range, so these values alone decide the
        // Y scale.
        axisLeft.axisMinimum = yMin
        axisLeft.axisMaximum = adjustedYMax

        // Despite the name, this holds the whole LineData with its single data set.
        val dataSet = createLineData(entries)

        chart.data = dataSet
        // 保证 drawValues 会被调用（用于绘制首个数据点的圆点）
        chart.setMaxVisibleValueCount(dataSet.entryCount + 1)
        (chart.marker as? ProfitRateMarkerView)?.setTimestamp(baseTimestamp)
        // Redraws with the new data, the new axis bounds and the marker's new base timestamp.
        chart.invalidate()
    }

    private fun getEmptyValue(): Float {
        return 0f
    }

    private fun createLineData(entries: List<Entry>): LineData {
        // Line and fill colours are transparent; CurvedLineRenderer.drawDataSet draws the visible
        // curve and fill itself. The highlight settings below still come from this data set.
        val dataSet = LineDataSet(entries, "")
        dataSet.color = Color.TRANSPARENT
        dataSet.fillColor = Color.TRANSPARENT
        dataSet.fillAlpha = 10
        dataSet.setDrawCircles(false)
        dataSet.setDrawCircleHole(true)
        // A fill baseline of 0 matches the zero line that the renderer fills to.
        dataSet.fillFormatter = IFillFormatter { _, _ -> getEmptyValue() }
        dataSet.lineWidth = pxFromDpInt(2).toFloat()
        dataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        dataSet.cubicIntensity = 0.5f // 过渡更平滑的贝塞尔曲线
        dataSet.highLightColor = ContextCompat.getColor(context, R.color.color_primary)
        dataSet.highlightLineWidth = 0.5f
        // 十字虚线的间隔
        dataSet.enableDashedHighlightLine(10f, 10f, 0f)
        dataSet.setDrawValues(false)
        dataSet.setDrawFilled(true)
        return LineData(dataSet)
    }

    private fun formatPercent(value: Float): String {
        return DecimalUtils.toPlainScaled(value.toString(), 2) + "%"
    }

    private fun formatDate(timestamp: Double): String {
        // formatDoubleSeconds takes seconds, so callers must pass absolute epoch seconds, not axis
        // offsets.
        return TimeUtils.formatDoubleSeconds(timestamp.toDouble(), "MM-dd")
    }

    /**
     * 根据相对时间戳格式化 X 轴日期
     * @param x 相对时间戳（相对于 baseTimestamp）
     */
    private fun formatDateLabel(x: Float): String {
        // Turns the axis offset back into absolute seconds by adding the base stored in
        // setProfitRates.
        return formatDate(x.toDouble() + baseTimestamp)
    }

    /**
     * 根据相对时间戳格式化 X 轴日期，只有中心点附近的标签显示日期
     * @param centerX 中心点的时间
     * @param halfDayInSeconds 半天的秒数
     * @param x 相对时间戳（相对于 baseTimestamp）
     */
    private fun formatEdgeDateLabel(centerX: Float, halfDayInSeconds: Float, x: Float): String {
        // Only labels within a quarter day (halfDayInSeconds / 2) of the centre get a date. With
        // three forced labels at centre ±43200 and the centre itself, just the middle one
        // qualifies.
        return if (abs(x - centerX) < halfDayInSeconds / 2) formatDate(x.toDouble() + baseTimestamp) else ""
    }

    /**
     * 收益率标记视图
     * 显示日期（第一行）、收益率（第二行）、底部小箭头 入场点
     */
    private class ProfitRateMarkerView(context: Context, private val chart: LineChart) :
        MarkerView(context, R.layout.layout_strategy_profit_rate_marker_view) {

        /**
         * The layout must contain all five ids; findViewById runs once in the constructor and the
         * views are reused for every highlight.
         */
        private val dateText: TextView = findViewById(R.id.tv_date)
        private val valueText: TextView = findViewById(R.id.tv_value)
        private val dotView: ImageView = findViewById(R.id.view_dot)
        private val contentLayout: LinearLayout = findViewById(R.id.ll_content)
        private val arrowView: ImageView = findViewById(R.id.iv_arrow)

        /* X 轴原始时间戳基准（秒） */
        private var timestamp: Long = 0L

        /**
         * Must be called after each data update, because refreshContent rebuilds dates from e.x
         * plus this base.
         */
        fun setTimestamp(timestamp: Long) {
            this.timestamp = timestamp
        }

        /**
         * Example: width 100, posX 30 gives offsetX −30, which puts the marker's left edge at x =
         * 0, and dot translation −20, which moves the dot back toward the point. Near the right
         * edge, chartWidth 400 and posX 380 give offsetX −80, so the marker ends at 400, and dot
         * translation +30.
         */
        override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
            val chartWidth = chart.width.toFloat()

            // 默认居中向上偏移
            var offsetX = -(width / 2f)
            // 上方偏移：marker 底部要高 dotSize 的位置
            val offsetY = -(height.toFloat() - getDotSize())

            // 重置各视图的偏移
            dotView.translationX = 0f
            // Translations are cleared every call because the same views are reused; otherwise a
            // shift from an edge case would stay on the next, centred highlight.
            dotView.translationY = 0f
            contentLayout.translationY = 0f
            arrowView.translationY = 0f

            // 判断左侧是否超出视图范围
            if (posX <= width / 2f) {
                // Pins the marker's left edge to the chart's left edge.
                offsetX = -posX
                // 圆点向左侧偏移
                dotView.translationX = -(width / 2f - posX)
            } else if (posX + width / 2f >= chartWidth) {
                // Pins the marker's right edge to the chart's right edge: the left edge lands at
                // posX − (width − (chartWidth − posX)) = chartWidth − width.
                offsetX = -(width - (chartWidth - posX))
                // 圆点向右侧偏移
                dotView.translationX = posX - (chartWidth - width / 2f)
            }

            // The vertical offset raises the marker by its height minus DOT_SIZE, so the bottom of
            // the view sits one dot size below the touched point.
            return MPPointF(offsetX, offsetY)
        }

        @SuppressLint("SetTextI18n")
        override fun refreshContent(e: Entry, highlight: Highlight) {
            // e.x is seconds after the base, so adding the base gives absolute epoch seconds for
            // the date line.
            val time = e.x.toDouble() + timestamp
            dateText.text = context.getString(
                R.string.time_with_unit,
                TimeUtils.formatDoubleSeconds(time.toDouble(), "MM-dd")
            )
            // The value is rounded down to two decimals here, while the headline in
            // updateValueText rounds half up; 2.659 shows as 2.65 here.
            val value = roundDown(e.y.toString(), 2).stripTrailingZeros().withSignPrefix()
            val valueString = context.getString(
                R.string.percent_with_placeholder,
                value
            ).forceLtr()
            valueText.text = context.getString(
                R.string.profit_rate_with_unit,
                valueString
            )

            // 填充颜色, 切换图标颜色值
            dotView.imageTintList = ColorStateList.valueOf(
                context.getColor(
                    when {
                        // A value of exactly zero falls to the disabled colour, the same three-way
                        // split the renderer uses for the line.
                        e.y > 0 -> R.color.color_positive
                        e.y < 0 -> R.color.color_negative
                        else -> R.color.color_disable
                    }
                )
            )

            // The base MarkerView call re-measures and lays out the view after the texts change,
            // so it must come last.
            super.refreshContent(e, highlight)
        }
    }

    /**
     * Replaces the library's drawing of each LineDataSet with cubic segments coloured by sign and
     * filled to the zero line. It also replaces value drawing with a single dot on the first
     * entry.
     */
    private class CurvedLineRenderer(
        private val context: Context,
        chart: LineChart
    ) : LineChartRenderer(chart, chart.getAnimator(), chart.viewPortHandler) {

        /**
         * Colours are resolved once at construction. getFillColor matches line colours against
         * these exact ints to pick the fill.
         */
        private val positiveColor = ContextCompat.getColor(context, R.color.color_positive)
        private val negativeColor = ContextCompat.getColor(context, R.color.color_negative)
        private val disableColor = ContextCompat.getColor(context, R.color.color_disable)
        private val positiveFillColor =
            ContextCompat.getColor(context, R.color.color_positive_alpha8)
        private val negativeFillColor =
            ContextCompat.getColor(context, R.color.color_negative_alpha8)
        private val disableFillColor =
            ContextCompat.getColor(context, R.color.color_disable_alpha_16)

        /**
         * These three paints are shared by every draw call and get a new colour before each use,
         * so drawing must stay on one thread.
         */
        private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }
        private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = pxFromDpInt(2).toFloat()
        }
        private val areaPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }

        /**
         * Only LineDataSet gets the custom drawing; any other ILineDataSet type falls back to the
         * library renderer.
         */
        override fun drawDataSet(c: Canvas, dataSet: ILineDataSet) {
            if (dataSet !is LineDataSet) {
                super.drawDataSet(c, dataSet)
                return
            }

            val entries = dataSet.values
            if (entries.isEmpty()) return

            // Converts data values to pixels for the axis the data set depends on.
            val trans = mChart.getTransformer(dataSet.axisDependency)
            // The animator's Y phase scales every y value before conversion, so the curve grows
            // from the zero line during an animation.
            val phaseY = mAnimator.getPhaseY()

            // Only the coloured curve is drawn; circles and the library's own fill are not drawn
            // for this data set.
            drawColoredLine(c, entries, trans, phaseY)
        }

        /**
         * Draws one dot on the first entry of the first data set that qualifies, then stops; no
         * value labels are drawn.
         */
        override fun drawValues(c: Canvas) {
            if (!isDrawingValuesAllowed(mChart)) return

            val lineData = mChart.lineData
            if (lineData.dataSets.isEmpty()) return

            for (dataSet in lineData.dataSets) {
                if (dataSet !is LineDataSet || !shouldDrawValues(dataSet)) continue
                if (dataSet.values.isEmpty()) continue

                // The first entry is the earliest point only if the rows were supplied in time
                // order.
                val firstEntry = dataSet.values.first()
                dotPaint.color = getColorForValue(firstEntry.y)
                drawDot(c, dataSet, firstEntry)
                break
            }
        }

        // ============ 内部方法 ============

        private fun drawDot(c: Canvas, dataSet: LineDataSet, entry: Entry) {
            val trans = mChart.getTransformer(dataSet.axisDependency)
            // A phase of 1 places the dot at the point's final position, ignoring the Y animation.
            val point = toPixelPoint(entry, trans, 1f)
            val x = point[0]
            val y = point[1]

            // The dot is skipped when its centre is outside the chart's content area, for example
            // after dragging it off screen.
            if (!mViewPortHandler.isInBoundsRight(x) || !mViewPortHandler.isInBoundsLeft(x) || !mViewPortHandler.isInBoundsY(y)) {
                return
            }

            // 白色外圆与按数值变色的内圆
            val mDotSize = getDotSize()
            // Outer radius is DOT_SIZE, 6 dp. The inner radius is 2 dp smaller, 4 dp, leaving a 2
            // dp white ring.
            val radius = mDotSize
            val innerRadius = (mDotSize - pxFromDpInt(2)).coerceAtLeast(0f)

            // 先绘制白色外圆
            dotPaint.color = ContextCompat.getColor(context, R.color.color_white)
            c.drawCircle(x, y, radius, dotPaint)
            // 再绘制按数值变色的内圆
            dotPaint.color = getColorForValue(entry.y)
            if (innerRadius > 0f) {
                c.drawCircle(x, y, innerRadius, dotPaint)
            }
        }

        /**
         * Walks each pair of neighbouring entries and groups runs of segments that share a colour
         * into one path. Each segment that crosses zero is drawn on its own, split at the
         * crossing. Example y = [1, 2, −1, −2]: segment 0–1 is a positive run, 1–2 is a crossing,
         * and 2–3 is a negative run.
         */
        private fun drawColoredLine(
            c: Canvas,
            entries: List<Entry>,
            trans: Transformer,
            phaseY: Float
        ) {
            // A single point gives no segment; only the first-point dot can show then.
            if (entries.size < 2) return
            // Pixel y of the data value 0. Phase scaling leaves it unchanged, so it serves as the
            // fill baseline for every segment.
            val zeroY = trans.getPixelForValues(0f, 0f).y

            // prevColor is the colour of the run that started at prevIndex; null means no run is
            // open, such as right after a crossing.
            var prevColor: Int? = null
            var prevIndex = 0

            for (i in 0 until entries.size - 1) {
                val cur = entries[i]
                val next = entries[i + 1]

                // 判断当前点所属区域：正区 / 负区 / 穿越段
                // 特殊情况：当前点和下一个点的值都为0，则当前段使用禁用色
                val segColor = when {
                    // Only a segment with both ends at exactly zero gets the disabled colour. A
                    // segment from 0 to 1 counts as positive. A segment from 0 to −1 or −1 to 0
                    // goes to the crossing branch.
                    cur.y == 0f && next.y == 0f -> disableColor
                    cur.y >= 0 && next.y >= 0 -> positiveColor // 正区（含 0）
                    cur.y < 0 && next.y < 0 -> negativeColor  // 负区
                    else -> null                              // 穿越段：按曲线与 0 轴的交点逐段精确分割
                }

                // A coloured segment either extends the open run or, when the colour changes,
                // closes the old run at i and starts a new one there.
                if (segColor != null) {
                    // Example y = [0, 0, 1]: segment 0–1 is disabled, and segment 1–2 is positive.
                    // So the disabled run 0..1 is drawn and a positive run starts at 1.
                    if (prevColor != null && prevColor != segColor && i > prevIndex) {
                        // 绘制一段同色曲线（从 prevIndex 到 i）
                        drawFilledSegments(c, prevColor, zeroY, prevIndex, i, entries, trans, phaseY)
                        prevIndex = i
                    }
                    prevColor = segColor
                    continue
                }

                // 先把前面累积的同色段画出来
                if (prevColor != null && i > prevIndex) {
                    // Closes the open run at the crossing segment's start, so its end point is
                    // shared with the crossing curve.
                    drawFilledSegments(c, prevColor, zeroY, prevIndex, i, entries, trans, phaseY)
                }
                // After a crossing no run is open; the next coloured segment opens one at i + 1,
                // which is where this crossing ends.
                prevColor = null
                prevIndex = i + 1

                // 穿越段：按贝塞尔曲线与 0 轴的交点精确分割
                val p1 = toPixelPoint(cur, trans, phaseY)
                val p4 = toPixelPoint(next, trans, phaseY)
                // The same control points are used as in drawFilledSegments, so the crossing piece
                // joins the neighbouring runs smoothly.
                val c1 = getControlPoint(entries, i, trans, phaseY, true)
                val c2 = getControlPoint(entries, i + 1, trans, phaseY, false)
                // zeroY is passed twice, as Float for the sign tests and as Double for drawing the
                // fill; both are the zero line's pixel y.
                drawCrossingSegment(
                    c, p1, c1, c2, p4, zeroY.toFloat(), zeroY,
                    getColorForValue(cur.y), getColorForValue(next.y)
                )
            }

            // 收尾：若有未结束的同色段，画到末尾
            if (prevColor != null) {
                // Draws the last open run up to the final entry; if the loop ended on a crossing,
                // no run is open and nothing more is drawn.
                drawFilledSegments(
                    c,
                    prevColor,
                    zeroY,
                    prevIndex,
                    entries.size - 1,
                    entries, trans, phaseY
                )
            }
        }

        /**
         * Draws entries startIndex..endIndex as one stroked curve plus one fill that is closed
         * straight to the zero line.
         */
        private fun drawFilledSegments(
            c: Canvas,
            color: Int,
            zeroY: Double,
            startIndex: Int,
            endIndex: Int,
            entries: List<Entry>,
            trans: Transformer,
            phaseY: Float
        ) {
            // 防御：索引无效或跨度为0时不绘制（例如最后一个点独立成段的情况）
            if (endIndex <= startIndex) return
            // The fill colour is looked up from the line colour, so any colour other than positive
            // or negative gets the disabled fill.
            strokePaint.color = color
            areaPaint.color = getFillColor(color)

            // Line and fill paths start from the same point and get identical cubic segments, so
            // the fill's upper edge matches the stroke.
            val startPoint = toPixelPoint(entries[startIndex], trans, phaseY)
            val linePath = Path().apply { moveTo(startPoint[0], startPoint[1]) }
            val fillPath = Path().apply { moveTo(startPoint[0], startPoint[1]) }

            // Each step adds the curve from entry idx to idx + 1, using control points worked out
            // from their neighbours.
            for (idx in startIndex until endIndex) {
                val next = entries[idx + 1]
                val nextPoint = toPixelPoint(next, trans, phaseY)
                val c1 = getControlPoint(entries, idx, trans, phaseY, true)
                val c2 = getControlPoint(entries, idx + 1, trans, phaseY, false)

                linePath.cubicTo(c1[0], c1[1], c2[0], c2[1], nextPoint[0], nextPoint[1])
                fillPath.cubicTo(c1[0], c1[1], c2[0], c2[1], nextPoint[0], nextPoint[1])
            }

            // 填充到 0 轴立即闭合：路径底边为水平线，右下 -> 左下 -> 回到起点
            val endPoint = toPixelPoint(entries[endIndex], trans, phaseY)
            // Closes the fill with a vertical drop to the zero line, a straight run back under the
            // start, and close(). A positive run fills downward and a negative run fills upward.
            fillPath.lineTo(endPoint[0], zeroY.toFloat())
            fillPath.lineTo(startPoint[0], zeroY.toFloat())
            fillPath.close()

            // The fill is drawn first so the stroke stays on top of it.
            c.drawPath(fillPath, areaPaint)
            c.drawPath(linePath, strokePaint)
        }

        /**
         * 绘制穿越 0 轴的曲线段：将贝塞尔段按 dataY = 0 精确分割
         */
        private fun drawCrossingSegment(
            c: Canvas,
            p1: FloatArray,
            c1: FloatArray,
            c2: FloatArray,
            p4: FloatArray,
            zeroY: Float,
            dataZero: Double,
            color1: Int,
            color2: Int
        ) {
            // Pixel offsets from the zero line. Screen y grows downward, so positive values have
            // negative offsets.
            val dy1 = p1[1] - zeroY
            val dy4 = p4[1] - zeroY

            // 同号：整段使用起点颜色
            if (dy1 * dy4 > 0) {
                // Both ends on the same side of the zero line in pixels: nothing to split.
                drawSegment(c, p1, c1, c2, p4, dataZero, color1)
                return
            }
            // 两端都在 0 轴上：整段使用起点颜色
            if (dy1 == 0f && dy4 == 0f) {
                // Both ends on the zero line: the segment is drawn whole in the first colour
                // without splitting.
                drawSegment(c, p1, c1, c2, p4, dataZero, color1)
                return
            }
            // The curve leaves the zero line toward the next value, so the next value's colour is
            // used.
            if (dy1 == 0f) { // p1 在 0 轴，整段使用终点颜色
                drawSegment(c, p1, c1, c2, p4, dataZero, color2)
                return
            }
            // The curve ends on the zero line, so it keeps the colour of the value it comes from.
            if (dy4 == 0f) { // p4 在 0 轴，整段使用起点颜色
                drawSegment(c, p1, c1, c2, p4, dataZero, color1)
                return
            }

            // 初始猜测：以两端绝对值占比
            val t0 = abs(dy1) / (abs(dy1) + abs(dy4))
            // The linear guess picks among several crossings. Example: dy1 = −30 and dy4 = 10 give
            // t0 = 30/40 = 0.75, so the root nearest 0.75 is preferred. The search uses only y
            // coordinates, because only the vertical position decides the crossing.
            val tSplit = findCrossing(p1[1], c1[1], c2[1], p4[1], zeroY, t0)

            // Splitting at tSplit gives two cubics that together trace the original curve exactly;
            // the part before the crossing gets color1 and the part after gets color2.
            val (a1, b1) = splitCurve(p1, c1, c2, p4, tSplit)
            drawSegment(c, a1[0], a1[1], a1[2], a1[3], dataZero, color1)
            drawSegment(c, b1[0], b1[1], b1[2], b1[3], dataZero, color2)
        }

        /**
         * 画单段贝塞尔并闭合填充到0轴
         */
        private fun drawSegment(
            c: Canvas,
            p1: FloatArray,
            c1: FloatArray,
            c2: FloatArray,
            p4: FloatArray,
            zeroY: Double,
            color: Int
        ) {
            // Each call colours the shared paints anew, so the two halves of a crossing can
            // differ.
            strokePaint.color = color
            areaPaint.color = getFillColor(color)

            // Path(linePath) below copies this curve into the fill path, so both share the same
            // upper edge.
            val linePath = Path().apply {
                moveTo(p1[0], p1[1])
                cubicTo(c1[0], c1[1], c2[0], c2[1], p4[0], p4[1])
            }

            // 填充路径使用上方线路，并在 p4 直接闭合到 0 轴，再经 0 轴回起点
            val fillPath = Path(linePath).apply {
                // 直线连接到 0 坐标轴
                lineTo(p4[0], zeroY.toFloat())
                // Vertical line down (or up) from p4 to the zero line, then straight along it back
                // under p1 before closing.
                lineTo(p1[0], zeroY.toFloat())
                close()
            }
            // Fill before stroke, as in drawFilledSegments, so the line is not hidden by the fill.
            c.drawPath(fillPath, areaPaint)
            c.drawPath(linePath, strokePaint)
        }

        /** 求贝塞尔 v(t)=vv 的根，优先选择最接近 t0 的一根（t∈[0,1]） */
        private fun findCrossing(
            v0: Float,
            v1: Float,
            v2: Float,
            v3: Float,
            vv: Float,
            t0: Float
        ): Float {
            // 32 samples split [0, 1] into intervals 1/32 wide for finding sign changes.
            val steps = 32
            // The bracket whose midpoint is nearest this clamped target is kept.
            val target = t0.coerceIn(0f, 1f)

            // 采样寻找变号区间，保留中点最接近 t0 的区间 [tl, th]
            var tl = 0f
            var th = 1f
            var bestDist = Float.MAX_VALUE
            var prevT = 0f
            // g(t) is the curve's y minus vv, so a root of g is where the curve meets the zero
            // line.
            var prevG = evaluateCurveAt(v0, v1, v2, v3, vv, prevT)
            // A sample that lands exactly on zero returns at once, even if it is far from the
            // target.
            for (i in 1..steps) {
                val t = i.toFloat() / steps
                val g = evaluateCurveAt(v0, v1, v2, v3, vv, t)
                // 区间左端恰好为根
                if (prevG == 0f) return prevT
                // 区间右端恰好为根
                if (g == 0f) return t
                // A sign change between two samples means a root lies in that interval. Several
                // such intervals can exist when the curve meets the line more than once.
                if (prevG * g < 0f) {
                    // 变号区间内存在一个根
                    val d = abs((prevT + t) * 0.5f - target)
                    // Ties keep the first interval found, because only a strictly smaller distance
                    // replaces it.
                    if (d < bestDist) {
                        bestDist = d
                        tl = prevT
                        th = t
                    }
                }
                prevT = t
                prevG = g
            }

            // Recomputed so the bisection starts with a known value at the left end of the
            // bracket.
            var vl = evaluateCurveAt(v0, v1, v2, v3, vv, tl)
            val vh = evaluateCurveAt(v0, v1, v2, v3, vv, th)
            if (vl == 0f) return tl
            if (vh == 0f) return th
            // Same sign at both ends means no bracket was found during sampling, so the whole [0,
            // 1] range is searched.
            if (vh * vl > 0f) {
                // 未找到变号区间，退回整个 [0, 1]
                tl = 0f
                vl = evaluateCurveAt(v0, v1, v2, v3, vv, tl)
                th = 1f
                evaluateCurveAt(v0, v1, v2, v3, vv, th)
            }
            // 二分固定迭代，稳定收敛
            repeat(28) {
                // Twenty-eight halvings of a 1/32 interval go below Float resolution, so the loop
                // ends at the closest t Float can represent.
                val tm = (tl + th) * 0.5f
                val vm = evaluateCurveAt(v0, v1, v2, v3, vv, tm)
                if (vm == 0f) return tm

                // 选择异号的子区间继续
                if (vl * vm < 0f) {
                    // The root lies between tl and tm, so the upper end moves in; otherwise the
                    // lower end moves and its value is kept for the next sign test.
                    th = tm
                } else {
                    tl = tm; vl = vm
                }
            }
            // 若仍未精确，返回中点
            return (tl + th) * 0.5f
        }

        /** 求贝塞尔 v(t) - vv 的值（用于根的判定） */
        private fun evaluateCurveAt(
            v0: Float,
            v1: Float,
            v2: Float,
            v3: Float,
            vv: Float,
            t: Float
        ): Float {
            // The difference is exactly zero only at a sampled root; its sign tells which side of
            // vv the curve is on.
            return cubicBezier(v0, v1, v2, v3, t) - vv
        }

        /** 分割三次贝塞尔点：返回两段控制点序列 */
        private fun splitCurve(
            p1: FloatArray, c1: FloatArray, c2: FloatArray, p4: FloatArray, t: Float
        ): Pair<Array<FloatArray>, Array<FloatArray>> {
            // De Casteljau's construction: three rounds of linear interpolation at t give the
            // split point p1234 and the inner control points of both halves. At t = 0.5 each new
            // point is the midpoint of its two parents.
            val p12 = interpolatePoint(t, p1, c1)
            val p23 = interpolatePoint(t, c1, c2)
            val p34 = interpolatePoint(t, c2, p4)
            val p123 = interpolatePoint(t, p12, p23)
            val p234 = interpolatePoint(t, p23, p34)
            val p1234 = interpolatePoint(t, p123, p234)
            // The first half keeps p1 as its start and the second keeps p4 as its end; both share
            // p1234, so they join without a gap.
            val seg1 = arrayOf(p1, p12, p123, p1234)
            val seg2 = arrayOf(p1234, p234, p34, p4)
            return seg1 to seg2
        }

        /**
         * Returns a new two-element array, so the inputs are never changed.
         */
        private fun interpolatePoint(t: Float, a: FloatArray, b: FloatArray): FloatArray {
            return floatArrayOf(
                (a[0] + (b[0] - a[0]) * t),
                (a[1] + (b[1] - a[1]) * t)
            )
        }

        /**
         * Bernstein form of a cubic Bézier for one coordinate: t = 0 gives p0 and t = 1 gives p3.
         */
        private fun cubicBezier(p0: Float, p1: Float, p2: Float, p3: Float, t: Float): Float {
            val mt = 1 - t
            return mt * mt * mt * p0 +
                    3 * mt * mt * t * p1 +
                    3 * mt * t * t * p2 +
                    t * t * t * p3
        }

        /**
         * Exact zero gets the disabled colour, matching the marker's tint rule.
         */
        private fun getColorForValue(value: Float): Int {
            return when {
                value > 0 -> positiveColor
                value < 0 -> negativeColor
                else -> disableColor
            }
        }

        /**
         * Matches by colour value; if two of the resolved colours were the same int, the first
         * matching branch would win.
         */
        private fun getFillColor(lineColor: Int): Int {
            return when (lineColor) {
                positiveColor -> positiveFillColor
                negativeColor -> negativeFillColor
                else -> disableFillColor
            }
        }

        private fun toPixelPoint(
            entry: Entry,
            trans: Transformer,
            phaseY: Float
        ): FloatArray {
            // A new array is filled with data values and converted to pixels in place by the
            // transformer, so callers can change the result freely.
            val arr = floatArrayOf(entry.x, entry.y * phaseY)
            trans.pointValuesToPixel(arr)
            return arr
        }

        // 计算控制点：使贝塞尔弧度与相邻线段自然衔接
        private fun getControlPoint(
            entries: List<Entry>,
            index: Int,
            trans: Transformer,
            phaseY: Float,
            isFirst: Boolean
        ): FloatArray {
            // Control points are computed in pixel space, so slopes already include the axis
            // scaling.
            val cur = toPixelPoint(entries[index], trans, phaseY)
            val otherIndex = if (isFirst) index + 1 else index - 1
            // Without a neighbour in the requested direction the control point sits on the
            // endpoint, which makes that end of the curve straight.
            if (otherIndex !in entries.indices) return cur.copyOf()

            val other = toPixelPoint(entries[otherIndex], trans, phaseY)
            val prev = entries.getOrNull(index - 1)
            val next = entries.getOrNull(index + 1)

            // The slope is the harmonic mean of the two neighbouring slopes, and it is 0 at a
            // peak, a trough or a flat neighbour. This keeps the curve from overshooting between
            // points.
            val slope = when {
                prev != null && next != null -> {
                    val prevPoint = toPixelPoint(prev, trans, phaseY)
                    val nextPoint = toPixelPoint(next, trans, phaseY)
                    val dxPrev = cur[0] - prevPoint[0]
                    val dxNext = nextPoint[0] - cur[0]
                    // Equal or decreasing x, such as duplicate timestamps, would divide by zero or
                    // reverse direction, so the slope falls back to 0.
                    if (dxPrev <= 0f || dxNext <= 0f) 0f else {
                        val dyPrev = (cur[1] - prevPoint[1]) / dxPrev
                        val dyNext = (nextPoint[1] - cur[1]) / dxNext
                        // Example: prev (40, 80), cur (100, 50), next (160, 20) give both slopes
                        // −0.5, so the harmonic mean is 2·0.25/(−1) = −0.5.
                        if (dyPrev * dyNext <= 0f) 0f else 2f * dyPrev * dyNext / (dyPrev + dyNext)
                    }
                }

                prev != null -> {
                    val prevPoint = toPixelPoint(prev, trans, phaseY)
                    val dx = cur[0] - prevPoint[0]
                    // At the last point only the incoming slope is available; the next branch uses
                    // only the outgoing slope at the first point.
                    if (dx <= 0f) 0f else (cur[1] - prevPoint[1]) / dx
                }

                next != null -> {
                    val nextPoint = toPixelPoint(next, trans, phaseY)
                    val dx = nextPoint[0] - cur[0]
                    if (dx <= 0f) 0f else (nextPoint[1] - cur[1]) / dx
                }

                else -> return cur.copyOf()
            }

            // Outgoing control points move right of the point and incoming ones move left.
            val direction = if (isFirst) 1f else -1f
            val span = if (isFirst) other[0] - cur[0] else cur[0] - other[0]
            // span is always the positive x gap when x increases. The sign applied here puts the
            // control point on the correct side.
            val dx = span * direction
            // Example (continued): isFirst with a gap of 60 gives dx = 60 and dy = −30, so the
            // control point is (120, 40), one third of the way along the tangent.
            val dy = slope * dx

            // 控制点 = 端点 + 1/3的偏移量
            return floatArrayOf(
                cur[0] + dx / 3f,
                cur[1] + dy / 3f
            )
        }
    }

    companion object {
        /**
         * 6 dp, used both as the first-point dot's outer radius and for the marker's vertical
         * offset, so the two stay in line.
         */
        private val DOT_SIZE = pxFromDpInt(6).toFloat()

        /**
         * Pixel height of the empty band kept above the highest value in setProfitRates.
         */
        private val MIN_HEIGHT_THRESHOLD = pxFromDpInt(48).toFloat()

        fun getDotSize(): Float {
            return DOT_SIZE
        }
    }
}
