/*
 * Replaces the chart library's value drawing so that each line data set labels only its highest
 * and lowest visible points. drawValues turns the visible entries into screen positions and scans
 * them for the extreme y values inside the viewport and the visible x range. It then passes each
 * extreme to drawHighlightLabel, which draws a short L-shaped leader with linePaint and places the
 * value text at its end, facing the chart's centre. If the position transform throws, details
 * built from the entries, bounds and timeModeProvider are logged and sent to Crashlytics, and no
 * values are drawn that frame.
 */
package com.quarenia.trade.modules.coin.controller

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.Logger
import com.quarenia.uicommon.utils.DensityUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.DataSet
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * @see com.github.mikephil.charting.renderer.LineChartRenderer.drawValues
 */
internal class HighlightLineRenderer(
    context: Context,
    private val chartTag: String,
    chart: LineChart,
    private val timeModeProvider: () -> Int
) : LineChartRenderer(chart, chart.animator, chart.viewPortHandler) {

    /**
     * Stroke paint for the leader lines, set up once in initPaint.
     */
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Length in pixels of each leader leg, from a 10 dp constant.
     */
    private var arrowSize = ARROW_LEN.toFloat()

    init {
        initPaint(context)
    }

    /**
     * @param positive Whether it is the highest point (``true``) or lowest point (``false``)
     */
    @Suppress("SameParameterValue")
    private fun drawHighlightLabel(
        canvas: Canvas,
        formatter: IValueFormatter,
        value: Float,
        entry: Entry,
        dataSetIndex: Int,
        x: Float,
        y: Float,
        color: Int,
        positive: Boolean
    ) {
        var newX: Float
        var newY: Float
        val chart = mChart as LineChart
        val path = Path()
        val dataSet = chart.lineData.dataSets[0]
        // Points right of the horizontal centre get a leader pointing left with right-aligned
        // text; others point right with left-aligned text. Example with arrowSize 30 and textSize
        // 24: a high at (700, 200) on a 1000 px chart draws (700,200) to (700,170) to (670,170),
        // with text ending at (670, 182).
        if (x > chart.width / 2f) {
            if (positive) {
                path.moveTo(x, y)
                path.lineTo(x, y - arrowSize)
                path.lineTo(x - arrowSize, y - arrowSize)
                newX = x - arrowSize
                // The text baseline sits half a text size below the horizontal leg.
                newY = y - arrowSize + mValuePaint.textSize / 2
            } else {
                // A low starts one line width below the point, taken from the first data set, and
                // drops downward so the leader stays off the plotted line.
                path.moveTo(x, y + dataSet.lineWidth)
                path.lineTo(x, y + arrowSize + dataSet.lineWidth)
                path.lineTo(x - arrowSize, y + arrowSize + dataSet.lineWidth)
                newX = x - arrowSize
                newY = y + arrowSize + dataSet.lineWidth + mValuePaint.textSize / 2
            }
            // textAlign is set on the shared mValuePaint and stays in effect for the drawValue
            // call that follows.
            mValuePaint.textAlign = Paint.Align.RIGHT
        } else {
            if (positive) {
                path.moveTo(x, y)
                path.lineTo(x, y - arrowSize)
                path.lineTo(x + arrowSize, y - arrowSize)
                newX = x + arrowSize
                newY = y - arrowSize + mValuePaint.textSize / 2
            } else {
                path.moveTo(x, y + dataSet.lineWidth)
                path.lineTo(x, y + dataSet.lineWidth + arrowSize)
                path.lineTo(x + arrowSize, y + dataSet.lineWidth + arrowSize)
                newX = x + arrowSize
                newY = y + arrowSize + dataSet.lineWidth + mValuePaint.textSize / 2
            }
            mValuePaint.textAlign = Paint.Align.LEFT

        }
        canvas.drawPath(path, linePaint)
        drawValue(canvas, formatter, value, entry, dataSetIndex, newX, newY, color)
    }

    private fun initPaint(context: Context) {
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = LINE_WIDTH.toFloat()
        linePaint.color = ContextCompat.getColor(context, LINE_COLOR_ID)
    }

    override fun drawValues(canvas: Canvas) {
        if (mChart.lineData.entryCount == 0)
            return

        val dataSets = mChart.lineData.dataSets
        val dataSetCount = dataSets.size
        for (dataSetIndex in 0 until dataSetCount) {
            val dataSet = dataSets[dataSetIndex]
            if (dataSet.entryCount == 0 || !shouldDrawValues(dataSet))
                continue

            applyValueTextStyle(dataSet)
            val trans = mChart.getTransformer(dataSet.axisDependency)
            // Example: circle radius 4 gives 7 px, halved to 3 by integer division when circles
            // are off.
            var yOffset = (dataSet.circleRadius * 1.75f).toInt()
            if (!dataSet.isDrawCirclesEnabled) {
                yOffset /= 2
            }
            // Computes the visible entry index range for this data set; positions[0] corresponds
            // to entry mXBounds.min.
            mXBounds[mChart] = dataSet
            val positions = try {
                trans.generateTransformedValuesLine(
                    dataSet,
                    mAnimator.phaseX,
                    mAnimator.phaseY,
                    mXBounds.min,
                    mXBounds.max
                )
            } catch (e: Exception) {
                // Gathers every entry's x, the visible x range and the entries nearest its ends,
                // so the failing state can be rebuilt from the logs.
                val low = mChart.lowestVisibleX
                val high = mChart.highestVisibleX
                val entryFrom = dataSet.getEntryForXValue(low, Float.NaN, DataSet.Rounding.DOWN)
                val entryTo = dataSet.getEntryForXValue(high, Float.NaN, DataSet.Rounding.UP)
                val xAxisValues = StringBuilder()
                for (entryIndex in 0 until  dataSet.entryCount) {
                    val entry = dataSet.getEntryForIndex(entryIndex)
                    xAxisValues.append("${entry.x.toLong()} ")
                }
                val message = "xAxisValues=$xAxisValues, $chartTag timeMode=${timeModeProvider()}, " +
                        "min=${mXBounds.min}, max=${mXBounds.max}, phaseX=${mAnimator.phaseX}, " +
                        "low=${low.toLong()}, high=${high.toLong()}, " +
                        "entryFrom=${entryFrom.x.toLong()}, entryTo=${entryTo.x.toLong()}"
                Logger.logErrorWithThrowable(TAG, message, e)
                FirebaseCrashlytics.getInstance().log(message)
                FirebaseCrashlytics.getInstance().recordException(e)
                // Leaves drawValues entirely, so any later data sets are skipped this frame.
                return
            }

            val low = mChart.lowestVisibleX
            val high = mChart.highestVisibleX

            // Sentinels that let the first qualifying entry become both max and min.
            var maxPosY = -Float.MAX_VALUE
            var minPosY = Float.MAX_VALUE
            var maxPosIndex = -1
            var minPosIndex = -1

            var i = 0
            // positions holds flat x, y pairs, so i steps by 2 and i / 2 is the entry index
            // relative to mXBounds.min.
            while (i < positions.size) {
                val x = positions[i]
                val y = positions[i + 1]
                // Positions rise in x, so the first one past the right edge ends the scan.
                if (!mViewPortHandler.isInBoundsRight(x))
                    break
                if (!mViewPortHandler.isInBoundsLeft(x) || !mViewPortHandler.isInBoundsY(y)) {
                    i += 2
                    continue
                }

                val entry = dataSet.getEntryForIndex(i / 2 + mXBounds.min)
                // Entries whose x lies outside the chart's visible x range are ignored even if
                // their position is in bounds.
                if (!(low <= entry.x && entry.x <= high)) {
                    i += 2
                    continue
                }

                // Strict comparisons keep the earliest entry when several share the extreme value.
                if (entry.y > maxPosY) {
                    maxPosY = entry.y
                    maxPosIndex = i
                }

                if (entry.y < minPosY) {
                    minPosY = entry.y
                    minPosIndex = i
                }

                i += 2
            }

            // Drawn only when some entry qualified and value drawing is enabled for the data set.
            if (maxPosIndex != -1 && dataSet.isDrawValuesEnabled) {
                val x = positions[maxPosIndex]
                val y = positions[maxPosIndex + 1]
                val formatter = dataSet.valueFormatter
                val valueIndex = maxPosIndex / 2
                val entry = dataSet.getEntryForIndex(mXBounds.min + valueIndex)
                // Both labels are anchored yOffset above their point; the low's leader then runs
                // downward from there.
                drawHighlightLabel(
                    canvas, formatter, maxPosY, entry, dataSetIndex, x, y - yOffset,
                    dataSet.getValueTextColor(valueIndex), true
                )
            }

            if (minPosIndex != -1 && dataSet.isDrawValuesEnabled) {
                val x = positions[minPosIndex]
                val y = positions[minPosIndex + 1]
                val formatter = dataSet.valueFormatter
                val valueIndex = minPosIndex / 2
                val entry = dataSet.getEntryForIndex(mXBounds.min + valueIndex)
                drawHighlightLabel(
                    canvas, formatter, minPosY, entry, dataSetIndex, x, y - yOffset,
                    dataSet.getValueTextColor(valueIndex), false);
            }
        }
    }

    companion object {

        private const val TAG = "CoinQuotationTrendController"

        @ColorRes
        @SuppressLint("NonConstantResourceId")
        private val LINE_COLOR_ID = R.color.kline_selected_x_line_color

        /**
         * Leader size and stroke width are given in dp and converted to pixels once.
         */
        private val ARROW_LEN = DensityUtils.dp(10f)
        private val LINE_WIDTH = DensityUtils.dp(0.5f)

    }

}
