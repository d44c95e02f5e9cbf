/*
 * Shows one profit-and-loss item as a signed amount in the user's currency, a percentage with an
 * up or down arrow, and a bar chart of its daily series. The constructor sets up the chart once:
 * appearance, axes, a custom marker, a custom renderer and the touch listener. After that, bind
 * rebuilds the data, axis ranges, x-label formatter and marker lists for each item. Each series
 * point becomes a bar at its list index, so the x labels and the marker map that index back to the
 * stored timestamp and the original value string. The summary and the marker convert amounts the
 * same way, by multiplying by the inverse of the fiat rate.
 */
package com.quarenia.trade.modules.assets.spot.profitandlossanalysis

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.quarenia.trade.modules.quotation.data.perpetual.helper.PerpetualBarChartRenderer
import com.quarenia.trade.model.assets.asset.AssetProfitAndLossItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.widget.TextWithDrawableView
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.pxFromDp
import com.quarenia.uicommon.extension.signPrefix
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.StringResources
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import kotlin.math.abs

/**
 * scrollView is passed to the touch listener so that vertical swipes over the chart can still
 * scroll the enclosing page.
 */
class ProfitLossChartBinder(
  private val context: Context,
  private val scrollView: NestedScrollView?,
  private val chart: BarChart,
  private val amountText: TextView,
  private val rateView: TextWithDrawableView
) {

  /**
   * Assigned in setupChart during init. bind replaces its range and label formatter for every
   * item.
   */
  private lateinit var xAxis: XAxis

  init {
    setupChart()
  }

  private fun setupChart() {
    chart.apply {
      setDrawGridBackground(false)
      setDrawBorders(false)
      setDragEnabled(true)
      setTouchEnabled(true)
      setDoubleTapToZoomEnabled(false)

      setDrawValueAboveBar(true)

      animateY(300)
      description.isEnabled = false

      // Set marker for highlight
      marker = ProfitMarkerView(context = context, chart = this)
      renderer = PerpetualBarChartRenderer(this)

      // No hint view is passed, so the listener's hint hiding does nothing here.
      setOnTouchListener(HighlightTouchListener(scrollView, this))
      setNoDataText(context.getString(R.string.no_data))
      setExtraLeftOffset(16f)
    }

    xAxis = chart.xAxis
    chart.xAxis.apply {
      position = XAxis.XAxisPosition.BOTTOM
      setDrawAxisLine(false)
      setDrawGridLines(false)
      setGranularityEnabled(false)
      // Forces exactly two labels, at the axis minimum and maximum. With the range of -0.5 to
      // n-0.5 that bind sets, these fall on the first and last bars.
      setLabelCount(2, true)
      setCenterAxisLabels(false)
      textColor = ContextCompat.getColor(chart.context, R.color.color_text_quaternary)
      textSize = 10f
    }

    val leftAxis = chart.axisLeft
    leftAxis.apply {
      setDrawAxisLine(false)
      gridColor = ContextCompat.getColor(chart.context, R.color.color_divider_line)
      gridLineWidth = 0.5f
      spaceBottom = 32f
      setDrawLabels(true)
      setGranularityEnabled(false)
      // Five labels are spread evenly between the minimum and maximum that bind computes, and each
      // is formatted by formatYLabel.
      setLabelCount(5, true)
      valueFormatter = IAxisValueFormatter { value, axis -> formatYLabel(chart, value, axis) }
      textColor = ContextCompat.getColor(chart.context, R.color.color_text_quaternary)
      textSize = 10f
    }

    val rightAxis = chart.axisRight
    rightAxis.apply {
      isEnabled = false
      spaceBottom = 18f
    }
    chart.legend.isEnabled = false
  }

  /**
   * Converts an axis value to the user's currency with calcFiatAmount and formats it compactly. A
   * negative value is converted as its absolute value and then wrapped in the negative template.
   */
  private fun formatYLabel(chart: BarChart, value: Float, axis: AxisBase?): String {
    return if (value < 0) {
      val fiatValue = ExchangeRateUtils.calcFiatAmount(abs(value).toString(), UserSession.getCurrencyUnit())
      StringResources.getFormattedString(
        R.string.negative_with_placeholder,
        DecimalUtils.formatCompactChinese(chart.context, fiatValue),
      )
    } else {
      val fiatValue = ExchangeRateUtils.calcFiatAmount(value.toString(), UserSession.getCurrencyUnit())
      DecimalUtils.formatCompactChinese(chart.context, fiatValue)
    }
  }

  /**
   * value is a bar index. toInt truncates toward zero, so with 7 bars the label at -0.5 maps to
   * index 0 and the one at 6.5 maps to index 6. Any index outside the list gives an empty label.
   */
  private fun formatXLabel(timestamps: List<Long>, value: Float, axis: AxisBase?): String {
    value.toInt().let {
      return if (it in timestamps.indices) {
        TimeUtils.formatDate(timestamps[it], "MM-dd")
      } else {
        ""
      }
    }
  }

  fun bind(bean: AssetProfitAndLossItem) {
    val fiatCurrency = UserSession.getCurrencyUnit()
    // Inverse of the fiat rate for the current currency. Multiplying dailyProfitLoss by it gives
    // the amount shown.
    val rate = DecimalUtils.divide("1", ExchangeRateUtils.getFiatRate(fiatCurrency)).toPlainString()
    val revenueAmount = DecimalUtils.multiply2(bean.dailyProfitLoss, rate).toPlainString()
    amountText.text = StringResources.getFormattedString(
      R.string.space_middle,
      revenueAmount.signPrefix() + DecimalUtils.formatAsset(revenueAmount),
      fiatCurrency
    )
    amountText.setTextColor(revenueAmount.getValueColor(context))
    rateView.text = StringResources.getFormattedString(R.string.percent_with_placeholder, bean.dailyProfitRate.toPercent().stripTrailingZeros())
    // A zero rate shows no arrow. Otherwise the arrow direction and tint follow the sign.
    if (bean.dailyProfitRate.isZero()) {
      rateView.drawableStart = null
    } else {
      if (bean.dailyProfitRate.isPositive()) {
        rateView.drawableStart = ContextCompat.getDrawable(context, R.drawable.ic_uniform_fill_arrow_up_s24)
        rateView.drawableStartTint = context.getColor(R.color.color_positive)
      } else {
        rateView.drawableStart = ContextCompat.getDrawable(context, R.drawable.ic_uniform_fill_arrow_down_s24)
        rateView.drawableStartTint = context.getColor(R.color.color_negative)
      }
    }

    // The summary texts are already updated at this point; only the chart is cleared for an empty
    // series.
    if (bean.series.isEmpty()) {
      chart.data = null
      chart.invalidate()
      return
    }

    val xValuesList: MutableList<Long> = ArrayList()
    val yValuesList: MutableList<String> = ArrayList()
    val barEntries: MutableList<BarEntry> = ArrayList()
    // Starts at the Int extremes, kept as strings, so the first ordinary value replaces both
    // through compareTo2.
    var maxValue = Int.MIN_VALUE.toString()
    var minValue = Int.MAX_VALUE.toString()
    for (i in bean.series.indices) {
      // Each series element holds the timestamp at [0] and the value string at [1].
      val date = bean.series[i][0].toLong()
      val y = bean.series[i][1]
      // The float sets the bar height and feeds the min/max search. The untouched string y goes to
      // the marker, so the marker text avoids float rounding.
      val value = bean.series[i][1].toFloat()
      // The x position is the list index, so bars sit at 0, 1, 2 and so on, one unit apart.
      val barEntry = BarEntry(i.toFloat(), value)
      if (DecimalUtils.compareTo2(value.toString(), maxValue) > 0) maxValue = value.toString()
      if (DecimalUtils.compareTo2(value.toString(), minValue) < 0) minValue = value.toString()
      barEntries.add(barEntry)
      xValuesList.add(date)
      yValuesList.add(y)
    }

    // X 轴，两端各留出半格
    xAxis.axisMinimum = -0.5f
    // Half a unit on each side keeps the outer bars fully visible. With 7 bars the axis runs from
    // -0.5 to 6.5.
    xAxis.axisMaximum = barEntries.size - 0.5f
    xAxis.valueFormatter = IAxisValueFormatter { value, axis -> formatXLabel(xValuesList, value, axis) }

    // 设置 Marker 数据
    val marker = chart.marker as? ProfitMarkerView
    if (marker != null) {
      marker.setTimestamps(xValuesList)
      marker.setProfitLabels(yValuesList)
    }

    // Y 轴
    // 动态设置 Y 轴范围，留出上下空间
    val minYValue = minValue.toFloat()
    val maxYValue = maxValue.toFloat()

    /**
     * 计算 Y 轴范围，确保有足够的显示空间
     * 如果所有数值都相同，使用一个合理的默认范围
     */
    val leftPadding: Float
    val rightPadding: Float
    // Never negative here, because min and max come from a non-empty series.
    val valueRange = maxYValue - minYValue
    // Example: min -50 and max 150 give a range of 200 and padding of 40, so the axis runs from
    // -90 to 190.
    if (valueRange > 0) {
      // 有数据范围，留出 20% 的上下空间
      val padding = valueRange * 0.2f
      leftPadding = minYValue - padding
      rightPadding = maxYValue + padding
    } else {
      // 所有数值相同，设置一个固定范围以确保显示
      val padding = 1f
      // If every value is 5, the axis runs from 4 to 6 instead of collapsing to a zero-height
      // range.
      leftPadding = minYValue - padding
      rightPadding = maxYValue + padding
    }

    val leftAxis = chart.axisLeft
    leftAxis.axisMinimum = leftPadding
    leftAxis.axisMaximum = rightPadding

    // 构造 dataSet
    val barData: BarData? = if (barEntries.isNotEmpty()) {
      val barDataSet = BarDataSet(barEntries, "")
      val colors = ArrayList<Int>(barEntries.size)
      for (barEntry in barEntries) {
        colors.add(
          if (barEntry.y < 0f) {
            ContextCompat.getColor(context, R.color.color_negative)
          } else {
            ContextCompat.getColor(context, R.color.color_positive)
          }
        )
      }
      barDataSet.colors = colors
      barDataSet.setHighLightColor(R.color.color_transparent)
      // Alpha 0 draws the highlighted bar without a visible overlay; the marker alone shows the
      // selection.
      barDataSet.highLightAlpha = 0
      val data = BarData(barDataSet)
      // Half of each one-unit slot, which leaves a gap between neighbouring bars.
      data.barWidth = 0.5f
      data
    } else {
      null
    }

    // 显示
    chart.data = barData
    chart.invalidate()
  }

  /**
   * Marker view
   */
  private class ProfitMarkerView(context: Context, private val chart: BarChart) : MarkerView(context, R.layout.layout_spot_asset_profit_marker_view) {

    /**
     * Both lists are set by bind and read by index entry.x, parallel to the chart's bars.
     */
    private var timestamps: List<Long>? = null
    private var profitLabels: List<String>? = null
    /**
     * Copied from the entry in refreshContent, which the chart calls before drawing, so
     * getOffsetForDrawingAtPoint sees the current bar.
     */
    private var lastY = 0f
    private var lastX = 0f

    private val dateView: TextView = findViewById(R.id.tv_date)

    private val profitView: TextView = findViewById(R.id.tv_profit)
    private val dotView: FrameLayout = findViewById(R.id.view_dot)

    companion object {
      // 6dp in pixels, computed once. It is the vertical overlap between the marker's edge and the
      // touched point.
      private val dotOffset: Float = 6.pxFromDp.toFloat()
    }

    fun setProfitLabels(labels: List<String>) {
      profitLabels = labels
    }

    fun setTimestamps(timestamps: List<Long>) {
      this.timestamps = timestamps
    }

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
      // Set offset to center
      var offsetX = -(width / 2f)
      // By default the marker is centred over the point, and its bottom edge lies dotOffset below
      // the point.
      var offsetY = -(height.toFloat() - dotOffset)

      // Set dot offset to center
      dotView.translationX = 0f
      dotView.translationY = 0f

      // Need shift marker and set dot offset to left, right or top when exceeding view size
      if (posY - (height - dotOffset) < 0f) {
        // Fits to the right: the marker starts dotOffset left of the point, and the dot moves
        // toward the marker's left edge.
        if (width + posX - dotOffset < chart.width) {
          offsetX = -dotOffset
          dotView.translationX = -(width / 2f - dotOffset)
        } else if (posX - (width - dotOffset) > 0f) {
          offsetX = -(width - dotOffset)
          dotView.translationX = width / 2f - dotOffset
        } else if (posX <= width / 2f) {
          offsetX = -posX
          dotView.translationX = posX - width / 2f
        } else {
          offsetX = -(width + posX - chart.width)
          dotView.translationX = -(chart.width - width / 2f - posX)
        }

        // 上方空间不足时，Marker 放到点的下方，圆点随之上移
        offsetY = -dotOffset
        // The dot moves up to sit near the marker's top edge, next to the point.
        dotView.translationY = -(height - dotOffset * 2)
      } else {
        // Example: marker width 200 and posX 60 pin the marker to x=0. The dot shifts by -(100-60)
        // = -40, which puts it at 60.
        if (posX <= width / 2f) {
          offsetX = -posX
          dotView.translationX = -(width / 2f - posX)
        } else if (width + posX - dotOffset >= chart.width) {
          // Example: chart width 1000, marker width 200 and posX 950 give offsetX -150, so the
          // marker spans 800 to 1000. The dot shifts by 50 to land at 950.
          offsetX = -(width - (chart.width - posX))
          dotView.translationX = posX - (chart.width - width / 2f)
        }
      }

      // 负值柱体：按数值与 0 之间的像素差下移 Marker
      if (lastY < 0f) {
        // 获取坐标偏移量
        val anchorEntry = Entry(lastX, 0f)
        val anchorCoords = chart.getPosition(anchorEntry, YAxis.AxisDependency.LEFT)
        val targetEntry = Entry(lastX, lastY)
        val targetCoords = chart.getPosition(targetEntry, YAxis.AxisDependency.LEFT)
        // Screen y grows downward, so for a negative value this difference is positive. It moves
        // the marker down by the bar's pixel length below zero.
        val offsetCoordsY = targetCoords.y - anchorCoords.y
        offsetY += offsetCoordsY
        // 超出内容区底部时上移 Marker
        val viewBottomPointY = posY + offsetY + height
        val contentBottom = chart.viewPortHandler.contentBottom()
        // If the moved marker would pass the content bottom, it is raised by the overflow and the
        // dot is moved down by the same amount.
        if (viewBottomPointY > contentBottom) {
          val viewOffset = viewBottomPointY - contentBottom
          offsetY -= viewOffset
          dotView.translationY += viewOffset
        }
      }

      return MPPointF(offsetX, offsetY)
    }

    /**
     * This callback is called every time the MarkerView is redrawn,
     * can be used to update the content (user-interface)
     */
    @SuppressLint("SetTextI18n")
    override fun refreshContent(entry: Entry, highlight: Highlight) {
      // Truncates entry.x to the bar index that bind used for both marker lists.
      val index = entry.x.toInt()
      val time: Long? = timestamps?.getOrNull(index)
      lastX = entry.x
      lastY = entry.y
      dateView.text = time?.let { TimeUtils.formatDate(it, "yyyy-MM-dd") } ?: "--"

      // Uses the original value string when one exists, and the entry's float only as a fallback.
      val plString: String = (profitLabels?.getOrNull(index) ?: entry.y.toString())
      val fiatCurrency = UserSession.getCurrencyUnit()
      val rate = DecimalUtils.divide("1", ExchangeRateUtils.getFiatRate(fiatCurrency)).toPlainString()
      val revenueAmount = DecimalUtils.multiply2(plString, rate).toPlainString()
      // The sign prefix goes in front of the whole amount-and-currency text.
      profitView.text = revenueAmount.signPrefix() +
        StringResources.getFormattedString(R.string.space_middle, DecimalUtils.formatAsset(revenueAmount), fiatCurrency)

      // Lets MarkerView re-measure and lay out the view after the texts change.
      super.refreshContent(entry, highlight)
    }

  }

}
