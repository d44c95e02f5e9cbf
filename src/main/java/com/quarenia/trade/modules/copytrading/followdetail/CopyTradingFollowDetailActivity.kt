/*
 * Shows one copy-trading follow record: a header with the trader's identity, a stats row, end and
 * modify buttons, and a tabbed pager of position, profit-share and transfer records. All data
 * comes through fetchDetail, which runs from a polling subscription started in onCreate and
 * restarted on resume, and also runs whenever the view model's refresh signal turns true. Each
 * successful response is pushed into the view model, and its observers rebind the stats and the
 * action buttons. Only the first success builds the tabs and the trader header, so those keep the
 * state of the first response. The pager adapter and setupTabs must use the same
 * observer-or-finished test so that tab titles and fragments line up by position.
 */
package com.quarenia.trade.modules.copytrading.followdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityCopyTradingDetailBinding
import com.quarenia.trade.event.copytrading.CopyTradingCloseFollowerHomeEvent
import com.quarenia.trade.model.copytrading.CopyTradingDetail
import com.quarenia.trade.modules.copytrading.follow.CopyTradingFollowActivity
import com.quarenia.trade.modules.copytrading.traderdetail.CopyTradingHistoryPositionFragment
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.ViewUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.greenrobot.eventbus.ThreadMode
import com.trello.rxlifecycle2.android.ActivityEvent
import com.quarenia.trade.base.server.http.ApiClient
import com.quarenia.trade.utils.AvatarUtils
import androidx.core.content.ContextCompat
import com.quarenia.trade.modules.copytrading.followdetail.CopyTradingCurrentPositionFragment
import com.quarenia.trade.modules.copytrading.followdetail.CopyTradingEndFollowDialog
import com.quarenia.trade.modules.copytrading.followdetail.CopyTradingFollowDetailViewModel
import com.quarenia.trade.modules.copytrading.followdetail.CopyTradingProfitShareRecordFragment
import com.quarenia.trade.utils.CopyTradingSubAccountState
import com.quarenia.trade.modules.copytrading.followdetail.CopyTradingTransferRecordFragment
import com.quarenia.trade.utils.CopyTradingUserManager
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.uicommon.utils.DensityUtils
import com.quarenia.trade.utils.DrawableUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quarenia.trade.base.server.http.HttpCallback
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.PollingUtils
import com.quarenia.uicommon.utils.ResourceUtils
import com.quarenia.trade.utils.StringUtils
import io.reactivex.disposables.Disposable
import com.quarenia.trade.utils.TabLayoutUtils
import com.quarenia.trade.utils.TimeFormatUtils
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.quarenia.trade.utils.ViewUtils2
import kotlin.math.abs

/**
 * Host screen for one follow record, found either by its follow history id or, when that id is -1,
 * by the trader id.
 */
class CopyTradingFollowDetailActivity : BaseViewBindingActivity<ActivityCopyTradingDetailBinding>() {

    /**
     * Current polling subscription; non-null once polling has started at least once, which
     * onResume uses to decide whether to restart it.
     */
    private var pollingDisposable: Disposable? = null
    /**
     * -1 means no history id was supplied, and fetchDetail then queries by trader id instead.
     */
    private var followHistoryId: Long = -1
    private var traderId: String? = null
    private val viewModel: CopyTradingFollowDetailViewModel by viewModels()
    /**
     * Set after the first successful fetch so that tabs and header are built only once.
     */
    private var detailLoaded = false

    companion object Launcher {
        /**
         * Both extras are always written, so a caller passing only a trader id sends
         * follow_history_id = -1 and fetchDetail takes the trader-id path.
         */
        fun launch(context: Context, followHistoryId: Long = -1, traderId: String = "") {
            val intent = Intent(context, CopyTradingFollowDetailActivity::class.java)
            intent.putExtra("follow_history_id", followHistoryId)
            intent.putExtra("trader_id", traderId)
            context.startActivity(intent)
        }
    }

    /**
     * Reads the extras written by launch; missing extras fall back to -1 and an empty trader id.
     */
    override fun parseIntent(intent: Intent?) {
        super.parseIntent(intent)
        followHistoryId =
            intent?.getLongExtra("follow_history_id", -1) ?: -1
        traderId = intent?.getStringExtra("trader_id") ?: ""
    }

