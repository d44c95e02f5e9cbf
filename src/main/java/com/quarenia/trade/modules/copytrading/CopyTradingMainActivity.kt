/*
 * Hosts the copy-trading section as one screen that swaps four tab fragments in a single
 * container, keeping the copy-trading session connected while it lives and disconnecting it and
 * clearing the copy-trading cache when it is destroyed. Tab clicks, the URI path of each incoming
 * intent, login-state changes and a periodic user-info poll all lead into showFragment, which
 * records currentTab. The trader flag from fetched user info decides whether the tab bar is
 * visible and whether the trader session is logged in. A change of that flag during polling resets
 * the view model, the menu and the caches, and returns to tab 0.
 */
package com.quarenia.trade.modules.copytrading

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.fragment.app.FragmentTransaction
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityCopyTradingMainBinding
import com.quarenia.trade.event.copytrading.CopyTradingCloseFollowerHomeEvent
import com.quarenia.trade.event.copytrading.CopyTradingMarketInfoUpdateEvent
import com.quarenia.trade.model.copytrading.CopyTradingUserInfo
import com.quarenia.trade.modules.account.login.LoginActivity
import com.quarenia.trade.modules.account.message.MessageCenterActivity
import com.quarenia.trade.modules.copytrading.follows.CopyTradingFollowsActivity
import com.quarenia.trade.modules.copytrading.traderdetail.CopyTradingTraderDetailActivity
import com.quarenia.trade.play.R
import org.greenrobot.eventbus.ThreadMode
import com.quarenia.trade.utils.ActivityUtils
import com.quarenia.trade.base.server.http.ApiClient
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.utils.CacheManager
import com.quarenia.trade.utils.ClickUtils
import com.quarenia.trade.utils.CopyTradingCache
import com.quarenia.trade.utils.CopyTradingConfigManager
import com.quarenia.trade.modules.copytrading.CopyTradingHomeFragment
import com.quarenia.trade.modules.copytrading.CopyTradingMainViewModel
import com.quarenia.trade.modules.copytrading.CopyTradingMyFollowOrderFragment
import com.quarenia.trade.modules.copytrading.CopyTradingMyLeadOrderFragment
import com.quarenia.trade.utils.CopyTradingSessionManager
import com.quarenia.trade.modules.copytrading.CopyTradingTransactionFragment
import com.quarenia.trade.utils.CopyTradingUserManager
import com.quarenia.trade.utils.DeepLinkRouter
import com.quarenia.uicommon.utils.DensityUtils
import com.trello.rxlifecycle2.android.ActivityEvent
import com.quarenia.trade.base.server.http.HttpCallback
import com.quarenia.trade.utils.IntervalTaskUtil
import com.quarenia.trade.utils.LanguageUtil
import com.quarenia.trade.modules.copytrading.ListPopupMenu
import com.quarenia.trade.utils.MarketDataManager
import com.quarenia.uicommon.utils.toast.ToastUtil
import com.quarenia.trade.utils.LoginUtils
import org.greenrobot.eventbus.Subscribe
import androidx.core.content.ContextCompat
import org.greenrobot.eventbus.EventBus
import io.reactivex.disposables.Disposable

class CopyTradingMainActivity : BaseViewBindingActivity<ActivityCopyTradingMainBinding>() {

    companion object {
        /**
         * Shows a toast and does nothing when MarketDataManager has no info for the market;
         * otherwise starts the activity with a transaction-path URI and the market as an extra,
         * which onNewIntent reads under the transaction path to post a market update.
         */
        fun jump(context: Context, market: String?) {
            if (MarketDataManager.getMarketInfo(market) == null) {
                ToastUtil.show(context.getString(R.string.market_offline_tips))
                return
            }
            val intent = Intent(context, CopyTradingMainActivity::class.java)
            intent.data = DeepLinkRouter.buildUri("copy/trading/transaction", false)
            intent.putExtra("market", market)
            context.startActivity(intent)
        }
    }

