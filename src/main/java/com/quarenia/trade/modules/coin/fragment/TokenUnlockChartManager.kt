/*
 * The chart is styled once in init, and each updateData call rebuilds both the lines and the
 * legend from a flat list of unlock records. Records are grouped by type and by distinct sorted
 * date, summed into running totals, and turned into percentages of the issued amount. One line is
 * built per type. A type's position in first-seen order picks its color for both the line and its
 * legend row, which keeps the two in step.
 */
package com.quarenia.trade.modules.coin.fragment

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.quarenia.trade.databinding.ItemCoinTokenUnlockLegendBinding
import com.quarenia.trade.model.marketinfo.ProjectInfoItem
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.widget.linechart.DefaultLineChartMarkerView
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The token unlock section of the coin introduction: one line per unlock type with the cumulative
 * unlocked share of the issued amount (in %) over the unlock dates (epoch seconds on x). Every
 * entry carries, as its data, the (type, share) pairs of all types at that date, which the marker
 * hands to the rows under the chart.
 */
internal class TokenUnlockChartManager(
    private val context: Context,
    private val chart: LineChart,
    legendView: RecyclerView,
    markerView: DefaultLineChartMarkerView,
) {
    /**
     * Each legend row pairs a type name with the color its line is drawn in.
     */
    private val legendList = RecyclerViewBuilder<Pair<String, Int>>(legendView) { parent ->
        LegendHolder(ItemCoinTokenUnlockLegendBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }.setEmptyViewFactory(null).build()

    /**
     * Scaling is off, so the x range stays on the unlock dates. The x values are epoch seconds,
     * truncated to a Long before they are formatted as year-month.
     */
    init {
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        chart.setScaleEnabled(false)
        chart.axisRight.isEnabled = false
        chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        chart.xAxis.setDrawGridLines(false)
        chart.xAxis.valueFormatter = IAxisValueFormatter { value, _ -> TimeUtils.formatSeconds(value.toLong(), "yyyy-MM") }
        // Axis labels truncate the percentage to a whole number. For example, 37.5 shows as 37%.
        chart.axisLeft.valueFormatter = IAxisValueFormatter { value, _ -> "${value.toInt()}%" }
        chart.marker = markerView
    }

    fun updateData(list: List<ProjectInfoItem.TokenUnlock>, issueAmount: String?) {
        // A missing, unparseable, zero or negative issue amount leaves issued null. Every share is
        // then null and is plotted as 0.
        val issued = issueAmount?.toBigDecimalOrNull()?.takeIf { it.signum() > 0 }
        // Only records with the field present count. The types keep first-seen order, which fixes
        // each type's color index.
        val types = list.mapNotNull { it.type }.distinct()
        val dates = list.mapNotNull { it.date }.distinct().sorted()
        // Cumulative share per type at each date.
        val shares: Map<String, List<String?>> = types.associateWith { type ->
            var sum = BigDecimal.ZERO
            // The sum carries over from one date to the next, so each value is the running total
            // up to that date. For example, amounts 100 then 50 of an issued 1000 give 10 then 15.
            dates.map { date ->
                list.filter { it.type == type && it.date == date }.forEach {
                    sum = sum.add(it.amount?.toBigDecimalOrNull() ?: BigDecimal.ZERO)
                }
                issued?.let {
                    // Shares are cut to two decimals, not rounded, and trailing zeros are dropped.
                    // So 1 of 3 gives 33.33, and 50 of 1000 gives 5.
                    sum.multiply(BigDecimal(100)).divide(it, 2, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
                }
            }
        }
        val dataSets = types.mapIndexed { typeIndex, type ->
            val entries = dates.mapIndexed { dateIndex, date ->
                val rows = types.map { Pair(it, shares[it]?.get(dateIndex)) }
                // Entries at the same date all carry the same rows of every type, so the marker
                // lists all types whichever line is touched.
                Entry(date.toFloat(), shares[type]?.get(dateIndex)?.toFloatOrNull() ?: 0f, rows)
            }
            LineDataSet(entries, type).apply {
                color = getCoinTokenColor(context, typeIndex)
                setDrawCircles(false)
                setDrawValues(false)
                lineWidth = 1.5f
                setDrawHorizontalHighlightIndicator(false)
            }
        }
        // Setting new data replaces the previous lines, so repeated calls do not stack.
        chart.data = LineData(dataSets)
        chart.invalidate()
        // The legend uses the same index-to-color mapping as the lines, so each row matches its
        // line.
        legendList.setDataList(types.mapIndexed { index, type -> Pair(type, getCoinTokenColor(context, index)) })
    }

    private class LegendHolder(
        private val binding: ItemCoinTokenUnlockLegendBinding,
    ) : BindingViewHolder<Pair<String, Int>>(binding.root) {
        override fun bind(data: Pair<String, Int>) {
            // The filled circle before the name takes the type's color along with the text.
            binding.text.text = "\u25CF ${data.first}"
            binding.text.setTextColor(data.second)
        }
    }
}
