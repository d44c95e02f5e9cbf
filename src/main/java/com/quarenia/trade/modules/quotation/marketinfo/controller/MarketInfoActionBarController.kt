/*
 * Wires the market info action bar to the shared view model: the collection star, back, share,
 * market switching, and a swipeable header that lists markets. When the user snaps the header to a
 * market, the controller writes the selection into the view model, and its observer then re-syncs
 * the star and the header list. Collection changes go to the server when a token exists and to
 * CollectionStore otherwise, and CollectionStore decides which star is shown. The constructor
 * registers with EventBus, so the owner must call unregisterListeners when it is done.
 */
package com.quarenia.trade.modules.quotation.marketinfo.controller

import androidx.core.content.ContextCompat
import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ViewMarketInfoActionbarBinding
import com.quarenia.trade.event.StateUpdateEvent
import com.quarenia.trade.event.quotation.UpdateExchangeMarketCollectionListEvent
import com.quarenia.trade.model.marketinfo.CollectMarketInfoBody
import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.modules.exchange.drawer.ExchangeDrawerDialogFragment
import com.quarenia.trade.modules.quotation.marketinfo.MarketInfoPagerAdapter
import com.quarenia.trade.modules.quotation.marketinfo.extensions.buildHeaderItem
import com.quarenia.trade.modules.quotation.marketinfo.extensions.buildPriceItem
import com.quarenia.trade.modules.quotation.marketinfo.viewmodel.MarketInfoViewModel
import com.quarenia.trade.modules.quotation.priceremind.controller.PriceRemindReminder
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.CollectionStore
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.OperatingActivityUtil
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.ShareUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.widget.marketinfo.ActionBarMarketSwipeBinder
import com.quarenia.trade.widget.popupwindow.ExchangeSwitchMarketPopupWindow
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Controller for the market info action bar: collection star, back, share,
 * market switching and the swipeable market header.
 */