    /**
     * Last trader status seen in fetched user info; onNewIntent uses it for tab visibility and the
     * poll compares against it to detect a role change.
     */
    private var traderFlag = false
    /**
     * Index last passed to showFragment: 0 home, 1 transaction, 2 lead orders, and any other value
     * follow orders.
     */
    private var currentTab = 0
    /**
     * Fragment references are filled lazily from the fragment manager by tag, so fragments the
     * manager restored are reused instead of added a second time.
     */
    private var homeFragment: CopyTradingHomeFragment? = null
    private var transactionFragment: CopyTradingTransactionFragment? = null
    private var followOrderFragment: CopyTradingMyFollowOrderFragment? = null
    private var leadOrderFragment: CopyTradingMyLeadOrderFragment? = null

    private val viewModel: CopyTradingMainViewModel by viewModels()
    /**
     * The last shown popup is kept so the poll can dismiss it when the user's role changes.
     */
    private var menuPopup: PopupWindow? = null

    /**
     * A non-null, undisposed handle means a poll is running, which makes startPolling return
     * without starting a second one.
     */
    private var pollingDisposable: Disposable? = null

    override fun initViews() {
        binding.backImage.setOnClickListener {
            finish()
        }
        ClickUtils.setOnClick(binding.closeImage) {
            finish()
        }
        ClickUtils.setOnClick(binding.menuImage) {
            buildMoreMenu()
        }

        // Logged in, the user-info fetch decides tab visibility; logged out, the tabs are hidden
        // and any non-home tab falls back to home, since the other tabs need login.
        viewModel.getLoginState().observe(this) { isLogin ->
            if (isLogin) {
                loadUserInfo()
            } else {
                binding.mainTabLayout.setTabVisibility(false)
                if (currentTab != 0) {
                    showFragment(0)
                    binding.mainTabLayout.selectTab(0)
                }
            }
        }

        // A click on a non-home tab while logged out opens the login screen and returns true
        // without switching; otherwise the listener returns false.
        binding.mainTabLayout.setOnTabClickListener { index ->
            if (index != 0 && !LoginUtils.isLogin()) {
                LoginActivity.jump(this)
                return@setOnTabClickListener true
            }
            if (index != currentTab) {
                showFragment(index)
                // The menu button is hidden only on the transaction tab (index 1) and shown on
                // every other tab.
                binding.menuImage.visibility = if (index == 1) View.GONE else View.VISIBLE
            }
            false
        }
        showFragment(0)
    }

    override fun registerEvent() {
        super.registerEvent()
        // Registration lets onCloseEvent receive close events on the main thread.
        EventBus.getDefault().register(this)
    }

    override fun requestData() {
        super.requestData()
        loadMarkets()
        // force = true reloads the config each time data is requested rather than reusing an
        // earlier load.
        CopyTradingConfigManager.load(force = true)
    }

