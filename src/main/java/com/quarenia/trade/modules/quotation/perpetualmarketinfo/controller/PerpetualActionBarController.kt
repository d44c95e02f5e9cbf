/*
 * Runs the top action bar of the perpetual market page. It observes the view model's market,
 * market list, price type and tabIndex LiveData, plus two EventBus events, and turns them into the
 * collect star state, the contents of the horizontal swipe list, and whether that list accepts
 * touch. Button clicks and swipe-list callbacks lead to private handlers that finish the activity,
 * open a popup, drawer or web page, copy a market name, or hand a new market to the view model.
 * Collection toggling takes a remote API path when the user has a token and a local path
 * otherwise; both paths update CollectMarketUtil, the view model's collect item and the star icon
 * together. Everything is registered in init, so release must be called to detach the swipe binder
 * and unregister from EventBus.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.controller

import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ViewMarketInfoActionbarBinding
import com.quarenia.trade.event.perpetual.PerpetualStateUpdateEvent
import com.quarenia.trade.event.perpetual.UpdatePerpetualCollectionListEvent
import com.quarenia.trade.model.marketinfo.CollectMarketInfoBody
import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.model.marketinfo.PerpetualMarketPriceType
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.modules.perpetual.drawer.PerpetualDrawerDialogFragment
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.extensions.toMarketInfoEntry
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.extensions.toMarketPriceItem
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel.PerpetualMarketInfoViewModel
import com.quarenia.trade.modules.quotation.priceremind.controller.PriceRemindReminder
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.CollectMarketUtil
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.OperatingActivityUtil
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.ShareUtils
import com.quarenia.trade.widget.marketinfo.ActionBarMarketSwipeBinder
import com.quarenia.trade.widget.marketinfo.ActionBarMarketUiItem
import com.quarenia.trade.widget.marketinfo.ActionBarStateUiItem
import com.quarenia.trade.widget.popupwindow.PerpetualSwitchMarketPopupWindow
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.DensityUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 永续合约行情页顶部动作栏控制器
 */
