/*
 * Replaces the chart's line renderer so value labels are never drawn, and each highlight instead
 * adds two concentric dots at the selected x on every highlight-enabled data set. The outer dot is
 * a translucent ring in the set's color, and the inner dot is the solid color. Dots that would
 * land outside the viewport are skipped.
 */
package com.quarenia.trade.modules.assets.marketmaking.records

import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.graphics.ColorUtils
import com.quarenia.uicommon.utils.DensityUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.renderer.LineChartRenderer
import kotlin.math.roundToInt

class HighlightLineChartRenderer(chart: LineChart) :
    LineChartRenderer(chart, chart.animator, chart.viewPortHandler) {

    private val outerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val innerPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun drawValues(c: Canvas) {
        // Values are not drawn
    }

    /**
     * Only the first highlight's x is used, and each data set is looked up at that x, so every
     * line gets a dot even when the highlight came from one set.
     */
    override fun drawHighlighted(c: Canvas, indices: Array<Highlight>) {
        super.drawHighlighted(c, indices)
        val lineData = mChart.lineData ?: return
        val x = indices.firstOrNull()?.x ?: return
        for (set in 0 until lineData.dataSetCount) {
            val dataSet = lineData.getDataSetByIndex(set) ?: continue
            if (!dataSet.isHighlightEnabled) continue
            // Passing NaN as the y hint means the entry is chosen by x alone, the one nearest to
            // x.
            val entry = dataSet.getEntryForXValue(x, Float.NaN)
            entry ?: continue

            val trans = mChart.getTransformer(dataSet.axisDependency)
            // The y value is scaled by the animation phase so the dot follows the line while it
            // animates in.
            val valuesToPixels = trans.getPixelForValues(entry.x, entry.y * mAnimator.phaseY)
            val px = valuesToPixels.x.toFloat()
            val py = valuesToPixels.y.toFloat()
            if (!mViewPortHandler.isInBounds(px, py)) continue

            // Here 255 * 0.16 is 40.8, which rounds to an alpha of 41 on the data set's color.
            outerPaint.color = ColorUtils.setAlphaComponent(dataSet.color, (255 * 0.16).roundToInt())
            innerPaint.color = dataSet.color

            c.drawCircle(px, py, outerRadius, outerPaint)
            c.drawCircle(px, py, innerRadius, innerPaint)
        }
    }

    private companion object {
        /**
         * Both radii are converted from dp once, when the companion is first used.
         */
        private val outerRadius = DensityUtils.dpToPxFloat(8f)
        private val innerRadius = DensityUtils.dpToPxFloat(4f)
    }
}
