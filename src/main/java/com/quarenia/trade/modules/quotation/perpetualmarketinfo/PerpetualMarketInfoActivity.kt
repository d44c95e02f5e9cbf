/*
 * Shows one perpetual-contract market with a tabbed ViewPager2 linked to a TabLayout, a trading
 * button, a comment entry and a more-actions dialog. The market comes from a deep-link URI or a
 * parcel extra in onIntentReceived and is held by PerpetualMarketInfoViewModel. Later changes from
 * a new intent, an EventBus update or an activity result all pass through
 * applyPerpetualMarketInfo, which stores the market again, subscribes the socket and syncs the
 * order config. The view model's marketInfo LiveData then drives tab selection and the AI-analysis
 * flow, which adds or removes an AI tab depending on whether AiAnalysisViewModel has a result for
 * the market's stock. initialTab is shared state: an AI-tab request is consumed once by
 * showAiAnalysisTab, and while it is non-null it stops selectMarketTab from forcing the market
 * tab.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.base.server.wsmanager.PerpetualWsClient
import com.quarenia.trade.base.util.UriParamUtils
import com.quarenia.trade.databinding.ActivityPerpetualMarketInfoBinding
import com.quarenia.trade.databinding.ViewTabWithAiIconBinding
import com.quarenia.trade.databinding.ViewTabWithRedDotTextSize14Binding
import com.quarenia.trade.datamanager.RemoteDataSyncer
import com.quarenia.trade.event.perpetual.PerpetualMarketInfoUpdateEvent
import com.quarenia.trade.model.comment.CommentRootInfo
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.account.login.LoginActivity
import com.quarenia.trade.modules.comment.primary.activity.CoinCommentActivity
import com.quarenia.trade.modules.comment.utils.CommentUtils
import com.quarenia.trade.modules.quotation.aianalysis.AiAnalysisViewModel
import com.quarenia.trade.modules.quotation.marketinfo.MarketInfoMoreOperateDialog
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.controller.PerpetualActionBarController
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel.PerpetualMarketInfoViewModel
import com.quarenia.trade.modules.quotation.priceremind.PriceRemindActivity
import com.quarenia.trade.modules.setting.preference.floatingwindow.FloatingWindowActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.ProjectItemUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.FragmentShowHelper
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.google.android.material.tabs.TabLayoutMediator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PerpetualMarketInfoActivity : BaseViewBindingActivity<ActivityPerpetualMarketInfoBinding>() {

    private val perpetualMarketInfoViewModel: PerpetualMarketInfoViewModel by viewModels()
    private val aiAnalysisViewModel: AiAnalysisViewModel by viewModels()
    /**
     * Created in initViews once the binding exists and released in onDestroy, so it is null before
     * that and callers use safe calls.
     */
    private var controller: PerpetualActionBarController? = null
    /**
     * Read from EXTRA_INITIAL_TAB on every intent. Only TAB_INITIAL_AI_ANALYSIS changes behaviour,
     * and showAiAnalysisTab clears it when honoured. Any other non-null value still makes
     * selectMarketTab skip.
     */
    private var initialTab: String? = null
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Set just before a programmatic switch to the AI tab so onPageSelected skips the AI counters
     * for that one switch. The next selection of any tab clears it.
     */
    private var aiAnalysisTabSelectionPending = false

    private val currentMarketInfo: PerpetualMarketInfo?
        get() = perpetualMarketInfoViewModel.currentMarketInfo

    private val adapterLazy =
        lazy { PerpetualTabAdapter(this) }
    private val adapter by adapterLazy

    /**
     * Maps the pager's current position through the adapter's tab list as it is now, so after a
     * tab is removed the same position can give a different key.
     */
    private val currentTabKey: String get() = adapter.getTabId(binding.viewPagerTop.currentItem)

    /**
     * On a missing market this shows a toast and finishes, and the view model is never set. A
     * missing list extra passes null, and null entries in the list are dropped.
     */
    override fun onIntentReceived(intent: Intent) {
        super.onIntentReceived(intent)
        val marketInfo = parseMarketInfo(intent)
        initialTab = intent.getStringExtra(EXTRA_INITIAL_TAB)

        if (marketInfo == null) {
            ToastUtils2.showDefault("Error")
            finish()
            return
        }

        perpetualMarketInfoViewModel.setMarketInfo(marketInfo)
        perpetualMarketInfoViewModel.setMarketInfoList(parseMarketInfoList(intent)?.filterNotNull())
    }

    /**
     * Order matters here: the pager must have its adapter before currentTabKey is read for the
     * controller, and the controller must exist before applyPerpetualMarketInfo runs.
     */
    override fun initViews() {
        super.initViews()
        MetricsUtil.recordCounter(725)
        if (UserSession.hasToken(this)) {
            MetricsUtil.recordUniqueCounter(726)
        }
        controller = PerpetualActionBarController(this, binding.layoutTop, perpetualMarketInfoViewModel)
        setupViewPager()
        // The market was already stored in onIntentReceived, but applying it here also subscribes
        // the socket, syncs the config and checks the comment dot.
        currentMarketInfo?.let(::applyPerpetualMarketInfo)
        controller?.setMarketType(currentTabKey)

        binding.btnTrading.setOnSafeClick { openMarketMainPage() }
        binding.tvMore.setOnSafeClick { showMoreActionsDialog() }
        binding.flComment.setOnSafeClick { openCoinComment() }
    }

    override fun onDestroy() {
        controller?.release()
        super.onDestroy()
    }

    /**
     * Runs on every finish call, including the one made from onIntentReceived when no market could
     * be parsed.
     */
    override fun finish() {
        // 告知 Socket 服务取消订阅
        PerpetualWsClient.getInstance().unsubscribeDeal()
        super.finish()
    }

    override fun setupListeners() {
        super.setupListeners()
        EventBus.getDefault().register(this)

        // Each non-null emission moves to the market tab unless initialTab is set, then restarts
        // the AI-analysis check for the new stock.
        perpetualMarketInfoViewModel.marketInfo.observe(this) { marketInfo ->
            marketInfo?.let {
                selectMarketTab()
                applyMarketInfoAndSelectTab(it)
            }
        }

        perpetualMarketInfoViewModel.feedEnabled.observe(this) { enabled ->
            binding.btnTrading.isEnabled = enabled
        }

        perpetualMarketInfoViewModel.feedRedDot.observe(this) { show ->
            updateCoinFeedDot(show)
        }
    }

    /**
     * The collection list is fetched only once a market is known.
     */
    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()
        currentMarketInfo ?: return
        perpetualMarketInfoViewModel.fetchContractCollectionList()
    }

    /**
     * The copy-trading label is hidden on every application, whatever the market.
     */
    private fun applyPerpetualMarketInfo(marketInfo: PerpetualMarketInfo) {
        perpetualMarketInfoViewModel.setMarketInfo(marketInfo)
        // 尝试给 Socket 服务发送消息
        PerpetualWsClient.getInstance().subscribeOrder(marketInfo.name)
        // 获取配置
        RemoteDataSyncer.syncPerpetualMarketOrderMergedConfig(marketInfo.name)
        binding.tvCopyTrading.visibility = View.GONE
        updateCommentDot()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The returned data is not read; only its presence matters, and the current market is
        // applied again.
        if (requestCode == 1300 && resultCode == RESULT_OK) {
            currentMarketInfo?.takeIf { data != null }?.let(::applyPerpetualMarketInfo)
        }
    }

    /**
     * When the new intent has no market, the previous market stays but initialTab is still
     * overwritten, possibly with null. An existing AI tab is selected here; otherwise the tab
     * appears later through loadAiAnalysis.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val marketInfo = parseMarketInfo(intent)
        initialTab = intent.getStringExtra(EXTRA_INITIAL_TAB)
        marketInfo?.let {
            applyPerpetualMarketInfo(it)
            perpetualMarketInfoViewModel.setMarketInfoList(parseMarketInfoList(intent)?.filterNotNull())
        }

        if (initialTab == TAB_INITIAL_AI_ANALYSIS && adapter.hasAiAnalysisTab()) {
            showAiAnalysisTab()
        }
    }

    /**
     * Delivered on the main thread. Events without a market are ignored, and the list is passed
     * unfiltered, unlike the intent paths.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPerpetualMarketInfoUpdate(event: PerpetualMarketInfoUpdateEvent) {
        val perpetualMarketInfo = event.perpetualMarketInfo ?: return
        applyPerpetualMarketInfo(perpetualMarketInfo)
        perpetualMarketInfoViewModel.setMarketInfoList(event.perpetualMarketInfoList)
    }

    /**
     * A URI takes precedence over the parcel extra. A URI without a market parameter looks up the
     * empty default name.
     */
    private fun parseMarketInfo(intent: Intent): PerpetualMarketInfo? {
        val uri = intent.data
        return if (uri != null) {
            val marketName = UriParamUtils.getStringParam(uri, "market", "")
            PerpetualMarketUtils.onlineMarketByName(marketName)
        } else {
            IntentCompat.getParcelableExtra(intent, "marketInfo", PerpetualMarketInfo::class.java)
        }
    }

    /**
     * The list travels as market names and is resolved back here, so names that no longer resolve
     * can become null entries.
     */
    private fun parseMarketInfoList(intent: Intent): MutableList<PerpetualMarketInfo?>? {
        return intent.getStringArrayListExtra("marketInfoList")?.let(PerpetualMarketUtils::marketsByNames)
    }

    /**
     * setCurrentItem is skipped when already on the market tab so onPageSelected does not fire
     * again without need.
     */
    private fun selectMarketTab() {
        if (initialTab != null) return
        val position = adapter.indexOfTab(TAB_MARKET)
        if (binding.viewPagerTop.currentItem != position) {
            binding.viewPagerTop.setCurrentItem(position, false)
        }
    }

    /**
     * The ViewPager2's first child is its inner RecyclerView, and nulling its item animator
     * removes change animations when tabs are added or removed.
     */
    private fun setupViewPager() {
        binding.viewPagerTop.adapter = adapter
        (binding.viewPagerTop.getChildAt(0) as? RecyclerView)?.itemAnimator = null
        refreshTabMediator()
        binding.viewPagerTop.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // AI counters 1749/1750 count only selections not flagged as programmatic. Selecting
            // the feed tab records 611 and clears its red dot.
            override fun onPageSelected(position: Int) {
                val tabKey = adapter.getTabId(position)
                controller?.setMarketType(tabKey)
                if (tabKey == TAB_AI_ANALYSIS) {
                    if (aiAnalysisTabSelectionPending) {
                        aiAnalysisTabSelectionPending = false
                    } else {
                        MetricsUtil.recordCounter(1749)
                        MetricsUtil.recordUniqueCounter(1750)
                    }
                } else {
                    aiAnalysisTabSelectionPending = false
                }
                if (tabKey == TAB_COIN_FEED) {
                    MetricsUtil.recordCounter(611)
                    perpetualMarketInfoViewModel.setFeedRedDot(false)
                }
            }
        })
    }

    /**
     * The old mediator is detached before a new one attaches, because the tab list changes when
     * the AI tab is added or removed and attach rebuilds every tab from the adapter.
     */
    private fun refreshTabMediator() {
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(binding.tabLayoutTop, binding.viewPagerTop) { tab, position ->
            val tabKey = adapter.getTabId(position)
            @StringRes val titleRes = adapter.getTabTitleRes(tabKey)
            if (tabKey == TAB_AI_ANALYSIS) {
                ViewTabWithAiIconBinding.bind(tab.setCustomView(R.layout.view_tab_with_ai_icon).customView!!).tabView.setText(titleRes)
            } else {
                // Every other tab uses the red-dot layout, which is where updateCoinFeedDot looks
                // for view_dot.
                ViewTabWithRedDotTextSize14Binding.bind(
                    tab.setCustomView(R.layout.view_tab_with_red_dot_text_size_14).customView!!
                ).tabView.setText(titleRes)
            }
        }.also { it.attach() }
    }

    /**
     * Cases: with no AI tab and no request, it adds the tab and leaves the page as is. With an
     * existing tab and no request, it returns at once. With a request, it consumes initialTab and
     * switches to the tab if not already there, flagging the switch as programmatic.
     */
    private fun showAiAnalysisTab() {
        val hadAiAnalysisTab = adapter.hasAiAnalysisTab()
        if (!hadAiAnalysisTab) {
            adapter.addAiAnalysisTab()
            refreshTabMediator()
        }

        val isInitialAiAnalysis = initialTab == TAB_INITIAL_AI_ANALYSIS
        if (isInitialAiAnalysis) {
            initialTab = null
        }

        if (hadAiAnalysisTab && !isInitialAiAnalysis) return

        val aiAnalysisIndex = adapter.indexOfTab(TAB_AI_ANALYSIS)
        binding.viewPagerTop.let { viewPager ->
            if (isInitialAiAnalysis && viewPager.currentItem != aiAnalysisIndex) {
                aiAnalysisTabSelectionPending = true
                viewPager.setCurrentItem(aiAnalysisIndex, false)
            }
        }
    }

    /**
     * Returns quietly when TabLayout has no tab at the feed index or its custom view lacks
     * view_dot.
     */
    private fun updateCoinFeedDot(show: Boolean) {
        val dotView = binding.tabLayoutTop.getTabAt(adapter.indexOfTab(TAB_COIN_FEED))?.customView?.findViewById<View>(R.id.view_dot)
            ?: return
        dotView.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun applyMarketInfoAndSelectTab(marketInfo: PerpetualMarketInfo) {
        applyMarketInfo(marketInfo)
        // The dot is checked only while the feed tab is not showing, since showing it clears the
        // dot.
        if (currentTabKey != TAB_COIN_FEED) {
            perpetualMarketInfoViewModel.checkShowFeedRedDot()
        }
    }

    private fun applyMarketInfo(marketInfo: PerpetualMarketInfo) {
        aiAnalysisViewModel.setEntryState(marketInfo.stock, marketInfo.money, false)
        loadAiAnalysis()
    }

    /**
     * When selectAsset returns true, the tab is shown without a load. An initial request shows the
     * tab before the result arrives. The callback ignores results for a stock that is no longer
     * current; for example, if the user moves from A to B while A loads, A's callback compares A
     * with B and returns. No result removes the tab, even one shown for the request.
     */
    private fun loadAiAnalysis() {
        val stock = currentMarketInfo?.stock ?: return
        if (aiAnalysisViewModel.selectAsset(stock)) {
            showAiAnalysisTab()
            return
        }

        val requestedInitialAnalysis = initialTab == TAB_INITIAL_AI_ANALYSIS
        if (requestedInitialAnalysis) {
            showAiAnalysisTab()
        }

        aiAnalysisViewModel.loadAnalysis(stock) { hasResult ->
            if (currentMarketInfo?.stock != stock) return@loadAnalysis
            if (hasResult) {
                if (!requestedInitialAnalysis) {
                    showAiAnalysisTab()
                }
            } else {
                resetAiAnalysisTab()
            }
        }
    }

    /**
     * Whether the AI tab was showing is read before removal, because afterwards currentTabKey maps
     * to a different tab. The pager then falls back to position 0.
     */
    private fun resetAiAnalysisTab() {
        if (!adapter.hasAiAnalysisTab()) return

        val wasAiAnalysisTab = currentTabKey == TAB_AI_ANALYSIS
        adapter.removeAiAnalysisTab()
        refreshTabMediator()
        if (wasAiAnalysisTab) {
            binding.viewPagerTop.setCurrentItem(0, false)
        }
    }

    /**
     * Shows the dot when the server's last comment time is later than the locally stored read
     * time. A failure leaves the dot unchanged, and the check is skipped when the stock has no
     * project item.
     */
    private fun updateCommentDot() {
        val marketInfo = currentMarketInfo ?: return
        val stock = marketInfo.stock
        val projectItem = ProjectItemUtils.findItemByShortName(stock) ?: return
        val localeCode = CommentUtils.getLocaleCode()
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().fetchCommentRootInfo("COIN", projectItem.shortName, localeCode),
            object : CommonObserver<HttpResult<CommentRootInfo>>() {
                public override fun onSuccess(result: HttpResult<CommentRootInfo>) {
                    val lastCommentTime = result.data.lastCommentTime
                    val lastReadTime = CommentUtils.getLastCommentTime(stock, localeCode)
                    binding.flCommentRedDot.visibility = if (lastCommentTime > lastReadTime) View.VISIBLE else View.GONE
                }

                override fun onFailure(error: ResponseError) {
                }
            }
        )
    }

    private fun openMarketMainPage() {
        MetricsUtil.recordCounter(727)
        MetricsUtil.recordUniqueCounter(728)
        // The market may be null here, and the call is made anyway.
        MainActivity.jumpToPerpetualTrade(this, currentMarketInfo, "")
    }

    /**
     * Does nothing when the market or its project item is missing. Otherwise the dot is hidden
     * locally without a new server check.
     */
    private fun openCoinComment() {
        val marketInfo = currentMarketInfo ?: return
        val projectItem = ProjectItemUtils.findItemByShortName(marketInfo.stock) ?: return
        CoinCommentActivity.start(this, marketInfo.stock, projectItem.getVote2ProjectId().toString())
        binding.flCommentRedDot.visibility = View.GONE
    }

    private fun showMoreActionsDialog() {
        // Every operation requires a logged-in user, and operation types other than the two
        // handled are ignored.
        MarketInfoMoreOperateDialog.newInstance().setOnOperateListener { operateType ->
            if (!UserSession.hasToken(this)) {
                LoginActivity.jump(this)
                return@setOnOperateListener
            }
            if (operateType == "price_remind") {
                currentMarketInfo?.let { market ->
                    PriceRemindActivity.startPerpetual(this, market.name)
                }
            } else if (operateType == "floating_window") {
                FloatingWindowActivity.jump(this)
            }
        }.also { dialog ->
            FragmentShowHelper.showRxDialogFragment(dialog, supportFragmentManager)
        }
    }

    /**
     * Tab keys are the ids the adapter uses. "marketInfo" carries a parcel, while "marketInfoList"
     * carries only names.
     */
    companion object {
        private const val TAB_MARKET = "market"
        private const val TAB_AI_ANALYSIS = "ai_analysis"
        private const val TAB_COIN_FEED = "coin_feed"
        private const val TAB_INITIAL_AI_ANALYSIS = "initial_ai_analysis"
        private const val EXTRA_INITIAL_TAB = "initialTab"

        fun start(context: Context, marketInfo: PerpetualMarketInfo) {
            val intent = Intent(context, PerpetualMarketInfoActivity::class.java)
            intent.putExtra("marketInfo", marketInfo)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startWithMarketList(context: Context, marketInfo: PerpetualMarketInfo, marketInfoList: List<PerpetualMarketInfo>?) {
            val intent = Intent(context, PerpetualMarketInfoActivity::class.java)
            intent.putExtra("marketInfo", marketInfo)
            intent.putStringArrayListExtra("marketInfoList", PerpetualMarketUtils.marketNames(marketInfoList))
            context.startActivity(intent)
        }

        /** Opens the screen on [marketInfo], with [markets] (null entries dropped) as its swipeable market list. */
        @JvmStatic
        fun jump(context: Context, marketInfo: PerpetualMarketInfo, markets: List<PerpetualMarketInfo?>) {
            startWithMarketList(context, marketInfo, markets.filterNotNull())
        }

        /**
         * Only a value equal to TAB_INITIAL_AI_ANALYSIS opens the AI tab. Any other value only
         * stops the forced switch to the market tab.
         */
        fun startWithInitialTab(context: Context, marketInfo: PerpetualMarketInfo, initialTab: String) {
            val intent = Intent(context, PerpetualMarketInfoActivity::class.java)
            intent.putExtra("marketInfo", marketInfo)
            intent.putExtra(EXTRA_INITIAL_TAB, initialTab)
            context.startActivity(intent)
        }
    }
}