    /**
     * Finishes this screen whenever a CopyTradingCloseFollowerHomeEvent is posted anywhere in the
     * app.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseEvent(event: CopyTradingCloseFollowerHomeEvent) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The session is set up and connected before the launching intent is handled; onResume
        // reconnects it if it has dropped since.
        CopyTradingSessionManager.initialize()
        CopyTradingSessionManager.connect()
        // The launching intent goes through the same path routing as later intents, so its URI
        // path picks the first tab to show.
        onNewIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the poll stops user-info callbacks from touching this activity after it is
        // destroyed.
        pollingDisposable?.let {
            it.dispose()
            pollingDisposable = null
        }
        CopyTradingSessionManager.disconnect()
        CopyTradingCache.clear()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val uri = intent.data
        val path = uri?.path
        // The path is compared with string resources; a null or unmatched path leaves the current
        // tab unchanged.
        when (path) {
            getString(R.string.path_copy_trading_home) -> {
                showFragment(0)
                binding.mainTabLayout.selectTab(0)
                // traderFlag stays false until a user-info fetch sets it, so the tab bar stays
                // hidden on this path until then.
                binding.mainTabLayout.setTabVisibility(traderFlag)
            }

            getString(R.string.path_copy_trading_mine) -> {
                showFragment(2)
                binding.mainTabLayout.selectTab(2)
            }

            getString(R.string.path_copy_trading_transaction) -> {
                showFragment(1)
                binding.mainTabLayout.selectTab(1)
                // Posts whatever getMarketInfo returns for the extra, which jump treats as
                // possibly null.
                intent.getStringExtra("market")?.let {
                    EventBus.getDefault()
                        .post(CopyTradingMarketInfoUpdateEvent(MarketDataManager.getMarketInfo(it)))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!CopyTradingSessionManager.isConnected()) {
            CopyTradingSessionManager.connect()
        }
        // Login may have changed while another screen was in front, so each resume repeats the
        // observer's logged-out handling. When logged in, it fetches user info and restarts the
        // poll, which is bound to the pause event.
        if (!LoginUtils.isLogin()) {
            binding.mainTabLayout.setTabVisibility(false)
            if (currentTab != 0) {
                showFragment(0)
                binding.mainTabLayout.selectTab(0)
            }
        } else {
            loadUserInfo()
            startPolling()
        }
    }

    private fun syncTraderSession(userInfo: CopyTradingUserInfo) {
        // Only traders get a session login, and only while not already logged in. Each poll
        // refetches user info, so without the isLoggedIn guard every fetch would log in again.
        if (userInfo.isTrader() && !CopyTradingSessionManager.isLoggedIn()) {
            CopyTradingSessionManager.login(userInfo.traderSubUserId.toString())
        }
    }

    @SuppressLint("CommitTransaction")
    private fun showFragment(position: Int) {
        currentTab = position
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val targetFragment: BaseRefreshFragment? = when (position) {
            0 -> {
                if (homeFragment == null) {
                    homeFragment =
                        supportFragmentManager.findFragmentByTag("CopyTradingHomeFragment") as CopyTradingHomeFragment?
                    if (homeFragment == null) {
                        homeFragment = CopyTradingHomeFragment()
                        fragmentTransaction.add(
                            R.id.fl_fragment_container,
                            homeFragment!!,
                            "CopyTradingHomeFragment"
                        )
                    }
                }
                homeFragment
            }

            1 -> {
                if (transactionFragment == null) {
                    transactionFragment =
                        supportFragmentManager.findFragmentByTag("CopyTradingTransactionFragment") as CopyTradingTransactionFragment?
                    if (transactionFragment == null) {
                        transactionFragment = CopyTradingTransactionFragment()
                        fragmentTransaction.add(
                            R.id.fl_fragment_container,
                            transactionFragment!!,
                            "CopyTradingTransactionFragment"
                        )
                    }
                }
                transactionFragment
            }

            2 -> {
                if (leadOrderFragment == null) {
                    leadOrderFragment =
                        supportFragmentManager.findFragmentByTag("CopyTradingMyLeadOrderFragment") as CopyTradingMyLeadOrderFragment?
                    if (leadOrderFragment == null) {
                        leadOrderFragment = CopyTradingMyLeadOrderFragment()
                        fragmentTransaction.add(
                            R.id.fl_fragment_container,
                            leadOrderFragment!!,
                            "CopyTradingMyLeadOrderFragment"
                        )
                    }
                }
                leadOrderFragment
            }

            else -> {
                if (followOrderFragment == null) {
                    followOrderFragment =
                        supportFragmentManager.findFragmentByTag("CopyTradingMyFollowOrderFragment") as CopyTradingMyFollowOrderFragment?
                    if (followOrderFragment == null) {
                        followOrderFragment = CopyTradingMyFollowOrderFragment()
                        fragmentTransaction.add(
                            R.id.fl_fragment_container,
                            followOrderFragment!!,
                            "CopyTradingMyFollowOrderFragment"
                        )
                    }
                }
                followOrderFragment
            }
        }
        // Every branch assigns its fragment, so the target is non-null here.
        // commitAllowingStateLoss lets the switch go through even when it runs after the activity
        // state has been saved, such as from a poll callback.
        hideAllFragments(fragmentTransaction).show(targetFragment!!).commitAllowingStateLoss()
    }

    // Hides every added fragment in a separate transaction and hands back the given one
    private fun hideAllFragments(fragmentTransaction: FragmentTransaction): FragmentTransaction {
        // The hides go in their own transaction, committed before the caller commits its show.
        val transaction = supportFragmentManager.beginTransaction()
        // References are refreshed by tag so restored fragments get hidden too. The isAdded check
        // skips a fragment that was only just added in the caller's pending transaction.
        if (homeFragment == null) {
            homeFragment = supportFragmentManager.findFragmentByTag("CopyTradingHomeFragment") as CopyTradingHomeFragment?
        }
        if (homeFragment?.isAdded == true) {
            transaction.hide(homeFragment!!)
        }

        if (transactionFragment == null) {
            transactionFragment =
                supportFragmentManager.findFragmentByTag("CopyTradingTransactionFragment") as CopyTradingTransactionFragment?
        }
        if (transactionFragment?.isAdded == true) {
            transaction.hide(transactionFragment!!)
        }

        if (followOrderFragment == null) {
            followOrderFragment =
                supportFragmentManager.findFragmentByTag("CopyTradingMyFollowOrderFragment") as CopyTradingMyFollowOrderFragment?
        }
        if (followOrderFragment?.isAdded == true) {
            transaction.hide(followOrderFragment!!)
        }

        if (leadOrderFragment == null) {
            leadOrderFragment =
                supportFragmentManager.findFragmentByTag("CopyTradingMyLeadOrderFragment") as CopyTradingMyLeadOrderFragment?
        }
        if (leadOrderFragment?.isAdded == true) {
            transaction.hide(leadOrderFragment!!)
        }

        transaction.commitAllowingStateLoss()
        return fragmentTransaction
    }

    private fun buildMoreMenu() {
        // The trader check comes before the follower check, so a user who reports both roles gets
        // the trader menu. Values are action codes for openMenuItem, and code 0 (history) is left
        // out when logged out or when the user has neither role.
        val actionMenuItems = when {
            LoginUtils.isLogin() && CopyTradingUserManager.isTrader() == true -> {
                mapOf(
                    getString(R.string.copy_trading_lead_history) to 0,
                    getString(R.string.message_title) to 1,
                    getString(R.string.frequently_asked_questions) to 2,
                    getString(R.string.question_feedback) to 3
                )
            }

            CopyTradingUserManager.isFollower() == true && LoginUtils.isLogin() -> {
                mapOf(
                    getString(R.string.copy_trading_history_follow) to 0,
                    getString(R.string.message_title) to 1,
                    getString(R.string.frequently_asked_questions) to 2,
                    getString(R.string.question_feedback) to 3
                )
            }

            else -> {
                mapOf(
                    getString(R.string.message_title) to 1,
                    getString(R.string.frequently_asked_questions) to 2,
                    getString(R.string.question_feedback) to 3
                )
            }
        }

        // A clicked item returns its label, which is looked up in actionMenuItems to get back the
        // action code.
        val menuPopup = ListPopupMenu.Builder(this, actionMenuItems.keys.toList())
            .setItemPadding(DensityUtils.dpToPx(8))
            .setTextSize(DensityUtils.spToPx(14))
            .setBackgroundColor(ContextCompat.getColor(this, R.color.color_transparent))
            .setGravity(Gravity.CENTER)
            .setWidth(DensityUtils.dpToPx(120))
            .setOnItemClickListener { _, key ->
                actionMenuItems[key]?.let {
                    openMenuItem(it)
                }
            }
            .build()

        // The content view is measured first because measuredWidth is 0 before a measure pass, and
        // the offset below needs it.
        menuPopup.contentView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        // In left-to-right layouts the popup is shifted left by its own width plus 6dp. For
        // example, a 300px-wide menu at density 3 gets an x offset of -300 - 18 = -318;
        // right-to-left layouts shift it by +6dp instead.
        menuPopup.showAsDropDown(
            binding.menuImage,
            if (LanguageUtil.isRtl()) DensityUtils.dpToPx(6) else -menuPopup.contentView.measuredWidth - DensityUtils.dpToPx(6),
            0,
            Gravity.END
        )
        this.menuPopup = menuPopup
    }

    private fun openMenuItem(menuItemPosition: Int) {
        when (menuItemPosition) {
            // Followers open their follows list; everyone else opens the trader detail page for
            // their own trader id.
            0 -> {
                if (CopyTradingUserManager.isFollower() == true) {
                    startActivity(Intent(this, CopyTradingFollowsActivity::class.java))
                } else {
                    CopyTradingTraderDetailActivity.jump(this, CopyTradingUserManager.getTraderId())
                }
            }

            // The message center needs login, so logged-out users are sent to login instead.
            1 -> {
                if (LoginUtils.isLogin()) {
                    MessageCenterActivity.startMessageCenter(this)
                } else {
                    LoginActivity.jump(this)
                }
            }

            // Opens a help-centre article in the hybrid web screen, with the current language code
            // formatted into the path.
            2 -> {
                CommonHybridActivity.jump(
                    this,
                    String.format(
                        "https://help.exchange.example/hc/%1\$s/articles/35135304392473",
                        LanguageUtil.getLanguageCode()
                    )
                )
            }

            // Opens the help-centre new-request form in the current language, using the same
            // formatting as the FAQ item.
            3 -> {
                CommonHybridActivity.jump(
                    this,
                    String.format("https://help.exchange.example/hc/%1\$s/requests/new", LanguageUtil.getLanguageCode())
                )
            }
        }
    }

    private fun loadUserInfo() {
        // The callback shows the tabs only for traders, records the flag for onNewIntent and the
        // poll, and then syncs the trader session.
        CopyTradingUserManager.fetchUserInfo(this, true) { userInfo ->
            binding.mainTabLayout.setTabVisibility(userInfo.isTrader)
            traderFlag = userInfo.isTrader
            syncTraderSession(userInfo)
        }
    }

    private fun loadMarkets() {
        // On success MarketsCallback stores the market list; on failure it shows the error message
        // as a toast.
        ApiClient.request(this, ApiClient.getInstance().getApi().fetchCopyTradingMarkets(), MarketsCallback())
    }

    // Periodically refreshes the user info to pick up changes of the trader status
    private fun startPolling() {
        // Repeated resumes reuse a running poll instead of stacking timers.
        if (pollingDisposable != null && !pollingDisposable!!.isDisposed) {
            return
        }
        pollingDisposable =
            IntervalTaskUtil.start(this, 0L, 60L, ActivityEvent.PAUSE) {
                CopyTradingUserManager.fetchUserInfo(this@CopyTradingMainActivity, true) { userInfo ->
                    if (!ActivityUtils.isAlive(this@CopyTradingMainActivity))
                        return@fetchUserInfo

                    // Only a role change triggers the reset. For example, a follower who becomes a
                    // trader moves the flag from false to true: tabs are shown, state is reset,
                    // home is selected, caches are cleared, and the session logs in with the new
                    // sub-user id.
                    if (traderFlag != userInfo.isTrader) {
                        traderFlag = userInfo.isTrader
                        binding.mainTabLayout.setTabVisibility(traderFlag)

                        // Resetting the view model clears state built for the previous role before
                        // the home tab is shown again.
                        viewModel.reset()

                        if (menuPopup?.isShowing == true) {
                            menuPopup?.dismiss()
                        }

                        // 模拟点击一遍首页
                        showFragment(0)
                        binding.mainTabLayout.selectTab(0)

                        // Marking the session logged out before syncTraderSession lets its
                        // isLoggedIn guard pass, so a new trader gets logged in right away.
                        CopyTradingSessionManager.setLoggedIn(false)
                        CacheManager.getInstance().clear()

                        syncTraderSession(userInfo)
                    }
                }
            }
    }

    /**
     * Stores the fetched market list, which may be null when the result or its data is missing.
     */
    internal class MarketsCallback : HttpCallback<HttpResult<List<String>>>() {
        override fun onSuccess(t: HttpResult<List<String>>?) {
            MarketDataManager.setCopyTradingMarkets(t?.data)
        }

        override fun onFailure(responseError: ResponseError?) {
            ToastUtil.show(responseError?.message)
        }
    }
}
