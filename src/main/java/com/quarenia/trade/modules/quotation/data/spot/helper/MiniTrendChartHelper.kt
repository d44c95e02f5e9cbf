/*
 * Configures a LineChart as a small sparkline that cannot be touched, shows no axes, legend or
 * description, and uses zero viewport offsets. The constructor calls initChart, so setTrendData
 * can be called right away. setTrendData turns rows of [timestamp, value] strings into entries
 * whose x is measured from the first row's timestamp. It draws only a filled area, with a gradient
 * drawable chosen from the sign of periodReturn. It updates the chart's first data set when there
 * is one, builds new LineData otherwise, and clears the data when the rows are empty.
 */
package com.quarenia.trade.modules.quotation.data.spot.helper

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.quarenia.trade.modules.quotation.data.perpetual.helper.PerpetualLineChartRenderer
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import java.util.ArrayList
import java.util.HashMap

class MiniTrendChartHelper(private val chart: LineChart) {
    init {
        initChart()
    }

    /**
     * Chooses the fill by the sign DecimalUtils reports for periodReturn: zero gives the disabled
     * gradient, above zero the positive one and below zero the negative one; for example "-1.2"
     * gives the negative gradient.
     */
    private fun createTrendDrawable(context: Context, periodReturn: String?): Drawable? {
        val signum = DecimalUtils.signum(periodReturn)
        return when {
            signum == 0 -> {
                ContextCompat.getDrawable(context, R.drawable.shape_bg_line_chart_gradient_disable)
            }

            signum > 0 -> {
                ContextCompat.getDrawable(context, R.drawable.shape_bg_line_chart_gradient_positive)
            }

            else -> {
                ContextCompat.getDrawable(context, R.drawable.shape_bg_line_chart_gradient_negative)
            }
        }
    }

    private fun initChart() {
        chart.setDrawGridBackground(false)
        chart.setDrawBorders(false)
        // 禁用拖动
        chart.isDragEnabled = false
        // 禁用触摸操作
        chart.setTouchEnabled(false)
        chart.setScaleEnabled(false)
        // 禁用双击放大图表
        chart.isDoubleTapToZoomEnabled = false
        // 在渲染Y轴数据时应用动画效果
        chart.animateY(2000)
        chart.description.isEnabled = false
        chart.marker = null
        chart.renderer = PerpetualLineChartRenderer(chart)

        chart.setOnTouchListener(null)
        chart.setNoDataText("")
        // Zero offsets let the plot fill the whole view, because no room is kept for the hidden
        // axes.
        chart.setViewPortOffsets(0F, 0F, 0F, 0F)

        val xAxis = chart.xAxis!!
        xAxis.isEnabled = false

        val leftAxis = chart.axisLeft
        leftAxis.isEnabled = false
        // The axis is hidden, but its spacing still sets the value range: spaceBottom adds 10% of
        // the data range below the lowest point, and spaceTop 0 lets the highest point touch the
        // top edge.
        leftAxis.spaceBottom = 10f
        leftAxis.spaceTop = 0f

        val rightAxis = chart.axisRight
        rightAxis.isEnabled = false
        rightAxis.spaceBottom = 10f
        rightAxis.spaceTop = 0f

        chart.legend.isEnabled = false
    }

    private fun styleDataSet(dataSet: LineDataSet) {
        // 折线样式
        dataSet.setDrawCircles(false)
        // A zero line width, together with the transparent line colour set in setTrendData, leaves
        // only the filled area visible.
        dataSet.lineWidth = 0f
        dataSet.setDrawFilled(true)
        dataSet.mode = LineDataSet.Mode.LINEAR
    }

    /**
     * 展示折线图
     */
    fun setTrendData(
        context: Context,
        sourceData: List<List<String>>,
        periodReturn: String?
    ) {
        val values = ArrayList<Entry>()
        val valueMap: MutableMap<Float, String> = HashMap()
        if (sourceData.isNotEmpty()) {
            // Each row needs at least two numeric strings, [timestamp, value]; a parse failure
            // throws out of this method. Measuring x from the first timestamp keeps the numbers
            // small enough for Float, which cannot hold large timestamps exactly; for example,
            // timestamps 1000 and 1060 become x = 0 and x = 60.
            val baseTimestamp = java.lang.Long.parseLong(sourceData[0][0])
            for (list in sourceData) {
                val timestamp = (list[0].toLong() - baseTimestamp).toFloat()
                values.add(Entry(timestamp, list[1].toFloat()))
                valueMap[timestamp] = list[1]
            }
        }

        // set the max visible point count, if reach to the max count
        // value label will can not be displayed on chart.
        // we use visible point count + 1 to help us.
        chart.setMaxVisibleValueCount(values.size + 1)

        // Takes the reuse path only when the chart already has a data set and the new series is
        // not empty. styleDataSet is not run again because the set was styled when it was created.
        // The set, the LineData and then the chart are notified in that order so min and max are
        // computed again before drawing.
        if (chart.data != null && chart.data.dataSetCount > 0 && values.isNotEmpty()) {
            val lineDataSet = chart.data.getDataSetByIndex(0) as LineDataSet
            lineDataSet.setValues(values)
            lineDataSet.color = Color.TRANSPARENT
            lineDataSet.setDrawFilled(true)
            lineDataSet.fillDrawable = createTrendDrawable(context, periodReturn)
            lineDataSet.notifyDataSetChanged()
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            // Also reached with empty input: chart.data becomes null, so the chart shows its
            // no-data text, which initChart set to empty.
            var lineData: LineData? = null
            if (values.isNotEmpty()) {
                val lineDataSet = LineDataSet(values, "")
                styleDataSet(lineDataSet)
                lineDataSet.color = Color.TRANSPARENT
                lineDataSet.setDrawFilled(true)
                lineDataSet.fillDrawable = createTrendDrawable(context, periodReturn)
                lineData = LineData(lineDataSet)
            }
            chart.data = lineData
        }
        chart.invalidate()
    }
}
