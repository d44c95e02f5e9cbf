/*
 * Runs the token usage donut chart, its legend and the centre labels for one list of usages.
 * update() takes the list, builds one slice and one legend row per usage in the same order, and
 * keeps the list in usages so later taps can find the usage behind a slice by its index. The
 * centre labels show the largest usage after each update and whenever the selection is cleared. A
 * tapped slice replaces them with the tapped usage.
 */
package com.quarenia.trade.modules.coin.fragment

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.DataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.quarenia.trade.model.marketinfo.ProjectInfoItem

/**
 * The token usage section of the coin introduction: a donut of the usage shares, a legend row per
 * usage, and the type and share of the selected slice (the largest one until the user taps
 * another) in the donut's middle.
 */
internal class TokenUsageChartManager(
    private val context: Context,
    private val chartTokenUsage: PieChart,
    private val llTokenUsageLegend: LinearLayout,
    private val tvType: TextView,
    private val tvPercent: TextView,
) {
    /**
     * Kept from the last update() so the selection listener and largestIndex() can map a slice
     * index back to its usage.
     */
    private var usages: List<ProjectInfoItem.TokenUsage> = emptyList()

    init {
        chartTokenUsage.description.isEnabled = false
        chartTokenUsage.legend.isEnabled = false
        // Registered once at construction, so it keeps working across later update() calls because
        // it reads usages each time.
        chartTokenUsage.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                // For a pie chart the highlight's x is the slice index. A null highlight is
                // ignored.
                val index = h?.x?.toInt() ?: return
                showSelected(index)
            }

            override fun onNothingSelected() {
                // Deselecting falls back to the largest usage rather than leaving the centre
                // empty.
                showSelected(largestIndex())
            }
        })
    }

    fun update(list: List<ProjectInfoItem.TokenUsage>) {
        usages = list
        // Slice and legend colours share one index-based list, so a legend row always has the same
        // colour as its slice.
        val colors = list.indices.map { getCoinTokenColor(context, it) }
        // A missing or non-numeric percent becomes a zero-sized slice, but the usage still gets a
        // legend row.
        val entries = list.map { PieEntry(it.percent?.toFloatOrNull() ?: 0f, it.type) }
        val dataSet = UsageDataSet(entries).apply {
            setColors(colors)
            setDrawValues(false)
        }
        chartTokenUsage.data = PieData().apply { addDataSet(dataSet) }
        // Clears any highlight left from the previous data, which could point at a slice index
        // that no longer exists.
        chartTokenUsage.highlightValues(null)
        chartTokenUsage.invalidate()

        // Legend rows are rebuilt from scratch, so repeated updates don't pile up old rows.
        llTokenUsageLegend.removeAllViews()
        list.forEachIndexed { index, usage ->
            llTokenUsageLegend.addView(TextView(context).apply {
                text = "\u25CF ${usage.type.orEmpty()}  ${formatPercent(usage.percent)}"
                setTextColor(colors[index])
                gravity = Gravity.CENTER_VERTICAL
            })
        }
        // For percents "30", "50", "20", this shows the second usage in the centre.
        showSelected(largestIndex())
    }

    /**
     * Unparsable percents count as 0. On a tie the first usage wins. An empty list gives -1.
     */
    private fun largestIndex(): Int =
        usages.indices.maxByOrNull { usages[it].percent?.toFloatOrNull() ?: 0f } ?: -1

    private fun showSelected(index: Int) {
        val usage = usages.getOrNull(index)
        tvType.text = usage?.type.orEmpty()
        // An index with no usage, such as -1 for an empty list, blanks both labels.
        tvPercent.text = if (usage == null) "" else formatPercent(usage.percent)
    }

    /**
     * Null or empty percents show "--". Otherwise "%" is appended to the text as it came, without
     * rounding.
     */
    private fun formatPercent(percent: String?): String =
        if (percent.isNullOrEmpty()) "--" else "$percent%"

    /** The slices: one entry per usage, its share as the value and its type as the label. */
    private class UsageDataSet(entries: List<PieEntry>) : DataSet<PieEntry>(entries, "")
}
