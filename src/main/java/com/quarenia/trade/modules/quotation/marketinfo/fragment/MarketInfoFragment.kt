/*
 * Hosts the market-info page: bindViews builds a MarketInfoPageController from this fragment, the
 * activity-scoped MarketInfoViewModel and the binding, and later steps hand chart, deal and state
 * work to it. The controller reports its index back into the view model's tab index, and each
 * selected item re-runs chart setup. EventBus events arrive on the main thread and are forwarded
 * to the controller. The controller is dropped in onDestroyView, so events after that do nothing.
 */
package com.quarenia.trade.modules.quotation.marketinfo.fragment

import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.LayoutMarketInfoBinding
import com.quarenia.trade.event.StateUpdateEvent
import com.quarenia.trade.event.StopExchangeDataServiceEvent
import com.quarenia.trade.event.account.UpdateCurrencyEvent
import com.quarenia.trade.event.quotation.DealMergeToKLineEvent
import com.quarenia.trade.event.quotation.KLineIndexSettingUpdateEvent
import com.quarenia.trade.event.quotation.KLineTimeZoneUpdateEvent
import com.quarenia.trade.event.quotation.WsConnectedEvent
import com.quarenia.trade.modules.quotation.marketinfo.controller.MarketInfoPageController
import com.quarenia.trade.modules.quotation.marketinfo.viewmodel.MarketInfoViewModel
import com.quarenia.trade.utils.UserSession
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("UNUSED_PARAMETER")
class MarketInfoFragment : BaseViewBindingFragment<LayoutMarketInfoBinding>() {

    private val marketInfoViewModel: MarketInfoViewModel by activityViewModels()
    /**
     * Set only between bindViews and onDestroyView; every caller uses a safe call or an early
     * return, so events outside that span are ignored.
     */
    private var controller: MarketInfoPageController? = null

    override fun bindViews() {
        super.bindViews()
        binding.root.setSwipeAllowedViews(listOf(binding.stateInfo.root, binding.bottomViewPager))

        val c = MarketInfoPageController(this, marketInfoViewModel, binding)
        // Registered before initialize() runs, so the controller's index is passed on to the
        // shared view model's tab index.
        c.setOffsetCallback { marketInfoViewModel.setTabIndex(it) }
        c.initialize()
        controller = c

        // Every new selection sets the chart, tags and state up again for that item.
        marketInfoViewModel.selectedItemData.observe(viewLifecycleOwner) { item ->
            controller?.setupChart()
        }
    }

    override fun setListeners() {
        super.setListeners()
        // The check stops a repeated setListeners call from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCurrencyUpdateEvent(currencyUpdateEvent: UpdateCurrencyEvent) {
        controller?.apply {
            // The unit is read again from UserSession before the state info is redrawn.
            setQuoteUnit(UserSession.getCurrencyUnit())
            updateStateInfo()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDealMergeToKLineEvent(dealMergeToKLineEvent: DealMergeToKLineEvent) {
        // Returns early once the view is destroyed and the controller has been cleared.
        val c = controller ?: return
        // only deals of event type 1 are merged into the K-line chart
        if (c.isDataLoaded() && dealMergeToKLineEvent.type == 1) {
            c.appendDeals(dealMergeToKLineEvent.recentDealList)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The refresh is cancelled before the reference is dropped, since nothing could cancel it
        // afterwards.
        controller?.cancelKLineRefresh()
        controller = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIndexSettingUpdateEvent(indexSetting: KLineIndexSettingUpdateEvent) {
        controller?.clearChartData()
        controller?.setLoadMore(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKLineTimeZoneUpdateEvent(updateTimeZoneEvent: KLineTimeZoneUpdateEvent) {
        controller?.setLoadMore(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStateUpdate(stateUpdateEvent: StateUpdateEvent) {
        controller?.updateStateInfo()
    }

    override fun onStop() {
        super.onStop()
        // The chart is refreshed each time the fragment stops.
        controller?.refreshChart()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStopExchangeDataServiceEvent(stopExchangeDataServiceEvent: StopExchangeDataServiceEvent) {
        controller?.cancelKLineRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWsConnected(wsConnectedEvent: WsConnectedEvent) {
        // A websocket reconnect switches load-more off, as the time-zone and index-setting
        // handlers also do.
        controller?.setLoadMore(false)
    }
}
