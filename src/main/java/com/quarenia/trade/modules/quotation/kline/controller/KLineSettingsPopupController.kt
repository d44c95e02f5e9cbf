/*
 * Applies the stored K-line setting to the chart and shows an editing panel, which is a popup in
 * landscape and a dialog otherwise. Each change from the panel is saved, applied and broadcast.
 * KLineSettingOptions gates which stored values reach the chart and the panel, and fixed fallbacks
 * are used when a value isn't adjustable. Every saved change posts a KLineSettingUpdateEvent
 * carrying this instance's senderId. Other instances that receive it re-apply all settings, while
 * an instance ignores its own events. The EventBus registration made at construction stays until
 * release() or unregisterEventBus() is called.
 */
package com.quarenia.trade.modules.quotation.kline.controller

import android.view.Gravity
import android.view.View
import com.quarenia.klinechart.KLineChartView
import com.quarenia.trade.event.quotation.KLineSettingUpdateEvent
import com.quarenia.trade.model.marketinfo.KLineSettingBean
import com.quarenia.trade.modules.quotation.kline.KLineSettingsDialog
import com.quarenia.trade.modules.quotation.kline.KLineSettingsListener
import com.quarenia.trade.modules.quotation.kline.KLineSettingsPopup
import com.quarenia.trade.modules.quotation.kline.KLineSettingsView
import com.quarenia.trade.modules.quotation.kline.data.DrawingTool
import com.quarenia.trade.modules.quotation.kline.data.KLineCurrentOrderState
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.KLineDataUtil
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.uicommon.utils.DensityUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows KLine settings popup or dialog and manages state.
 */
