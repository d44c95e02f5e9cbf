/*
 * Keeps the chart's main and sub indicators in sync with the saved K-line setting and offers a
 * popup for changing them. At construction it registers one shared listener on the footer, binds
 * the footer to the stored setting and turns on every saved indicator. The footer and the popup
 * both report toggles to that listener. The listener saves the changed selection list, applies it
 * to the chart, reports the choice and rebinds the footer. While the popup is open the chart is
 * flagged as having another window shown, and the flag is cleared on dismiss.
 */
package com.quarenia.trade.modules.quotation.kline.controller

import android.view.Gravity
import android.view.View
import com.quarenia.klinechart.KLineChartView
import com.quarenia.klinechart.draw.IndicatorType
import com.quarenia.klinechart.draw.SubChartType
import com.quarenia.trade.modules.quotation.kline.IndexSettingPopup
import com.quarenia.trade.modules.quotation.kline.IndicatorSwitchListener
import com.quarenia.trade.modules.quotation.kline.KLineChartFooterLayout
import com.quarenia.trade.utils.KLineDataUtil

/**
 * Manages main/sub indicator selection popup and toggling on KLineChartView.
 */
class IndicatorSelectorController(
    private val chartView: KLineChartView,
    private val footerLayout: KLineChartFooterLayout,
    private val anchorView: View,
    private val onDismiss: () -> Unit
) {

    private val context = chartView.context
    private var popupWindow: IndexSettingPopup? = null

    /**
     * One instance is used by both the footer and the popup, so a toggle from either follows the
     * same path: copy the stored list, add or remove the name, save, update the chart, report,
     * then rebind the footer.
     */
    private val indicatorListener = object : IndicatorSwitchListener {
        override fun onIndicatorDisabled(indexName: String, enable: Boolean) {
            val setting = KLineDataUtil.getKLineSetting()
            val selected = setting.subDrawSelected.toMutableList()
            // add does not check for an existing entry, and remove drops only the first match, so
            // the list holds whatever sequence of toggles arrived.
            if (enable) selected.add(indexName) else selected.remove(indexName)
            setting.subDrawSelected = selected
            KLineDataUtil.saveKLineSetting(setting)
            setSubIndicator(indexName, enable)
            KLineDataUtil.reportIndicatorChoice(indexName, enable)
            // The setting is re-read after saving so the footer shows the persisted state rather
            // than the local copy.
            footerLayout.bindSettings(KLineDataUtil.getKLineSetting())
        }

        override fun onIndicatorEnabled(indexName: String, enable: Boolean) {
            val setting = KLineDataUtil.getKLineSetting()
            val selected = setting.mainDrawSelected.toMutableList()
            if (enable) selected.add(indexName) else selected.remove(indexName)
            setting.mainDrawSelected = selected
            KLineDataUtil.saveKLineSetting(setting)
            setMainIndicator(indexName, enable)
            KLineDataUtil.reportIndicatorChoice(indexName, enable)
            footerLayout.bindSettings(KLineDataUtil.getKLineSetting())
        }
    }

    /**
     * The listener is attached before binding so footer clicks are routed from the start;
     * applySelectedDraws only enables, it never turns anything off.
     */
    init {
        footerLayout.setOnIndexClickListener(indicatorListener)
        footerLayout.bindSettings(KLineDataUtil.getKLineSetting())
        applySelectedDraws()
    }

    private fun dismissPopup() {
        if (popupWindow?.isShowing == true) popupWindow?.dismiss()
    }

    private fun setMainIndicator(name: String, enable: Boolean) {
        // Names other than these four fall through the when and change nothing on the chart.
        when (name) {
            "MA" -> chartView.setSubDrawEnabled(IndicatorType.MA, enable)
            "BOLL" -> chartView.setSubDrawEnabled(IndicatorType.BOLL, enable)
            "EMA" -> chartView.setSubDrawEnabled(IndicatorType.EMA, enable)
            "SAR" -> chartView.setSubDrawEnabled(IndicatorType.SAR, enable)
        }
    }

    /**
     * Any name not listed maps to SubChartType.VOLUME.
     */
    private fun setSubIndicator(name: String, enable: Boolean) {
        val type = when (name) {
            "MACD" -> SubChartType.MACD
            "KDJ" -> SubChartType.KDJ
            "RSI" -> SubChartType.RSI
            "WR" -> SubChartType.WR
            "CCI" -> SubChartType.CCI
            "EOM" -> SubChartType.EOM
            else -> SubChartType.VOLUME
        }
        // Enabling adds a sub chart of the mapped type, and disabling removes that type.
        if (enable) chartView.addSubChart(type) else chartView.removeSubDraw(type)
    }

    private fun applySelectedDraws() {
        val setting = KLineDataUtil.getKLineSetting()
        setting.mainDrawSelected.forEach { setMainIndicator(it, true) }
        setting.subDrawSelected.forEach { setSubIndicator(it, true) }
    }

    fun show() {
        // Any popup still showing is dismissed first, so at most one stays open and popupWindow
        // always refers to the latest one.
        dismissPopup()

        val popup = IndexSettingPopup(context)
        val setting = KLineDataUtil.getKLineSetting()
        // With clipping disabled the popup may be positioned past the screen edges instead of
        // being pushed back inside.
        popup.isClippingEnabled = false
        popup.setupMainSelector(setting.mainDrawSelected)
        popup.setupSubSelector(setting.subDrawSelected)
        popup.setOnDismissListener {
            onDismiss()
            chartView.setOtherWindowShow(false)
        }
        popup.setCallback(indicatorListener)

        // Bottom gravity, offset by the anchor's position in the window
        val loc = IntArray(2)
        anchorView.getLocationInWindow(loc)
        // The y offset is the anchor's window top plus its height, negated; an anchor at y = 300
        // with height 100 gives -400 from the bottom gravity edge.
        popup.showAtLocation(anchorView, Gravity.BOTTOM, 0, -loc[1] - anchorView.height)

        chartView.setOtherWindowShow(true)
        popupWindow = popup
    }
}
