/*
 * Builds the home screen: a header bar with account, add, support, message and search entries, a
 * pager of six ranking tabs, and a pager of five news-style tabs, with state read from
 * HomeViewModel and two activity- or fragment-scoped view models. EventBus events for login,
 * logout, avatar, theme, profile, market state, unread counts and share pop windows trigger
 * refreshes of the header, markets and quick entrances. Two RxJava intervals run while the page is
 * active: a 15-second sync on io threads and a 16-minute share-pop-window fetch on the main
 * thread. Both are bound to PAUSE and are also disposed on view destruction. onResume, onPause and
 * onHiddenChanged all end in updateVisibilityState, which resumes or pauses message and
 * newbie-task polling.
 */
package com.quarenia.trade.modules.home

import android.animation.Animator
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quarenia.trade.base.component.fragment.BaseAsyncViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentHomeBinding
import com.quarenia.trade.databinding.ViewTabWithRedDotTextSize14Binding
import com.quarenia.trade.event.QuareNiaThemeUpdateEvent
import com.quarenia.trade.event.NavigateHomeNewsFeedEvent
import com.quarenia.trade.event.SharePopWindowEvent
import com.quarenia.trade.event.StateUpdateEvent
import com.quarenia.trade.event.UnreadMessageEvent
import com.quarenia.trade.event.UpdateUserProfileEvent
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.event.account.QuickEntranceEvent
import com.quarenia.trade.event.account.UpdateAvatarEvent
import com.quarenia.trade.model.account.SharePopWindowBean
import com.quarenia.trade.model.common.HomeAnimation
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.account.AccountCenterActivity
import com.quarenia.trade.modules.account.message.MessageCenterActivity
import com.quarenia.trade.modules.account.sharepopwindow.SharePopWindowDialog
import com.quarenia.trade.modules.home.academy.HomeAcademyFragment
import com.quarenia.trade.modules.home.announcement.HomeAnnouncementFragment
import com.quarenia.trade.modules.home.blog.HomeBlogFragment
import com.quarenia.trade.modules.home.insight.HomeInsightFragment
import com.quarenia.trade.modules.home.keyaccount.HomeActionbarKeyAccountController
import com.quarenia.trade.modules.home.news.HomeNewsFragment
import com.quarenia.trade.modules.home.rank.CoinChange24hRankingFragment
import com.quarenia.trade.modules.home.rank.CoinRankFragment
import com.quarenia.trade.modules.home.rank.HomeCoinRankingFragment
import com.quarenia.trade.modules.home.rank.RankFragment
import com.quarenia.trade.modules.home.rank.RankViewModel
import com.quarenia.trade.modules.home.viewmodel.HomeViewModel
import com.quarenia.trade.modules.quotation.viewmodel.NewCoinViewModel
import com.quarenia.trade.modules.search.SearchActivity
import com.quarenia.trade.modules.support.SelfServiceActivity
import com.quarenia.trade.modules.MaintenanceViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ComponentStateUtils
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.AvatarUtils
import com.quarenia.trade.utils.extensions.setTabDotVisible
import com.quarenia.trade.utils.extensions.ViewUtils
import com.quarenia.trade.utils.extensions.loadAccountIcon
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.ViewUtils2
import com.quarenia.trade.utils.PopupWindowMessageManager
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.LottieUtils
import com.quarenia.trade.utils.SharePopWindowManager
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.QuickEntranceCache
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.MessageCountManager
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.AppContext
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.datamanager.RemoteDataSyncer
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.NightModeUtils
import com.quarenia.uicommon.utils.DensityUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.trello.rxlifecycle2.android.FragmentEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.math.abs

// 首页主 Fragment：顶部状态、主多Tab、新闻Tab 与各类首页入口联动
class HomeFragment : BaseAsyncViewBindingFragment<FragmentHomeBinding>() {
    /**
     * Fragment-scoped view model; every call in this class reaches it through getHomeViewModel.
     */
    private val mainActionViewModel by viewModels<HomeViewModel>()
    private val rankViewModel by viewModels<RankViewModel>()
    private val newCoinViewModel by viewModels<NewCoinViewModel>()
    /**
     * Activity-scoped, so the host activity and other fragments share it; it supplies tabIndex and
     * loadingSignal and receives the header-collapsed flag.
     */
    private val accountViewModel by activityViewModels<MaintenanceViewModel>()
    /**
     * Created and registered in setupKeyAccount during bindViews, and unregistered in
     * onDestroyView.
     */
    private var keyAccountPresenter: HomeActionbarKeyAccountController? = null
    /**
     * Handle of the 15-second sync; null or disposed means it is not running and
     * startMarketPolling may create a new one.
     */
    private var marketPollDisposable: Disposable? = null