class KLineSettingsPopupController(
    private val chartView: KLineChartView,
    private val anchorView: View,
    private val settingOptions: KLineSettingOptions,
    private val onTimezoneChanged: () -> Unit = {},
    private val onOrderDisplayChanged: (Int) -> Unit = {},
    private val onShown: () -> Unit = {},
    private val onPopupDismissed: () -> Unit = {}
) {
    private val context = chartView.context
    // Tags outgoing events so onKLineSettingUpdate can skip them; another instance with an equal
    // hash code would have its events skipped too.
    private val senderId = this.hashCode()
    private var popupWindow: KLineSettingsPopup? = null
    private var dialog: KLineSettingsDialog? = null

    // Runs before settingListener is initialised, because properties initialise in declaration
    // order, so nothing called here may use the listener.
    init {
        applyAllSettings()
        EventBus.getDefault().register(this)
    }

    // Every handler reads the setting and returns early when the value is unchanged, which means
    // no save and no event. Otherwise it saves, updates the chart or the callers where there is
    // something to apply, and posts its own type code. Handlers without a chart step only persist
    // and broadcast.
    private val settingListener = object : KLineSettingsListener {
        override fun onScaleChanged(current: Float) {
            val setting = KLineDataUtil.getKLineSetting()
            if (setting.chartHeightPercent == current) return
            setting.chartHeightPercent = current
            KLineDataUtil.saveKLineSetting(setting)
            applyChartHeightPercent(current)
            postSettingUpdate(2)
        }

        override fun onVolumeVisibilityChanged(isShowVolume: Boolean) {
            val setting = KLineDataUtil.getKLineSetting()
            if (setting.currentPositionDisplay == isShowVolume) return
            setting.currentPositionDisplay = isShowVolume
            KLineDataUtil.saveKLineSetting(setting)
            postSettingUpdate(9)
        }

        override fun onCrosshairVisibilityChanged(isShowCrossLine: Boolean) {
            val setting = KLineDataUtil.getKLineSetting()
            if (setting.positionProfitLossDisplay == isShowCrossLine) return
            setting.positionProfitLossDisplay = isShowCrossLine
            KLineDataUtil.saveKLineSetting(setting)
            postSettingUpdate(11)
        }

        override fun onMainIndexChanged(index: Int) {
            val setting = KLineDataUtil.getKLineSetting()
            if (setting.candleType == index) return
            setting.candleType = index
            KLineDataUtil.saveKLineSetting(setting)
            applyCandleSolid(index)
            KLineDataUtil.reportTradeViewToggle(index)
            postSettingUpdate(3)
        }

        override fun onSubIndexChanged(indexCount: Int) {
            val setting = KLineDataUtil.getKLineSetting()
            if (setting.coordinateSelected == indexCount) return
            setting.coordinateSelected = indexCount
            KLineDataUtil.saveKLineSetting(setting)
            applyCoordinateMode(indexCount)
            KLineDataUtil.reportChartViewToggle(indexCount)
            postSettingUpdate(1)
        }

        // Unlike the other handlers, this one reports the outcome: false when the value is
        // unchanged, true after it is saved, applied, passed to onOrderDisplayChanged, reported
        // and broadcast.
        override fun isIndexEnabled(index: Int): Boolean {
            val setting = KLineDataUtil.getKLineSetting()
            if (setting.orderDisplay == index) return false
            setting.orderDisplay = index
            KLineDataUtil.saveKLineSetting(setting)
            applyOrderDisplay(index)
            onOrderDisplayChanged(index)
            KLineDataUtil.reportStatusMetric(index)
            postSettingUpdate(6)
            return true
        }

        override fun onIndicatorNameChanged(indicatorName: String) {
            val setting = KLineDataUtil.getKLineSetting()
            // When the selected name equals the localized current-timezone string, an empty value
            // is stored instead of the name. A timezone change posts no update event; it only
            // calls onTimezoneChanged.
            val timezone = if (context.getString(R.string.current_timezone) == indicatorName) {
                ""
            } else {
                indicatorName
            }
            if (setting.timezone == timezone) return
            setting.timezone = timezone
            KLineDataUtil.saveKLineSetting(setting)
            onTimezoneChanged()
        }

        override fun onGridVisibilityChanged(isShowGrid: Boolean) {
            val setting = KLineDataUtil.getKLineSetting()
            if (setting.currentOrderDisplay == isShowGrid) return
            setting.currentOrderDisplay = isShowGrid
            KLineDataUtil.saveKLineSetting(setting)
            postSettingUpdate(7)
        }

        override fun onDecimalPlacesChanged(decimalPlaces: Int) {
            val setting = KLineDataUtil.getKLineSetting()
            if (setting.crossAbstract == decimalPlaces) return
            setting.crossAbstract = decimalPlaces
            KLineDataUtil.saveKLineSetting(setting)
            applyCrossAbstractValue(decimalPlaces)
            KLineDataUtil.reportVolumeViewToggle(decimalPlaces)
            postSettingUpdate(4)
        }

        override fun onLineWidthChanged(lineWidth: Float) {
            val setting = KLineDataUtil.getKLineSetting()
            if (setting.windowTransparent == lineWidth) return
            setting.windowTransparent = lineWidth
            KLineDataUtil.saveKLineSetting(setting)
            applyWindowTransparent(lineWidth)
            postSettingUpdate(5)
        }

        override fun onAutoScaleChanged(isAutoScale: Boolean) {
            val setting = KLineDataUtil.getKLineSetting()
            if (setting.orderProfitLossDisplay == isAutoScale) return
            setting.orderProfitLossDisplay = isAutoScale
            KLineDataUtil.saveKLineSetting(setting)
            postSettingUpdate(8)
        }

        override fun onMarkerVisibilityChanged(isShowMarker: Boolean) {
            val setting = KLineDataUtil.getKLineSetting()
            if (setting.positionLiqPriceDisplay == isShowMarker) return
            setting.positionLiqPriceDisplay = isShowMarker
            KLineDataUtil.saveKLineSetting(setting)
            postSettingUpdate(10)
        }
    }

    // Both are checked, so switching orientation between calls still closes whichever kind was
    // opened before.
    private fun dismissPopups() {
        popupWindow?.takeIf { it.isShowing }?.dismiss()
        dialog?.takeIf { it.isShowing }?.dismiss()
    }

    fun show() {
        dismissPopups()

        // The choice is made at each call, so each call opens a popup or a dialog according to the
        // orientation at that moment.
        if (DensityUtils.isLandscape(context)) {
            showPopup()
        } else {
            showDialog()
        }

        onShown()
    }

    private fun showDialog() {
        // The setting is read before showing, so the dialog is filled from that snapshot once its
        // show listener fires.
        val setting = KLineDataUtil.getKLineSetting()
        val newDialog = KLineSettingsDialog(context)
        // Values and the listener are attached only after the dialog is shown, so no change
        // callback arrives before the panel is filled.
        newDialog.setOnShowListener {
            applyOptionsTo(newDialog, setting)
            newDialog.setListener(settingListener)
        }
        newDialog.setOnDismissListener {
            reportPopupUsage(newDialog)
            chartView.setOtherWindowShow(false)
            onPopupDismissed()
        }
        newDialog.show()
        chartView.setOtherWindowShow(true)
        dialog = newDialog
    }

    private fun showPopup() {
        val setting = KLineDataUtil.getKLineSetting()
        val popup = KLineSettingsPopup(context)
        // The popup is filled and wired before it is shown, and it is placed at the top-start
        // corner of the anchor's root view with no offset.
        applyOptionsTo(popup, setting)
        popup.setListener(settingListener)
        popup.setOnDismissListener {
            reportPopupUsage(popup)
            chartView.setOtherWindowShow(false)
            onPopupDismissed()
        }
        popup.showAtLocation(anchorView.rootView, Gravity.TOP or Gravity.START, 0, 0)
        chartView.setOtherWindowShow(true)
        popupWindow = popup
    }

    // Each adjustable value goes to the setter shown, for example chartHeightPercent to
    // setLineWidth. Order display, order data, position data and the timezone are always pushed,
    // and a null timezone is passed as an empty string.
    private fun applyOptionsTo(target: KLineSettingsView, setting: KLineSettingBean) {
        if (settingOptions.adjustableChartHeight) target.setLineWidth(setting.chartHeightPercent)
        if (settingOptions.adjustableWindowTransparent) target.setScaleRatio(setting.windowTransparent)
        if (settingOptions.adjustableCoordinate) target.setSubIndicator(setting.coordinateSelected)
        if (settingOptions.adjustableCandleType) target.setMainIndicator(setting.candleType)
        if (settingOptions.adjustableCrossAbstract) target.setTimeframe(setting.crossAbstract)
        applyOrderDisplayTo(target, setting.orderDisplay)
        applyOrderData(target, setting)
        applyPositionData(target, setting)
        target.setSymbol(setting.timezone ?: "")
    }

    // Pairs currentOrderDisplay with orderProfitLossDisplay, and the showCurrentOrder flag is
    // passed alongside.
    private fun applyOrderData(target: KLineSettingsView, setting: KLineSettingBean) {
        target.setIndicatorType(
            KLineCurrentOrderState(setting.currentOrderDisplay, setting.orderProfitLossDisplay),
            settingOptions.showCurrentOrder,
        )
    }

    private fun applyPositionData(target: KLineSettingsView, setting: KLineSettingBean) {
        // Bundles the three position flags in this order: current position, liquidation price,
        // then profit/loss.
        target.setDrawingTool(
            DrawingTool(
                setting.currentPositionDisplay,
                setting.positionLiqPriceDisplay,
                setting.positionProfitLossDisplay,
            ),
            settingOptions.showCurrentPosition,
        )
    }

    private fun postSettingUpdate(type: Int) {
        // Delivered to every registered subscriber, including this one, which filters it out by
        // senderId.
        EventBus.getDefault().post(KLineSettingUpdateEvent(senderId, type))
    }

    /** 提交埋点 */
    private fun reportPopupUsage(target: KLineSettingsView) {
        // The two checks are independent, so one dismissal can record both counters.
        if (target.isAutoRefresh()) {
            MetricsUtil.recordCounter(311)
        }
        if (target.isMainVisible()) {
            MetricsUtil.recordCounter(312)
        }
    }

    // Covers only the six values that drive the chart directly; the boolean display flags are
    // stored but not applied here. It runs at construction and for events from other instances.
    private fun applyAllSettings() {
        val setting = KLineDataUtil.getKLineSetting()
        applyChartHeightPercent(setting.chartHeightPercent)
        applyCoordinateMode(setting.coordinateSelected)
        applyCandleSolid(setting.candleType)
        applyCrossAbstractValue(setting.crossAbstract)
        applyWindowTransparent(setting.windowTransparent)
        applyOrderDisplay(setting.orderDisplay)
    }

    /**
     * 刷新已显示的设置面板与图表的订单显示
     */
    fun refreshPopups() {
        // The setting is re-read so panels reflect the latest saved order display; a hidden panel
        // is skipped, but the chart is always updated.
        val setting = KLineDataUtil.getKLineSetting()
        popupWindow?.takeIf { it.isShowing }?.let { applyOrderDisplayTo(it, setting.orderDisplay) }
        dialog?.takeIf { it.isShowing }?.let { applyOrderDisplayTo(it, setting.orderDisplay) }
        applyOrderDisplay(setting.orderDisplay)
    }

    private fun applyCandleSolid(candleType: Int) {
        if (settingOptions.adjustableCandleType) {
            // candleType 0 draws filled candles and any other value draws hollow ones; when the
            // type isn't adjustable, candles are always filled.
            chartView.getKLineDrawer().setFilledCandles(candleType == 0)
        } else {
            chartView.getKLineDrawer().setFilledCandles(true)
        }
    }

    private fun applyChartHeightPercent(percent: Float) {
        // When the height isn't adjustable, the stored percent is ignored and a fixed 0.5 is used.
        val height = if (settingOptions.adjustableChartHeight) percent else 0.5f
        chartView.setChartHeightPercent(height)
    }

    private fun applyCoordinateMode(indexCount: Int) {
        if (settingOptions.adjustableCoordinate) {
            // The stored index goes straight to the chart; when the mode isn't adjustable, mode 0
            // is used.
            chartView.setMainDrawKLineMode(indexCount)
        } else {
            chartView.setMainDrawKLineMode(0)
        }
    }

    private fun applyCrossAbstractValue(decimalPlaces: Int) {
        // When the value isn't adjustable, 0 is sent regardless of the stored number.
        val value = if (settingOptions.adjustableCrossAbstract) decimalPlaces else 0
        chartView.setCrossAbstract(value)
    }

    private fun applyOrderDisplay(show: Int) {
        if (settingOptions.showOrderDisplay) {
            // Only the value 1 shows orders, so 0 or 2 both hide them; when showOrderDisplay is
            // false, orders are always hidden.
            chartView.setOrderDisplay(show == 1)
        } else {
            chartView.setOrderDisplay(false)
        }
    }

    private fun applyOrderDisplayTo(target: KLineSettingsView, show: Int) {
        // When the value isn't adjustable, the panel gets 0 and false whatever is stored.
        if (settingOptions.adjustableOrderDisplay) {
            target.setIndicatorVisible(show, settingOptions.showOrderDisplay)
        } else {
            target.setIndicatorVisible(0, false)
        }
    }

    private fun applyWindowTransparent(lineWidth: Float) {
        if (settingOptions.adjustableWindowTransparent) {
            // When the value isn't adjustable, a fixed 0.88 replaces the stored value.
            chartView.setWindowTransparent(lineWidth)
        } else {
            chartView.setWindowTransparent(0.88f)
        }
    }

    fun unregisterEventBus() {
        EventBus.getDefault().unregister(this)
    }

    /** Closes any open panel and drops the EventBus registration. */
    fun release() {
        // Dismissing first lets the dismiss listeners clear the chart's other-window flag and
        // report usage before the registration is dropped.
        dismissPopups()
        unregisterEventBus()
    }

    // Delivered on the main thread, so the chart calls in applyAllSettings run on the UI thread.
    // The event type is not examined; every foreign update re-applies all chart settings.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKLineSettingUpdate(event: KLineSettingUpdateEvent) {
        if (event.senderId == senderId) return
        applyAllSettings()
    }
}
