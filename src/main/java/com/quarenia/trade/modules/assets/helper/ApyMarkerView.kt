/*
 * Chart marker for a LineChart with two data sets: index 0 is read as the 1-day line and index 1
 * as the 7-day line. refreshContent writes the date and both values as percentages.
 * getOffsetForDrawingAtPoint places one dot on each line, centres the text between the dots, and
 * opens the marker to the left of the touch when the touch is on the right half of the chart.
 */
package com.quarenia.trade.modules.assets.helper

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.utils.DensityUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

@SuppressLint("ViewConstructor")
internal class ApyMarkerView(context: Context, private val chart: LineChart) :
    MarkerView(context, R.layout.layout_apy_marker_view) {

    private val timeView: TextView = findViewById(R.id.tv_time)
    private val apy1DayView: TextView = findViewById(R.id.tv_1day_apy)
    private val apy7DaysView: TextView = findViewById(R.id.tv_7days_apy)
    private val contentLayout: LinearLayout = findViewById(R.id.ll_content)
    private val dot1DayView: View = findViewById(R.id.view_dot_1_day_apy)
    private val dot7DaysView: View = findViewById(R.id.view_dot_7_days_apy)
    /**
     * Added to each entry's x before formatting, so entry x values are offsets from it.
     */
    private var baseTime: Long = 0

    init {
        // Caps each value text at half the screen width minus 50 dp, converted to pixels.
        apy1DayView.maxWidth = DensityUtils.screenWidth(context) / 2 - 50.pxFromDpInt()
        apy7DaysView.maxWidth = DensityUtils.screenWidth(context) / 2 - 50.pxFromDpInt()
    }

    fun setBaseTime(baseTime: Long) {
        this.baseTime = baseTime
    }

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        // The entry nearest the touch decides the x used for both lines.
        val highlight = chart.getEntryByTouchPoint(posX, posY)
        val highlightedLine1DataSet = chart.lineData.getDataSetByIndex(0)
        val highlightedLine7DaysDataSet = chart.lineData.getDataSetByIndex(1)
        val highlightedLine1DayEntry =
            highlightedLine1DataSet.getEntryForXValue(highlight.x, 0f)
        val highlightedLine7DayEntry =
            highlightedLine7DaysDataSet.getEntryForXValue(highlight.x, 0f)

        // The dot of the touched line sits at the touch point, the other one on its own entry
        val position1DayY: Float
        val position7DaysY: Float
        // Matching y values identify the touched line; if both lines share a y at this x, the
        // 1-day branch is taken.
        if (highlight.y == highlightedLine1DayEntry.y) {
            position7DaysY = chart.getPosition(
                highlightedLine7DayEntry,
                YAxis.AxisDependency.LEFT
            ).y
            position1DayY = posY
        } else {
            position1DayY = chart.getPosition(
                highlightedLine1DayEntry,
                YAxis.AxisDependency.LEFT
            ).y
            position7DaysY = posY
        }

        val dotX: Float
        val offsetX: Float
        // In both branches the dot's left edge lands at posX - DOT_OFFSET. For example, with width
        // 200, DOT_OFFSET 4 and posX 500, the marker starts at 304 and the dot at 304 + 192 = 496.
        if (posX > chart.width / 2f) {
            dotX = width - 2 * DOT_OFFSET
            offsetX = -width + DOT_OFFSET
        } else {
            dotX = 0f
            offsetX = -DOT_OFFSET
        }
        // Drawing at posY + offsetY puts the marker's top at the chart's top, so dot translations
        // can use chart y positions directly.
        val offsetY = -posY

        dot1DayView.apply {
            translationX = dotX
            // Shifts the dot up by DOT_OFFSET from the line's y.
            translationY = position1DayY - DOT_OFFSET
        }

        dot7DaysView.apply {
            translationX = dotX
            translationY = position7DaysY - DOT_OFFSET
        }

        // Center the content between both dots, but keep it above the bottom margin
        contentLayout.apply {
            val middleY = (position1DayY + position7DaysY) / 2
            var y = middleY - contentLayout.height / 2
            // Caps the top so the content bottom stays MARKER_MARGIN above the marker's bottom.
            // For example, with marker height 400, content height 100 and a margin of 60, y is at
            // most 240.
            if (y > this@ApyMarkerView.height - MARKER_MARGIN - contentLayout.height) {
                y = this@ApyMarkerView.height - MARKER_MARGIN - contentLayout.height
            }
            translationY = y
        }

        return MPPointF(offsetX, offsetY)
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // Formats baseTime plus the entry's x as a date.
        timeView.text = TimeUtils.formatSeconds(e.x.toLong() + baseTime, "yyyy-MM-dd")
        val highlightedLine1DataSet = chart.lineData.getDataSetByIndex(0)
        val highlightedLine7DaysDataSet = chart.lineData.getDataSetByIndex(1)
        val highlightedLine1DayEntry = highlightedLine1DataSet.getEntryForXValue(e.x, 0f)
        val highlightedLine7DayEntry = highlightedLine7DaysDataSet.getEntryForXValue(e.x, 0f)

        // Multiplies by 100 on the decimal string and keeps 2 decimal places, so y 0.1234 is shown
        // with 12.34.
        apy1DayView.text = context.getString(
            R.string.market_making_one_day_apy_with_value,
            DecimalUtils.toScaledPlainString(
                DecimalUtils.multiply2(
                    highlightedLine1DayEntry.y.toString(),
                    "100"
                ).toPlainString(), 2
            )
        )
        apy7DaysView.text = context.getString(
            R.string.market_making_seven_day_apy_with_value,
            DecimalUtils.toScaledPlainString(
                DecimalUtils.multiply2(
                    highlightedLine7DayEntry.y.toString(),
                    "100"
                ).toPlainString(), 2
            )
        )

        // Called after the texts change, so the base class measures the marker with the new
        // content.
        super.refreshContent(e, highlight)
    }

    companion object {
        /**
         * Converted from dp to pixels once, when the class is loaded.
         */
        private val DOT_OFFSET = DensityUtils.dpToPxFloat(4f)
        private val MARKER_MARGIN = DensityUtils.dpToPxFloat(30f)
    }
}
