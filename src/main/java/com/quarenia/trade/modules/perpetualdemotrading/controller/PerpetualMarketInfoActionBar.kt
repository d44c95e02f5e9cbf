/*
 * Drives the demo market info action bar from PerpetualMarketInfoViewModel: a swipeable market
 * list, favorite star, back and share icons. Construction wires LiveData observers on the
 * activity's lifecycle, registers with EventBus and sets click handlers. release() must be called
 * to detach the swipe binder and unregister from EventBus. Toggling the favorite goes through the
 * API when the user has a token and through local storage otherwise. In both cases the view
 * model's collect item, the star icon and CollectMarketUtil's demo collection are updated. Swipe
 * touch is enabled according to marketType and the tabIndex value measured against the 48dp bar
 * height.
 */
package com.quarenia.trade.modules.perpetualdemotrading.controller

import androidx.core.content.ContextCompat
import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ViewDemoMarketInfoActionbarBinding
import com.quarenia.trade.event.perpetual.UpdateDemoTradingCollectionListEvent
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingStateUpdateEvent
import com.quarenia.trade.model.marketinfo.CollectMarketInfoBody
import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.modules.perpetual.drawer.PerpetualDrawerDialogFragment
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.extensions.toMarketPriceItem
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.extensions.toMarketInfoEntry
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel.PerpetualMarketInfoViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.CollectMarketUtil
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.ShareUtils
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.widget.marketinfo.ActionBarMarketSwipeBinder
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Controller class for the demo trading market info action bar:
 * market swipe list, favorite, back and share icons.
 */
