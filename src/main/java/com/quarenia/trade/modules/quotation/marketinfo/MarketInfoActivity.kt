/*
 * Shows one market's detail screen: a tab pager (market, coin feed, an optional AI analysis tab
 * and others supplied by the pager adapter), an action bar controller, and buttons for trading, a
 * "more" menu and coin comments. The selected market lives only in MarketInfoViewModel. The launch
 * intent, a new intent, an EventBus event and an activity result all feed it through
 * setSelectedItem. Its observer then picks the starting tab and loads AI analysis. The AI tab is
 * added or removed at runtime, so the TabLayoutMediator is rebuilt each time. Two fields,
 * initialTab and aiSelectionPending, coordinate the one-time jump to that tab and the metrics
 * skipped for it.
 */
package com.quarenia.trade.modules.quotation.marketinfo

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.base.util.UriParamUtils
import com.quarenia.trade.base.server.wsmanager.ExchangeWsClient
import com.quarenia.trade.databinding.ActivityMarketInfoBinding
import com.quarenia.trade.databinding.ViewTabWithAiIconBinding
import com.quarenia.trade.databinding.ViewTabWithRedDotTextSize14Binding
import com.quarenia.trade.event.trade.MarketInfoUpdateEvent
import com.quarenia.trade.model.comment.CommentRootInfo
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.account.login.LoginActivity
import com.quarenia.trade.modules.comment.primary.activity.CoinCommentActivity
import com.quarenia.trade.modules.comment.utils.CommentUtils
import com.quarenia.trade.modules.quotation.aianalysis.AiAnalysisViewModel
import com.quarenia.trade.modules.quotation.marketinfo.controller.MarketInfoActionBarController
import com.quarenia.trade.modules.quotation.marketinfo.viewmodel.MarketInfoViewModel
import com.quarenia.trade.modules.quotation.priceremind.PriceRemindActivity
import com.quarenia.trade.modules.setting.preference.floatingwindow.FloatingWindowActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.ProjectItemUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.FragmentShowHelper
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.google.android.material.tabs.TabLayoutMediator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MarketInfoActivity : BaseViewBindingActivity<ActivityMarketInfoBinding>() {

    /**
     * Each launcher builds an explicit intent that carries the item under "marketInfo". These
     * extra keys must match the ones read back in parseIntentItem, parseIntentItemList and
     * onIntentReceived.
     */
    companion object LAUNCHER {

        fun start(context: Context, marketInfoItem: MarketInfoItem) {
            val intent = Intent(context, MarketInfoActivity::class.java)
            intent.putExtra("marketInfo", marketInfoItem)
            context.startActivity(intent)
        }

        /**
         * The tab string is stored in initialTab. The value "initial_ai_analysis" makes the AI tab
         * selected once it appears, and any non-null value stops selectMarketTab from forcing the
         * market tab.
         */
        fun startWithTab(context: Context, marketInfoItem: MarketInfoItem, tabItem: String) {
            val intent = Intent(context, MarketInfoActivity::class.java)
            intent.putExtra("marketInfo", marketInfoItem)
            intent.putExtra("initialTab", tabItem)
            context.startActivity(intent)
        }

        /**
         * The list travels as market names, not parcelables. parseIntentItemList resolves each
         * name again and drops any it cannot resolve. A non-zero sourceFrom changes the last
         * argument openMainTrade passes to -2.
         */
        fun startWithSource(
            context: Context,
            marketInfoItem: MarketInfoItem,
            collectionItemList: List<MarketInfoItem?>?,
            sourceFrom: Int,
        ) {
            val intent = Intent(context, MarketInfoActivity::class.java)
            intent.putExtra("marketInfo", marketInfoItem)
            intent.putExtra("sourceFrom", sourceFrom)
            intent.putStringArrayListExtra(
                "marketInfoList",
                MarketConfigUtils.getMarketNames(collectionItemList),
            )
            context.startActivity(intent)
        }

        @JvmStatic
        fun startWithList(
            context: Context,
            marketInfoItem: MarketInfoItem,
            collectionItemList: List<MarketInfoItem?>?,
        ) {
            val intent = Intent(context, MarketInfoActivity::class.java)
            intent.putExtra("marketInfo", marketInfoItem)
            intent.putStringArrayListExtra(
                "marketInfoList",
                MarketConfigUtils.getMarketNames(collectionItemList),
            )
            context.startActivity(intent)
        }
    }

    /**
     * Only the extras branch of parseIntentItem assigns this. A deep-link intent leaves whatever
     * value it already had.
     */
    private var sourceFrom = 0
    /**
     * No item is cached here. Every read goes to the view model, so the screen always acts on the
     * most recently selected market.
     */
    private val currentMarketInfo: MarketInfoItem?
        get() = marketViewModel.currentSelected
    private val marketViewModel: MarketInfoViewModel by viewModels()
    private val aiViewModel: AiAnalysisViewModel by viewModels()
    private val tabAdapter: MarketInfoPagerAdapter by lazy { MarketInfoPagerAdapter(this) }
    private var controller: MarketInfoActionBarController? = null
    private var tabMediator: TabLayoutMediator? = null

    // Set when the AI tab is selected programmatically, so the page-selected metrics are skipped once.
    private var aiSelectionPending = false
    /**
     * Set from each incoming intent and cleared by showAiAnalysisTab once the AI tab has been
     * shown for it.
     */
    private var initialTab: String? = null

    /**
     * Maps the pager's current position to a tab id through the adapter. After the AI tab is added
     * or removed, the same position can yield a different id.
     */
    private val currentTabKey: String
        get() = tabAdapter.getTabId(binding.viewPagerTop.currentItem)

    /**
     * Must run after every change to the adapter's tab list, because the mediator builds tab views
     * by position. The old mediator is detached first so two mediators never drive the same
     * TabLayout. Non-AI tabs get the red-dot layout that setCoinFeedDot later searches for
     * view_dot.
     */
    private fun rebindTabMediator() {
        tabMediator?.detach()
        tabMediator =
            TabLayoutMediator(binding.tabLayoutTop, binding.viewPagerTop) { tab, position ->
                val tabId = tabAdapter.getTabId(position)
                val titleRes = tabAdapter.getTabTitleRes(tabId)

                if (tabId == "ai_analysis") {
                    val layout = tab.setCustomView(R.layout.view_tab_with_ai_icon)
                    ViewTabWithAiIconBinding.bind(layout.customView!!).tabView.setText(titleRes)
                } else {
                    val layout = tab.setCustomView(R.layout.view_tab_with_red_dot_text_size_14)
                    ViewTabWithRedDotTextSize14Binding.bind(layout.customView!!).tabView
                        .setText(titleRes)
                }
            }.apply { attach() }
    }

    /**
     * Shows the comment dot when the server's last comment time is later than the time
     * CommentUtils has stored for this asset and locale. It returns without a request when there
     * is no selected item or no project matches the asset. On failure the dot keeps its state. The
     * request is bound to this activity's lifetime.
     */
    private fun refreshCommentDot() {
        val marketInfo = currentMarketInfo ?: return
        val sellAssetType = marketInfo.sellAssetType
        val projectItem = ProjectItemUtils.findItemByShortName(sellAssetType) ?: return
        val locale = CommentUtils.getLocaleCode()
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().fetchCommentRootInfo(
                "COIN",
                projectItem.shortName,
                locale,
            ),
            object : CommonObserver<HttpResult<CommentRootInfo>>() {
                override fun onSuccess(result: HttpResult<CommentRootInfo>) {
                    binding.flCommentRedDot.visibility =
                        if (result.getData().lastCommentTime > CommentUtils.getLastCommentTime(
                                sellAssetType,
                                locale,
                            )
                        ) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                }

                override fun onFailure(e: ResponseError?) {
                }
            },
        )
    }

    /**
     * When selectAsset returns true, the tab is shown at once with no load. Otherwise, a launch
     * aimed at the AI tab shows it before loading, and other launches show it only if content
     * arrives. The callback drops results for an asset that is no longer selected. For example,
     * switching from asset A to asset B before A's load returns means A's answer can neither add
     * nor remove the tab.
     */
    private fun refreshAiAnalysis() {
        val marketInfo = currentMarketInfo ?: return
        val baseAsset = marketInfo.sellAssetType ?: return

        if (aiViewModel.selectAsset(baseAsset)) {
            showAiAnalysisTab()
            return
        }

        val showLoadingFirst = initialTab == "initial_ai_analysis"
        if (showLoadingFirst) {
            showAiAnalysisTab()
        }

        aiViewModel.loadAnalysis(baseAsset) { hasContent ->
            if (currentMarketInfo?.sellAssetType != baseAsset) return@loadAnalysis
            if (hasContent) {
                if (!showLoadingFirst) {
                    showAiAnalysisTab()
                }
            } else {
                resetAiTabIfNeeded()
            }
        }
    }

    /**
     * Sets the AI entry state for the pair, then refreshes analysis. The feed red dot is checked
     * only while the feed tab is not visible, because opening that tab clears the dot anyway.
     */
    private fun bindAndLoad(marketInfo: MarketInfoItem) {
        aiViewModel.setEntryState(marketInfo.sellAssetType, marketInfo.buyAssetType, true)
        refreshAiAnalysis()
        if (currentTabKey != "coin_feed") {
            marketViewModel.checkFeedRedDot()
        }
    }

    /**
     * The controller is created before setupViewPager because the page callback forwards tab ids
     * to it. setCurrentTab runs after the pager has an adapter, so currentTabKey resolves to a
     * real tab.
     */
    override fun initViews() {
        super.initViews()
        controller = MarketInfoActionBarController(this, binding.layoutTop, marketViewModel)
        setupViewPager()
        currentMarketInfo?.let { updateMarketInfo(it) }
        controller?.setCurrentTab(currentTabKey)

        binding.btnTrading.setOnSafeClick { openMainTrade() }
        binding.tvMore.setOnSafeClick { showMoreMenu() }
        binding.flComment.setOnSafeClick { openCommentPage() }
    }

    /**
     * Does nothing when no market is selected. The empty string and the 0 or -2 flag are passed
     * as-is to MainActivity.jumpToTrade.
     */
    private fun openMainTrade() {
        currentMarketInfo?.let {
            MainActivity.jumpToTrade(
                this,
                it,
                "",
                if (sourceFrom == 0) 0 else -2,
            )
        }
    }

    /**
     * Every menu choice first requires a login token. Without one the user is sent to login and
     * the chosen key is ignored.
     */
    private fun showMoreMenu() {
        FragmentShowHelper.showRxDialogFragment(
            MarketInfoMoreOperateDialog.newInstance().setOnOperateListener { key ->
                if (!UserSession.hasToken(this)) {
                    LoginActivity.jump(this)
                    return@setOnOperateListener
                }
                if (key == "price_remind") {
                    currentMarketInfo?.let { PriceRemindActivity.startSpot(this, it.market) }
                } else if (key == "floating_window") {
                    FloatingWindowActivity.jump(this)
                }
            },
            supportFragmentManager,
        )
    }

    /**
     * Opening comments hides the dot right away, without waiting for refreshCommentDot. Nothing
     * opens when the asset has no matching project item.
     */
    private fun openCommentPage() {
        val info = currentMarketInfo ?: return
        val projectItem = ProjectItemUtils.findItemByShortName(info.sellAssetType) ?: return
        CoinCommentActivity.start(
            this,
            info.sellAssetType,
            projectItem.vote2ProjectId.toString(),
        )
        binding.flCommentRedDot.visibility = View.GONE
    }

    /**
     * A successful result for request 1234 with non-null data re-applies the current item. That
     * re-fires the selected-item observer and refreshes the comment dot. The returned data itself
     * is not read.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1234 && resultCode == RESULT_OK) {
            val marketInfo = currentMarketInfo
            if (data != null && marketInfo != null) {
                updateMarketInfo(marketInfo)
            }
        }
    }

    /**
     * A deep link takes the "market" query parameter, defaulting to an empty string, and looks it
     * up. The lookup may return null, which makes onIntentReceived close the screen.
     */
    private fun parseIntentItem(intent: Intent): MarketInfoItem? {
        val uri = intent.data
        return if (uri != null) {
            MarketConfigUtils.getMarketInfo(UriParamUtils.getStringParam(uri, "market", ""))
        } else {
            val item = IntentCompat.getParcelableExtra<MarketInfoItem>(
                intent,
                "marketInfo",
                MarketInfoItem::class.java,
            )
            sourceFrom = intent.getIntExtra("sourceFrom", 0)
            item
        }
    }

    /**
     * Returns null when the extra is absent. It returns an empty list when the extra exists but no
     * name resolves. Order is kept and unknown names are skipped.
     */
    private fun parseIntentItemList(intent: Intent): MutableList<MarketInfoItem>? {
        val values = intent.getStringArrayListExtra("marketInfoList") ?: return null
        val list: MutableList<MarketInfoItem> = ArrayList()
        for (value in values) {
            val item = MarketConfigUtils.getMarketInfo(value)
            if (item != null) {
                list.add(item)
            }
        }
        return list
    }

    /**
     * initialTab is read before the null check, but a null item only shows an "Error" toast and
     * finishes. Otherwise the selection and collection list go straight to the view model.
     */
    override fun onIntentReceived(intent: Intent) {
        super.onIntentReceived(intent)
        val marketInfoItem = parseIntentItem(intent)
        initialTab = intent.getStringExtra("initialTab")

        if (marketInfoItem == null) {
            ToastUtils2.showDefault("Error")
            finish()
            return
        }

        marketViewModel.setSelectedItem(marketInfoItem)
        marketViewModel.setCollectionList(parseIntentItemList(intent))
    }

    /**
     * Delivered on the main thread. An event without an item is ignored. Otherwise the collection
     * list is replaced with the event's list, even when that list is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMarketInfoUpdate(event: MarketInfoUpdateEvent) {
        val marketInfoItem = event.marketInfoItem ?: return
        updateMarketInfo(marketInfoItem)
        marketViewModel.setCollectionList(event.marketInfoItemList)
    }

    /**
     * Setting the item triggers the observer in setupListeners, which selects tabs and loads AI
     * data. The comment dot is refreshed here directly.
     */
    private fun updateMarketInfo(marketInfoItem: MarketInfoItem) {
        marketViewModel.setSelectedItem(marketInfoItem)
        refreshCommentDot()
    }

    /**
     * Registers this activity with EventBus so onMarketInfoUpdate receives events. The
     * selected-item observer records counters on every emission, including null. Only a non-null
     * item moves to the market tab and starts loading.
     */
    override fun setupListeners() {
        super.setupListeners()
        EventBus.getDefault().register(this)

        marketViewModel.selectedItemData.observe(this) { marketInfoItem ->
            MetricsUtil.recordCounter(936)
            if (UserSession.hasToken(this)) {
                MetricsUtil.recordUniqueCounter(937)
            }
            if (marketInfoItem != null) {
                selectMarketTab()
                bindAndLoad(marketInfoItem)
            }
        }

        marketViewModel.loadingStateData.observe(this) { isLoading ->
            binding.btnTrading.isEnabled = isLoading
        }

        marketViewModel.feedRedDotVisibleData.observe(this) { visible ->
            setCoinFeedDot(visible)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val marketInfoItem = parseIntentItem(intent)
        initialTab = intent.getStringExtra("initialTab")
        if (marketInfoItem != null) {
            updateMarketInfo(marketInfoItem)
            marketViewModel.setCollectionList(parseIntentItemList(intent))
        }
        if (initialTab == "initial_ai_analysis" &&
            tabAdapter.hasAiAnalysisTab()
        ) {
            showAiAnalysisTab()
        }
    }

    /**
     * Returns quietly if the feed tab, its custom view or its dot view is missing, for example
     * before the mediator has created the tab views.
     */
    private fun setCoinFeedDot(visible: Boolean) {
        val position = tabAdapter.getTabPosition("coin_feed")
        val tab = binding.tabLayoutTop.getTabAt(position) ?: return
        val customView = tab.customView ?: return
        val dotView = customView.findViewById<View?>(R.id.view_dot) ?: return
        dotView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Any pending initialTab wins, so a launch targeting another tab is not overridden. The jump
     * happens without animation and only when the pager is elsewhere.
     */
    private fun selectMarketTab() {
        if (initialTab != null) return
        val marketTabPosition = tabAdapter.getTabPosition("market")
        if (binding.viewPagerTop.currentItem != marketTabPosition) {
            binding.viewPagerTop.setCurrentItem(marketTabPosition, false)
        }
    }

    /**
     * ViewPager2 keeps its pages in an internal RecyclerView as its first child. Removing that
     * view's item animator stops adapter changes, such as adding or removing the AI tab, from
     * animating.
     */
    private fun setupViewPager() {
        binding.viewPagerTop.adapter = tabAdapter

        val child = binding.viewPagerTop.getChildAt(0)
        if (child is RecyclerView) {
            child.itemAnimator = null
        }

        rebindTabMediator()

        binding.viewPagerTop.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                // Entering the AI tab by a programmatic jump consumes aiSelectionPending and skips
                // counters 1747 and 1748. A user swipe or tap records them. Landing on any other
                // tab clears the flag so a stale one cannot suppress a later user visit. Visiting
                // the feed tab clears its red dot.
                override fun onPageSelected(position: Int) {
                    val tabId = tabAdapter.getTabId(position)
                    controller?.setCurrentTab(tabId)
                    if (tabId == "ai_analysis") {
                        if (aiSelectionPending) {
                            aiSelectionPending = false
                        } else {
                            MetricsUtil.recordCounter(1747)
                            MetricsUtil.recordUniqueCounter(1748)
                        }
                    } else {
                        aiSelectionPending = false
                    }
                    if (tabId == "coin_feed") {
                        MetricsUtil.recordCounter(610)
                        marketViewModel.setFeedRedDotVisible(false)
                    }
                }
            },
        )
    }

    /**
     * Whether the AI tab is current is read before removal, because removing it shifts positions.
     * If it was current, the pager returns to position 0.
     */
    private fun resetAiTabIfNeeded() {
        if (!tabAdapter.hasAiAnalysisTab()) return

        val shouldRestoreFirstTab = currentTabKey == "ai_analysis"
        tabAdapter.removeAiAnalysisTab()
        rebindTabMediator()
        if (shouldRestoreFirstTab) {
            binding.viewPagerTop.setCurrentItem(0, false)
        }
    }

    /**
     * Trace: if the tab already exists and no AI launch is pending, this returns without changes.
     * If the tab is new and no launch is pending, it is added but not selected. If an AI launch is
     * pending, initialTab is cleared and the pager jumps to the tab. aiSelectionPending is set
     * only when the pager is not already on that position.
     */
    private fun showAiAnalysisTab() {
        val hadTab = tabAdapter.hasAiAnalysisTab()
        if (!hadTab) {
            tabAdapter.addAiAnalysisTab()
            rebindTabMediator()
        }
        val shouldShow = initialTab == "initial_ai_analysis"
        if (shouldShow) {
            initialTab = null
        }
        if (hadTab && !shouldShow) return

        val position = tabAdapter.getTabPosition("ai_analysis")
        if (shouldShow && binding.viewPagerTop.currentItem != position) {
            aiSelectionPending = true
            binding.viewPagerTop.setCurrentItem(position, false)
        }
    }

    /**
     * The collection list is fetched only when a market is selected. With no item there is nothing
     * to show it against.
     */
    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()
        if (currentMarketInfo == null) return
        marketViewModel.fetchCollectionList()
    }

    /**
     * The controller's listeners are released before the base class tears down the activity.
     */
    override fun onDestroy() {
        controller?.unregisterListeners()
        super.onDestroy()
    }

    /**
     * The deal stream is unsubscribed on every finish, including the early finish in
     * onIntentReceived when no market could be resolved.
     */
    override fun finish() {
        ExchangeWsClient.getInstance().unsubscribeDeal()
        super.finish()
    }
}
