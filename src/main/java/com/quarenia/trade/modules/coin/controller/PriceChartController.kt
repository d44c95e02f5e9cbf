/*
 * Sets up a LineChart for price history and loads [epochSeconds, price] string pairs into it.
 * setPoints replaces the data, storing the last point's timestamp in baseTimestamp and using
 * offsets from it as x values, then sets the axis bounds and fixes the visible window to the span
 * for periodType. appendPoints puts new points in front of the existing ones and keeps the view
 * where it was. Dragging toward the first entry while isLoading is true calls
 * timeSelectedCallback, throttled, so the caller can fetch earlier data. Other gestures fit the Y
 * axis to the points in the visible window. periodType 6 shows the whole range.
 */
package com.quarenia.trade.modules.coin.controller

import android.content.Context
import android.graphics.Color
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppExecutors
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.utils.FontUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.utils.ViewPortHandler
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

internal class PriceChartController(
    private val context: Context,
    private val chart: LineChart,
    private val chartName: String,
    private val timeSelectedCallback: (Long) -> Unit
) {
    /**
     * Set from outside. The translate handler only calls timeSelectedCallback while this is true.
     */
    private var isLoading = false
    /**
     * Epoch seconds of the last callback, used to space calls more than 2 s apart.
     */
    private var lastInvokeTime = 0L
    /**
     * Epoch seconds of the last point given to setPoints. Every entry x is an offset from it, and
     * the axis formatter and the marker add it back.
     */
    private var baseTimestamp = 0L
    /**
     * Values 0 to 5 select spans of 1, 7, 30, 90, 180 and 365 days, and 6 means the whole data
     * range.
     */
    var periodType = 0

    init {
        setupChart()
    }

    /**
     * Returns the span in seconds, so 1 gives 604800. Any value outside 0 to 5 gives -1.
     */
    private fun getSpanSeconds(periodType: Int): Float {
        return when (periodType) {
            0 -> TimeUnit.DAYS.toSeconds(1) // 默认显示1天
            1 -> TimeUnit.DAYS.toSeconds(7)
            2 -> TimeUnit.DAYS.toSeconds(30)
            3 -> TimeUnit.DAYS.toSeconds(90)
            4 -> TimeUnit.DAYS.toSeconds(180)
            5 -> TimeUnit.DAYS.toSeconds(365)
            else -> -1L // 全部
        }.toFloat()
    }

    /**
     * Undoes the drag lock set by appendPoints and resets the custom touch listener's internal
     * state.
     */
    private fun restoreDrag() {
        chart.isDragEnabled = true
        val touchListener = chart.onTouchListener
        if (touchListener is ChartZoomTouchListener) {
            touchListener.resetState()
        }
    }

    private fun setupChart() {
        // 背景色
        chart.setDrawGridBackground(false)
        // 边框
        chart.setDrawBorders(false)
        // 拖动
        chart.isDragEnabled = true
        chart.setTouchEnabled(true)
        chart.isDoubleTapToZoomEnabled = false
        // 动画
        chart.animateY(300)
        // 隐藏描述
        chart.description.isEnabled = false

        val marker = CoinDetailMarkerView(chart.context, chart)
        chart.marker = marker
        // periodType is passed as a lambda, so the renderer reads the current value each time.
        chart.renderer = HighlightLineRenderer(
            chart.context,
            chartName,
            chart
        ) { periodType }
        // Replaces the library's default touch listener. restoreDrag relies on this type to reset
        // its state.
        chart.onTouchListener = ChartZoomTouchListener(chart, chart.viewPortHandler.matrixTouch, 3f)

        // 无数据文本
        chart.setNoDataText(chart.context.resources.getString(R.string.no_data))
        // 禁用scale切换
        chart.setPinchZoom(false)
        // Scaling is off, so the visible width comes only from the setVisibleXRange calls in
        // setPoints and appendPoints.
        chart.isScaleEnabled = false

        chart.setAutoScaleMinMaxEnabled(false)

        chart.setOnChartGestureListener(object : OnChartGestureListener {
            override fun onChartGestureStart(
                p0: MotionEvent?, p1: ChartTouchListener.ChartGesture?
            ) {
                rescaleYAxis()
            }

            override fun onChartGestureEnd(
                p0: MotionEvent?, p1: ChartTouchListener.ChartGesture?
            ) {
                rescaleYAxis()
            }

            override fun onChartDoubleTapped(p0: MotionEvent?) {}

            override fun onChartLongPressed(p0: MotionEvent?) {}

            override fun onChartSingleTapped(p0: MotionEvent?) {}

            override fun onChartFling(
                p0: MotionEvent?, p1: MotionEvent?, p2: Float, p3: Float
            ) {}

            override fun onChartScale(p0: MotionEvent?, p1: Float, p2: Float) {}

            override fun onChartTranslate(ev: MotionEvent?, dX: Float, dY: Float) {
                // A positive dX moves the content right, toward older entries. That is the only
                // direction that can ask for more data.
                if (dX > 0f) {
                    if (chart.lineData.dataSetCount == 0) {
                        return
                    }
                    val dataSet = chart.lineData.getDataSetByIndex(0) as LineDataSet
                    if (dataSet.entryCount == 0) {
                        return
                    }
                    val firstX = dataSet.getEntryForIndex(0).x
                    val currTime = System.currentTimeMillis() / 1000
                    // The callback fires only if loading is flagged, the left edge sits exactly on
                    // the first entry, and more than 2 s have passed. With lastInvokeTime 100,
                    // currTime 102 does not fire and 103 does.
                    if (isLoading && chart.lowestVisibleX == firstX
                        && currTime - lastInvokeTime > 2
                    ) {
                        lastInvokeTime = currTime
                        // The value passed is the first entry's offset from baseTimestamp, not an
                        // absolute timestamp.
                        timeSelectedCallback.invoke(firstX.toLong())
                    } else {
                        rescaleYAxis()
                    }
                } else {
                    rescaleYAxis()
                }
            }

            private fun rescaleYAxis() {
                // In the whole-range mode the Y bounds set in setPoints are kept.
                if (periodType == 6) return
                if (chart.lineData.dataSetCount == 0) {
                    return
                }
                val lineData = chart.lineData
                val dataSet = lineData.getDataSetByIndex(0) as LineDataSet
                if (dataSet.entryCount == 0) {
                    return
                }
                var minX = chart.lowestVisibleX
                var maxX = chart.highestVisibleX
                // When the view touches the first or the last entry, the window is widened to a
                // full span away from that edge before the Y extremes are collected.
                if (minX <= dataSet.getEntryForIndex(0).x) {
                    maxX = minX + getSpanSeconds(periodType)
                } else if (maxX >= dataSet.getEntryForIndex(dataSet.entryCount - 1).x) {
                    minX = maxX - getSpanSeconds(periodType)
                }
                val count = dataSet.entryCount
                var maxY = Float.MIN_VALUE
                var minY = Float.MAX_VALUE
                for (i in 0 until count) {
                    val e = dataSet.getEntryForIndex(i)
                    if (e.x in minX..maxX) {
                        maxY = max(maxY, e.y)
                        minY = min(minY, e.y)
                    }
                }
                // The axes are updated only if the loop moved both extremes away from their start
                // values.
                if (maxY > Float.MIN_VALUE && minY < Float.MAX_VALUE) {
                    val rightAxis = chart.axisRight
                    val leftAxis = chart.axisLeft
                    // Adds 10% padding on both sides. A min of 100 and a max of 200 give diff 10
                    // and axis bounds 90 to 210.
                    val diff = (maxY - minY) * 0.1f
                    val yMax = maxY + diff
                    val yMin = minY - diff
                    // The chart is redrawn only when the bounds actually change, which avoids an
                    // invalidate on every gesture callback.
                    if (rightAxis.axisMaximum != yMax || rightAxis.axisMinimum != yMin) {
                        rightAxis.axisMaximum = yMax
                        rightAxis.axisMinimum = yMin
                        leftAxis.axisMaximum = yMax
                        leftAxis.axisMinimum = yMin
                        chart.lineData.notifyDataChanged()
                        chart.notifyDataSetChanged()
                        chart.invalidate()
                    }
                }
            }
        })

        val xAxis = chart.xAxis
        xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            // 不显示轴线
            setDrawAxisLine(false)
            // 不显示网格线
            setDrawGridLines(false)
            // 禁用最小间距
            setGranularityEnabled(false)
            // 强制显示5个tick
            setLabelCount(5, true)
            textColor = ContextCompat.getColor(context, R.color.color_text_quaternary)
            valueFormatter = IAxisValueFormatter { value, _ ->
                val millis = baseTimestamp + value.toLong()
                TimeUtils.formatSeconds(
                    millis,
                    when (periodType) {
                        0 -> "HH:mm" // 1d
                        1 -> "MM-dd" // 7d
                        2 -> "MM-dd" // 30d
                        3 -> "MM-dd" // 90d
                        else -> "yyyy-MM-dd"
                    }
                )
            }
        }

        val axisLeft = chart.axisLeft
        axisLeft.apply {
            // 不显示轴线
            setDrawAxisLine(false)
            // 网格颜色
            gridColor = ContextCompat.getColor(context, R.color.color_divider_line)
            // 网格宽度
            gridLineWidth = 1f
            spaceBottom = 18f
            // 不显示Y轴标签
            setDrawLabels(false)
            // 禁用最小间距
            setGranularityEnabled(false)
            // 强制显示4个tick
            setLabelCount(4, true)
        }

        val axisRight = chart.axisRight
        axisRight.apply {
            // The right axis is hidden, but its bounds are kept equal to the left axis wherever
            // bounds are set.
            isEnabled = false
            spaceBottom = 18f
        }

        // 隐藏图例
        chart.legend.isEnabled = false
    }

    private fun styleDataSet(lineDataSet: LineDataSet) {
        lineDataSet.apply {
            color = ContextCompat.getColor(context, R.color.color_bamboo_500)
            // 不显示圆点
            setDrawCircles(false)
            lineWidth = 2f
            valueTextSize = 10f
            valueTypeface = FontUtils.getMediumTypeface(context)

            // 去掉十字线
            highLightColor = Color.TRANSPARENT
            valueTextColor = ContextCompat.getColor(context, R.color.color_text_secondary)

            // 设置显示填充颜色
            setDrawFilled(true)
            fillColor = ContextCompat.getColor(context, R.color.color_bamboo_500)
            // The alpha is on the 0 to 255 scale, so the fill is almost transparent.
            fillAlpha = 13

            mode = LineDataSet.Mode.LINEAR
        }
    }

    private fun setBaseTimestamp(seconds: Long) {
        baseTimestamp = seconds
        val marker = chart.marker
        if (marker is CoinDetailMarkerView) {
            // The marker gets the same base, so the times it shows match the axis labels.
            marker.setTimeBase(seconds)
        }
    }

    /**
     * value: price
     * entry: chart entry
     */
    private fun formatValue(
        value: Float,
        entry: Entry?,
        dataSetIndex: Int,
        viewPortHandler: ViewPortHandler?
    ): String {
        // The price is converted into the user's currency unit, formatted, and joined with that
        // unit through the space_middle string.
        return context.getString(
            R.string.space_middle,
            DecimalUtils.formatAssetDisplay(
                ExchangeRateUtils.calcFiatAmount(
                    value.toString(), UserSession.getCurrencyUnit()
                )
            ),
            UserSession.getCurrencyUnit()
        )
    }

    fun isLoading(): Boolean {
        return isLoading
    }

    @JvmName("getPeriodTypeOf")
    fun getPeriodType(): Int {
        return periodType
    }

    fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    @JvmName("setPeriodTypeOf")
    fun setPeriodType(periodType: Int) {
        this.periodType = periodType
    }

    /**
     * Each item needs at least two elements, both numeric strings. Otherwise toLong, toFloat or
     * the index access throws.
     */
    fun setPoints(mPoints: List<List<String>>) {
        var yMax = Float.MIN_VALUE
        var yMin = Float.MAX_VALUE
        val dataPoints = ArrayList<Entry>()
        if (mPoints.isNotEmpty()) {
            // The base is the last point. Points at 1000, 1600 and 2000 become x values -1000,
            // -400 and 0.
            setBaseTimestamp(mPoints.last()[0].toLong())
            for (item in mPoints) {
                val ts = item[0].toLong() - baseTimestamp
                val value = item[1].toFloat()
                val entry = Entry(ts.toFloat(), value)
                dataPoints.add(entry)
                yMax = max(yMax, value)
                yMin = min(yMin, value)
            }
            if (yMax > Float.MIN_VALUE && yMin < Float.MAX_VALUE) {
                val rightAxis = chart.axisRight
                val leftAxis = chart.axisLeft
                val diff = (yMax - yMin) * 0.1f
                val yMaxTmp = yMax + diff
                rightAxis.axisMaximum = yMaxTmp
                val yMinTmp = yMin - diff
                rightAxis.axisMinimum = yMinTmp
                leftAxis.axisMaximum = yMaxTmp
                leftAxis.axisMinimum = yMinTmp
            }
            val xAxis = chart.xAxis
            // The X axis is clamped to the data extent, so scrolling cannot go past either end.
            xAxis.axisMinimum = dataPoints.first().x
            xAxis.axisMaximum = dataPoints.last().x
        }

        var data: LineData? = null
        // An existing data set is reused, keeping its style and formatter. The highlight is
        // cleared so the marker does not point at a replaced entry.
        if (chart.data != null && chart.data.dataSetCount > 0 && dataPoints.isNotEmpty()) {
            val lineDataSet = chart.data.getDataSetByIndex(0) as LineDataSet
            lineDataSet.values = dataPoints
            lineDataSet.notifyDataSetChanged()
            chart.highlightValue(null, true)
        } else {
            // 新建chart的时候走这里
            if (dataPoints.isNotEmpty()) {
                // create a data set
                val lineDataSet = LineDataSet(dataPoints, "")
                lineDataSet.setValueFormatter { value, entry, dataSetIndex, viewPortHandler ->
                    formatValue(value, entry, dataSetIndex, viewPortHandler)
                }
                styleDataSet(lineDataSet)
                data = LineData(lineDataSet)
            }
            // set data
            chart.data = data
        }
        // 没有数据时 chart.data 为 null
        chart.data?.notifyDataChanged()
        chart.notifyDataSetChanged()

        // In the whole-range mode the minimum and maximum visible widths both equal the axis
        // width, so the view cannot move.
        if (periodType == 6) {
            val span = chart.xAxis.axisMaximum - chart.xAxis.axisMinimum
            chart.setVisibleXRangeMaximum(span)
            chart.setVisibleXRangeMinimum(span)
            chart.invalidate()
        } else {
            val span = getSpanSeconds(periodType)
            chart.setVisibleXRangeMaximum(span)
            // When the data is wider than the span, the window is locked to the span and scrolled
            // to the newest end. With a span of 86400 and data from -200000 to 0, the view moves
            // to -86400.
            if (dataPoints.isNotEmpty() && dataPoints.last().x - dataPoints.first().x > span) {
                chart.setVisibleXRangeMinimum(span)
                chart.moveViewToX(dataPoints.last().x - span)
            } else {
                if (dataPoints.isNotEmpty()) {
                    // For shorter data the minimum width equals the data width, so the series
                    // fills the chart.
                    chart.setVisibleXRangeMinimum(dataPoints.last().x - dataPoints.first().x)
                }
                chart.invalidate()
            }
        }
    }

    /**
     * Uses the baseTimestamp from the last setPoints, so offsets stay consistent with the existing
     * entries.
     */
    fun appendPoints(data: List<List<String>>) {
        val dataPoints = ArrayList<Entry>()
        if (data.isNotEmpty()) {
            for (item in data) {
                val ts = item[0].toLong() - baseTimestamp
                val value = item[1].toFloat()
                val entry = Entry(ts.toFloat(), value)
                dataPoints.add(entry)
            }
        }

        // With no new points or no existing data set, nothing changes, including the drag state.
        if (chart.data != null && chart.data.dataSetCount > 0 && dataPoints.isNotEmpty()) {
            // The left edge is captured before the values change, and moveViewToX later restores
            // it so the view does not jump.
            val lowestX = chart.lowestVisibleX
            // 暂时禁用自动缩放和拖动，加载完成后恢复拖动
            chart.isAutoScaleMinMaxEnabled = false
            chart.isDragEnabled = false

            val lineDataSet = chart.data.getDataSetByIndex(0) as LineDataSet
            // The existing entries follow the new ones. The new points therefore need to be older
            // than the current first entry for x to stay ascending.
            dataPoints.addAll(lineDataSet.values)
            val xAxis: XAxis = chart.xAxis
            xAxis.axisMinimum = dataPoints.first().x
            xAxis.axisMaximum = dataPoints.last().x
            lineDataSet.values = dataPoints
            lineDataSet.notifyDataSetChanged()
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()

            val span = if (periodType == 6) xAxis.axisMaximum - xAxis.axisMinimum else getSpanSeconds(periodType)
            chart.setVisibleXRangeMaximum(span)
            chart.setVisibleXRangeMinimum(span)

            chart.moveViewToX(lowestX)
            // Drag is turned back on 100 ms later on the main thread.
            AppExecutors.postToMainDelayed({ restoreDrag() }, 100L)
        }
    }
}
