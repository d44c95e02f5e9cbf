/*
 * Draws liquidation-price lines for one instrument's open positions on a K-line chart. A load
 * reads positions from TradeDataCache and passes the marks from
 * PerpetualPositionMarks.liqPriceMarks to setMarks. This works only when both the position display
 * and the liquidation-price display settings are exactly true. Unlike the other providers it keeps
 * no position list, and its popup is given no data source here. It reloads on position updates for
 * its own transaction type and on settings 9 or 10, and only while active.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.mark

import android.content.Context
import com.quarenia.klinechart.mark.KLineMarkTag
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.event.perpetual.PerpetualPositionUpdateEvent
import com.quarenia.trade.event.quotation.KLineSettingUpdateEvent
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.LiqPriceTooltipPopup
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.TooltipPopup
import com.quarenia.trade.utils.KLineDataUtil
import com.quarenia.trade.utils.PerpetualPositionMarks
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PositionLiqPriceMarkProvider(
    private val context: Context,
    private val transactionType: Int,
) : BasePerpetualMarkProvider() {

    override fun createOverlay(markTag: KLineMarkTag): TooltipPopup<*, *>? {
        // Only liquidation-price tags get a popup; any other tag returns null.
        if (markTag.type != "position_liq_price") {
            return null
        }
        return LiqPriceTooltipPopup(context)
    }

    override fun onInfoChanged(isReset: Boolean) {
        loadPositionLiqPrices()
    }

    override fun onActivate() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDeactivate() {
        // Only the marks are cleared; there is no stored state to drop.
        setMarks(emptyList())
    }

    override fun onRelease() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private fun loadPositionLiqPrices() {
        val info = getInfo() ?: run {
            setMarks(emptyList())
            return
        }
        val setting = KLineDataUtil.getKLineSetting()
        // Both flags must be exactly true. A missing setting, or either flag null or false, hides
        // every liquidation line.
        if (setting?.currentPositionDisplay != true || setting.positionLiqPriceDisplay != true) {
            setMarks(emptyList())
            return
        }

        // transaction type 3 is demo trading
        val cachedPositions = if (transactionType == 3) {
            TradeDataCache.getInstance().getSidePositions(info.name)
        } else {
            TradeDataCache.getInstance().getPositions(info.name)
        }
        // The positions are used only to build marks and are not kept.
        setMarks(PerpetualPositionMarks.liqPriceMarks(context, info, cachedPositions))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPerpetualPositionUpdate(event: PerpetualPositionUpdateEvent) {
        // Events for the other transaction type are ignored, so demo and live providers don't
        // reload each other.
        if (!isActive() || event.perpetualTransactionType != transactionType) {
            return
        }
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKLineSettingUpdate(event: KLineSettingUpdateEvent) {
        // An inactive provider ignores setting changes even though it is still registered.
        if (!isActive()) {
            return
        }
        // 9: position display setting, 10: liquidation price line setting
        if (event.settingType == 9 ||
            event.settingType == 10
        ) {
            refresh()
        }
    }
}