class PerpetualActionBarController(
    private val activity: BaseActivity,
    private val actionBarBinding: ViewMarketInfoActionbarBinding,
    private val viewModel: PerpetualMarketInfoViewModel
) {

    /**
     * Swipe items are keyed by market name. Each item's price state is looked up by that name
     * through resolveSwipeItem, which reads the online market and the current price type. Header
     * taps open the drawer, long presses copy the market name, action taps open the activity page,
     * and snapping to an item hands that market to the view model.
     */
    private val swipeBinder = ActionBarMarketSwipeBinder<PerpetualMarketInfo>(
        recyclerView = actionBarBinding.marketSwipeList,
        keySelector = { it.name },
        uiItemMapper = { it.toMarketInfoEntry() },
        stateMapper = ::resolveSwipeItem,
        onHeaderClick = { onShowDrawerClick() },
        onItemLongClick = { onShareClick(it) },
        onActionClick = { onLinkClick(it) },
        onSnapped = { onMarketSwiped(it) }
    )

    // 当前行情类型
    private var marketType: String = "market"

    // 滚动偏移达到该值后启用侧滑
    private val swipeThresholdPx = pxFromDpInt(48)

    //region 生命周期
    init {
        // 监听各类 LiveData 数据变化
        viewModel.marketInfo.observe(activity, Observer { onMarketInfoChanged(it) })
        // A list change only rebuilds the swipe items; it does not touch the collect star.
        viewModel.marketInfoList.observe(activity, Observer { onMarketListChanged(it) })
        // A price type change re-renders only the selection state, because resolveSwipeItem reads
        // the current price type on each lookup.
        viewModel.priceType.observe(activity, Observer { onPriceTypeChanged(it) })
        // tabIndex values are treated as a pixel scroll offset by updateSwipeVisibility, which
        // reads the value again rather than using the argument.
        viewModel.tabIndex.observe(activity, Observer { onScrollOffsetChanged(it) })

        // This must be balanced by release(); the subscribers are onCollectionListUpdate and
        // onStateUpdate.
        EventBus.getDefault().register(this)

        // 注册顶部动作栏按钮点击事件
        actionBarBinding.collectIcon.setOnSafeClick { onCollectClick() }
        actionBarBinding.backIcon.setOnSafeClick { onBackClick() }
        // The share icon does not share the market; it goes through onKlineClick to the
        // candlestick refer link.
        actionBarBinding.shareIcon.setOnSafeClick { onKlineClick() }
        actionBarBinding.switchMarketIcon.setOnSafeClick { onSwitchMarketClick() }
        // The close icon and the back icon both end in activity.finish().
        actionBarBinding.closeIcon.setOnSafeClick { onFinishClick() }
    }

    /**
     * Detach the binder first so no swipe callback reaches the view model during teardown, then
     * stop receiving EventBus events.
     */
    fun release() {
        swipeBinder.detach()
        EventBus.getDefault().unregister(this)
    }
    //endregion

    //region 对外接口
    /**
     * 设置行情类型，并刷新侧滑可用状态
     */
    fun setMarketType(type: String) {
        // The same type returns early, so repeated calls do not recompute touch state; the initial
        // type is "market".
        if (marketType == type) return
        marketType = type
        updateSwipeVisibility()
    }
    //endregion

    //region 事件与数据回调
    private fun onScrollOffsetChanged(offsetPx: Int?) {
        // The argument is ignored; updateSwipeVisibility reads viewModel.tabIndex.value itself.
        updateSwipeVisibility()
    }

    /**
     * The argument is ignored; both calls read viewModel.currentMarketInfo and do nothing when it
     * is null.
     */
    private fun onMarketInfoChanged(marketInfo: PerpetualMarketInfo?) {
        // 刷新收藏状态 & 刷新侧滑数据
        refreshCollectionState()
        // The swipe data is rebuilt so the list's current item follows the new market.
        updateSwipeData()
    }

    private fun onMarketListChanged(marketInfoList: List<PerpetualMarketInfo>?) {
        // 刷新侧滑数据
        updateSwipeData()
    }

    private fun onPriceTypeChanged(priceType: PerpetualMarketPriceType?) {
        // 刷新选择态
        swipeBinder.refreshSelection()
    }

    /**
     * MAIN thread mode is needed because refreshCollectionState changes the star ImageView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectionListUpdate(event: UpdatePerpetualCollectionListEvent) {
        refreshCollectionState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStateUpdate(event: PerpetualStateUpdateEvent) {
        // A perpetual state change only re-renders the selection; the item list stays the same.
        swipeBinder.refreshSelection()
    }
    //endregion

    //region 用户交互
    private fun onCollectClick() {
        toggleCollection()
    }

    private fun onBackClick() {
        activity.finish()
    }

    private fun onKlineClick() {
        openCandlestick()
    }

    private fun onSwitchMarketClick() {
        showSwitchMarketPopup()
    }

    private fun onFinishClick() {
        finishActivity()
    }
    //endregion

    //region 顶部动作栏自身
    /**
     * 获取当前的 PerpetualMarketInfo
     */
    private fun getCurrentMarketInfo(): PerpetualMarketInfo? {
        // The view model's current market is the single source for every action here.
        return viewModel.currentMarketInfo
    }

    /**
     * 收藏/取消收藏
     */
    private fun toggleCollection() {
        // With no current market, a tap on the star does nothing.
        val marketInfo = getCurrentMarketInfo() ?: return
        // A non-null collect item means the market is currently collected, so this tap removes it.
        val item = marketInfo.collectMarketInfoItem
        // A user token selects the server API; otherwise only the local CollectMarketUtil store
        // changes.
        if (item == null) {
            // 添加收藏
            if (UserSession.hasToken(activity)) addRemoteCollection() else addLocalCollection()
        } else {
            // 取消收藏
            if (UserSession.hasToken(activity)) removeRemoteCollection(item) else removeLocalCollection(
                item
            )
        }
    }

    private fun openCandlestick() {
        ShareUtils.shareReferLinkAt(
            activity,
            140,
            "Candlestick"
        )
    }

    /**
     * 打开活动页（H5）
     */
    private fun openWebPage(marketName: String) {
        // The market name is used to look up the trade activity id that goes into the rank detail
        // link.
        val marketActivityId = OperatingActivityUtil.getSingleTradeActivityId(
            1,
            marketName
        )
        // The id is formatted into the LinkUrls.tradeRankDetail template before the hybrid page
        // opens.
        val url = String.format(LinkUrls.tradeRankDetail, marketActivityId)
        CommonHybridActivity.jump(activity, url)
    }

    /**
     * 展示切换市场浮层
     */
    private fun showSwitchMarketPopup() {
        val currentMarketInfo = getCurrentMarketInfo() ?: return
        val stock = currentMarketInfo.stock

        // When there is no name list for this sell asset, no popup is shown.
        val collectedNames =
            MarketConfigUtils.getMarketNamesBySellAssetType(stock) ?: return
        val collectedList = mutableListOf<MarketInfoItem>()
        // Names that have no MarketInfoItem configuration are skipped, so the collected list can
        // be shorter than the name list.
        for (name in collectedNames) {
            val item = MarketConfigUtils.getMarketInfo(name)
            if (item != null) {
                collectedList.add(item)
            }
        }
        val onlineList = PerpetualMarketUtils.onlineMarketsByStock(stock)

        val horOffset = pxFromDpInt(16)
        // The popup leaves a 16dp margin on each side; for example, a 1080px screen with 48px
        // margins gives 1080 - 96 = 984px.
        val width = DensityUtils.getScreenWidth(activity) - 2 * horOffset
        // With Gravity.END, the x offset is negated for left-to-right layouts and kept positive
        // for right-to-left layouts, so the popup stays inset from the end edge.
        PerpetualSwitchMarketPopupWindow(
            activity,
            PerpetualSwitchMarketPopupWindow.TYPE_MARKET_INFO,
            collectedList,
            onlineList,
            width,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).showAsDropDown(
            actionBarBinding.layoutRoot,
            if (LanguageUtils.isRightToLeft()) horOffset else -horOffset,
            0,
            Gravity.END
        )
    }

    /**
     * 添加本地收藏
     */
    private fun addLocalCollection() {
        val marketInfo = getCurrentMarketInfo() ?: return
        ToastUtils2.showNotice(activity.getString(R.string.add_collection_success))
        // A local item is built from the market name alone because no server response supplies a
        // record.
        val item = CollectMarketInfoItem("", marketInfo.name)
        CollectMarketUtil.addContractCollection(item)
        viewModel.updateCollectMarketInfoItem(item)
        // The star is filled at once because the local add cannot fail asynchronously.
        setStarFilled()
    }

    /**
     * 添加远程收藏
     */
    private fun addRemoteCollection() {
        val marketInfo = getCurrentMarketInfo() ?: return
        val marketName = marketInfo.name
        // The add request is made for the "perpetual" category; all state changes wait for
        // onSuccess.
        HttpRequestUtils.subscribeUntilDestroy(
            activity,
            HttpRequestUtils.getApiService()
                .addCollection(
                    CollectMarketInfoBody(
                        marketName,
                        "perpetual"
                    )
                ),
            object : CommonObserver<HttpResult<CollectMarketInfoItem>>() {
                override fun onFailure(error: ResponseError) {
                    // On failure only an error toast is shown; the star and the stored collection
                    // keep their previous state.
                    ToastUtils2.showError(error.message)
                }

                override fun onSuccess(result: HttpResult<CollectMarketInfoItem>) {
                    ToastUtils2.showNotice(activity.getString(R.string.add_collection_success))
                    // If the response has no data, the success toast is still shown but nothing is
                    // stored and the star stays outlined.
                    val item = result.data ?: return
                    // The returned item's marketType is set to the market name before it is
                    // stored.
                    item.marketType = marketName
                    viewModel.updateCollectMarketInfoItem(item)
                    setStarFilled()
                    CollectMarketUtil.addContractCollection(item)

                    // A price-remind prompt is checked only after a successful remote add; the
                    // local path never shows it.
                    PriceRemindReminder(
                        activity,
                        marketName,
                        "PERPETUAL"
                    ).checkAndShowForActivity(activity)
                }
            }
        )
    }

    /**
     * 删除本地收藏
     */
    private fun removeLocalCollection(item: CollectMarketInfoItem) {
        ToastUtils2.showNotice(activity.getString(R.string.remove_collection_success))
        // The local remove takes effect at once, with no server call.
        CollectMarketUtil.removeContractCollection(item)
        viewModel.updateCollectMarketInfoItem(null)
        setStarOutlined()
    }

    /**
     * 删除远程收藏
     */
    private fun removeRemoteCollection(item: CollectMarketInfoItem) {
        // The server removes by the item's followMarketId, not by market name.
        val followMarketId = item.followMarketId
        HttpRequestUtils.subscribeUntilDestroy(
            activity,
            HttpRequestUtils.getApiService().removeCollection(
                followMarketId,
                "perpetual"
            ),
            object : CommonObserver<HttpResult<Void?>>() {
                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showError(error.message)
                }

                override fun onSuccess(result: HttpResult<Void?>) {
                    ToastUtils2.showNotice(activity.getString(R.string.remove_collection_success))
                    // The view model, the star and the local store are cleared only after the
                    // server confirms the removal.
                    viewModel.updateCollectMarketInfoItem(null)
                    setStarOutlined()
                    CollectMarketUtil.removeContractCollection(item)
                }
            }
        )
    }

    /**
     * 刷新收藏按钮状态
     */
    private fun refreshCollectionState() {
        // The star is taken from CollectMarketUtil, not from the view model, and the view model's
        // item is then overwritten to match the store.
        val marketInfo = getCurrentMarketInfo() ?: return
        if (CollectMarketUtil.isContractCollected(marketInfo.name)) {
            setStarFilled()
            viewModel.updateCollectMarketInfoItem(
                CollectMarketUtil.getContractCollection(marketInfo.name)
            )
        } else {
            setStarOutlined()
            viewModel.updateCollectMarketInfoItem(null)
        }
    }

    /**
     * The outlined star uses the primary text tint; the filled star uses the warn tint.
     */
    private fun setStarOutlined() {
        actionBarBinding.collectIcon.apply {
            setImageResource(R.drawable.ic_uniform_stroke_star_s24)
            imageTintList = ContextCompat.getColorStateList(activity, R.color.color_text_primary)
        }
    }

    private fun setStarFilled() {
        actionBarBinding.collectIcon.apply {
            setImageResource(R.drawable.ic_uniform_fill_star_s24)
            imageTintList = ContextCompat.getColorStateList(activity, R.color.color_warn)
        }
    }
    //endregion

    //region swipe 列表
    /**
     * 根据行情类型与滚动偏移设置侧滑是否可用
     */
    private fun updateSwipeVisibility() {
        // The tabIndex value is negated, so upward scrolling gives a positive height. Example:
        // -200 gives 200px, which is at least 48dp (144px at density 3), so touch is enabled. A
        // null value gives 0, so for "market" touch stays disabled.
        val collapsedHeight = -(viewModel.tabIndex.value ?: 0)
        swipeBinder.setTouchActive(
            marketType != "market" || collapsedHeight >= swipeThresholdPx
        )
    }

    /**
     * 刷新侧滑列表数据与当前选中项
     */
    private fun updateSwipeData() {
        val currentMarketInfo = getCurrentMarketInfo() ?: return
        // The current market is passed along with the list so the binder can mark the matching
        // item.
        swipeBinder.updateItems(viewModel.currentMarketInfoList, currentMarketInfo)
    }

    private fun resolveSwipeItem(name: String): ActionBarStateUiItem? {
        // A name that does not resolve to an online market gives a null state for that item.
        val marketInfo = PerpetualMarketUtils.onlineMarketByName(name) ?: return null
        return marketInfo.toMarketPriceItem(viewModel.currentPriceType)
    }

    private fun onShowDrawerClick() {
        showDrawer()
    }

    private fun onShareClick(item: ActionBarMarketUiItem) {
        // Long-pressing an item copies its market name to the clipboard.
        StringMaskUtils.copyToClipboard(
            activity,
            item.market
        )
    }

    private fun onLinkClick(item: ActionBarMarketUiItem) {
        openWebPage(item.market)
    }

    private fun onMarketSwiped(marketInfo: PerpetualMarketInfo) {
        // The swiped market becomes the view model's market; the observers above then update the
        // star and the list.
        viewModel.setMarketInfo(marketInfo)
    }

    /**
     * 展示抽屉
     */
    private fun showDrawer() {
        // The drawer opens for the current market's name and does not open when there is no
        // current market.
        val marketInfo = getCurrentMarketInfo() ?: return
        PerpetualDrawerDialogFragment.showDrawer(
            activity.supportFragmentManager,
            marketInfo.name
        )
    }

    /**
     * 退出当前页面
     */
    private fun finishActivity() {
        activity.finish()
    }
    //endregion

    companion object
}