    override fun setupListeners() {
        super.setupListeners()

        // Every offset change is forwarded; only the fully expanded and fully collapsed offsets
        // change the layout.
        binding.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffsetChanged(appBarLayout, verticalOffset)
        }
        // isObserver returns a nullable Boolean, so only an explicit true hides the end-follow
        // button here; null leaves it visible.
        if (CopyTradingUserManager.isObserver() == true) {
            binding.btnEndFollow.visibility = View.GONE
        }

        // Finishes this screen and broadcasts the close event so that every subscriber, this
        // activity included, closes as well.
        ViewUtils2.setClickListener(binding.ivClose) {
            finish()
            EventBus.getDefault()
                .post(CopyTradingCloseFollowerHomeEvent())
        }
    }

    override fun setupObservers() {
        super.setupObservers()
        // 返回
        ViewUtils2.setClickListener(binding.ivBack) {
            finish()
        }

        // 修改
        ViewUtils2.setClickListener(binding.btnModify) {
            // Does nothing until a detail has loaded; the trigger rates are converted to percent
            // text, and a null rate becomes an empty string.
            viewModel.detailData.value?.let { detail ->
                CopyTradingFollowActivity.launchModify(
                    context = this,
                    traderId = detail.traderId,
                    marginType = detail.marginType,
                    leverageType = detail.leverageType,
                    leverage = detail.leverage.toInt(),
                    profitTriggerRate = detail.profitTriggerRate?.let { DecimalUtils.toPercent(it) } ?: "",
                    lossTriggerRate = detail.lossTriggerRate?.let { DecimalUtils.toPercent(it) } ?: "",
                    copyAmount = detail.fundAmount
                )
            }
        }

        // Each detail pushed by fetchDetail rebinds the stats row.
        viewModel.detailData.observe(this) { detail ->
            bindStats(detail)
        }

        // Only an explicit true triggers a fetch; false or null is ignored.
        viewModel.refreshSignal.observe(this) { shouldRefresh ->
            if (shouldRefresh == true) fetchDetail()
        }

        // Status is pushed separately from the detail, so the buttons follow the latest status
        // string.
        viewModel.statusData.observe(this) { status ->
            updateActionButtons(status)
        }
    }

    /**
     * Delivered on the main thread, which allows finish to be called directly; the subscription is
     * registered in onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseEvent(@Suppress("UNUSED_PARAMETER") event: CopyTradingCloseFollowerHomeEvent) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // Starts polling right after registering, so the first fetch is issued from creation
        // rather than waiting for a refresh signal.
        startPolling()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the polling subscription and clears the field so no further fetches run after
        // destruction.
        pollingDisposable?.let {
            it.dispose()
            pollingDisposable = null
        }
        // Marks the sub-account state inactive when this screen goes away.
        CopyTradingSubAccountState.setActive(false)
    }

    override fun onResume() {
        super.onResume()
        // Polling is tied to the pause event, so coming back from the background restarts it;
        // right after onCreate the subscription is still live and startPolling returns at once.
        if (pollingDisposable != null) {
            // 从后台回来，继续定时刷新请求
            startPolling()
        }
    }

    private fun fetchDetail() {
        // Chooses the query by history id unless it is -1; for example, launch(context, traderId =
        // "T") leaves the id at -1 and queries by trader id.
        val call = if (followHistoryId.toInt() != -1) ApiClient.getInstance().getApi()
            .fetchCopyTradingDetailById(followHistoryId) else ApiClient.getInstance().getApi()
            .fetchCopyTradingDetailByTraderId(traderId)
        ApiClient.request(this, call, object :
            HttpCallback<HttpResult<CopyTradingDetail>>() {
            override fun onFailure(responseError: ResponseError?) {
                // Failures only show the error message; the previous detail stays on screen and
                // the next poll tries again.
                ToastUtils.show(responseError?.message)
            }

            override fun onSuccess(result: HttpResult<CopyTradingDetail>?) {
                // A success with no data leaves every view and state untouched.
                result?.data?.let { detail ->
                    viewModel.updateDetail(detail)
                    viewModel.updateStatus(detail.status)

                    // 首次加载时进行初始化布局
                    if (!detailLoaded) {
                        // setupTabs reads the detail that updateDetail just stored, so this call
                        // must follow updateDetail.
                        setupTabs()
                        bindTraderInfo(detail)
                        detailLoaded = true
                    }

                    // 检查并更新子账号ID
                    CopyTradingSubAccountState.takeIf { !it.hasSubUserId() && !StringUtils.isEmpty(detail.subUserId) }
                        ?.setSubUserId(detail.subUserId)
                }
            }
        })
    }


// Tab 配置相关 ----------------------------------------

    /**
     * 初始化Tab
     */
    private fun setupTabs() {
        // Tabs depend on the detail already stored in the view model, so they are fixed by the
        // status of the first response.
        val detail = viewModel.detailData.value
        val status = detail?.status

        // Observers and finished follows get three tabs without current positions; active
        // followers get four, and the adapter's position mapping depends on this order.
        val tabs = if (CopyTradingUserManager.isObserver() == true || status == "FINISHED") {
            // 观察者或已结束 —— 无"当前仓位"
            listOf(
                getString(R.string.history_position),
                getString(R.string.copy_trading_sharing_profit_record),
                getString(R.string.transfer_record),
            )
        } else {
            // 跟单者正常状态
            listOf(
                getString(R.string.current_position),
                getString(R.string.history_position),
                getString(R.string.copy_trading_sharing_profit_record),
                getString(R.string.transfer_record),
            )
        }

        // adapter
        binding.viewPager.adapter = FollowDetailPagerAdapter(
            tabs = tabs,
            activity = this,
            status = status,
            fm = supportFragmentManager,
            lifecycle = lifecycle
        )

        // Titles are taken by pager position from the same list that sizes the adapter.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            bindTab(tabs, tab, position)
        }.attach()

        // 根据回调结果显示或隐藏 Tab 箭头
        TabLayoutUtils.observeScrollable(binding.tabLayout) { visible ->
            binding.ivTabArrow.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * The position is always below tabText.size because the adapter's item count is that size.
     */
    private fun bindTab(tabText: List<String>, tab: TabLayout.Tab, position: Int) {
        tab.text = tabText[position]
        ViewUtils.setupTabView(tab.view, binding.viewPager, position)
    }

    /**
     * 动态适配 AppBar 布局，仅当「跟单者」时生效
     * @param verticalOffset 偏移量，0 为完全展开
     */
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Runs only when isObserver is exactly false; for true or null the header layout never
        // changes.
        if (CopyTradingUserManager.isObserver() == false /* 是跟单者 */) {
            // An offset of 0 means fully expanded; an offset whose absolute value reaches
            // totalScrollRange means fully collapsed, for example -300 with a range of 300.
            // Offsets in between leave the last layout as it is.
            if (verticalOffset == 0 /* 完全展开 */) {
                binding.ivAvatar.visibility = View.VISIBLE
                applyExpandedLayout()
            } else if (abs(verticalOffset) >= appBarLayout.totalScrollRange /* 完全折叠 */) {
                binding.ivAvatar.visibility = View.GONE
                applyCollapsedLayout()
            }
        }
    }

    /**
     * AppBar 完全展开时，更新视图布局
     */
    private fun applyExpandedLayout() {
        // Re-anchors the end-follow button and the two name labels for the expanded header, in
        // which the avatar is shown and the names are laid out against it.
        binding.btnEndFollow.updateLayoutParams<ConstraintLayout.LayoutParams> {
            t = -1
            t = binding.tvNickName.id
            v = -1
            i = -1
            j = -1
            j = binding.layoutStats.id
            l = -1
            topMargin = DensityUtils.dp2px(8)
        }
        // The nickname is attached to the avatar again, undoing the anchor to the button set while
        // collapsed.
        binding.tvNickName.updateLayoutParams<ConstraintLayout.LayoutParams> {
            u = -1
            u = binding.ivAvatar.id
        }
        binding.tvAccountName.updateLayoutParams<ConstraintLayout.LayoutParams> {
            u = -1
            u = binding.ivAvatar.id
        }
    }

    /**
     * AppBar 完全折叠后，更新视图布局
     */
    private fun applyCollapsedLayout() {
        // In the collapsed header the avatar is hidden, so the end-follow button is re-anchored
        // next to the name labels with a 16dp end margin.
        binding.btnEndFollow.updateLayoutParams<ConstraintLayout.LayoutParams> {
            t = -1
            G = 1f
            a0 = true
            v = 0
            j = -1
            i = binding.tvNickName.id
            l = -1
            l = binding.tvAccountName.id
            setMarginEnd(DensityUtils.dp2px(16))
        }
        // Both name labels are bounded by the button so their text does not run under it.
        binding.tvNickName.updateLayoutParams<ConstraintLayout.LayoutParams> {
            u = binding.btnEndFollow.id
        }
        binding.tvAccountName.updateLayoutParams<ConstraintLayout.LayoutParams> {
            u = binding.btnEndFollow.id
        }
    }

