/*
 * Builds the follower's copy-trading home screen: a header with the total profit and loss, a
 * two-page pager (perpetual and favorites), a menu with more actions and a support dialog. The
 * login state from the view model decides what loads. The first emission fetches the profit
 * directly. A later emission while logged in reloads the user info through loadUserInfo, which
 * either leaves for the trader detail screen or fetches the profit and turns on swiping. The
 * userInfo field is set only there and is read by showMoreMenu and onMenuItemSelected. A
 * CopyTradingCloseFollowerHomeEvent closes the screen.
 */
package com.quarenia.trade.modules.copytrading.follower

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityCopyTradingFollowerHomeBinding
import com.quarenia.trade.databinding.ViewTabLayoutCopyTradingOverviewBinding
import com.quarenia.trade.event.copytrading.CopyTradingCloseFollowerHomeEvent
import com.quarenia.trade.model.copytrading.CopyTradingFollowData
import com.quarenia.trade.model.copytrading.CopyTradingUserInfo
import com.quarenia.trade.modules.account.login.LoginActivity
import com.quarenia.trade.modules.account.message.MessageCenterActivity
import com.quarenia.trade.modules.copytrading.follows.CopyTradingFollowsActivity
import com.quarenia.trade.modules.copytrading.trader.CopyTradingTraderApplicationConditionActivity
import com.quarenia.trade.modules.copytrading.traderdetail.CopyTradingTraderDetailActivity
import com.quarenia.trade.play.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.greenrobot.eventbus.ThreadMode
import com.quarenia.trade.utils.AccountUtils
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.ApiClient
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.modules.copytrading.follower.CopyTradingFollowerViewModel
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.uicommon.utils.DensityUtils
import org.greenrobot.eventbus.Subscribe
import com.quarenia.trade.modules.copytrading.follower.FavoriteCopyTradingFragment
import com.quarenia.trade.modules.copytrading.follower.MenuPopupWindow
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.modules.copytrading.follower.PerpetualCopyTradingFragment
import com.quarenia.trade.utils.SupportDialogs
import com.quarenia.trade.utils.TabLayoutUtils
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.quarenia.trade.modules.copytrading.follower.UserInfoObserver
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quarenia.uicommon.extension.setOnSafeClick
import androidx.core.content.ContextCompat
import com.quarenia.trade.utils.extensions.setDrawableStart
import com.quarenia.trade.utils.extensions.throttleClickNoLogin
import org.greenrobot.eventbus.EventBus

