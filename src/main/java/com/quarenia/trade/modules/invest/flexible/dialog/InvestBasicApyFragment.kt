/*
 * Shows an asset's historical daily APY as a line chart for a period chosen with a radio group,
 * and fetches the series again whenever the shared period changes. The radio group writes a period
 * index into a view model owned by the parent fragment; observing that index calls fetchApySeries,
 * which fills two Compose state fields, apySeries and loading. Changing those fields recomposes
 * the Compose host, whose update callback hands the series to the ApyChartTag stored on the chart.
 * ApyChartTag configures the MPAndroidChart LineChart once and rebuilds its data on each update.
 * ApyMarkerView draws the tooltip for a highlighted point.
 */
package com.quarenia.trade.modules.invest.flexible.dialog

import com.quarenia.composeui.theme.QuareNiaTheme
import com.quarenia.composeui.theme.ThemeColors
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.quarenia.composeui.theme.AppColors
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentInvestBasicApyBinding
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.widget.compose.chart.CommonLineChart
import com.quarenia.trade.widget.linechart.NoValueLineChartRenderer
import com.quarenia.trade.widget.linechart.ParentScrollChartTouchListener
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.DensityUtils
import com.quarenia.uicommon.utils.FontUtils
import com.quarenia.uicommon.utils.NightModeUtils
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.ViewPortHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class InvestBasicApyFragment : BaseViewBindingFragment<FragmentInvestBasicApyBinding>() {

    /**
     * Scoped to the parent fragment, so the selected period and summary are shared with it and
     * with any sibling fragments that use the same scope.
     */
    private val viewModel: InvestApyViewModel by viewModels({ requireParentFragment() })
    /**
     * Holds the running request so a newer fetch can cancel an older one before it writes stale
     * data.
     */
    private var fetchJob: Job? = null
    /**
     * Null means loading or not yet loaded, and an empty list means nothing to show; the chart's
     * empty flag depends on this difference. Each row is read as a timestamp in seconds at index 0
     * and a rate string at index 1.
     */
    private var apySeries by mutableStateOf<List<List<String>>?>(null)
    private var loading by mutableStateOf(false)

    override fun getLayoutId(): Int = throw AbstractMethodError()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Maps the checked button to a period index, where 0 is one month, 1 is three months and 2
        // is six months; any other id, including none checked, falls back to 3.
        binding.timeModeGroup.setOnCheckedChangeListener { _, checkedId ->
            val periodIndex = when (checkedId) {
                R.id.rb_last_1_month -> 0
                R.id.rb_last_3_month -> 1
                R.id.rb_last_6_month -> 2
                else -> 3
            }
            viewModel.setSelectedPeriod(periodIndex)
        }
        // Reading loading and apySeries inside this content subscribes it to both states, so every
        // assignment in fetchApySeries redraws the chart.
        binding.composeChart.setContent {
            QuareNiaTheme(theme = if (NightModeUtils.isDarkMode()) com.quarenia.composeui.theme.AppTheme.ThemeColors.Dark else com.quarenia.composeui.theme.AppTheme.ThemeColors.Light) {
                CommonLineChart(
                    loading = loading,
                    empty = apySeries?.isEmpty() == true,
                    modifier = Modifier.fillMaxWidth(),
                    factory = { context -> LineChart(context).also { it.tag = ApyChartTag(context, it) } },
                    update = { chart -> (chart.tag as ApyChartTag).updateSeries(apySeries ?: emptyList()) },
                )
            }
        }
        // The period index is the only trigger for loading data, so changing it from the radio
        // group or from elsewhere in the parent both start a new fetch.
        viewModel.selectedPeriod.observe(viewLifecycleOwner) { fetchApySeries() }
    }

    /**
     * Cancels any earlier request, puts the chart into its loading state, then loads the rate
     * history for the selected period.
     */
    private fun fetchApySeries() {
        fetchJob?.cancel()
        apySeries = null
        loading = true
        fetchJob = lifecycleScope.launch {
            try {
                // The selected index is looked up in periodDays to get a day count, sent as a
                // string such as "90d" when the count is 90.
                val period = InvestApyViewModel.periodDays[viewModel.selectedPeriod.value]
                val response = QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchInvestDayRateHistory(viewModel.summary.asset, "${period}d"))
                apySeries = response
                // The date labels are updated only for a non-empty response, so an empty result
                // leaves the previous start and end dates on screen.
                if (response.isNotEmpty()) {
                    binding.startTime.text = TimeUtils.formatSecondsString(response[0][0], "yyyy-MM-dd")
                    binding.endTime.text = TimeUtils.formatSecondsString(response[response.size - 1][0], "yyyy-MM-dd")
                }
            } catch (error: ResponseException) {
                ToastUtils.showToast(error.responseError.message)
                // Without this the series would stay null after a failed request, and the chart
                // would show neither data nor its empty state.
                if (apySeries == null) apySeries = emptyList()
            } finally {
                // A cancelled job skips this step so it cannot clear the loading flag that the
                // fetch replacing it has just set.
                if (isActive) loading = false
            }
        }
    }

    /**
     * Kept in the chart's tag so the Compose update callback can reach the chart configuration and
     * marker that were built in the factory.
     */
    private class ApyChartTag(private val context: Context, private val chart: LineChart) {
        private var xAxis: XAxis? = null
        private var marker: ApyMarkerView? = null

        init {
            chart.setDrawGridBackground(false)
            chart.setDrawBorders(false)
            chart.isDragEnabled = true
            chart.setTouchEnabled(true)
            chart.isDoubleTapToZoomEnabled = false
            // The Y animation runs once, when the chart is created, and not on later updates.
            chart.animateY(300)
            chart.description.isEnabled = false
            val markerView = ApyMarkerView(context, chart)
            marker = markerView
            chart.marker = markerView
            chart.renderer = NoValueLineChartRenderer(chart)
            chart.setOnTouchListener(ParentScrollChartTouchListener(chart))

            xAxis = chart.xAxis
            xAxis?.isEnabled = false

            val axisLeft = chart.axisLeft
            axisLeft.setDrawAxisLine(false)
            axisLeft.gridColor = ContextCompat.getColor(context, R.color.color_divider_line)
            axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            axisLeft.gridLineWidth = 0.5F
            axisLeft.setDrawLabels(true)
            axisLeft.isGranularityEnabled = false
            // Forces exactly five evenly spaced labels, and together with a zero minimum the axis
            // always starts at 0%.
            axisLeft.setLabelCount(5, true)
            axisLeft.axisMinimum = 0F
            axisLeft.spaceBottom = 0F
            axisLeft.valueFormatter = object : IAxisValueFormatter {
                // Axis values are fractions scaled by 100, so 0.1234 becomes "12.34" before it
                // goes into the percent string.
                override fun getFormattedValue(value: Float, axis: AxisBase): String {
                    return context.getString(
                        R.string.percent_with_placeholder,
                        (value * 100).toString().roundDown(2).stripTrailingZeros(),
                    )
                }
            }
            axisLeft.textColor = ContextCompat.getColor(context, R.color.color_text_secondary)
            axisLeft.textSize = 10F

            val axisRight = chart.axisRight
            axisRight.spaceBottom = 0F
            axisRight.isEnabled = false
            chart.legend.isEnabled = false
        }

        /**
         * Rebuilds the chart from rows of [seconds, rate] strings, and an empty list clears the
         * data.
         */
        fun updateSeries(series: List<List<String>>) {
            var baseTime = 0L
            val values = mutableListOf<Entry>()
            val valueLabels = hashMapOf<Float, String>()
            // Clears any highlight first so the marker does not stay on a point from the previous
            // series.
            chart.highlightValue(null, true)
            if (series.isNotEmpty()) {
                // The first row's timestamp becomes the origin. For example, with a base of
                // 1,700,000,000 a row at 1,700,086,400 is plotted at x = 86400, a value small
                // enough for Float to hold exactly.
                baseTime = series[0][0].toLong()
                marker?.setBaseTime(baseTime)
                xAxis?.valueFormatter = object : IAxisValueFormatter {
                    override fun getFormattedValue(value: Float, axis: AxisBase): String {
                        return TimeUtils.formatDoubleSeconds(value.toDouble() + baseTime, "yyyy-MM-dd")
                    }
                }
                // x is the offset from the first timestamp of the series
                for (point in series) {
                    val xValue = (point[0].toLong() - baseTime).toFloat()
                    values.add(Entry(xValue, point[1].toFloat()))
                    // Keeps the original rate string for each x so that value labels are formatted
                    // from the text and not from the rounded Float.
                    valueLabels[xValue] = point[1]
                }
            }
            // Sets the limit above the entry count, which keeps the series under the count at
            // which MPAndroidChart stops drawing value text.
            chart.setMaxVisibleValueCount(values.size + 1)
            // Reuses the existing data set when there is one. Each notify call in turn recomputes
            // the data set, the chart data and the chart's axis ranges.
            if (chart.data != null && chart.data.dataSetCount > 0 && values.isNotEmpty()) {
                val lineDataSet = chart.data.getDataSetByIndex(0) as LineDataSet
                lineDataSet.values = values
                bindValueLabels(valueLabels, lineDataSet)
                lineDataSet.notifyDataSetChanged()
                chart.data.notifyDataChanged()
                chart.notifyDataSetChanged()
            } else {
                var lineDataSet: LineDataSet? = null
                if (values.isNotEmpty()) {
                    lineDataSet = LineDataSet(values, "")
                    styleDataSet(lineDataSet)
                    bindValueLabels(valueLabels, lineDataSet)
                }
                // An empty series sets the chart's data to null, which clears whatever was drawn
                // before.
                chart.data = lineDataSet?.let { LineData(it) }
            }
            chart.invalidate()
        }

        private fun styleDataSet(dataSet: LineDataSet) {
            dataSet.color = ContextCompat.getColor(context, R.color.color_bamboo_500)
            dataSet.setDrawCircles(false)
            dataSet.lineWidth = 1F
            dataSet.valueTextSize = 10F
            dataSet.valueTypeface = FontUtils.getMediumTypeface(context)
            // A transparent highlight line leaves the marker as the only sign of the selected
            // point.
            dataSet.highLightColor = Color.TRANSPARENT
            dataSet.valueTextColor = ContextCompat.getColor(context, R.color.color_text_secondary)
            dataSet.setDrawFilled(true)
            dataSet.fillColor = ContextCompat.getColor(context, R.color.color_bamboo_500)
            // The alpha is on a 0 to 255 scale, so 13 gives a faint fill under the line.
            dataSet.fillAlpha = 13
            dataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        }

        /**
         * Labels each point by looking up its x in the map and passing the stored rate string
         * through toPercent, roundDown and stripTrailingZeros. An x missing from the map shows
         * "0".
         */
        private fun bindValueLabels(valueLabels: Map<Float, String>, dataSet: LineDataSet) {
            dataSet.valueFormatter = object : IValueFormatter {
                override fun getFormattedValue(
                    value: Float,
                    entry: Entry,
                    dataSetIndex: Int,
                    viewPortHandler: ViewPortHandler?,
                ): String {
                    return context.getString(
                        R.string.percent_with_placeholder,
                        valueLabels[entry.x]?.toPercent()?.roundDown(2)?.stripTrailingZeros() ?: "0",
                    )
                }
            }
        }
    }

    @SuppressLint("ViewConstructor")
    private class ApyMarkerView(context: Context, private val chart: LineChart) :
        MarkerView(context, R.layout.layout_invest_apy_detail_marker_view) {
        private val dateView = findViewById<TextView>(R.id.tv_date)
        private val apyView = findViewById<TextView>(R.id.tv_apy)
        private val dotView = findViewById<View>(R.id.view_dot)
        /**
         * Set by updateSeries before any point can be highlighted, so dates can be rebuilt from
         * the x offsets.
         */
        private var baseTime = 0L

        fun setBaseTime(baseTime: Long) {
            this.baseTime = baseTime
        }

        // Keeps the marker inside the chart bounds; near the top it is drawn below the point
        override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
            // By default the marker is centred on the point with its bottom edge dotRadius below
            // it, so the dot at the bottom of the layout sits on the point.
            var x = -(width / 2F)
            var y = -(height.toFloat() - dotRadius)

            dotView.translationX = 0F
            dotView.translationY = 0F

            // The marker would go past the top of the chart, so it is drawn below the point and
            // the dot is moved to its top edge. It is then placed to the right of the point, or
            // else to its left, or else clamped to the nearer chart edge.
            if (posY - (height - dotRadius) < 0) {
                if (posX + width - dotRadius < chart.right) {
                    x = -dotRadius.toFloat()
                    dotView.translationX = -(width / 2F - dotRadius)
                } else if (posX - (width - dotRadius) > chart.left) {
                    x = -(width - dotRadius.toFloat())
                    dotView.translationX = width / 2F - dotRadius
                } else if (posX <= width / 2F) {
                    x = -posX
                    dotView.translationX = posX - width / 2F
                } else {
                    x = -(width + posX - chart.right)
                    dotView.translationX = -(chart.right - width / 2F - posX)
                }
                y = -dotRadius.toFloat()
                dotView.translationY = -(height - dotRadius * 2).toFloat()
            } else if (posX <= width / 2F) {
                x = -posX
                dotView.translationX = -(width / 2F - posX)
            } else if (posX + width - dotRadius >= chart.right) {
                x = -(width - (chart.right - posX))
                dotView.translationX = posX - (chart.right - width / 2F)
            }
            return MPPointF(x, y)
        }

        override fun refreshContent(entry: Entry, highlight: Highlight) {
            // Adds the series origin back to the x offset to recover the absolute timestamp in
            // seconds.
            dateView.text = TimeUtils.formatSeconds(entry.x.toLong() + baseTime, "yyyy-MM-dd")
            apyView.text = context.getString(
                R.string.percent_with_placeholder,
                (entry.y * 100).toString().roundDown(2).stripTrailingZeros(),
            )
            super.refreshContent(entry, highlight)
        }

        companion object {
            /**
             * Computed once for the class and used as the pixel radius of the dot in every offset
             * calculation.
             */
            private val dotRadius = DensityUtils.dpToPx(6F)
        }
    }
}