// Dialog ----------------------------------------

    /** 跟单者结束跟单，弹出弹框确认 */
    private fun showEndFollowDialog() {
        // Does nothing if no detail has loaded; the dialog receives the follow amount, asset,
        // trader id and available amount from that detail.
        viewModel.detailData.value?.let { detail ->
            val dialog = CopyTradingEndFollowDialog.newInstance(
                followAmount = detail.fundAmount,
                asset = detail.asset,
                traderId = detail.traderId,
                availableAmount = detail.availableAmount
            )
            DialogUtil.show(dialog, supportFragmentManager)
        }
    }

// Polling 及 Status 相关 ----------------------------------------

    private fun startPolling() {
        // Returns only when a subscription exists and is not yet disposed; a null field or a
        // disposed subscription lets a new one start.
        if (pollingDisposable?.isDisposed == false) return

        // Asks for a first run with no delay, then repeats with an interval of 60 and stops at the
        // activity's pause event.
        pollingDisposable = PollingUtils
            .interval(this, initialDelay = 0, interval = 60,
                until = ActivityEvent.PAUSE) { fetchDetail() }
    }

    /**
     * 根据当前状态更新按钮
     */
    private fun updateActionButtons(status: String?) {
        // Both active statuses show the end-follow button, except to observers; ENDING shows it
        // disabled with muted colors, and FOLLOWING shows it enabled in the primary color.
        if (status == "FOLLOWING" || status == "ENDING") {
            binding.btnEndFollow.visibility =
                if (CopyTradingUserManager.isObserver() == true) View.GONE else View.VISIBLE
            binding.btnEndFollow.text =
                getString(R.string.copy_trading_share_profit_rate_type_end_by_follower)
            binding.btnEndFollow.background = DrawableUtils.getDrawable(
                this,
                com.quarenia.trade.play.R.drawable.shape_round_stroke_w1_r4
            )
            if (status == "ENDING") {
                binding.btnEndFollow.isEnabled = false
                binding.btnEndFollow.setTextColor(getColor(R.color.color_text_quaternary))
                binding.btnEndFollow.backgroundTintList =
                    androidx.core.content.ContextCompat.getColorStateList(
                        this,
                        R.color.color_divider_line
                    )
            } else {
                binding.btnEndFollow.isEnabled = true
                binding.btnEndFollow.setTextColor(getColor(R.color.color_primary))
                binding.btnEndFollow.backgroundTintList =
                    androidx.core.content.ContextCompat.getColorStateList(
                        this,
                        R.color.color_primary
                    )
            }
            // The listener is set again on every status update; while ENDING the button is
            // disabled, so the dialog can only open from FOLLOWING.
            ViewUtils2.setClickListener(binding.btnEndFollow) {
                showEndFollowDialog()
            }
        } else {
            // Any other status, such as FINISHED or null, hides both the end-follow and modify
            // buttons.
            binding.btnEndFollow.visibility = View.GONE
            binding.btnModify.visibility = View.GONE
        }
    }

