/*
 * Shows one copy-trading trader's profile: a collapsing header with name, avatar, introduction,
 * profit rate and follower counts, a bottom action area, and four tabbed pages in a ViewPager2.
 * The trader id comes in as an intent extra written by start and read in parseIntent. initData
 * starts the network loads, and the detail result goes into the view model. The traderDetailData
 * observer then redraws the header and controls through bindTraderDetail. Favorite toggles,
 * pull-to-refresh and EventBus profile-update events all push a new TraderDetail into the view
 * model, and the chosen controls depend on whether the viewer is this trader, a
 * CopyTradingUserManager login, or neither.
 */
package com.quarenia.trade.modules.copytrading.traderdetail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Layout
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityCopyTradingTraderDetailBinding
import com.quarenia.trade.event.account.UpdateAccountNameEvent
import com.quarenia.trade.event.account.UpdateAvatarEvent
import com.quarenia.trade.event.account.UpdateUsernameEvent
import com.quarenia.trade.event.copytrading.CopyTradingCloseFollowerHomeEvent
import com.quarenia.trade.model.copytrading.CopyTradingFavoriteTraderBody
import com.quarenia.trade.model.copytrading.CopyTradingUserInfo
import com.quarenia.trade.model.copytrading.TraderData
import com.quarenia.trade.model.copytrading.TraderDetail
import com.quarenia.trade.modules.copytrading.follow.CopyTradingFollowActivity
import com.quarenia.trade.modules.copytrading.followdetail.CopyTradingFollowDetailActivity
import com.quarenia.trade.modules.copytrading.trader.CopyTradingTraderApplicationConditionActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.bindTabView
import com.quarenia.trade.utils.extensions.setClickListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.greenrobot.eventbus.ThreadMode
import androidx.core.content.ContextCompat
import com.quarenia.trade.modules.copytrading.traderdetail.CopyTradingTraderDetailViewModel
import com.quarenia.trade.utils.CopyTradingUserManager
import com.quarenia.trade.utils.DateUtils
import com.quarenia.uicommon.utils.DensityUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.quarenia.trade.base.server.http.HttpCallback
import com.quarenia.trade.utils.HttpRequestUtils
import com.bumptech.glide.Glide
import com.quarenia.trade.modules.copytrading.traderdetail.ImagePreviewDialog
import com.quarenia.trade.utils.AvatarUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.utils.SpannableBuilder
import com.quarenia.trade.modules.copytrading.traderdetail.StatisticalDataFragment
import com.quarenia.trade.utils.TabLayoutUtils
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.quarenia.trade.utils.extensions.hasContent
import com.quarenia.trade.utils.extensions.keepDecimals
import com.quarenia.uicommon.extension.setThrottledClickListener
import com.quarenia.uicommon.extension.toPercentValue
import com.quarenia.trade.utils.extensions.trimZeros

class CopyTradingTraderDetailActivity : BaseViewBindingActivity<ActivityCopyTradingTraderDetailBinding>() {

    companion object {

        /**
         * Stores the id under "trader_id", the same key parseIntent reads back; a null id is
         * passed through and becomes an empty string in parseIntent.
         */
        fun start(context: Context, traderId: String?) {
            val intent = Intent(context, CopyTradingTraderDetailActivity::class.java)
            intent.putExtra("trader_id", traderId)
            context.startActivity(intent)
        }
    }

    private val viewModel: CopyTradingTraderDetailViewModel by viewModels()

    /**
     * Empty rather than null once parseIntent has run; every request and each tab fragment created
     * by TabPagerAdapter reads this value.
     */
    private var traderId: String? = null

    /**
     * Whether the introduction shows all lines or only one; only the arrow click on e.d flips it.
     */
    private var introductionExpanded = false
    /**
     * Filled asynchronously, and only when UserSession reports a login; bindTraderDetail reads its
     * traderStatus, which is still null if the detail arrives first.
     */
    private var userInfo: CopyTradingUserInfo? = null

    override fun parseIntent(intent: Intent?) {
        super.parseIntent(intent)
        traderId = intent?.getStringExtra("trader_id").orEmpty()
    }