class PerpetualMarketInfoActionBar(
    private val activity: BaseActivity,
    private val actionBarBinding: ViewDemoMarketInfoActionbarBinding,
    private val viewModel: PerpetualMarketInfoViewModel,
) {

    /**
     * This is the threshold, in pixels, that updateSwipeEnabled compares against the negated
     * tabIndex value.
     */
    private val appBarHeight = pxFromDpInt(48)

    /**
     * In the initial "market" state, swipe touch depends on tabIndex. Any other type enables it
     * unconditionally.
     */
    private var marketType = "market"

    /**
     * The lambdas key items by name and convert them to entries. They build a price item for the
     * current price type from the demo market of that name, yielding null when none is found. They
     * also open the drawer, copy the item's market to the clipboard, and pass a chosen market to
     * setMarketInfo.
     */
    private val marketSwipeBinder =
        ActionBarMarketSwipeBinder<PerpetualMarketInfo>(
            actionBarBinding.rvMarketSwipe,
            { it.name },
            { it.toMarketInfoEntry() },
            {
                val marketInfo = PerpetualMarketUtils.demoMarketByName(it)
                marketInfo?.toMarketPriceItem(viewModel.currentPriceType)
            },
            { openMarketDrawer() },
            {
                StringMaskUtils.copyToClipboard(
                    activity,
                    it.market,
                )
            },
            null,
            { viewModel.setMarketInfo(it) },
        )

    /**
     * This runs after the property initializers above, so marketSwipeBinder already exists. A
     * marketInfo change refreshes both the star and the swipe items, while a list change refreshes
     * only the items.
     */
    init {
        viewModel.apply {
            marketInfo.observe(activity) {
                refreshFavoriteState()
                refreshSwipeItems()
            }
            marketInfoList.observe(activity) {
                refreshSwipeItems()
            }
            priceType.observe(activity) {
                marketSwipeBinder.refreshSelection()
            }
            tabIndex.observe(activity) {
                updateSwipeEnabled()
            }
        }
        // The subscribers at the bottom of the class receive events from here on, until release()
        // unregisters them.
        EventBus.getDefault().register(this)
        actionBarBinding.apply {
            ivCollect.setOnSafeClick {
                onFavoriteClicked()
            }
            ivBack.setOnSafeClick {
                activity.finish()
            }
            ivShare.setOnSafeClick {
                openCandlestick()
            }
        }
    }

    /**
     * The getter reads the view model on every access, so each caller sees the current market.
     * Callers return silently when it is null.
     */
    private val getCurrentMarketInfo: PerpetualMarketInfo?
        get() = viewModel.currentMarketInfo

    private fun openMarketDrawer() {
        val currentMarket = getCurrentMarketInfo ?: return
        PerpetualDrawerDialogFragment.show(
            activity.supportFragmentManager,
            currentMarket.getName(),
            3,
        )
    }

    /**
     * No collect item means "add" and an existing item means "remove". A stored token picks the
     * remote call, otherwise the change is local only.
     */
    private fun onFavoriteClicked() {
        val currentMarket = getCurrentMarketInfo ?: return
        val collectMarketInfoItem = currentMarket.collectMarketInfoItem
        if (collectMarketInfoItem == null) {
            if (UserSession.hasToken(activity)) addCollectionRemote() else addCollectionLocal()
        } else {
            if (UserSession.hasToken(activity)) {
                removeCollectionRemote(collectMarketInfoItem)
            } else {
                removeCollectionLocal(collectMarketInfoItem)
            }
        }
    }

    /**
     * The local path changes the cache, the view model and the icon immediately, with no server
     * call.
     */
    private fun removeCollectionLocal(item: CollectMarketInfoItem) {
        ToastUtils2.showNotice(activity.getString(R.string.remove_collection_success))
        CollectMarketUtil.removeDemoCollection(item)
        viewModel.updateCollectMarketInfoItem(null)
        showFavoriteIconInactive()
    }

    private fun removeCollectionRemote(item: CollectMarketInfoItem) {
        val currentMarket = getCurrentMarketInfo ?: return
        val followMarketId = item.followMarketId
        // A type of 1 maps to "direct_perpetual" and any other value to "inverse_perpetual". The
        // same mapping is used in addCollectionRemote.
        val type = if (currentMarket.type == 1) "direct_perpetual" else "inverse_perpetual"
        HttpRequestUtils.subscribeUntilDestroy(
            activity,
            HttpRequestUtils.getApiService().removeDemoTradingCollection(followMarketId, type),
            object : CommonObserver<HttpResult<Void>>() {
                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showError(e.message)
                }

                // The view model, icon and cache change only after the server confirms. A failure
                // just shows the error.
                override fun onSuccess(result: HttpResult<Void>) {
                    ToastUtils2.showNotice(activity.getString(R.string.remove_collection_success))
                    viewModel.updateCollectMarketInfoItem(null)
                    showFavoriteIconInactive()
                    CollectMarketUtil.removeDemoCollection(item)
                }
            },
        )
    }

    private fun addCollectionLocal() {
        val currentMarket = getCurrentMarketInfo ?: return
        ToastUtils2.showNotice(activity.getString(R.string.add_collection_success))
        val item = CollectMarketInfoItem("", currentMarket.getName())
        CollectMarketUtil.addDemoCollection(item)
        viewModel.updateCollectMarketInfoItem(item)
        showFavoriteIconActive()
    }

    private fun addCollectionRemote() {
        val currentMarket = getCurrentMarketInfo ?: return
        val marketName = currentMarket.getName()
        val type = if (currentMarket.type == 1) "direct_perpetual" else "inverse_perpetual"
        HttpRequestUtils.subscribeUntilDestroy(
            activity,
            HttpRequestUtils.getApiService().addDemoTradingCollection(CollectMarketInfoBody(marketName, type)),
            object : CommonObserver<HttpResult<CollectMarketInfoItem>>() {
                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showError(e.message)
                }

                // The returned item gets marketType set to the market name before it is stored in
                // the view model and the demo collection.
                override fun onSuccess(result: HttpResult<CollectMarketInfoItem>) {
                    ToastUtils2.showNotice(activity.getString(R.string.add_collection_success))
                    val data = result.data ?: return
                    data.marketType = marketName
                    viewModel.updateCollectMarketInfoItem(data)
                    showFavoriteIconActive()
                    CollectMarketUtil.addDemoCollection(data)
                }
            },
        )
    }

    /**
     * Repeating the current type is a no-op. Any change re-evaluates whether swipe touch is
     * enabled.
     */
    fun setMarketType(marketType: String) {
        if (this.marketType == marketType) return
        this.marketType = marketType
        updateSwipeEnabled()
    }

    /**
     * EventBus holds registered subscribers, so this must be called when the owning screen is torn
     * down.
     */
    fun release() {
        marketSwipeBinder.detach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The share icon triggers this, which passes the activity, 140 and "Candlestick" to
     * shareReferLinkAt.
     */
    private fun openCandlestick() {
        ShareUtils.shareReferLinkAt(
            activity,
            140,
            "Candlestick",
        )
    }

    private fun showFavoriteIconActive() {
        val favoriteIcon = actionBarBinding.ivCollect
        favoriteIcon.setImageResource(R.drawable.ic_uniform_fill_star_s24)
        favoriteIcon.imageTintList =
            ContextCompat.getColorStateList(activity, R.color.color_warn)
    }

    private fun showFavoriteIconInactive() {
        val favoriteIcon = actionBarBinding.ivCollect
        favoriteIcon.setImageResource(R.drawable.ic_uniform_stroke_star_s24)
        favoriteIcon.imageTintList = ContextCompat.getColorStateList(activity, R.color.color_text_primary)
    }

    /**
     * The favorite state is looked up by market name in CollectMarketUtil and then mirrored to the
     * icon and the view model. This keeps the star in step after a market switch or a
     * collection-list event.
     */
    private fun refreshFavoriteState() {
        val currentMarket = getCurrentMarketInfo ?: return
        if (CollectMarketUtil.isDemoCollected(currentMarket.getName())) {
            showFavoriteIconActive()
            viewModel.updateCollectMarketInfoItem(CollectMarketUtil.getDemoCollection(currentMarket.getName()))
        } else {
            showFavoriteIconInactive()
            viewModel.updateCollectMarketInfoItem(null)
        }
    }

    /**
     * Example: with marketType "market", a bar of 144 px and a tabIndex of -200, 200 >= 144
     * enables touch. A null tabIndex counts as 0 and disables it.
     */
    private fun updateSwipeEnabled() {
        marketSwipeBinder.setTouchActive(
            marketType != "market" || -(viewModel.tabIndex.value ?: 0) >= appBarHeight,
        )
    }

    /**
     * The list is refreshed only when a current market exists, since the binder is given it
     * alongside the list.
     */
    private fun refreshSwipeItems() {
        val current = getCurrentMarketInfo ?: return
        marketSwipeBinder.updateItems(viewModel.currentMarketInfoList, current)
    }

    /**
     * The event is delivered on the main thread, so the icon changes in refreshFavoriteState
     * happen there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectionListUpdate(event: UpdateDemoTradingCollectionListEvent) {
        refreshFavoriteState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStateUpdate(event: DemoTradingStateUpdateEvent) {
        marketSwipeBinder.refreshSelection()
    }

    companion object {
        const val maxItemCount = 8
    }
}