class MarketInfoActionBarController(
    private val activity: BaseActivity,
    private val actionBarBinding: ViewMarketInfoActionbarBinding,
    private val viewModel: MarketInfoViewModel
) {
    /**
     * Scroll threshold in pixels; the header swipe on the market tab turns on only after the page
     * has scrolled at least this far.
     */
    private val minSwipeDistance = pxFromDpInt(48)
    private var currentTab = MarketInfoPagerAdapter.TAB_MARKET
    /**
     * Items are keyed by market symbol, and live price state is looked up by symbol. Snapping to
     * an item updates the view model selection, which triggers the selectedItemData observer
     * below.
     */
    private val swipeBinder = ActionBarMarketSwipeBinder<MarketInfoItem>(
        recyclerView = actionBarBinding.marketSwipeList,
        keySelector = { it.market },
        uiItemMapper = { buildHeaderItem(it, activity) },
        stateMapper = { symbol -> buildPriceItem(MarketConfigUtils.getMarketInfo(symbol)) },
        onHeaderClick = { openExchangeDrawer() },
        onActionClick = { uiItem -> openMarketUrl(uiItem.market) },
        onSnapped = { item -> viewModel.setSelectedItem(item) }
    )

    /**
     * The LiveData observers follow the activity lifecycle, but the EventBus registration stays
     * until unregisterListeners is called.
     */
    init {
        viewModel.selectedItemData.observe(activity) {
            refreshCollectionState()
            refreshFloatingWindow()
        }

        viewModel.collectionListData.observe(activity) {
            refreshFloatingWindow()
        }

        viewModel.tabIndex.observe(activity) { updateSwipeVisibility() }

        EventBus.getDefault().register(this)

        actionBarBinding.collectIcon.setOnSafeClick { toggleCollection() }
        actionBarBinding.backIcon.setOnSafeClick { activity.finish() }
        actionBarBinding.shareIcon.setOnSafeClick { openCandlestick() }
        actionBarBinding.switchMarketIcon.setOnSafeClick { showSwitchMarketPopup() }
    }

    private fun openMarketUrl(symbol: String) {
        // Gets an activity id for the symbol and formats it into the rank detail URL template,
        // which then opens in the hybrid page.
        val activityId = OperatingActivityUtil.getSingleTradeActivityId(0, symbol)
        val url = String.format(LinkUrls.tradeRankDetail, activityId)
        CommonHybridActivity.jump(activity, url)
    }

    private fun openExchangeDrawer() {
        val item = getCurrentItem() ?: return
        ExchangeDrawerDialogFragment.show(activity.supportFragmentManager, item.market, false)
    }

    /**
     * Skips the work when the tab is unchanged.
     */
    fun setCurrentTab(tab: String) {
        if (currentTab == tab) return
        currentTab = tab
        updateSwipeVisibility()
    }

    private fun updateSwipeVisibility() {
        // Treats the tabIndex value as a scroll offset, with a null value read as 0. For example,
        // at a threshold of 144 px and a value of -150, the check gives 150 >= 144, so the swipe
        // is enabled. On any tab other than the market tab, the swipe is enabled whatever the
        // offset.
        val offset = viewModel.tabIndex.value ?: 0
        val isCollectionVisible = -offset >= minSwipeDistance
        val shouldEnable = currentTab != MarketInfoPagerAdapter.TAB_MARKET || isCollectionVisible
        swipeBinder.setTouchActive(shouldEnable)
    }

    /**
     * Picks one of four paths: add or remove, depending on whether the selected item already has a
     * collection entry, and remote or local, depending on whether the user has a token.
     */
    private fun toggleCollection() {
        val item = getCurrentItem() ?: return
        val collectItem = item.collectMarketInfoItem
        if (collectItem == null) {
            if (UserSession.hasToken(activity)) {
                addCollectionRemote()
            } else {
                addCollectionLocal()
            }
        } else {
            if (UserSession.hasToken(activity)) {
                removeCollectionRemote(collectItem)
            } else {
                removeCollectionLocal(collectItem)
            }
        }
    }

    private fun refreshFloatingWindow() {
        val item = getCurrentItem() ?: return
        // Passes the current collection list together with the selected item, so the header list
        // reflects both.
        swipeBinder.updateItems(viewModel.currentCollectionList, item)
    }

    /**
     * The local path updates the store, the view model and the star at once, with no network call.
     */
    private fun addCollectionLocal() {
        val item = getCurrentItem() ?: return
        ToastUtils2.showNotice(activity.getString(R.string.add_collection_success))
        val collectMarketInfoItem = CollectMarketInfoItem("", item.market)
        CollectionStore.add(collectMarketInfoItem)
        viewModel.setCollectItem(collectMarketInfoItem)
        showCollectedStar()
    }

    private fun removeCollectionLocal(item: CollectMarketInfoItem) {
        ToastUtils2.showNotice(activity.getString(R.string.remove_collection_success))
        CollectionStore.remove(item)
        viewModel.setCollectItem(null)
        showUncollectedStar()
    }

    private fun addCollectionRemote() {
        // The market is captured here, so the response is tagged with the market that was
        // requested even if the selection changes while the request is in flight.
        val item = getCurrentItem() ?: return
        val market = item.market
        val collectMarketInfoBody = CollectMarketInfoBody(market, BUSINESS_SPOT)
        HttpRequestUtils.subscribeUntilDestroy(
            activity,
            HttpRequestUtils.getApiService().addCollection(collectMarketInfoBody),
            object : CommonObserver<HttpResult<CollectMarketInfoItem?>>() {
                override fun onSuccess(result: HttpResult<CollectMarketInfoItem?>) {
                    // The success toast is shown before the null check, so a response without data
                    // leaves the star, the view model and the store unchanged.
                    ToastUtils2.showNotice(activity.getString(R.string.add_collection_success))
                    val collectItem = result.data ?: return
                    collectItem.marketType = market
                    viewModel.setCollectItem(collectItem)
                    showCollectedStar()
                    CollectionStore.add(collectItem)
                    // 引导设置价格提醒
                    val reminder = PriceRemindReminder(activity, market, "SPOT")
                    reminder.checkAndShowForActivity(activity)
                }

                override fun onFailure(e: ResponseError?) {
                    ToastUtils2.showError(e?.message)
                }
            }
        )
    }

    private fun removeCollectionRemote(collectItem: CollectMarketInfoItem) {
        // The remote removal is keyed by the server-side follow id, not by the market symbol.
        val followMarketId = collectItem.followMarketId
        HttpRequestUtils.subscribeUntilDestroy(
            activity,
            HttpRequestUtils.getApiService().removeCollection(followMarketId, BUSINESS_SPOT),
            object : CommonObserver<HttpResult<Void?>>() {
                // Local state is cleared only on success; on failure, an error toast is shown and
                // the star stays filled.
                override fun onSuccess(result: HttpResult<Void?>) {
                    ToastUtils2.showNotice(activity.getString(R.string.remove_collection_success))
                    viewModel.setCollectItem(null)
                    showUncollectedStar()
                    CollectionStore.remove(collectItem)
                }

                override fun onFailure(e: ResponseError?) {
                    ToastUtils2.showError(e?.message)
                }
            }
        )
    }

    /**
     * Runs on the main thread because it touches views; it re-syncs the star from CollectionStore
     * after an external change to the collection list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectionListUpdate(event: UpdateExchangeMarketCollectionListEvent) {
        refreshCollectionState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStateUpdate(event: StateUpdateEvent) {
        swipeBinder.refreshSelection()
    }

    private fun getCurrentItem(): MarketInfoItem? = viewModel.currentSelected

    private fun showCollectedStar() {
        val starView = actionBarBinding.collectIcon
        starView.setImageResource(R.drawable.ic_uniform_fill_star_s24)
        starView.imageTintList = ContextCompat.getColorStateList(activity, R.color.color_warn)
    }

    private fun showUncollectedStar() {
        val starView = actionBarBinding.collectIcon
        starView.setImageResource(R.drawable.ic_uniform_stroke_star_s24)
        starView.imageTintList = ContextCompat.getColorStateList(activity, R.color.color_text_primary)
    }

    /**
     * CollectionStore is the source of truth here: both the star and the view model's collect item
     * are reset from it for the selected market.
     */
    private fun refreshCollectionState() {
        val item = getCurrentItem() ?: return
        if (CollectionStore.contains(item.market)) {
            showCollectedStar()
            viewModel.setCollectItem(CollectionStore.getCollection(item.market))
        } else {
            showUncollectedStar()
            viewModel.setCollectItem(null)
        }
    }

    /**
     * Detaches the swipe binder and removes the EventBus registration made in init.
     */
    fun unregisterListeners() {
        swipeBinder.detach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Handler for the share icon, which passes a fixed parameter and label to the referral share
     * helper.
     */
    private fun openCandlestick() {
        val params = 140
        val content = "Candlestick"
        ShareUtils.shareReferLinkAt(activity, params, content)
    }

    // region 切换市场弹窗

    private fun showSwitchMarketPopup() {
        // Shows nothing if no market is selected or if no market names are configured for its sell
        // asset type.
        val currentItem = getCurrentItem() ?: return
        val marketNames = MarketConfigUtils.getMarketNamesBySellAssetType(currentItem.sellAssetType) ?: return
        val spotData = mutableListOf<MarketInfoItem>()
        // Names with no market info are skipped, so the spot list can be shorter than the list of
        // names.
        for (name in marketNames) {
            val spotItem = MarketConfigUtils.getMarketInfo(name)
            if (spotItem != null) {
                spotData.add(spotItem)
            }
        }
        // Perpetual markets for the same sell asset type fill the second list in the popup.
        val perpetualData = PerpetualMarketUtils.onlineMarketsByStock(currentItem.sellAssetType)
        val popupWindow = ExchangeSwitchMarketPopupWindow(activity, ExchangeSwitchMarketPopupWindow.MODE_SWITCH, spotData, perpetualData)
        popupWindow.showAtAnchor(actionBarBinding.popupAnchor)
    }

    // endregion

    companion object {
        /**
         * Business type sent with both the add and remove collection requests.
         */
        private const val BUSINESS_SPOT: String = "spot"
    }
}