    @SuppressLint("ResourceAsColor")
    override fun initView() {
        super.initView()
        // Tab titles in page order; the list size sets the page count and must stay aligned with
        // the positions in TabPagerAdapter.createFragment.
        val fragmentList = listOf(
            getString(R.string.statistical_data),
            getString(R.string.current_position),
            getString(R.string.history_position),
            getString(R.string.copy_trading_followers)
        )
        binding.r.adapter = TabPagerAdapter(fragmentList, this, supportFragmentManager, lifecycle)
        TabLayoutMediator(
            binding.o,
            binding.r
        ) { tab, position ->
            tab.text = fragmentList[position]
            val tabView = tab.view
            // Links each tab view to its pager position so the tab can react to that page.
            tabView.bindTabView(binding.r, position)
        }.attach()
        // The indicator view k is shown only while the tab strip is wide enough to scroll.
        TabLayoutUtils.setOnScrollableChanged(binding.o) { isScrollable ->
            if (isScrollable) {
                binding.k.visibility = VISIBLE
            } else {
                binding.k.visibility = GONE
            }
        }
        // Pull-to-refresh is allowed only when the app bar is fully expanded (offset 0), so a
        // downward drag while collapsed expands the header instead of refreshing.
        binding.b.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            binding.n.isEnabled = verticalOffset == 0
        })

        // Runs on every layout pass, so the expand arrow is re-evaluated after bindTraderDetail
        // changes the introduction text or the view width changes.
        binding.e.m.viewTreeObserver.addOnGlobalLayoutListener {
            updateExpandArrowVisibility(binding.e.m, binding)
        }

        // Besides closing this screen, the posted event reaches every registered subscriber,
        // including onCloseEvent here.
        binding.f.c.setThrottledClickListener {
            finish()
            EventBus.getDefault().post(CopyTradingCloseFollowerHomeEvent())
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initListener() {
        super.initListener()
        // Required for the @Subscribe methods below to receive close and profile-update events.
        EventBus.getDefault().register(this)

        // Opens the follow-detail screen only when the loaded detail says the viewer already
        // follows; if no detail has loaded yet, the follow flow opens instead.
        binding.c.setClickListener {
            val detail = viewModel.traderDetailData.value
            if (detail != null && detail.isFollow) {
                CopyTradingFollowDetailActivity.launcher.launch(
                    this, traderId = traderId
                )
            } else {
                CopyTradingFollowActivity.launchStart(this, traderId)
            }
        }
        binding.f.b.setThrottledClickListener {
            finish()
        }
        // The icon is switched before the request, based on the last loaded state; after a
        // successful call loadTraderDetail refetches, and bindTraderDetail redraws from the
        // server's answer.
        binding.f.d.setClickListener {
            val detail = viewModel.traderDetailData.value
            if (detail != null && detail.isFavorite) {
                binding.f.d.setImageResource(R.drawable.ic_uniform_stroke_unfollow_s24)
                binding.f.d.imageTintList = ContextCompat.getColorStateList(this, R.color.color_text_primary)
                unfavoriteTrader()
            } else {
                binding.f.d.setImageResource(R.drawable.ic_uniform_fill_follow_s24)
                binding.f.d.imageTintList = ContextCompat.getColorStateList(this, R.color.color_sunset_500)
                favoriteTrader()
            }
        }
        // Same toggle for the bottom-bar follow button used by viewers who are not this trader,
        // also updating the label p along with icon j.
        binding.h.setClickListener {
            val detail = viewModel.traderDetailData.value
            if (detail != null && detail.isFavorite) {
                binding.j.setImageResource(R.drawable.ic_uniform_stroke_unfollow_s24)
                binding.j.imageTintList = ContextCompat.getColorStateList(this, R.color.color_text_primary)
                binding.p.text = getString(R.string.follow)
                unfavoriteTrader()
            } else {
                binding.j.setImageResource(R.drawable.ic_uniform_fill_follow_s24)
                binding.j.imageTintList = ContextCompat.getColorStateList(this, R.color.color_sunset_500)
                binding.p.text = getString(R.string.followed)
                favoriteTrader()
            }
        }
        viewModel.traderDetailData.observe(this) {
            bindTraderDetail(it)
        }
        // Collapses to one line or expands without limit, swapping the arrow icon to match.
        binding.e.d.setThrottledClickListener {
            if (introductionExpanded) {
                binding.e.m.maxLines = 1
                binding.e.d.setImageResource(R.drawable.ic_uniform_stroke_arrow_down_s24)
                introductionExpanded = false
            } else {
                binding.e.m.maxLines = Int.MAX_VALUE
                binding.e.d.setImageResource(R.drawable.ic_uniform_stroke_arrow_up_s24)
                introductionExpanded = true
            }
        }
        // The selected page is kept in the view model so the refresh handler can tell which tab is
        // showing.
        binding.r.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.setSelectedTab(position)
            }
        })
        // Detail always reloads; trader statistics reload only when tab 0 is selected. The spinner
        // and loading flag are cleared in loadTraderDetail's onFinish.
        binding.n.setOnRefreshListener {
            binding.n.isRefreshing = true
            viewModel.setLoading(true)
            loadTraderDetail()
            if (viewModel.selectedTabData.value == 0) {
                loadTraderData()
            }
        }
    }

    /**
     * Detail and trader data are requested in parallel, and results land in any order; the user
     * info load runs only for a logged-in session.
     */
    override fun initData() {
        super.initData()
        loadCurrentUser()
        loadTraderDetail()
        if (UserSession.isLogin()) {
            CopyTradingUserManager.loadUserInfo(this, true) {
                userInfo = it
            }
        }
        loadTraderData()
    }

    /**
     * Closes this screen when any sender, including this screen's own close button, posts the
     * close event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseEvent(event: CopyTradingCloseFollowerHomeEvent) {
        finish()
    }

    /**
     * Each update handler below copies the current detail, changes one field and pushes the copy
     * back, which re-runs bindTraderDetail; if no detail has loaded yet, the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateAccountNameEvent(updateAccountNameEvent: UpdateAccountNameEvent) {
        viewModel.traderDetailData.value?.let {
            viewModel.setTraderDetail(
                it.copy().apply {
                    accountName = updateAccountNameEvent.accountName
                }
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateAvatarEvent(updateAvatarEvent: UpdateAvatarEvent) {
        viewModel.traderDetailData.value?.let {
            viewModel.setTraderDetail(
                it.copy().apply {
                    avatarUrl = updateAvatarEvent.avatar
                }
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateUsername(updateUsernameEvent: UpdateUsernameEvent) {
        viewModel.traderDetailData.value?.let {
            viewModel.setTraderDetail(
                it.copy().apply {
                    nickname = updateUsernameEvent.username
                }
            )
        }
    }

    /**
     * On success the detail is refetched so isFavorite and the icons reflect server state; on
     * failure only the error message is toasted.
     */
    private fun favoriteTrader() {
        val body = CopyTradingFavoriteTraderBody(traderId)
        HttpRequestUtils.request(this, HttpRequestUtils.api().favoriteCopyTradingTrader(body), object : HttpCallback<HttpResult<Void>>() {
            override fun onSuccess(result: HttpResult<Void>?) {
                loadTraderDetail()
            }

            override fun onFailure(responseError: ResponseError?) {
                ToastUtils.show(responseError?.message)
            }
        })
    }

    /**
     * Mirrors favoriteTrader but passes the id directly rather than in a request body.
     */
    private fun unfavoriteTrader() {
        HttpRequestUtils.request(this, HttpRequestUtils.api().unfavoriteCopyTradingTrader(traderId), object : HttpCallback<HttpResult<Void>>() {
            override fun onSuccess(result: HttpResult<Void>?) {
                loadTraderDetail()
            }

            override fun onFailure(responseError: ResponseError?) {
                ToastUtils.show(responseError?.message)
            }
        })
    }

    /**
     * A successful response may carry null data, which the observer then ignores. onFinish clears
     * the refresh spinner and the view model's loading flag.
     */
    private fun loadTraderDetail() {
        HttpRequestUtils.request(this, HttpRequestUtils.api().fetchTraderDetail(traderId),
            object : HttpCallback<HttpResult<TraderDetail>>() {
                override fun onSuccess(result: HttpResult<TraderDetail>?) {
                    hideLoading()
                    viewModel.setTraderDetail(result?.data)
                }

                override fun onFailure(responseError: ResponseError?) {
                    ToastUtils.show(responseError?.message)
                }

                override fun onFinish() {
                    super.onFinish()
                    binding.n.isRefreshing = false
                    viewModel.setLoading(false)
                }
            })
    }

    @SuppressLint("SetTextI18n")
    private fun bindTraderDetail(traderDetail: TraderDetail?) {
        traderDetail?.let { detail ->
            val account = getString(R.string.at_sign_with_placeholder, detail.accountName)

            val header = binding.e
            // The combined "nickname account" line, with only the nickname span styled as primary
            // color at size 20.
            val title = getString(R.string.space_middle, detail.nickname, account)
            val spannable = SpannableBuilder(this, title).select(detail.nickname)
                .textColor(R.color.color_text_primary).textSize(20).build()
            // Whole "nickname @account" line fits in one row: show it combined, else split nickname out
            val isFullShow = header.n.paint.breakText(spannable.toString(), true, header.e.width.toFloat(), null) == spannable.length
            if (isFullShow) {
                header.e.text = spannable
                header.n.visibility = GONE
            } else {
                header.n.text = detail.nickname
                header.n.visibility = VISIBLE
                header.e.text = account
            }

            AvatarUtils.loadAvatar(header.b, detail.avatarUrl)
            // Tapping the avatar opens a preview only when the trader has an avatar URL.
            header.b.setThrottledClickListener {
                if (detail.avatarUrl.hasContent()) {
                    ImagePreviewDialog.show(supportFragmentManager, detail.avatarUrl, 1F, true)
                }
            }
            // Header c shows the signed-in user's own avatar from the session, not the trader's.
            val avatarUrl = UserSession.getAvatar()
            if (avatarUrl != null) {
                Glide.with(this).load(avatarUrl).into(header.c)
            }
            // An empty or missing introduction falls back to the slogan string.
            header.m.text =
                if (detail.introduction.isNullOrEmpty()) {
                    getString(R.string.perpetual_share_slogan)
                } else {
                    detail.introduction
                }
            // A null profit rate is shown as "0"; otherwise the percent value is cut to two
            // decimals with trailing zeros removed.
            header.l.text = getString(R.string.percent_with_placeholder, detail.profitRate?.toPercentValue()?.keepDecimals(2)?.trimZeros() ?: "0")
            header.h.text = detail.curFollowerNum.toString()
            // Together with h, shows the current follower count against the maximum.
            header.j.text = getString(R.string.slash_placeholder) + detail.maxFollowerNum
            // The viewer is this trader. They see action button i and no favorite controls, and c
            // is hidden again below, so it ends invisible.
            if (CopyTradingUserManager.getCurrentTraderId() == detail.traderId) {
                binding.d.visibility = VISIBLE
                binding.c.visibility = VISIBLE
                // An 88dp bottom margin keeps the refresh area clear of the bottom bar d; the
                // logged-in non-owner branch sets it to 0 because d is hidden there.
                binding.n.layoutParams = (binding.n.layoutParams as FrameLayout.LayoutParams).apply {
                    bottomMargin = DensityUtils.dp(88)
                }
                binding.h.visibility = GONE
                binding.f.d.visibility = GONE
                binding.c.visibility = GONE
                binding.i.visibility = VISIBLE
                if (detail.status == "INACTIVE" || userInfo?.traderStatus == "ENDING") {
                    // A 30-day wait after the last finish. If daysSince returns 12, then 18
                    // remains, so the countdown shows and i is not clickable. At 30 or more days
                    // the result is 0 or less, and i opens the trader application conditions.
                    val remainingDays = 30 - DateUtils.daysSince(detail.lastFinishedTime)
                    if (remainingDays > 0) {
                        binding.l.visibility = VISIBLE
                        binding.q.text = getString(R.string.copy_trading_days_later_again, remainingDays.toString())
                        binding.i.setOnClickListener(null)
                    } else {
                        binding.l.visibility = GONE
                        binding.q.text = getString(R.string.copy_trading_trade_again)
                        binding.i.setThrottledClickListener {
                            startActivity(Intent(this, CopyTradingTraderApplicationConditionActivity::class.java))
                        }
                    }
                }
            } else if (CopyTradingUserManager.isLogin() == true) {
                binding.c.visibility = GONE
                binding.f.d.visibility = VISIBLE
                binding.d.visibility = GONE
                binding.n.layoutParams = (binding.n.layoutParams as FrameLayout.LayoutParams).apply {
                    bottomMargin = 0
                }
                binding.f.d.apply {
                    if (detail.isFavorite) {
                        setImageResource(R.drawable.ic_uniform_fill_follow_s24)
                        imageTintList = ContextCompat.getColorStateList(this@CopyTradingTraderDetailActivity, R.color.color_sunset_500)
                    } else {
                        setImageResource(R.drawable.ic_uniform_stroke_unfollow_s24)
                        imageTintList = ContextCompat.getColorStateList(this@CopyTradingTraderDetailActivity, R.color.color_text_primary)
                    }
                }
            } else {
                binding.d.visibility = VISIBLE
                binding.c.visibility = VISIBLE
                binding.h.visibility = VISIBLE
                binding.n.layoutParams = (binding.n.layoutParams as FrameLayout.LayoutParams).apply {
                    bottomMargin = DensityUtils.dp(88)
                }
                binding.f.d.visibility = GONE
                binding.c.visibility = VISIBLE
                binding.i.visibility = GONE

                binding.j.apply {
                    if (detail.isFavorite) {
                        setImageResource(R.drawable.ic_uniform_fill_follow_s24)
                        imageTintList = ContextCompat.getColorStateList(this@CopyTradingTraderDetailActivity, R.color.color_sunset_500)
                    } else {
                        setImageResource(R.drawable.ic_uniform_stroke_unfollow_s24)
                        imageTintList = ContextCompat.getColorStateList(this@CopyTradingTraderDetailActivity, R.color.color_text_primary)
                    }
                }
                binding.p.text = if (detail.isFavorite) getString(R.string.followed) else getString(R.string.follow)
                binding.c.text = if (detail.isFollow) getString(R.string.copy_trading_view_follow_orders) else getString(R.string.copy_trading_immediately)
            }
        }
    }

    private fun loadTraderData() {
        // The result goes to the view model, and favoriteCount is written straight into header g.
        // A null count leaves the previous text in place.
        HttpRequestUtils.request(this, HttpRequestUtils.api().fetchTraderData(traderId), object : HttpCallback<HttpResult<TraderData>>() {
            override fun onSuccess(t: HttpResult<TraderData>?) {
                viewModel.setTraderData(t?.data)
                t?.data?.favoriteCount?.let { binding.e.g.text = it.toString() }
            }

            override fun onFailure(responseError: ResponseError?) {
                ToastUtils.show(responseError?.message)
            }
        })
    }

    /**
     * Holds the activity so traderId is read when each page is first created, not when the adapter
     * is built.
     */
    private class TabPagerAdapter(
        private val list: List<String>,
        private val activity: CopyTradingTraderDetailActivity,
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {

        override fun getItemCount(): Int {
            return list.size
        }

        override fun createFragment(position: Int): Fragment {
            // Position 0 is statistics, 1 current positions, 2 finished positions, and any other
            // position is followers.
            return when (position) {
                0 -> StatisticalDataFragment()
                1 -> CurrentPositionFragment.newInstance(activity.traderId)
                2 -> HistoryPositionFragment.newInstance(
                    activity.traderId, "trader_finished_position"
                )
                else -> FollowersFragment.newInstance(activity.traderId)
            }
        }
    }

    /**
     * Shows the expand arrow when the introduction drawn on one line would be wider than the view.
     * For example, text measuring 900px in a 600px view shows it. Nothing is changed before the
     * TextView has a layout.
     */
    private fun updateExpandArrowVisibility(textView: TextView, binding: ActivityCopyTradingTraderDetailBinding) {
        val layout: Layout? = textView.layout
        if (layout != null) {
            val availableWidth = textView.width
            val contentWidth = textView.paint.measureText(textView.text.toString()).toInt()
            if (contentWidth > availableWidth) {
                binding.e.d.visibility = VISIBLE
            } else {
                binding.e.d.visibility = GONE
            }
        }
    }
}
