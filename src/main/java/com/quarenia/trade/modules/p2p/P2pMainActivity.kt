/*
 * Hosts the P2P section as a single screen with four bottom tabs: home, orders, ads and mine, at
 * indices 0 to 3. The launch intent, either a deep link or plain extras, picks the starting tab,
 * the home page, the orders sub-tab and the coin. applyTabState clamps the tab to what the user
 * may open, then hides every cached fragment and shows or creates the chosen one in a new
 * transaction. While the screen is visible and the user is logged in, active orders are polled
 * every five seconds; the results go into the shared view model, which also drives the orders
 * badge and the merchant and operations requests.
 */
package com.quarenia.trade.modules.p2p

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityP2pMainBinding
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.model.p2p.activity.P2pOperationItem
import com.quarenia.trade.model.p2p.merchant.P2pMerchantDetail
import com.quarenia.trade.model.p2p.orders.ActiveOrderDetail
import com.quarenia.trade.modules.account.login.LoginActivity
import com.quarenia.trade.modules.p2p.ad.list.P2pAdListFragment
import com.quarenia.trade.modules.p2p.home.P2pHomeFragment
import com.quarenia.trade.modules.p2p.home.dialog.SignContractDialogFragment
import com.quarenia.trade.modules.p2p.mine.P2pMineFragment
import com.quarenia.trade.modules.p2p.orders.P2pOrdersFragment
import com.quarenia.trade.modules.p2p.utils.P2pConfigUtil
import com.quarenia.trade.modules.p2p.utils.P2pUserInfoManager
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.uicommon.component.immersionbar.ImmersionBar
import com.quarenia.uicommon.component.immersionbar.getNavigationBarHeight
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.utils.DensityUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Tab fragments are cached in fields and also tagged in the FragmentManager, so they can be found
 * again after the activity is recreated.
 */
class P2pMainActivity : BaseViewBindingActivity<ActivityP2pMainBinding>() {

    /**
     * Each field stays null until its tab is first shown, or until showTab finds the fragment by
     * its tag.
     */
    private var homeFragment: P2pHomeFragment? = null
    private var ordersFragment: P2pOrdersFragment? = null
    private var adsFragment: P2pAdListFragment? = null
    private var mineFragment: P2pMineFragment? = null

    /**
     * Both are replaced at the start of detachFragments and showTab, so every hide or show pass
     * runs in its own fresh transaction.
     */
    private var fragmentManager: FragmentManager = supportFragmentManager
    private var transaction: FragmentTransaction = fragmentManager.beginTransaction()

    private val viewModel: P2pSharedViewModel by viewModels()

    private var mPollingDisposable: Disposable? = null
    private var mAreResumed = false

    // 底部tab状态
    private var tabIndex: Int = 0
    /**
     * Page inside the home tab: 1 when a deep link asks for SELL, 0 otherwise; without a deep link
     * tab it is read from KvStore.
     */
    private var homeTab: Int = 0
    /**
     * Orders sub-tab: 0 processing, 1 all, 2 appeal.
     */
    private var ordersTab: Int = 0

    private var coin: String = P2pConfigUtil.getSavedAsset()

    /**
     * Set from the intent; while true, every onResume refetches merchant info.
     */
    private var refreshMerchantInfo = false

    private fun prepareLayout() {}

    override fun initViews() {
        super.initViews()

        MetricsUtil.recordCounter(463)
        MetricsUtil.recordUniqueCounter(462)

        applyTabState()

        // Posted so the content view has been measured. When it fills the whole screen height and
        // a navigation bar exists, the blur covers the 72dp strip just above that bar. Example:
        // with a 2400px content height, 189px for 72dp and a 126px bar, the region starts at y =
        // 2085 and is 189px tall.
        binding.pbfContent.post {
            if (DensityUtils.getScreenHeight(binding.pbfContent.context) == binding.pbfContent.height &&
                getNavigationBarHeight() > 0
            ) {
                binding.pbfContent.setBlurRegion(
                    0,
                    binding.pbfContent.height - pxFromDpInt(72) - getNavigationBarHeight(),
                    DensityUtils.getScreenWidth(binding.pbfContent.context),
                    pxFromDpInt(72)
                )
            }
        }
    }

