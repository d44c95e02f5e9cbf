/*
 * Hosts the perpetual market chart and forwards app-wide EventBus events to a
 * PerpetualMarketInfoChartController. bindViews creates the controller, wires its tab selection to
 * the activity-scoped view model, and restarts loading on every market info emission. setListeners
 * registers the fragment on the default EventBus, and each @Subscribe handler runs on the main
 * thread against the controller. onDestroyView tears the controller down and sets it to null.
 * Because every handler goes through a nullable controller, events that arrive after the view is
 * gone do nothing.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.fragment

import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.LayoutPerpetualMarketInfoBinding
import com.quarenia.trade.event.StopPerpetualDataServiceEvent
import com.quarenia.trade.event.account.UpdateCurrencyEvent
import com.quarenia.trade.event.perpetual.PerpetualStateUpdateEvent
import com.quarenia.trade.event.perpetual.PerpetualWsConnectedEvent
import com.quarenia.trade.event.quotation.DealMergeToKLineEvent
import com.quarenia.trade.event.quotation.KLineIndexSettingUpdateEvent
import com.quarenia.trade.event.quotation.KLineTimeZoneUpdateEvent
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.controller.PerpetualMarketInfoChartController
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel.PerpetualMarketInfoViewModel
import com.quarenia.trade.utils.UserSession
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PerpetualMarketInfoFragment :
    BaseViewBindingFragment<LayoutPerpetualMarketInfoBinding>() {

    /**
     * Activity-scoped, so the sibling tab fragments observe the same marketInfo and tab index.
     */
    private val viewModel by activityViewModels<PerpetualMarketInfoViewModel>()

    /**
     * Non-null only between bindViews and onDestroyView; handlers must use safe calls.
     */
    private var controller: PerpetualMarketInfoChartController? = null

    override fun getLayoutId(): Int = throw AbstractMethodError()

    override fun bindViews() {
        super.bindViews()
        // Passes the state info block and the bottom pager to the root layout as the views it
        // allows to swipe.
        binding.root.setSwipeAllowedViews(
            listOf(
                binding.stateInfo.root,
                binding.viewPagerBottom,
            )
        )
        // The controller gets this fragment, the shared view model and the binding. Its tab
        // listener writes the selected index back to the view model.
        controller = PerpetualMarketInfoChartController(this, viewModel, binding).apply {
            setOnTabSelectedListener { index -> setSelectedIndex(index) }
            initialize()
        }
        // The emitted value is not read; any change just makes the controller start loading again.
        viewModel.marketInfo.observe(viewLifecycleOwner) { onMarketInfoChanged(it) }
    }

    private fun setSelectedIndex(index: Int) {
        viewModel.setTabIndex(index)
    }

    private fun onMarketInfoChanged(marketInfo: PerpetualMarketInfo) {
        controller?.startLoading()
    }

    override fun setListeners() {
        super.setListeners()
        // EventBus throws if a subscriber registers twice, so the check lets setListeners run
        // again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCurrencyUpdateEvent(event: UpdateCurrencyEvent) {
        // Pushes the session's currency unit into the controller, then redraws the state info so
        // it shows the new unit.
        controller?.run {
            setQuoteCurrency(UserSession.getCurrencyUnit())
            updateStateInfo()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDealMergeToKLineEvent(event: DealMergeToKLineEvent) {
        // Deals are appended only when every check passes: a controller exists, its data is ready,
        // the event type is 3, market info is loaded, and the event's market matches the deals
        // market for the current price type.
        val c = controller ?: return
        if (!c.isDataReady()) return
        if (event.type != 3) return
        val marketInfo = viewModel.marketInfo.value ?: return
        // The expected market is built from the current price type and the market name, so deals
        // for another price type of the same market are dropped.
        val expectedMarket = viewModel.currentPriceType.toDealsMarket(marketInfo.name)
        if (expectedMarket != event.market) return
        c.appendDeals(event.recentDealList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Polling is cancelled before the controller is dropped, so no refresh keeps running
        // against a destroyed view.
        controller?.let { c ->
            c.cancelKLinePolling()
            c.clearMarkPrice()
            controller = null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIndexSettingUpdateEvent(event: KLineIndexSettingUpdateEvent) {
        controller?.clearChart()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKLineTimeZoneUpdateEvent(event: KLineTimeZoneUpdateEvent) {
        controller?.refreshKLine(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStateUpdate(event: PerpetualStateUpdateEvent) {
        controller?.updateStateInfo()
    }

    override fun onStop() {
        super.onStop()
        controller?.resetChartZoom()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStopPerpetualDataServiceEvent(event: StopPerpetualDataServiceEvent) {
        controller?.cancelKLinePolling()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWsConnected(event: PerpetualWsConnectedEvent) {
        controller?.refreshKLine(false)
    }
}
