/*
 * Puts lines on a K-line chart for the open positions of one instrument and builds the tooltips
 * shown for them. A load reads the instrument's positions from TradeDataCache, keeps a copy in
 * `positions`, and passes marks built by PerpetualPositionMarks.profitLossMarks to setMarks.
 * Popups for "position_line" tags look up their position in that same copy each time they ask for
 * data. The provider joins EventBus on activation and leaves only on release, so every handler
 * checks isActive() and drops events for other transaction types or instruments before asking the
 * base class to refresh.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.mark

import android.content.Context
import com.quarenia.klinechart.mark.KLineMarkTag
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.event.perpetual.PerpetualBasisPriceChangedEvent
import com.quarenia.trade.event.perpetual.PerpetualPositionUpdateEvent
import com.quarenia.trade.event.perpetual.PerpetualStateUpdateEvent
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingStateUpdateEvent
import com.quarenia.trade.event.quotation.KLineSettingUpdateEvent
import com.quarenia.trade.model.perpetual.PerpetualPosition
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.PositionTooltipPopup
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.TooltipPopup
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.data.KLinePositionTooltipData
import com.quarenia.trade.utils.KLineDataUtil
import com.quarenia.trade.utils.PerpetualDisplayFormatter
import com.quarenia.trade.utils.PerpetualPositionMarks
import com.quarenia.trade.utils.UserSession
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PositionLineMarkProvider(
    private val context: Context,
    private val transactionType: Int,
) : BasePerpetualMarkProvider() {

    /**
     * Copy of the positions behind the current marks. It is replaced on every load and emptied on
     * deactivation, so tooltips resolve against the list the lines were drawn from.
     */
    private val positions = mutableListOf<PerpetualPosition>()

    /**
     * Read again from the user session each time it is used, so a pricing-basis change applies at
     * the next load or tooltip build. It is true only when the stored basis equals "SIGN_PRICE";
     * any other value gives false.
     */
    private val isSignPrice: Boolean
        get() = run {
            // transaction type 3 is demo trading
            val pricingBasis = if (transactionType == 3) {
                UserSession.getDemoPricingBasis()
            } else {
                UserSession.getPerpetualPricingBasis2()
            }
            pricingBasis == "SIGN_PRICE"
        }

    override fun createOverlay(markTag: KLineMarkTag): TooltipPopup<*, *>? {
        // Tags of any other type get no popup from this provider.
        if (markTag.type != "position_line") {
            return null
        }
        return PositionTooltipPopup(context).apply {
            // A lambda, so the position is looked up when the popup asks for data, not when the
            // popup is made. If the position has left the list by then, the popup receives null.
            setDataSource {
                createPositionLineData(markTag)
            }
        }
    }

    /**
     * isReset is ignored: a reset and an ordinary change both do a full reload.
     */
    override fun onInfoChanged(isReset: Boolean) {
        loadPositionLines()
    }

    override fun onActivate() {
        // EventBus rejects registering the same subscriber twice, so the check lets activation run
        // repeatedly.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDeactivate() {
        // The provider stays registered after this, and the handlers' isActive() checks keep
        // events from redrawing lines until it is active again.
        positions.clear()
        setMarks(emptyList())
    }

    override fun onRelease() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private fun createPositionLineData(markTag: KLineMarkTag): KLinePositionTooltipData? {
        val info = getInfo() ?: return null
        // The tag id is matched against positionId; if two positions share an id, the first one
        // wins.
        val position = positions.firstOrNull { it.positionId == markTag.id } ?: return null
        return PerpetualDisplayFormatter.toPositionItem(context, info, position, isSignPrice)
    }

    private fun loadPositionLines() {
        // Cleared first so that each early return below leaves no old positions behind for
        // tooltips.
        positions.clear()
        val info = getInfo() ?: run {
            setMarks(emptyList())
            return
        }
        val setting = KLineDataUtil.getKLineSetting()
        // A missing setting and a null or false currentPositionDisplay all hide the lines, because
        // only an exact true passes.
        if (setting?.currentPositionDisplay != true) {
            setMarks(emptyList())
            return
        }

        val cachedPositions = if (transactionType == 3) {
            TradeDataCache.getInstance().getSidePositions(info.name)
        } else {
            TradeDataCache.getInstance().getPositions(info.name)
        }
        positions.addAll(cachedPositions)
        val profitMarks = PerpetualPositionMarks.profitLossMarks(
            context,
            info,
            cachedPositions,
            isSignPrice,
        )
        setMarks(profitMarks)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPerpetualPositionUpdate(event: PerpetualPositionUpdateEvent) {
        // Position changes for another transaction type are ignored.
        if (!isActive() || event.perpetualTransactionType != transactionType) {
            return
        }
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKLineSettingUpdate(event: KLineSettingUpdateEvent) {
        if (!isActive()) {
            return
        }
        // 9: position display setting
        if (event.settingType == 9) {
            refresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDemoTradingStateUpdate(event: DemoTradingStateUpdateEvent) {
        // Demo state changes matter only to a demo provider, and only when the event's map names
        // this instrument.
        if (transactionType != 3) {
            return
        }

        val info = getInfo() ?: return
        if (!isActive() || !event.stateMap.containsKey(info.name)) {
            return
        }
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPerpetualStateUpdate(event: PerpetualStateUpdateEvent) {
        // The reverse of the demo check: only non-demo providers react to perpetual state changes
        // for this instrument.
        if (transactionType == 3) {
            return
        }

        val info = getInfo() ?: return
        if (!isActive() || !event.perpetualStateMap.containsKey(info.name)) {
            return
        }
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBasisPriceChanged(event: PerpetualBasisPriceChangedEvent) {
        // A basis price change can alter isSignPrice, which both the marks and the tooltips use.
        if (!isActive() || event.perpetualTransactionType != transactionType) {
            return
        }
        refresh()
    }
}