    /**
     * True means the "HOME" popup from PopupWindowMessageManager is still due; onResume or
     * onContentReplaced shows it and clears the flag, and login and logout set it again.
     */
    private var firstLaunch = true
    /**
     * Set only after playAnimation starts; until then each resume and content replacement fetches
     * the animation again.
     */
    private var animationPlayed = false

    /**
     * Handle of the 16-minute share-pop-window fetch; same null-or-disposed rule as
     * marketPollDisposable.
     */
    private var periodicRefreshDisposable: Disposable? = null

    /**
     * Shows the payment guide at most once: the KvStore flag or the session flag skip it, and the
     * add view's tag marks a pending post so repeated calls within the 300 ms delay schedule only
     * one popup.
     */
    private fun showPaymentGuide() {
        if (KvStore.getBoolean2("popup_window_guide_payment", false)) {
            return
        }
        if (UserSession.isAppPaymentGuideShown()) {
            return
        }

        val view = binding.actionbar.add
        if (view.tag == true) {
            return
        }
        // The tag is cleared first thing in the delayed block, so if any check below aborts, a
        // later call can schedule the guide again.
        view.tag = true

        view.postDelayed({
            view.tag = false

            // The checks run again after the delay because the activity may have changed in 300
            // ms: it must be a live MainActivity, at least RESUMED, with checked position 0.
            val activity = activity as? MainActivity ?: return@postDelayed
            if (!ComponentStateUtils.isActivityAlive(activity)) {
                return@postDelayed
            }
            if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                return@postDelayed
            }
            if (activity.getCheckedPosition() != 0) {
                return@postDelayed
            }

            val popup = GuidePaymentPopup(activity)
            // Tapping the guide closes it and opens the same function popup the add button opens.
            popup.contentView.setOnClickListener {
                popup.dismiss()
                showHeaderPopup()
            }
            popup.showNearView(view)
            // The flag is written only after the popup is shown, so aborted attempts do not use up
            // the single display.
            KvStore.putBoolean2("popup_window_guide_payment", true)
        }, 300)
    }

    // 开户满整年时返回年数，否则返回 -1
    private fun getAccountYears(): Int {
        // No user info gives -1.
        val userInfo = UserSession.getUserInfo() ?: return -1
        val days = TimeUtils.daysBetween(userInfo.createAt)
        // Integer division drops the remainder, e.g. 800 days gives 2 years, which passes the
        // check below and is returned; 300 days gives 0 and returns -1.
        val years = (days / 365).toInt()
        if (years < 1 || years % 365 > 3) {
            return -1
        }
        return years
    }

    /**
     * Single accessor for the fragment-scoped HomeViewModel used throughout the class.
     */
    private fun getHomeViewModel(): HomeViewModel = mainActionViewModel

    // Header 是首页首屏入口聚合区：头像、客服、消息和搜索统一从这里起事件分发
    private fun bindHeaderActions() {
        // Support is always shown; the message entry follows the current hasTraded value, with
        // null treated as false. The value is read once, not observed, so it changes only when
        // this method runs again through refreshHeaderState.
        binding.actionbar.support.isVisible = true
        val hasTradedFlow = getHomeViewModel().hasTradedFlow
        val hasTraded = hasTradedFlow.value ?: false
        binding.actionbar.message.isVisible = hasTraded

        refreshUserAvatar()

        // Each header click records a pair of metrics and then opens its screen.
        binding.actionbar.account.setOnSafeClick {
            MetricsUtil.recordCounter(1428)
            MetricsUtil.recordUniqueCounter(1429)
            AccountCenterActivity.jump(requireContext())
        }

        // Opens the same popup the payment guide leads to.
        binding.actionbar.add.setOnSafeClick {
            showHeaderPopup()
        }

        binding.actionbar.support.setOnSafeClick {
            MetricsUtil.recordCounter(1432)
            MetricsUtil.recordUniqueCounter(1433)
            SelfServiceActivity.start(requireContext())
        }
        binding.actionbar.message.setOnSafeClick {
            MetricsUtil.recordCounter(1436)
            MetricsUtil.recordUniqueCounter(1437)
            MessageCenterActivity.startMessageCenter(requireContext())
        }
        binding.actionbar.searchBarLayout.setOnSafeClick {
            MetricsUtil.recordCounter(1430)
            MetricsUtil.recordUniqueCounter(1431)
            // The search bar view is passed along for the transition into SearchActivity.
            SearchActivity.startWithTransition(requireActivity(), binding.actionbar.searchBar)
        }

        // Tried on every header rebind; the flags inside showPaymentGuide keep it to one display.
        showPaymentGuide()
    }

    private fun showHeaderPopup() {
        // No-op unless the host is a live MainActivity; the popup is anchored to the add button.
        val activity = activity as? MainActivity ?: return
        if (!ComponentStateUtils.isActivityAlive(activity)) {
            return
        }
        HomeFunctionPopup(activity).showNearView(binding.actionbar.add)
    }

    private fun setupKeyAccount() {
        // The controller works on the actionbar binding and stays registered until onDestroyView.
        keyAccountPresenter = HomeActionbarKeyAccountController(binding.actionbar).also {
            it.register()
        }
    }

    /**
     * Requests a user-tag refresh, then reads the flows' current values right away, so it acts on
     * whatever they hold at that moment. Not traded stops the 15-second sync; traded with both
     * deposit checks true also stops it; traded with either false starts it.
     */
    private fun refreshHeaderState() {
        getHomeViewModel().refreshUserTagState()
        val hasTraded = getHomeViewModel().hasTradedFlow.value ?: false
        if (hasTraded) {
            val hasDeposit = getHomeViewModel().hasDepositFlow.value ?: false
            val hasHolding = getHomeViewModel().hasDepositFlow.value ?: false
            if (hasDeposit && hasHolding) {
                stopMarketPolling()
            } else {
                startMarketPolling()
            }
        } else {
            stopMarketPolling()
        }
        // Reassigns every header click listener and reloads the avatar; this runs from bindViews,
        // onResume, login, logout and profile updates.
        bindHeaderActions()
    }

    private fun setupRankTabs() {
        // Six titles; the pager's page count follows this array's length, so titles and pages stay
        // aligned by position.
        val rankTabsTitleRes = intArrayOf(
            R.string.hot_search_list,
            R.string.new_coins_rank,
            R.string.top_gainers,
            R.string.top_losers,
            R.string.value_leaders,
            R.string.top_market_value
        )
        binding.viewPagerRank.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return rankTabsTitleRes.size
            }

            override fun createFragment(position: Int): Fragment {
                // Page 0, 4 and 5 have their own fragment types; pages 1 to 3 share
                // CoinChange24hRankingFragment and differ only by the "arg_tab_position" argument.
                return when (position) {
                    0 -> RankFragment()
                    4 -> CoinRankFragment()
                    5 -> HomeCoinRankingFragment()
                    else -> CoinChange24hRankingFragment().apply {
                        arguments = bundleOf("arg_tab_position" to position)
                    }
                }
            }
        }
        // Each tab gets the red-dot layout; setCustomView has just set the view, so customView is
        // non-null for the bind call.
        TabLayoutMediator(binding.tabLayoutRank, binding.viewPagerRank) { tab, position ->
            val tabBinding = ViewTabWithRedDotTextSize14Binding.bind(
                tab.setCustomView(R.layout.view_tab_with_red_dot_text_size_14).customView!!
            )
            tabBinding.tabView.setText(rankTabsTitleRes[position])
            ViewUtils.setTabLongClick(tab.view, binding.viewPagerRank, position)
        }.attach()

        // The red dot on tab 1 follows hasUnexposedOnlineAssets; the observer ends with the view
        // lifecycle.
        newCoinViewModel.hasUnexposedOnlineAssets.observe(viewLifecycleOwner) { flag ->
            setTabDotVisible(binding.tabLayoutRank, 1, flag)
        }

        binding.viewPagerRank.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Belongs to this callback instance, so it is reset only when the pager is set up
            // again.
            private var hasSelectedOnce = false

            override fun onPageSelected(position: Int) {
                if (!isAdded) {
                    return
                }
                // Every selection updates the rank view model's tab index, even ones that are not
                // tracked.
                rankViewModel.setTabIndex(position)
                if (position == 1) {
                    // Selecting tab 1 calls exposeOnlineAssets, the same view model whose flag
                    // drives the tab 1 red dot.
                    newCoinViewModel.exposeOnlineAssets()
                }
                // 首次选中默认第 0 页时不上报
                if (!hasSelectedOnce) {
                    hasSelectedOnce = true
                    // Only the first callback is checked: if it is page 0 it is skipped, if it is
                    // page 3 it is tracked; later selections of page 0 are tracked too.
                    if (position == 0) {
                        return
                    }
                }
                trackTabSelection(position)
            }
        })
        // Keeps two pages on each side of the current one alive.
        binding.viewPagerRank.offscreenPageLimit = 2
        binding.viewPagerRank.setCurrentItem(0)
    }

    private fun trackTabSelection(position: Int) {
        val startEventId: Int
        val exposureEventId: Int
        // The pair for position n is 1452+2n and 1453+2n, e.g. position 3 gives 1458 and 1459;
        // positions outside 0 to 5 return without recording.
        when (position) {
            0 -> {
                startEventId = 1452
                exposureEventId = 1453
            }
            1 -> {
                startEventId = 1454
                exposureEventId = 1455
            }
            2 -> {
                startEventId = 1456
                exposureEventId = 1457
            }
            3 -> {
                startEventId = 1458
                exposureEventId = 1459
            }
            4 -> {
                startEventId = 1460
                exposureEventId = 1461
            }
            5 -> {
                startEventId = 1462
                exposureEventId = 1463
            }
            else -> return
        }
        MetricsUtil.recordCounter(startEventId)
        MetricsUtil.recordUniqueCounter(exposureEventId)
    }

    private fun setupNewsTabs() {
        val tabTypes = listOf(0, 1, 2, 3, 4)

        binding.viewPagerBottom.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return tabTypes.size
            }

            override fun createFragment(position: Int): Fragment {
                // Types 0 to 3 map to their fragments; type 4 and any other value fall into
                // HomeAcademyFragment.
                return when (tabTypes[position]) {
                    0 -> HomeNewsFragment()
                    1 -> HomeInsightFragment()
                    2 -> HomeBlogFragment()
                    3 -> HomeAnnouncementFragment()
                    else -> HomeAcademyFragment()
                }
            }
        }

        binding.viewPagerBottom.offscreenPageLimit = 2

        // Titles follow the same order as tabTypes; reordering one without the other would
        // mislabel pages.
        val tabsTitleRes = intArrayOf(
            R.string.news,
            R.string.insight,
            R.string.blog,
            R.string.announcement,
            R.string.academy
        )
        TabLayoutMediator(binding.tabLayoutBottom, binding.viewPagerBottom) { tab, position ->
            tab.setText(tabsTitleRes[position])
            ViewUtils.setTabLongClick(tab.view, binding.viewPagerBottom, position)
        }.attach()

        // ViewPager2 页切换后，回写选中页签索引并上报对应埋点
        binding.viewPagerBottom.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (!isAdded) {
                    return
                }
                // tabTypes holds 0 to 4 in order, so the index equals the page number, e.g. page 2
                // gives tabTag 2.
                val tabTag = tabTypes.indexOf(position)
                getHomeViewModel().setSelectedTab(tabTag)
                // Tab 0 records nothing; each other tab records its own pair of metrics.
                when (tabTag) {
                    0 -> {
                        // News
                    }
                    1 -> {
                        MetricsUtil.recordCounter(933)
                        MetricsUtil.recordUniqueCounter(696)
                    }
                    2 -> {
                        MetricsUtil.recordCounter(1062)
                        MetricsUtil.recordUniqueCounter(700)
                    }
                    3 -> {
                        MetricsUtil.recordCounter(1064)
                        MetricsUtil.recordUniqueCounter(1065)
                    }
                    4 -> {
                        MetricsUtil.recordCounter(1066)
                        MetricsUtil.recordUniqueCounter(704)
                    }
                }
            }
        })

        // Runs after attach, when the mediator has already created the five tabs from the adapter.
        HomeUtils.bindTabLayout(getHomeViewModel(), binding.tabLayoutBottom)
    }

    override fun createBinding(view: View): FragmentHomeBinding {
        return FragmentHomeBinding.bind(view)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun bindViews() {
        // Order: compose top layout, header state and actions, rank tabs, news tabs, then the
        // key-account controller.
        super.bindViews()
        HomeUtils.initHomeComposeTopLayout(binding.composeTopLayout, viewLifecycleOwner)
        refreshHeaderState()
        setupRankTabs()
        setupNewsTabs()
        setupKeyAccount()
    }

    override fun onRefresh() {
        // Pull-to-refresh: reloads home data, starts two remote syncs and hides views via
        // ViewUtils2; the spinner stops only when readyLiveData emits true.
        loadData()
        RemoteDataSyncer.syncRecommendMarket()
        RemoteDataSyncer.syncPerpetualAssetsConfig()
        getHomeViewModel().refreshHomeData(this)
        ViewUtils2.hideViews()
    }

    override fun setListeners() {
        super.setListeners()
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        getHomeViewModel().readyLiveData.observe(viewLifecycleOwner) { finished ->
            if (finished) {
                stopRefresh()
            }
        }

        getHomeViewModel().homeAnimationLiveData.observe(viewLifecycleOwner) { animation ->
            playFallingAnimation(animation)
        }

        binding.appBarLayout.addOnOffsetChangedListener { _, verticalOffset ->
            val mainState = getHomeViewModel().mainMarketFlow.value

            // The header-collapsed flag is updated only once the main market has a value;
            // in-between offsets leave it unchanged.
            if (mainState != null) {
                // AppBarLayout offset=0 表示 HEADER 完全展开，totalScrollRange 表示完全折叠
                when {
                    verticalOffset == 0 -> {
                        // 完全展开（HEADER 可见）
                        accountViewModel.setVisibleFlag(false)
                    }
                    // The offset is negative while collapsing, so abs is compared; e.g.
                    // totalScrollRange 600 and offset -600 count as fully collapsed.
                    abs(verticalOffset) >= binding.appBarLayout.totalScrollRange -> {
                        // 完全折叠（HEADER 隐藏）
                        accountViewModel.setVisibleFlag(true)
                        MetricsUtil.recordCounter(1484)
                        MetricsUtil.recordUniqueCounter(1485)
                    }
                    else -> {
                        // 中间状态不处理
                    }
                }
            }

            // Swipe-to-refresh is enabled only at offset 0, so any partial collapse disables it.
            binding.refreshLayout.isEnabled = verticalOffset == 0
        }

        accountViewModel.loadingSignal.observe(viewLifecycleOwner) { event ->
            if (!event) {
                return@observe
            }
            binding.appBarLayout.setExpanded(true, true)
        }
    }

    // loadData was the base's load hook: it runs once the page's views stand, as well as on
    // refresh, login and logout.
    override fun afterViewCreated() {
        super.afterViewCreated()
        loadData()
    }

    /**
     * Public; runs from afterViewCreated, onRefresh, login and logout, and passes the fragment
     * itself to each view model call.
     */
    fun loadData() {
        getHomeViewModel().refreshUserTagState()
        getHomeViewModel().refreshHomeData(this)
        getHomeViewModel().fetchHomePageMarket2(this)
    }

    override fun onBindingShown() {
        // Records the page-shown metrics plus one unique counter chosen by dark or light mode,
        // then fetches the home market again.
        super.onBindingShown()
        MetricsUtil.recordCounter(1056)
        MetricsUtil.recordUniqueCounter(1057)
        if (NightModeUtils.isDarkMode()) {
            MetricsUtil.recordUniqueCounter(1172)
        } else {
            MetricsUtil.recordUniqueCounter(1173)
        }
        getHomeViewModel().fetchHomePageMarket2(this)
    }

    override fun onContentReplaced() {
        // Mirrors the popup, animation and periodic-refresh steps of onResume; firstLaunch keeps
        // the "HOME" popup to one showing per reset, whichever of the two runs first.
        if (firstLaunch) {
            PopupWindowMessageManager.show(context, "HOME")
            firstLaunch = false
        }

        if (!animationPlayed) {
            getHomeViewModel().fetchHomeAnimation2(this)
        }
        startPeriodicRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAvatarUpdate(event: UpdateAvatarEvent) {
        // Reloads the header avatar when the avatar changes.
        refreshUserAvatar()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQuareNiaThemeUpdateEvent(event: QuareNiaThemeUpdateEvent) {
        // Reloads the avatar after a theme change as well.
        refreshUserAvatar()
    }

    override fun onDestroyView() {
        // Stops both intervals and unregisters the key-account controller.
        super.onDestroyView()
        stopMarketPolling()
        stopPeriodicRefresh()
        keyAccountPresenter?.unregister()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Skips view work when no binding exists; updateVisibilityState below still runs in both
        // cases.
        if (hasBinding()) {
            if (hidden) {
                // Hiding stops only the 16-minute fetch; showing restarts it, records a metric
                // when the user has traded but has no activity, and notifies the view model.
                stopPeriodicRefresh()
            } else {
                startPeriodicRefresh()

                val hasTraded = getHomeViewModel().hasTradedFlow.value ?: false
                if (hasTraded) {
                    val hasActivity = getHomeViewModel().hasAnyActivityFlow.value ?: false
                    if (!hasActivity) {
                        MetricsUtil.recordCounter(1438)
                        MetricsUtil.recordUniqueCounter(1439)
                    }
                }

                getHomeViewModel().onResume()

                ViewUtils2.hideViews()
            }
        }

        updateVisibilityState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // 清理快捷栏缓存
        QuickEntranceCache.clearCache()

        // Runs before setHasTraded(true), so this pass still reads the old traded value; the
        // message entry and polling catch up on the next refreshHeaderState.
        refreshHeaderState()

        loadData()

        getHomeViewModel().loadQuickEntrances()
        getHomeViewModel().setHasTraded(true)
        // Lets the "HOME" popup show again on the next resume or content replacement.
        firstLaunch = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        // 清理快捷栏缓存
        QuickEntranceCache.clearCache()

        refreshHeaderState()

        loadData()
        firstLaunch = true
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onNavigateHomeNewsFeedEvent(event: NavigateHomeNewsFeedEvent) {
        // Removed at once so the sticky event is handled one time and not delivered again on the
        // next registration.
        EventBus.getDefault().removeStickyEvent(event)
        try {
            // Switches to the news page without animation and collapses the app bar; any exception
            // is logged instead of propagated.
            binding.viewPagerBottom.setCurrentItem(0, false)
            binding.appBarLayout.setExpanded(false, true)
        } catch (e: Exception) {
            Log.e("HomeFragment", "onNavigateHomeNewsFeedEvent failed", e)
        }
    }

    override fun onPause() {
        super.onPause()
        // After super.onPause isResumed is false, so updateVisibilityState pauses polling.
        updateVisibilityState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQuickEntranceChangeEvent(event: QuickEntranceEvent) {
        // 刷新快捷栏
        getHomeViewModel().loadQuickEntrances()
    }

    override fun onResume() {
        super.onResume()

        // Skips view work until the binding exists; updateVisibilityState still runs.
        if (hasBinding()) {
            refreshHeaderState()

            if (firstLaunch) {
                PopupWindowMessageManager.show(context, "HOME")
                firstLaunch = false
            }

            if (!animationPlayed) {
                getHomeViewModel().fetchHomeAnimation2(this)
            }
            // The 16-minute fetch ends at each PAUSE, so it is started again on every resume.
            startPeriodicRefresh()

            val hasTraded = getHomeViewModel().hasTradedFlow.value ?: false
            if (hasTraded) {
                val hasActivity = getHomeViewModel().hasAnyActivityFlow.value ?: false
                if (!hasActivity) {
                    MetricsUtil.recordCounter(1438)
                    MetricsUtil.recordUniqueCounter(1439)
                }
            }

            getHomeViewModel().onResume()
        }

        updateVisibilityState()
    }

    // 根据页面当前是否可见切换轮询状态
    private fun updateVisibilityState() {
        // True only when resumed and not hidden; e.g. onHiddenChanged(true) on a resumed page
        // gives false. Banner visibility follows the same value.
        val shouldPolling = isResumed && !isHidden
        getHomeViewModel().setBannerVisible(shouldPolling)

        if (shouldPolling) {
            MessageCountManager.resumePolling()
            getHomeViewModel().startNewbieTaskPolling()
        } else {
            MessageCountManager.pausePolling()
            getHomeViewModel().emitInvestDetailEvent()
        }
    }

    // 分享弹层事件只在首页可见时呈现
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSharePopWindowEvent(event: SharePopWindowEvent) {
        // Events that arrive while not resumed are dropped, not queued.
        if (!isResumed) {
            return
        }
        SharePopWindowDialog.show(
            parentFragmentManager,
            event.waitingPopWins,
            event.referCode
        )
    }

    // 行情状态更新时，刷新首页展示的三个市场
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStateUpdateEvent(event: StateUpdateEvent) {
        // Ignored unless the user has any activity; a null state map also returns early.
        val hasActivity = getHomeViewModel().hasAnyActivityFlow.value ?: false

        if (hasActivity) {
            val map = event.stateMap ?: return

            val marketInfo0 = getHomeViewModel().mainMarketFlow.value
            val marketInfo1 = getHomeViewModel().secondMarketFlow.value
            val marketInfo2 = getHomeViewModel().thirdMarketFlow.value

            // For each of the three market slots whose market appears in the event map, fresh
            // config is looked up, given the cached state, and pushed back through that slot's
            // setter; a slot with no config stays unchanged.
            if (marketInfo0 != null && map.containsKey(marketInfo0.market)) {
                MarketConfigUtils.getMarketInfo(marketInfo0.market)?.let {
                    val state = TradeDataCache.getInstance().getState(it.market)
                    it.stateData = state
                    getHomeViewModel().setMainMarket(it)
                }
            }

            if (marketInfo1 != null && map.containsKey(marketInfo1.market)) {
                MarketConfigUtils.getMarketInfo(marketInfo1.market)?.let {
                    val state = TradeDataCache.getInstance().getState(it.market)
                    it.stateData = state
                    getHomeViewModel().setSecondMarket(it)
                }
            }

            if (marketInfo2 != null && map.containsKey(marketInfo2.market)) {
                MarketConfigUtils.getMarketInfo(marketInfo2.market)?.let {
                    val state = TradeDataCache.getInstance().getState(it.market)
                    it.stateData = state
                    getHomeViewModel().setThirdMarket(it)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnreadEvent(event: UnreadMessageEvent) {
        Logger.logDebug(TAG, "onUnreadEvent : ${event.count}")
        // isSet is forwarded as the second argument and gates whether the badge changes at all.
        updateUnreadBadge(event.count, event.isSet)
    }

    // 用户资料更新后整块刷新首页头部状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserProfileUpdateEvent(event: UpdateUserProfileEvent) {
        Logger.logDebug(TAG, "onUserProfile ")
        refreshHeaderState()
    }

    // 仅在选中首页 Tab 时，每 16 分钟拉取一次分享弹窗
    private fun startPeriodicRefresh() {
        // A null tab index also counts as not 0, so nothing starts.
        val selectedTabIndex = accountViewModel.tabIndex.value
        if (selectedTabIndex != 0) {
            return
        }
        // interval(0, ...) fires at once. bindUntilEvent(PAUSE) ends the stream at pause and
        // leaves a disposed handle, which this check treats as not running.
        if (periodicRefreshDisposable == null || periodicRefreshDisposable?.isDisposed == true) {
            periodicRefreshDisposable =
                Observable.interval(0, 16, TimeUnit.MINUTES)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(FragmentEvent.PAUSE))
                    .subscribe {
                        refreshSharePopWindows()
                    }
        }
    }

    // 每 15 秒在后台线程同步一次数据
    private fun startMarketPolling() {
        // Same restart rule with no initial delay; subscribing and observing on io keeps
        // refreshDataManager off the main thread.
        if (marketPollDisposable == null || marketPollDisposable?.isDisposed == true) {
            marketPollDisposable = Observable.interval(0, 15, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe { refreshDataManager() }
        }
    }

    private fun refreshDataManager() {
        RemoteDataSyncer.syncPerpetualAssetsConfig()
    }

    private fun stopPeriodicRefresh() {
        // The field is nulled only when it was still live; a disposed handle stays, which
        // startPeriodicRefresh still treats as not running.
        if (periodicRefreshDisposable?.isDisposed == false) {
            periodicRefreshDisposable?.dispose()
            periodicRefreshDisposable = null
        }
    }

    private fun stopMarketPolling() {
        if (marketPollDisposable?.isDisposed == false) {
            marketPollDisposable?.dispose()
        }
        // Unlike stopPeriodicRefresh, the field is nulled in every case.
        marketPollDisposable = null
    }

    private fun playFallingAnimation(animation: HomeAnimation?) {
        // A null animation or an empty URL for the current mode returns before animationPlayed is
        // set, so the next resume fetches again.
        animation ?: return

        val url = if (NightModeUtils.isDarkMode()) {
            animation.dynamicFallingDark
        } else {
            animation.dynamicFallingLight
        }
        if (StringMaskUtils.isNullOrEmpty(url)) {
            return
        }

        LottieUtils.prepare(binding.homeAnimation)
        binding.homeAnimation.isVisible = true

        // Height is screen width minus 48dp and width keeps a 1125:2000 ratio; e.g. a 1080 px
        // screen at density 3 gives height 936 and width 526 after integer division.
        val height =
            DensityUtils.getScreenWidth(requireContext()) - DensityUtils.dp2px(48f)
        val width = height * 1125 / 2000
        (binding.homeAnimation.layoutParams as FrameLayout.LayoutParams).apply {
            this.width = width
            this.height = height
        }
        binding.homeAnimation.setAnimationFromUrl(url)
        // Plays once; the end callback hides the view again.
        binding.homeAnimation.repeatCount = 0
        binding.homeAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                binding.homeAnimation.isVisible = false
            }

            override fun onAnimationRepeat(p0: Animator) {
            }

            override fun onAnimationStart(p0: Animator) {
            }
        })
        binding.homeAnimation.playAnimation()
        animationPlayed = true
    }

    private fun updateUnreadBadge(count: Int, hasUnread: Boolean) {
        // When isSet is false the badge is left as it is.
        if (!hasUnread) {
            return
        }
        if (count > 0) {
            // Counts of 100 or more show "99+", e.g. 42 shows "42"; zero or negative counts make
            // the badge invisible while keeping its space.
            binding.actionbar.accountMsgCount.text = when {
                count >= 100 -> "99+"
                else -> count.toString()
            }
            binding.actionbar.accountMsgCount.isVisible = true
        } else {
            binding.actionbar.accountMsgCount.isInvisible = true
        }
    }

    private fun refreshUserAvatar() {
        // Without a token the account icon shows the not-logged-in drawable and the border is
        // untouched.
        if (!UserSession.hasToken(context)) {
            GlideWith.with(this)
                .load(R.drawable.ic_account_not_login)
                .into(binding.actionbar.account)
            return
        }

        val localAvatarURI = UserSession.getAvatar()
        loadAccountIcon(binding.actionbar.account, localAvatarURI)

        // The remote URL goes to the border view, not the icon; an empty URL leaves the border
        // unchanged.
        val remoteAvatarURI = AvatarUtils.getAvatarUrl()
        if (StringMaskUtils.isNullOrEmpty(remoteAvatarURI)) {
            return
        }

        GlideWith.with(this)
            .load(remoteAvatarURI)
            .into(binding.actionbar.accountBorder)
    }

    // 登录后拉取分享弹窗配置，并过滤本地已展示记录
    fun refreshSharePopWindows() {
        SharePopWindowManager.hasSavedJson()
        val context = AppContext.get()
        // Needs a token and the manager enabled; the request lives until the view is destroyed,
        // and failures only show a toast.
        if (!UserSession.hasToken(context) || !SharePopWindowManager.isEnabled()) {
            return
        }

        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchSharePopWindow(),
            object : CommonObserver<HttpResult<SharePopWindowBean?>?>() {
                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showDefault(e.message)
                }

                override fun onSuccess(result: HttpResult<SharePopWindowBean?>?) {
                    // Null data ends processing; when a saved JSON exists, it replaces the server
                    // response entirely.
                    var wrapData: SharePopWindowBean = result?.data ?: return

                    if (SharePopWindowManager.hasSavedJson()) {
                        wrapData = Gson().fromJson(
                            SharePopWindowManager.getDefaultJson(),
                            SharePopWindowBean::class.java
                        )
                    }

                    val waitingPopWins: ArrayList<SharePopWindowBean.WaitingPopWin> = ArrayList()

                    // 首次 CET 2000 奖励
                    if (!wrapData.popWinDetail.firstCet2000) {
                        if (!SharePopWindowManager.isPopWinCompleted(
                                "first_cet_2000",
                                null
                            ) && SharePopWindowManager.hasEnoughCet()
                        ) {
                            waitingPopWins.add(
                                SharePopWindowBean.WaitingPopWin(
                                    "first_cet_2000", null
                                )
                            )
                        }
                    }

                    // 用户开户周年
                    if (!StringMaskUtils.isNullOrEmpty(wrapData.popWinDetail.userAnniversary)) {
                        // The server year is parsed as an Int. Example: server "1" and local 2
                        // years adds "user_anniversary" with value "2" unless year 2 is already
                        // completed; -1 from getAccountYears never exceeds a non-negative server
                        // year.
                        val apiResult =
                            wrapData.popWinDetail.userAnniversary.toInt()
                        // 本地开户年数大于接口返回的年份则显示
                        if (apiResult < getAccountYears()) {
                            val accountYears =
                                getAccountYears()
                            if (!SharePopWindowManager.isPopWinCompleted(
                                    "user_anniversary",
                                    "$accountYears"
                                )
                            ) {
                                val userAnniversaryPopWin = HashMap<String, String>()
                                userAnniversaryPopWin["value"] = "$accountYears"
                                waitingPopWins.add(
                                    SharePopWindowBean.WaitingPopWin(
                                        "user_anniversary",
                                        userAnniversaryPopWin
                                    )
                                )
                            }
                        }
                    }

                    // Server-sent entries are filtered against locally shown records and appended
                    // after the locally built ones.
                    val filteredPopWins =
                        SharePopWindowManager.filterShownPopWins(wrapData.waitingPopWins)
                    if (!filteredPopWins.isNullOrEmpty()) {
                        waitingPopWins.addAll(filteredPopWins)
                    }

                    if (waitingPopWins.isEmpty()) {
                        return
                    }

                    // 首页仍在前台才呈现
                    if (isResumed) {
                        SharePopWindowDialog.show(
                            parentFragmentManager,
                            waitingPopWins,
                            wrapData.referCode
                        )
                        SharePopWindowManager.recordShowTime()
                    }
                }
            })
    }

    companion object {
        /**
         * Tag for this class's debug logs.
         */
        private const val TAG = "HomeFragment"
    }
}
