/*
 * Checks, before the parent container intercepts, whether a gesture began inside the K-line chart
 * band and, if so, turns off user input on the child ViewPager2 so the drag is not taken as
 * paging.
 */
package com.quarenia.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.view.isVisible
import com.quarenia.klinechart.KLineChartView
import com.quarenia.trade.modules.quotation.kline.KLineChartFooterLayout
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.pxFromDpInt

class OnChainTokenDetailViewPager2Container(context: Context, attrs: AttributeSet?) :
    ViewPager2Container(context, attrs) {

    /**
     * The getter retries findViewById on each read while the view is missing, then keeps the found
     * view.
     */
    private var chartView: KLineChartView? = null
        get() {
            if (field == null) {
                field = findViewById(R.id.kline_chart_view)
            }
            return field
        }

    private var kLineFootLayout: KLineChartFooterLayout? = null
        get() {
            if (field == null) {
                field = findViewById(R.id.kline_chart_footer_layout)
            }
            return field
        }

    var kLinePager = true

    override fun onPreIntercept(ev: MotionEvent) {
        val childViewPager = getChildViewPager() ?: return

        // All three must hold; this method only ever disables input.
        if (kLinePager && childViewPager.isUserInputEnabled && isInitialYInChart()) {
            childViewPager.isUserInputEnabled = false
        }
    }

    /**
     * 判断初始点是否发生在K线图内
     *
     * @return true表示发生在K线图内，false反之
     */
    private fun isInitialYInChart(): Boolean {
        val chartView = chartView ?: return false
        val footerLayout = kLineFootLayout ?: return false

        // The band starts 36 dp down and spans the chart plus, when visible, the footer and 1 dp:
        // at density 3 with a 900 px chart and a 120 px footer it runs from 108 to 1131 px, both
        // ends excluded.
        val minY = 36.pxFromDpInt()
        val maxY =
            minY + chartView.height + (if (footerLayout.isVisible) footerLayout.height + 1.pxFromDpInt() else 0)

        return initialY > minY && initialY < maxY
    }
}