// Bind UI ----------------------------------------

    /**
     * 绑定Stats统计数据
     */
    private fun bindStats(detail: CopyTradingDetail) {
        binding.tvShareRateLabel.text = getString(R.string.share_profit_rate)

        // Formats the profit share rate as a percent with two decimals and strips trailing zeros;
        // a null rate, or a null at any step, shows "0".
        val profitShareRate =
            detail.profitShareRate?.let {
                DecimalUtils.toPercent(it)?.let { DecimalUtils.formatDecimal(it, 2) }?.let {
                    DecimalUtils.stripTrailingZeros(
                        it
                    )
                }
            } ?: "0"
        binding.tvShareRate.text = getString(R.string.percent_with_placeholder, profitShareRate)

        binding.tvAmountLabel.text = getString(R.string.copy_trading_amount, detail.asset)
        binding.tvAmount.text = detail.fundAmount

        binding.tvProfitLabel.text =
            getString(R.string.copy_trading_total_profit_and_loss, detail.asset)
        // formatProfitText reads the detail from the view model rather than from this parameter.
        binding.tvProfit.text = formatProfitText()

        // 跟单中显示 "XX币余额" + 可用金额，
        if (detail.status == "FOLLOWING" || detail.status == "ENDING") {
            binding.tvBalanceOrDaysLabel.text =
                getString(R.string.perpetual_position_detail_margin_balance_with_unit,
                    detail.asset)
            binding.tvBalanceOrDays.text = detail.availableAmount
        } else {
            binding.tvBalanceOrDaysLabel.text = getString(R.string.copy_trading_follow_days)
            // The days value is left unchanged when there is no finished time.
            detail.finishedTime?.let {
                // The time difference is divided by 86400 and rounded to whole days; for example,
                // 172800 gives 2.0, which displays as "2".
                val days =
                    (it.toLong() - detail.createTime) / 24.0 / 60.0 / 60.0
                binding.tvBalanceOrDays.text = DecimalUtils.formatDecimalRounded(days.toString(), 0)
            }
        }
    }

    /**
     * 格式化盈亏数据：盈亏金额 + （收益率%）
     */
    private fun formatProfitText(): String {
        // Returns an empty string when no detail has loaded. A missing profit amount or unrealized
        // profit counts as 0.
        val profitText = viewModel.detailData.value?.let { statsData ->
            // 总盈亏 = 盈亏金额 + 未实现盈亏
            val totalBalance =
                (statsData.profitAmount?.toFloat() ?: 0f) + (statsData.profitUnreal?.toFloat()
                    ?: 0f)
            // 初始金额
            val followAmount = statsData.fundAmount.toFloat()
            // 收益率 = 总盈亏 / 初始金额
            val share = totalBalance / followAmount
            // 根据收益率是正0负数，调整显示的数字符号
            val sharePercentFormatted =
                when {
                    // 大于 0
                    share > 0 -> getString(
                        R.string.brackets_with_placeholder,
                        getString(
                            R.string.positive_percent_with_placeholder,
                            DecimalUtils.formatDecimal(DecimalUtils.toPercent(share.toString()), 2)
                        )
                    )
                    // 等于 0
                    share == 0f ->
                        getString(
                            R.string.percent_brackets_with_placeholder,
                            DecimalUtils.formatDecimal(DecimalUtils.toPercent(share.toString()), 2)
                        )
                    // 负数
                    else ->
                        getString(
                            R.string.percent_brackets_with_placeholder,
                            DecimalUtils.formatDecimal(DecimalUtils.toPercent(share.toString()), 2)
                        )
                }
            // 总盈亏 + 收益率
            DecimalUtils.stripTrailingZeros(
                DecimalUtils.formatDecimal(
                    totalBalance.toString(),
                    2
                )
            ) + sharePercentFormatted
        } ?: ""
        return profitText
    }

    /**
     * 绑定跟单员、带单员、跟单历史等信息
     */
    private fun bindTraderInfo(detail: CopyTradingDetail?) {
        // Called once, on the first successful fetch, so header text and the finished tag are not
        // refreshed by later polls.
        detail?.let {
            binding.tvNickName.text = it.traderNickName
            binding.tvAccountName.text = ResourceUtils.getString(R.string.at_sign_with_placeholder,
                it.tradeAccountName)
            binding.tvCreateTime.text = TimeFormatUtils.format(it.createTime, "yyyy-MM-dd")
            AvatarUtils.load(binding.ivAvatar, detail.traderAvatar)

            // 绑定状态数据
            if (detail.status == "FINISHED") {
                binding.tvFinishedType.visibility = View.VISIBLE
                // Each known end reason sets its own text, tint and text color; an unknown or null
                // reason hides the tag.
                when (detail.finishedType) {
                    "STOP_LOSS_TRIGGER" -> {
                        binding.tvFinishedType.text = getString(R.string.stop_loss_triggered)
                        binding.tvFinishedType.backgroundTintList =
                            androidx.core.content.ContextCompat.getColorStateList(
                                this,
                                R.color.color_volcano_500_alpha_8
                            )
                        binding.tvFinishedType.setTextColor(getColor(R.color.color_volcano_500))
                    }
                    "TAKE_PROFIT_TRIGGER" -> {
                        binding.tvFinishedType.text = getString(R.string.stop_profit_triggered)
                        binding.tvFinishedType.backgroundTintList =
                            androidx.core.content.ContextCompat.getColorStateList(
                                this,
                                R.color.color_primary_alpha8
                            )
                        binding.tvFinishedType.setTextColor(getColor(R.color.color_primary))
                    }
                    "END_BY_TRADER" -> {
                        binding.tvFinishedType.text = getString(
                            R.string.copy_trading_share_profit_rate_type_end_by_follower
                        )
                        binding.tvFinishedType.backgroundTintList =
                            androidx.core.content.ContextCompat.getColorStateList(
                                this,
                                R.color.color_primary_alpha8
                            )
                        binding.tvFinishedType.setTextColor(getColor(R.color.color_primary))
                    }
                    else -> {
                        binding.tvFinishedType.visibility = View.GONE
                    }
                }
                // 已结束的布局
                // 当状态标签宽度大于 148dp 时，换行显示
                binding.tvFinishedType.doOnLayout {
                // A tag wider than 148dp moves onto its own row below the nickname with a 4dp top
                // margin; a narrower one sits beside the create time with no margin.
                if (binding.tvFinishedType.width > DensityUtils.dp2px(148)) {
                    binding.tvFinishedType.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        i = -1
                        l = -1
                        u = -1
                        s = -1
                        t = binding.tvNickName.id
                        j = binding.layoutStats.id
                        topMargin = DensityUtils.dp2px(4)
                    }
                } else {
                    binding.tvFinishedType.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        i = binding.tvCreateTime.id
                        l = binding.tvCreateTime.id
                        s = binding.tvCreateTime.id
                        t = -1
                        j = -1
                        topMargin = 0
                    }
                }
                }
            } else {
                binding.tvFinishedType.visibility = View.GONE
            }
        }
    }