    override fun onIntentReceived(intent: Intent?) {
        intent ?: return

        refreshMerchantInfo = intent.getBooleanExtra(IS_REFRESH_MERCHANT_INFO, false)

        // A deep link is routed by its path; plain extras are used only when the intent carries no
        // data URI.
        val data = intent.data
        if (data != null) {
            val path = data.path
            if (path == getString(R.string.path_p2p_main_home)) {
                // The coin is uppercased with Locale.ROOT, so "btc" becomes "BTC" on any device
                // locale; a missing or unsupported coin falls back to the saved asset.
                coin = data.getQueryParameter(COIN_NAME_KEY)?.uppercase(Locale.ROOT)
                    ?: P2pConfigUtil.getSavedAsset()
                if (!P2pConfigUtil.isSupportCoin(coin)) {
                    coin = P2pConfigUtil.getSavedAsset()
                }
                val tab = data.getQueryParameter("tab")
                // Only "SELL" (any case) selects page 1. An empty or missing tab uses the stored
                // page, and any other value uses page 0.
                homeTab = if (tab.isNullOrEmpty()) {
                    KvStore.getInt(KEY_ADVERTISE_PAGE, 0)
                } else if ("SELL".equals(tab, true)) {
                    1
                } else {
                    0
                }
                tabIndex = 0
            } else if (path == getString(R.string.path_p2p_main_orders)) {
                // A missing tab means "processing"; unknown values also map to sub-tab 0.
                val tab = data.getQueryParameter("tab") ?: "processing"
                ordersTab = if ("processing".equals(tab, true)) {
                    0
                } else if ("all".equals(tab, true)) {
                    1
                } else if ("appeal".equals(tab, true)) {
                    2
                } else {
                    0
                }
                tabIndex = 1
            } else if (path == getString(R.string.path_p2p_main_mine)) {
                // Tab 2 (ads) has no deep-link path here, and the mine path leaves coin and the
                // sub-tabs untouched.
                tabIndex = 3
            }
        } else {
            coin = intent.getStringExtra(COIN_NAME_KEY) ?: P2pConfigUtil.getSavedAsset()
            tabIndex = intent.getIntExtra(KEY_TAB_CHECKED, 0)
            homeTab = KvStore.getInt(KEY_ADVERTISE_PAGE, 0)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_TAB_CHECKED, tabIndex)
    }


    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Uses the same key as the launch extra, then reapplies the saved tab directly, without
        // the login and contract checks in applyTabState.
        tabIndex = savedInstanceState.getInt(KEY_TAB_CHECKED, 0)
        detachFragments()
        showTab(tabIndex)
        binding.mainTabLayout.setCurrentTab(tabIndex)
    }

    override fun onPause() {
        super.onPause()
        if (UserSession.isDemoTradingEnabled()) {
            // 保存数据
            P2pUserInfoManager.saveUserInfo()
        }
    }

    override fun onResume() {
        super.onResume()
        // The ads tab is shown only while the merchant function is open; this is checked again on
        // every resume.
        binding.mainTabLayout.setAdTabVisibility(if (UserSession.isOpeningP2pMerchantFunction()) View.VISIBLE else View.GONE)

        // Polling is restarted on each resume, and stopped in onStop rather than onPause, so
        // mAreResumed stays true between those two callbacks.
        mAreResumed = true
        startPolling()
        if (refreshMerchantInfo) {
            fetchMerchantInfo()
        }
    }

    override fun onStop() {
        super.onStop()
        mAreResumed = false
        stopPolling()
    }

    override fun setupListeners() {
        super.setupListeners()

        // Registration lets the login and logout events start and stop polling.
        EventBus.getDefault().register(this)

        // The listener returns true when switchTab refused the change and false when the switch
        // went ahead; the tab layout decides what that value means.
        binding.mainTabLayout.setOnTabClickListener { position ->
            !switchTab(position)
        }

        // 订单tab角标数量观察
        viewModel.message.observe(this) {
            // Null counts are ignored; a positive count shows on the orders tab (index 1), and
            // zero or less hides the badge.
            it?.let {
                Logger.logDebug(TAG, "processingOrderCount = $it")
                if (it.isPositive()) {
                    binding.mainTabLayout.getTab(1).setBadge(it)
                } else {
                    binding.mainTabLayout.getTab(1).hideBadge()
                }
            }
        }
        // 全局刷新商户信息观察
        viewModel.refreshCount.observe(this) {
            // A value of 0 never triggers a fetch, and neither does any value while the merchant
            // function is closed.
            if (it != 0 && UserSession.isOpeningP2pMerchantFunction()) {
                fetchMerchantInfo()
            }
        }

        viewModel.refresh.observe(this) {
            // Both triggers skip the request while the view model reports a visible dialog, so
            // operations are not refetched under an open dialog.
            if (viewModel.dialogVisible.value != true) {
                fetchOperations()
            }
        }

        viewModel.toast.observe(this) {
            if (it != null && viewModel.dialogVisible.value != true) {
                fetchOperations()
            }
        }
    }

    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()
        // Runs the merchant fetch when titles and icons are set up, besides the refresh triggers
        // in onResume and the view model.
        if (UserSession.isOpeningP2pMerchantFunction()) {
            fetchMerchantInfo()
        }
    }

    /**
     * 拉取用户商户信息
     */
    private fun fetchMerchantInfo() {
        // Failures are ignored, and a response without data leaves the view model's merchant info
        // unchanged.
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().fetchP2pMerchantInfo(),
            object : CommonObserver<HttpResult<P2pMerchantDetail>>() {
                override fun onFailure(responseError: ResponseError?) {
                }

                override fun onSuccess(result: HttpResult<P2pMerchantDetail>?) {
                    result?.data?.let { data ->
                        viewModel.setMerchantInfo(data.merchantInfo)
                    }
                }
            })
    }

    /**
     * 拉取运营活动信息
     */
    private fun fetchOperations() {
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().fetchP2pOperations("USER", P2pUserInfoManager.p2pTradeFiat ?: "USD"),
            object : CommonObserver<HttpResult<List<P2pOperationItem>>>() {
                override fun onFailure(responseError: ResponseError?) {
                    // The error message, which may be null, is passed straight to the toast.
                    ToastUtils2.showDefault(responseError?.message)
                }

                override fun onSuccess(result: HttpResult<List<P2pOperationItem>>?) {
                    // Only the first operation item is used; an empty list clears it to null, and
                    // a null data field leaves the previous item in place.
                    result?.data?.let { data ->
                        if (data.isEmpty()) {
                            viewModel.setOperationItem(null)
                        } else {
                            viewModel.setOperationItem(data[0])
                        }
                    }
                }
            })
    }

    private fun fetchActiveOrders() {
        // Its subscription is tied to this activity's lifecycle through subscribeWithLifecycle,
        // unlike the two fetches above, which use subscribeUntilDestroy.
        HttpRequestUtils.getApiService().fetchActiveOrderDetail().subscribeWithLifecycle(this).subscribe(
            object : CommonObserver<HttpResult<ActiveOrderDetail>>() {
                override fun onFailure(responseError: ResponseError?) {
                }

                override fun onSuccess(result: HttpResult<ActiveOrderDetail>?) {
                    result?.data?.let { data ->
                        val orderCount = data.orderCount
                        // The order count feeds the message LiveData observed in setupListeners,
                        // so each poll updates the orders badge.
                        viewModel.setMessage(orderCount)
                        viewModel.setActiveOrder(data)
                    }
                }
            })
    }

    /**
     * Hides every cached fragment that is added, in one committed transaction; fragments never
     * created are skipped.
     */
    private fun detachFragments() {
        fragmentManager = supportFragmentManager
        transaction = fragmentManager.beginTransaction()
        homeFragment?.takeIf { it.isAdded }?.let {
            transaction.hide(it)
        }
        ordersFragment?.takeIf { it.isAdded }?.let {
            transaction.hide(it)
        }
        adsFragment?.takeIf { it.isAdded }?.let {
            transaction.hide(it)
        }
        mineFragment?.takeIf { it.isAdded }?.let {
            transaction.hide(it)
        }
        // Commits allowing state loss, so this can run after onSaveInstanceState without throwing.
        transaction.commitAllowingStateLoss()
    }

    private fun showTab(index: Int) {
        fragmentManager = supportFragmentManager
        transaction = fragmentManager.beginTransaction()
        // Each tab is resolved in three steps: the cached field, then a fragment found by its tag
        // (for example after recreation), then a new instance added to fl_main_content under that
        // tag. Index values outside 0 to 3 commit an empty transaction.
        when (index) {
            0 -> {
                homeFragment?.let { transaction.show(it) }
                    ?: (fragmentManager.findFragmentByTag(TAG_HOME) as P2pHomeFragment?)?.let {
                        homeFragment = it
                        transaction.show(it)
                    } ?: P2pHomeFragment.newInstance(coin, homeTab).also {
                        homeFragment = it
                        transaction.add(R.id.fl_main_content, it, TAG_HOME)
                    }
            }

            1 -> {
                ordersFragment?.let {
                    transaction.show(it)
                    // An existing orders fragment is moved to ordersTab each time it is shown; a
                    // new one receives ordersTab through newInstance.
                    ordersFragment?.setCurrentTab(ordersTab)
                }
                    ?: (fragmentManager.findFragmentByTag(TAG_ORDERS) as P2pOrdersFragment?)?.let {
                        ordersFragment = it
                        transaction.show(it)
                        ordersFragment?.setCurrentTab(ordersTab)
                    } ?: P2pOrdersFragment.newInstance(ordersTab).also {
                        ordersFragment = it
                        transaction.add(R.id.fl_main_content, it, TAG_ORDERS)
                    }
            }

            2 -> {
                adsFragment?.let { transaction.show(it) }
                    ?: (fragmentManager.findFragmentByTag(TAG_ADS) as? P2pAdListFragment)?.let {
                        adsFragment = it
                        transaction.show(it)
                    } ?: P2pAdListFragment().also {
                        adsFragment = it
                        transaction.add(R.id.fl_main_content, it, TAG_ADS)
                    }
            }

            3 -> {
                mineFragment?.let { transaction.show(it) }
                    ?: (fragmentManager.findFragmentByTag(TAG_MINE) as P2pMineFragment?)?.let {
                        mineFragment = it
                        transaction.show(it)
                    } ?: P2pMineFragment().also {
                        mineFragment = it
                        transaction.add(R.id.fl_main_content, it, TAG_MINE)
                    }
            }

            else -> {}
        }
        transaction.commitAllowingStateLoss()
    }

    override fun setupImmersionBar() {
        // Above API 34 the tab layout gets top padding for the status bar and the status bar uses
        // dark icons; older versions apply the default bar.
        if (Build.VERSION.SDK_INT > 34) { // Android 15适配
            ImmersionBar.with(this)
                .setPaddingTopViews(findViewById<View>(R.id.main_tab_layout))
                .setStatusBarDarkFont(true)
                .apply()
        } else {
            ImmersionBar.with(this)
                .apply()
        }
    }

    override fun setContentView(layoutResID: Int) {
        prepareLayout()
        super.setContentView(layoutResID)
    }

    private fun startPolling() {
        if (UserSession.isDemoTradingEnabled()) {
            // Disposing first keeps a single interval running when this is called twice, for
            // example from onResume and onLogin.
            mPollingDisposable?.dispose()
            // Starts with a 0 delay, so the first request goes out at once and then repeats every
            // 5 seconds; logged-out users are never polled.
            mPollingDisposable = Observable.interval(0, 5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    fetchActiveOrders()
                }
        }
    }

    private fun stopPolling() {
        // The disposable is kept after disposal; startPolling disposes it again before making a
        // new one.
        mPollingDisposable?.dispose()
    }

    // 登录拦截 + 合同弹窗拦截
    private fun switchTab(tab: Int): Boolean {
        // 未登录时只能进入首页tab
        if (tab != 0 && !UserSession.isDemoTradingEnabled()) {
            // Returning false tells the tab listener the switch was refused, so tabIndex is left
            // as it was.
            LoginActivity.jump(this)
            return false
        }
        // A logged-in user without the P2P function is shown the contract dialog instead of the
        // tab.
        if (isTabLocked(tab)) {
            SignContractDialogFragment.show(supportFragmentManager)
            return false
        }
        // Only an allowed switch updates tabIndex and redraws through applyTabState.
        tabIndex = tab
        applyTabState()
        return true
    }

    private fun isTabLocked(tab: Int): Boolean {
        // Tab 0 is never locked, and logged-out users are never locked here because switchTab
        // sends them to login first.
        return tab != 0 && UserSession.isDemoTradingEnabled() && !UserSession.isOpeningP2pFunction()
    }

    private fun applyTabState() {
        // Clamps tabIndex before showing it. Example: tab 2 is requested while the merchant
        // function is closed, so it becomes 3; a locked tab 1 becomes 0.
        if (isTabLocked(tabIndex)) {
            tabIndex = 0
        }
        if (UserSession.isOpeningP2pMerchantFunction().not() && tabIndex == 2) {
            tabIndex = 3
        }
        detachFragments()
        showTab(tabIndex)
        binding.mainTabLayout.setCurrentTab(tabIndex)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(event: LoginEvent) {
        // Polling starts on login only while the screen is in the foreground; otherwise the next
        // onResume starts it.
        if (mAreResumed) {
            startPolling()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogout(event: LogoutEvent) {
        stopPolling()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Reapplies the tab using the current field values.
        applyTabState()
        // 当前页已可见时，直接刷新其中的tab
        if (tabIndex == 0 && homeFragment?.isAdded == true && homeFragment?.isVisible == true) {
            homeFragment?.switchToPage(homeTab, coin)
            return
        }
        if (tabIndex == 1 && ordersFragment?.isAdded == true && ordersFragment?.isVisible == true) {
            ordersFragment?.setCurrentTab(ordersTab)
        }
    }

    companion object {

        private const val TAG = "P2pMainActivity"

        private const val TAG_HOME = "P2pHomeFragment"
        private const val TAG_ORDERS = "P2pOrdersFragment"
        private const val TAG_ADS = "P2pAdsFragment"
        private const val TAG_MINE = "P2pMineFragment"

        private const val COIN_NAME_KEY = "coin"
        private const val KEY_TAB_CHECKED = "tabChecked"
        private const val IS_REFRESH_MERCHANT_INFO = "isRefreshMerchantInfo"
        private const val KEY_ADVERTISE_PAGE = "p2p_advertise_page"

        /**
         * Opening any tab other than home while logged out returns without starting the activity
         * and without any feedback.
         */
        fun startPage(
            context: Context,
            coin: String? = P2pConfigUtil.getSavedAsset(),
            tabIndex: Int = 0,
            refresh: Boolean = false
        ) {
            // 未登录时只能进入首页tab
            if (tabIndex != 0 && !UserSession.isDemoTradingEnabled()) {
                return
            }
            context.startActivity(Intent(context, P2pMainActivity::class.java).apply {
                // The coin may be null here; onIntentReceived then falls back to the saved asset.
                putExtra(COIN_NAME_KEY, coin)
                putExtra(KEY_TAB_CHECKED, tabIndex)
                putExtra(IS_REFRESH_MERCHANT_INFO, refresh)
            })
        }

        @JvmStatic
        fun startWithCoin(
            context: Context,
            coin: String? = P2pConfigUtil.getSavedAsset(),
            refresh: Boolean = false
        ) {
            // Always opens the home tab (index 0) with the given coin.
            startPage(context, coin, 0, refresh)
        }

        fun startDefault(context: Context, refresh: Boolean = false) {
            startWithCoin(context, P2pConfigUtil.getSavedAsset(), refresh)
        }

        /** The form most callers use: the saved coin, on the given tab. */
        fun start(context: Context, tabIndex: Int = 0, refresh: Boolean = false) {
            startPage(context, P2pConfigUtil.getSavedAsset(), tabIndex, refresh)
        }
    }
}