class CopyTradingFollowerHomeActivity :
    BaseViewBindingActivity<ActivityCopyTradingFollowerHomeBinding>() {

    /**
     * Stays null until loadUserInfo's callback runs. While null, the lead-history menu entry is
     * hidden and code 0 would pass a null trader id.
     */
    private var userInfo: CopyTradingUserInfo? = null
    private val viewModel: CopyTradingFollowerViewModel by viewModels()
    /**
     * True only until the first loginState emission, so only that emission skips the user-info
     * reload.
     */
    private var initialLoad = true

    override fun initListeners() = with(binding) {
        ivBackLeft.setOnClickListener(::onBackClick)
        ivMore.throttleClickNoLogin {
            showMoreMenu()
        }
        // The refresh button is enabled only while the app bar is fully expanded (see
        // onAppBarOffsetChanged).
        ciRefresh.setOnSafeClick(this@CopyTradingFollowerHomeActivity) {
            viewModel.autoPost()
        }
        // The total label always uses a fixed "USDT" placeholder.
        tvTotalProfit.text = getString(R.string.copy_trading_total_pl_with_placeholder, "USDT")
        tvRightEntry.setDrawableStart(
            R.drawable.ic_uniform_stroke_arrow_end_s24,
            DensityUtils.dpToPx(12)
        )
        tvRightEntry.setOnSafeClick {
            startActivity(Intent(this@CopyTradingFollowerHomeActivity, CopyTradingFollowsActivity::class.java))
        }
        tvFavoriteGuide.setOnSafeClick {
            CopyTradingTraderApplicationConditionActivity.start(this@CopyTradingFollowerHomeActivity)
        }
        setupViewPager()
        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffsetChanged(this, appBarLayout, verticalOffset)
        })
        // The support dialog is told whether the favorites page (index 1) is showing.
        ivService.throttleClickNoLogin {
            DialogUtil.show(
                SupportDialogs.newInstance(viewPager.currentItem == 1),
                supportFragmentManager
            )
        }
        // Example: first emission true fetches the profit and turns on swiping. A later true calls
        // loadUserInfo, which may finish this screen. False shows 0 and blocks swiping, so
        // favorites can then only be reached through the tab click, which sends logged-out users
        // to login.
        viewModel.loginState().observe(this@CopyTradingFollowerHomeActivity) {
            if (it) {
                if (initialLoad) {
                    // 首次加载时直接获取收益，之后重新加载用户信息
                    fetchTotalProfit()
                    viewPager.isUserInputEnabled = true
                } else {
                    loadUserInfo()
                }
            } else {
                setTotalProfit("0")
                viewPager.isUserInputEnabled = false
            }
            // Cleared after every emission, whatever its value, so only the very first one counts
            // as the initial load.
            initialLoad = false
        }
        // Refresh requests refetch the profit only for a logged-in account; otherwise the header
        // keeps its current value.
        viewModel.refreshEvent().observe(this@CopyTradingFollowerHomeActivity) {
            if (AccountUtils.isLoggedIn()) {
                fetchTotalProfit()
            }
        }
    }

    private fun setupViewPager() = with(binding) {
        ivSearch.throttleClickNoLogin {
            startActivity(Intent(this@CopyTradingFollowerHomeActivity, CopyTradingSearchTraderActivity::class.java))
        }
        // Position 0 is the perpetual list, and any other position is favorites; the count of 2
        // must match the tab texts in setupTabView.
        viewPager.adapter = object : FragmentStateAdapter(this@CopyTradingFollowerHomeActivity) {
            override fun createFragment(position: Int): Fragment {
                return if (position == 0) {
                    PerpetualCopyTradingFragment()
                } else {
                    FavoriteCopyTradingFragment()
                }
            }

            override fun getItemCount(): Int {
                return 2
            }
        }
        // For each tab, the mediator callback inflates the custom tab view and binds it to the
        // pager through TabLayoutUtils. The listeners below rely on that custom view existing.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            setupTabView(tab, position)
            TabLayoutUtils.bindViewPager(
                tab.view,
                viewPager,
                position
            )
        }.attach()
        // Keeps the view model's current tab in step with both swipes and tab selection.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.setCurrentTab(position)
            }
        })
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // customView!! depends on setupTabView having set a custom view on every tab;
                // these styles must match the ones set there.
                val tabText: TextView = tab.customView!!.findViewById(R.id.tv_tab)
                tabText.setTextAppearance(R.style.TextAppearanceMediumSize14)
                tabText.setTextColor(ContextCompat.getColor(this@CopyTradingFollowerHomeActivity, R.color.color_text_primary))
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabText: TextView = tab.customView!!.findViewById(R.id.tv_tab)
                tabText.setTextAppearance(R.style.TextAppearanceNormalSize14)
                tabText.setTextColor(ContextCompat.getColor(this@CopyTradingFollowerHomeActivity, R.color.color_text_tertiary))
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    /**
     * Position 0 starts in the selected style because the pager opens on page 0.
     */
    private fun setupTabView(tab: TabLayout.Tab, position: Int) {
        tab.setCustomView(R.layout.view_tab_layout_copy_trading_overview)
        val binding = ViewTabLayoutCopyTradingOverviewBinding.bind(tab.customView!!)

        binding.tvTab.setText(
            if (position == 0) R.string.tab_perpetual else R.string.my_favorite
        )
        binding.tvTab.setTextAppearance(
            if (position == 0) R.style.TextAppearanceMediumSize14
            else R.style.TextAppearanceNormalSize14
        )
        binding.tvTab.setTextColor(
            if (position == 0) ContextCompat.getColor(this@CopyTradingFollowerHomeActivity, R.color.color_text_primary)
            else ContextCompat.getColor(this@CopyTradingFollowerHomeActivity, R.color.color_text_tertiary)
        )
        // Clicking favorites while logged out opens login and leaves the tab unchanged; any other
        // click selects the tab at this position.
        binding.root.throttleClickNoLogin {
            if (position == 1 && !AccountUtils.isLoggedIn()) {
                LoginActivity.start(this)
            } else {
                this@CopyTradingFollowerHomeActivity.binding.tabLayout.selectTab(
                    this@CopyTradingFollowerHomeActivity.binding.tabLayout.getTabAt(
                        position
                    )
                )
            }
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Only verticalOffset is used. AppBarLayout reports 0 when fully expanded and a negative value
     * while collapsing, so an offset of -10, for example, disables refresh.
     */
    private fun onAppBarOffsetChanged(
        binding: ActivityCopyTradingFollowerHomeBinding,
        appBarLayout: AppBarLayout,
        verticalOffset: Int
    ) {
        binding.ciRefresh.isEnabled = verticalOffset == 0
    }

    /**
     * The menu labels map to action codes that onMenuItemSelected handles. linkedMapOf keeps
     * insertion order, so the shown order is the code order. Example: a logged-out user sees three
     * items, with codes 1, 2 and 3.
     */
    private fun showMoreMenu() {
        val tradable = AccountUtils.isLoggedIn()
        val isTrader = userInfo?.isInactiveTrader() == true
        val menuItem = linkedMapOf<String, Int>().apply {
            if (tradable && isTrader) {
                put(getString(R.string.copy_trading_lead_history), 0)
            }
            put(getString(R.string.message_title), 1)
            put(getString(R.string.frequently_asked_questions), 2)
            put(getString(R.string.question_feedback), 3)
        }
        val menuPopupWindow = MenuPopupWindow
            .Builder(this, menuItem.keys.toList())
            .setItemPadding(DensityUtils.dpToPx(8))
            .setTextSize(DensityUtils.spToPx(14))
            .setBackgroundColor(ContextCompat.getColor(this, R.color.color_transparent))
            .setGravity(Gravity.CENTER)
            .setWidth(DensityUtils.dpToPx(120))
            .setOnItemClickListener { _, item -> onMenuItemSelected(menuItem[item]!!) }
            .build()
        // The content view is measured before it is shown, so measuredWidth is available for the
        // offset below.
        menuPopupWindow.contentView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        // With Gravity.END, left-to-right layouts shift the popup left by its own width plus 6dp;
        // right-to-left layouts shift it only 6dp.
        val xOffset = if (LanguageUtils.isRtl()) {
            DensityUtils.dpToPx(6)
        } else {
            -menuPopupWindow.contentView.measuredWidth - DensityUtils.dpToPx(6)
        }
        menuPopupWindow.showAsDropDown(binding.ivMore, xOffset, 0, Gravity.END)
    }

    private fun onMenuItemSelected(position: Int) {
        when (position) {
            // Opens the detail for the current trader id from userInfo, with true as the third
            // argument.
            0 -> CopyTradingTraderDetailActivity.start(this, userInfo?.traderId, true)
            1 -> {
                // Message center needs a login; otherwise it opens login and does nothing more.
                if (!AccountUtils.isLoggedIn()) {
                    LoginActivity.start(this@CopyTradingFollowerHomeActivity)
                    return
                }
                MessageCenterActivity.startMessageCenter(this@CopyTradingFollowerHomeActivity)
            }
            2 -> {
                // Help pages open in the hybrid web activity, with the current language code
                // filled into the URL's first placeholder.
                CommonHybridActivity.start(
                    this,
                    String.format("https://support.tradeapp.example/hc/%1\$s/articles/35135304392473", LanguageUtils.getLanguage())
                )
            }
            3 -> {
                CommonHybridActivity.start(
                    this,
                    String.format("https://support.tradeapp.example/hc/%1\$s/requests/new", LanguageUtils.getLanguage())
                )

            }
        }
    }

    /**
     * A trader is sent to their own detail page and this screen finishes. Anyone else gets the
     * profit fetched and swiping turned on.
     */
    private fun loadUserInfo() {
        UserInfoObserver.fetchUserInfo(this, false) { info ->
            this.userInfo = info
            if (info.isTrader()) {
                CopyTradingTraderDetailActivity.start(this@CopyTradingFollowerHomeActivity, info.traderId, true)
                finish()
            } else {
                fetchTotalProfit()
                binding.viewPager.isUserInputEnabled = true
            }
        }
    }

    /**
     * On error only a toast appears, and the header keeps whatever value it showed before.
     */
    private fun fetchTotalProfit() {
        ApiClient.request(this, ApiClient.getInstance().getApi().fetchCopyTradingFollowData(), object : CommonObserver<HttpResult<CopyTradingFollowData>>() {
            override fun onSuccess(t: HttpResult<CopyTradingFollowData>) {
                setTotalProfit(t.data.totalProfit)
            }

            override fun onError(responseError: ResponseError) {
                ToastUtils.show(responseError.message)
            }
        })
    }

    private fun setTotalProfit(totalPl: String) {
        // The raw string is scaled to 2 decimals, then given a plus sign, then grouped by
        // thousands, in that order.
        binding.tvTotalPlValue.text = DecimalUtils.formatThousands(DecimalUtils.addPlusSign(DecimalUtils.setScale(totalPl, 2)))
    }

    /**
     * Runs on the main thread, so finish() is called from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseEvent(event: CopyTradingCloseFollowerHomeEvent) {
        finish()
    }

    override fun onRelease() {
        super.onRelease()
        // Unregisters from the default EventBus so close events stop reaching this released
        // activity.
        EventBus.getDefault().unregister(this)
    }

    companion object {}
}
