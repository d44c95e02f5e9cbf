/*
 * Draws take-profit and stop-loss lines for one instrument's positions on a K-line chart and
 * builds tooltips for them. A load reads positions from TradeDataCache, keeps a copy in
 * `positions`, and passes the marks from PerpetualPositionMarks.takeProfitStopLossMarks to
 * setMarks. A popup for either tag type finds its order by scanning each kept position's
 * stopLossTakeProfit entries whenever it asks for data. Lines appear only when the position
 * display and profit/loss display settings are both exactly true. The provider reloads on position
 * updates for its transaction type and on settings 9 or 11, and only while active.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.mark

import android.content.Context
import com.quarenia.klinechart.mark.KLineMarkTag
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.event.perpetual.PerpetualPositionUpdateEvent
import com.quarenia.trade.event.quotation.KLineSettingUpdateEvent
import com.quarenia.trade.model.perpetual.PerpetualPosition
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.TpslTooltipPopup
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.TooltipPopup
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.data.KLineTpSlTooltipData
import com.quarenia.trade.utils.KLineDataUtil
import com.quarenia.trade.utils.PerpetualDisplayFormatter
import com.quarenia.trade.utils.PerpetualPositionMarks
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PositionProfitLossMarkProvider(
    private val context: Context,
    private val transactionType: Int,
) : BasePerpetualMarkProvider() {

    /**
     * Positions behind the current lines. Tooltip lookups search this list, so it must be filled
     * in the same load that sets the marks.
     */
    private val positions = mutableListOf<PerpetualPosition>()

    override fun createOverlay(markTag: KLineMarkTag): TooltipPopup<*, *>? {
        // Take-profit and stop-loss tags share one popup type; every other tag gets null.
        if (markTag.type != "position_take_profit" &&
            markTag.type != "position_stop_loss"
        ) {
            return null
        }
        return TpslTooltipPopup(context).apply {
            // The lookup runs when the popup asks for data, so an order removed since the last
            // load gives null.
            setDataSource {
                createProfitLossData(markTag)
            }
        }
    }

    override fun onInfoChanged(isReset: Boolean) {
        loadProfitLossLines()
    }

    override fun onActivate() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDeactivate() {
        // The list is cleared with the marks so a popup opened later finds nothing.
        positions.clear()
        setMarks(emptyList())
    }

    override fun onRelease() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private fun createProfitLossData(markTag: KLineMarkTag): KLineTpSlTooltipData? {
        val info = getInfo() ?: return null
        // Positions are tried in order, and positions with a null stopLossTakeProfit list are
        // skipped. The first entry whose id.toString() equals the tag id is used, so for tag id
        // "42" the first position holding an entry with id 42 supplies both the position and the
        // entry.
        return positions.firstNotNullOfOrNull { position ->
            position.stopLossTakeProfit
                ?.firstOrNull { it.id.toString() == markTag.id }
                ?.let { PerpetualDisplayFormatter.toStopLossItem(context, info, position, it) }
        }
    }

    private fun loadProfitLossLines() {
        // Cleared before the checks so an early return leaves no stale orders for tooltips.
        positions.clear()
        val info = getInfo() ?: run {
            setMarks(emptyList())
            return
        }
        val setting = KLineDataUtil.getKLineSetting()
        // Both flags must be exactly true; a missing setting or a null or false flag removes every
        // line.
        if (setting?.currentPositionDisplay != true || setting.positionProfitLossDisplay != true) {
            setMarks(emptyList())
            return
        }

        // transaction type 3 is demo trading
        val cachedPositions = if (transactionType == 3) {
            TradeDataCache.getInstance().getSidePositions(info.name)
        } else {
            TradeDataCache.getInstance().getPositions(info.name)
        }
        // Stored alongside the marks so that each drawn line has a matching entry for its tooltip.
        positions.addAll(cachedPositions)
        setMarks(PerpetualPositionMarks.takeProfitStopLossMarks(context, info, cachedPositions))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPerpetualPositionUpdate(event: PerpetualPositionUpdateEvent) {
        // Position updates for the other transaction type are ignored.
        if (!isActive() || event.perpetualTransactionType != transactionType) {
            return
        }
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKLineSettingUpdate(event: KLineSettingUpdateEvent) {
        // Setting changes are ignored while inactive, since the provider stays registered between
        // deactivation and release.
        if (!isActive()) {
            return
        }
        // 9: position display setting, 11: take-profit/stop-loss line setting
        if (event.settingType == 9 ||
            event.settingType == 11
        ) {
            refresh()
        }
    }
}