// Adapter ----------------------------------------
    private class FollowDetailPagerAdapter(
        private val tabs: List<String>,
        private val activity: CopyTradingFollowDetailActivity,
        private val status: String?,
        fm: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(fm, lifecycle) {
        /**
         * The page count always equals the title count, so titles and pages cannot drift apart.
         */
        override fun getItemCount() = tabs.size

        /**
         * Pages are created lazily, so the record id is read from the view model when each page is
         * built and falls back to -1 if no detail is stored.
         */
        override fun createFragment(position: Int): Fragment {
            // 直接用 viewModel.detailData 获取 id
            val id = activity.viewModel.detailData.value?.id ?: -1L
            val isObserver = CopyTradingUserManager.isObserver() == true
            // This must match the condition in setupTabs: status is captured when the adapter is
            // built, while the observer flag is read again for each page.
            return if (isObserver || status == "FINISHED") {
                when (position) {
                    // Three-tab layout: history positions, profit-share records, then transfer
                    // records for every later position.
                    0 -> CopyTradingHistoryPositionFragment.newInstance(
                        traderId = "",
                        scene   = "follower_finished_position",
                        historyId = id
                    )

                    1 -> CopyTradingProfitShareRecordFragment.newInstance(
                        id,
                        activity.viewModel.detailData.value?.traderNickName ?: "")

                    else -> CopyTradingTransferRecordFragment.newInstance(id, "follower_transfer_history")
                }
            } else {
                // Four-tab layout: current positions first, then the same three pages shifted one
                // position to the right.
                when (position) {
                    // 当前仓位
                    0 -> CopyTradingCurrentPositionFragment.newInstance(id.toString())
                    // 历史仓位
                    1 -> CopyTradingHistoryPositionFragment.newInstance(
                        traderId = "",
                        scene   = "follower_finished_position",
                        historyId = id
                    )

                    // 分红记录
                    2 -> CopyTradingProfitShareRecordFragment.newInstance(
                        id,
                        activity.viewModel.detailData.value?.traderNickName ?: "")

                    // 转账记录
                    else -> CopyTradingTransferRecordFragment.newInstance(id, "follower_transfer_history")
                }
            }
        }
    }
}
