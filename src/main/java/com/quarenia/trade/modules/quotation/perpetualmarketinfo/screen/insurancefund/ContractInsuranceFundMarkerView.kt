/*
 * Shows the tooltip for a highlighted point on the insurance-fund chart. refreshContent uses the
 * entry's x value as an index into fundDataList to fill the date and the balance text.
 * getOffsetForDrawingAtPoint places the tooltip relative to the touched point and moves a dot view
 * inside it so the dot stays on that point. Both fields are set by setChartData; while the list is
 * null, the labels keep their previous text.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.screen.insurancefund

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.quarenia.trade.model.perpetual.PerpetualInsuranceFund
import com.quarenia.trade.modules.quotation.data.perpetual.markerview.PerpetualLineChartMarkerView
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.uicommon.utils.DensityUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

@SuppressLint("ViewConstructor")
class ContractInsuranceFundMarkerView(context: Context, private val chart: LineChart) :
    PerpetualLineChartMarkerView(context, R.layout.layout_perpetual_insurance_fund_marker_view) {

    companion object {
        /**
         * Six dp in pixels, converted once and shared by every instance.
         */
        private val OFFSET_PX = DensityUtils.dpToPx(6F).toFloat()
    }

    private val tvTime = findViewById<TextView>(R.id.tv_time)
    private val tvBalance = findViewById<TextView>(R.id.tv_balance)
    private val viewDot = findViewById<View>(R.id.view_dot)

    var fundDataList: List<PerpetualInsuranceFund>? = null
    var selectedAsset: String? = null

    /**
     * By default the view is centered above the point, overlapping it by OFFSET_PX. If that would
     * cross the chart's top edge, the view flips below the point and slides sideways, and viewDot
     * is shifted the opposite way. For example, with width 200, OFFSET_PX 6, chart width 1000,
     * posX 100: offsetX is -6 and the dot moves -94 from the center, landing at x 100.
     */
    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        var offsetX = -width / 2F
        var offsetY = (-height + OFFSET_PX)
        // The view is reused for every highlight, so earlier dot shifts must be cleared before
        // each placement.
        viewDot.translationX = 0F
        viewDot.translationY = 0F
        // Flip below the point when it would exceed the upper bound.
        if (posY - (height - OFFSET_PX) < 0) {
            // Move to the right.
            if (posX + width - OFFSET_PX < chart.width) {
                offsetX = -OFFSET_PX
                viewDot.translationX = -(width / 2F - OFFSET_PX)
            } else if (posX - (width - OFFSET_PX) > 0f) {
                // Move to the left.
                offsetX = -(width - OFFSET_PX)
                viewDot.translationX = (width / 2F - OFFSET_PX)
            } else {
                // In other cases, posX is not bigger than half of the width.
                if (posX <= width / 2F) {
                    offsetX = -posX
                    viewDot.translationX = posX - width / 2F
                } else {
                    // In other cases, posX is bigger than half of the width.
                    offsetX = -(width + posX - chart.width)
                    viewDot.translationX = -(chart.width - width / 2F - posX)
                }
            }
            offsetY = -OFFSET_PX
            // Once flipped below the point, the dot moves up to the view's top edge, OFFSET_PX
            // from the point.
            viewDot.translationY = -(height - OFFSET_PX * 2)
        } else if (posX <= width / 2F) {
            // Move to the right.
            offsetX = -posX
            // The tooltip stays above the point, pinned to the chart's left edge, and the dot is
            // shifted left to stay on the point.
            viewDot.translationX = -(width / 2F - posX)
        } else if (posX + width - OFFSET_PX >= chart.width) {
            // Move to the left.
            offsetX = -(width - (chart.width - posX))
            // The tooltip is pinned to the chart's right edge, and the dot is shifted right by the
            // same amount the view moved.
            viewDot.translationX = posX - (chart.width - width / 2F)
        }
        return MPPointF(offsetX, offsetY)
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // An empty list or an out-of-range index leaves the labels unchanged, but
        // super.refreshContent still runs.
        fundDataList?.takeIf { it.isNotEmpty() && e.x.toInt() < it.size }?.let { serverList ->
            val insuranceFund = serverList[e.x.toInt()]
            tvTime.text = TimeUtils.formatSecondsString(insuranceFund.createTime, "MM-dd")
            // A null balance is shown as "0", and the asset name is appended only when it is
            // non-empty.
            val display = DecimalUtils.formatGroupedAuto(insuranceFund.totalBalance ?: "0")
            tvBalance.text = if (!selectedAsset.isNullOrEmpty()) {
                "$display $selectedAsset"
            } else {
                display
            }
        }
        super.refreshContent(e, highlight)
    }

}
