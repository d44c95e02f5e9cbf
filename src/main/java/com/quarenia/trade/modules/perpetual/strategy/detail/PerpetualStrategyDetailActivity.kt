/*
 * Shows one perpetual grid strategy, identified by an id from a deep link or an intent extra, and
 * keeps it current. After the title bar is set up, a 60-second interval refetches the detail over
 * HTTP and hands it to StrategyDetailViewModel. The activity observes detailState and, from each
 * detail, redraws status, running time, direction, title, action buttons and the tab pager. A
 * second 60-second interval ticks the running-time clock while the strategy is live. Buttons, the
 * more dialog and viewModel actions raise Compose state flags that open bottom sheets, whose
 * confirmations trigger another fetch.
 */
package com.quarenia.trade.modules.perpetual.strategy.detail

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quarenia.composeui.theme.AppComposeTheme
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.base.util.UriParamUtils
import com.quarenia.trade.databinding.ActivityPerpetualStrategyDetailBinding
import com.quarenia.trade.model.perpetual.strategy.StrategyGridDirection
import com.quarenia.trade.model.perpetual.strategy.toCopyParamsDate
import com.quarenia.trade.model.perpetual.strategy.toShareDate
import com.quarenia.trade.model.perpetualstrategy.PerpetualStrategyDetail
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.perpetual.strategy.component.StrategyPresetTriggerPriceBottomSheet
import com.quarenia.trade.modules.perpetual.strategy.component.StrategyAdjustReservedMarginBottomSheet
import com.quarenia.trade.modules.perpetual.strategy.component.StrategyTakeProfitStopLossBottomSheet
import com.quarenia.trade.modules.perpetual.strategy.component.StrategyTerminationStrategyBottomSheet
import com.quarenia.trade.modules.perpetual.strategy.detail.dialog.StrategyMoreDialogFragment
import com.quarenia.trade.modules.perpetual.strategy.detail.fragment.BenefitsFragment
import com.quarenia.trade.modules.perpetual.strategy.detail.fragment.DealRecordFragment
import com.quarenia.trade.modules.perpetual.strategy.detail.fragment.PerpetualGridOrderFragment
import com.quarenia.trade.modules.perpetual.strategy.detail.fragment.PerpetualStrategyParamsFragment
import com.quarenia.trade.modules.perpetual.strategy.detail.viewmodel.StrategyDetailViewModel
import com.quarenia.trade.modules.perpetual.strategy.detail.viewmodel.StrategyDetailViewModel.StrategyDetailAction
import com.quarenia.trade.modules.strategy.dialog.ShareDialog
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.ImageViewBinder
import com.quarenia.trade.utils.extensions.ViewUtils
import com.quarenia.trade.utils.extensions.fetchReferralCode
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.NightModeUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class PerpetualStrategyDetailActivity : BaseViewBindingActivity<ActivityPerpetualStrategyDetailBinding>() {

    companion object {
        /**
         * Opens the detail screen for the given strategy id, under the extra that onIntentReceived
         * reads back, then records a counter and a unique counter.
         */
        fun start(context: Context, strategyId: Int) {
            Intent(context, PerpetualStrategyDetailActivity::class.java).apply {
                putExtra("extra_grid_id", strategyId)
                context.startActivity(this)
            }
            MetricsUtil.recordCounter(1712)
            MetricsUtil.recordUniqueCounter(1713)
        }
    }

    /**
     * Strategy id used by every detail request; it stays 0 when neither a parsable deep-link id
     * nor the extra is present.
     */
    private var strategyId = 0
    /**
     * Per-minute tick that redraws the running time for RUNNING or TERMINATING strategies. A
     * non-null, undisposed value means a clock is already running, and startPolling checks this to
     * avoid starting a second one.
     */
    private var pollingDisposable: Disposable? = null
    /**
     * Per-minute detail refetch started from applyTitleAndIcons; it is disposed once a fetch
     * returns TERMINATED, and in onDestroy.
     */
    private var syncDisposable: Disposable? = null
    /**
     * Becomes true after the first successful fetch, so a TERMINATED result calls notifyClose, on
     * a non-sheet fetch, only during the first load.
     */
    private var dataLoaded = false
    private var tabMediator: TabLayoutMediator? = null
    private var tabAdapter: TabPagerAdapter? = null

    private val viewModel by viewModels<StrategyDetailViewModel>()

    private var currentStatus = ""

    /**
     * Compose state flags read inside setupComposeBottomSheets: setting one to true recomposes and
     * shows its bottom sheet, and the same state object is passed to that sheet as
     * showBottomSheet.
     */
    private val triggerSheetVisible = mutableStateOf(false)

    private val marginSheetVisible = mutableStateOf(false)

    private val takeProfitSheetVisible = mutableStateOf(false)

    /**
     * Raised only by the terminate button; its sheet's confirmation refetches with true, which
     * always calls notifyClose.
     */
    private val closeSheetVisible = mutableStateOf(false)

    /**
     * Records metrics for the selected page by tab id rather than position, since the grid orders
     * tab can be removed; the bounds check skips positions beyond the current item count.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            val adapter = tabAdapter ?: return
            if (position < adapter.itemCount) {
                val tabId = adapter.getItemId(position)
                trackTab(tabId)
            }
        }
    }

    /**
     * Maps the four stable tab ids to a counter and unique counter pair; any other id returns
     * without recording. For example, after tab 1 is removed, position 1 yields id 2 and its pair.
     */
    private fun trackTab(tabId: Long) {
        val pair = when (tabId) {
            0L -> 1724 to 1725

            1L -> 1726 to 1727

            2L -> 1728 to 1729

            3L -> 1730 to 1731

            else -> return
        }
        MetricsUtil.recordCounter(pair.first)
        MetricsUtil.recordUniqueCounter(pair.second)
    }

    override fun getTitleRes(): Int {
        return R.string.strategy_detail
    }

    /**
     * Deep links take precedence: the id query parameter is parsed as an Int, so a missing or
     * non-numeric value such as abc becomes 0. Otherwise the int extra set by start is used,
     * defaulting to 0.
     */
    override fun onIntentReceived(intent: Intent) {
        super.onIntentReceived(intent)
        val uri = intent.data
        if (uri != null) {
            strategyId = UriParamUtils.getStringParam(uri, "id", "0").toIntOrNull() ?: 0
        } else {
            strategyId = intent.getIntExtra("extra_grid_id", 0)
        }
    }

    /**
     * Adds the Compose host for the bottom sheets as soon as views exist, before any detail
     * arrives; each sheet waits for detailState.
     */
    override fun initViews() {
        super.initViews()
        setupComposeBottomSheets()
    }

    /**
     * Disposes both intervals so no later tick touches binding or the view model after
     * destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        pollingDisposable?.dispose()
        pollingDisposable = null
        syncDisposable?.dispose()
        syncDisposable = null
    }

    /**
     * Share action on the right action-bar icon, which updateStatusBadge sets to the share
     * drawable and shows only for RUNNING and TERMINATED. Does nothing until a detail has loaded.
     * When the cached referral code is empty, it is fetched first and the dialog opens in the
     * callback.
     */
    override fun onIvRightOneClick() {
        MetricsUtil.recordCounter(1732)
        MetricsUtil.recordUniqueCounter(1733)
        val detail = viewModel.detailState.value ?: return
        val shareData = detail.toShareDate()
        
        val referCode = UserSession.referCode
        if (referCode.isEmpty()) {
            fetchReferralCode(this) { code ->
                ShareDialog.showPerpetualGrid(supportFragmentManager, code, shareData)
            }
        } else {
            ShareDialog.showPerpetualGrid(supportFragmentManager, referCode, shareData)
        }
    }

    override fun setupListeners() {
        super.setupListeners()

        // Each non-null detail redraws the header. The tab pager is built on the first detail
        // only, leaving out the grid orders tab if the strategy is already ending. A later
        // TERMINATING or TERMINATED detail removes that tab and reattaches the mediator; on
        // further terminal details the removal finds nothing, so only the mediator is rebuilt.
        viewModel.detailState.observe(this) { detail ->
            if (detail == null) return@observe

            updateRunningTime(detail.status, detail.startedAt, detail.terminatedAt)

            updateStatusBadge(detail.status)

            updateActionButtons(detail.status)

            updateDirectionButton(detail.direction)

            updateTitle(detail.market)

            val isTerminal = detail.status == "TERMINATED" ||
                detail.status == "TERMINATING"
            val adapter = tabAdapter
            if (adapter == null) {
                setupTabs(isTerminal)
            } else if (isTerminal) {
                adapter.removeLiveTab()
                rebuildTabs()
            }
        }

        // ViewModel-driven requests open the matching sheet the same way the more dialog does, but
        // without recording metrics.
        viewModel.actionState.observe(this) { action ->
            when (action) {
                StrategyDetailAction.ADJUST_TRIGGER_PRICE ->
                    triggerSheetVisible.value = true

                StrategyDetailAction.ADJUST_MARGIN ->
                    marginSheetVisible.value = true

                StrategyDetailAction.TAKE_PROFIT_STOP_LOSS ->
                    takeProfitSheetVisible.value = true
            }
        }

    }

    /**
     * Detail loading starts here rather than in initViews: the sync interval has zero initial
     * delay, so the first fetch is sent immediately and then repeats every 60 seconds.
     */
    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()
        dismissProgress()

        startSyncPolling()
    }

    /**
     * Needs viewModel.marketInfo for the coin icon; while it is null, the title is left unchanged
     * even though the pair is known.
     */
    private fun updateTitle(pair: String) {
        val markInfo = viewModel.marketInfo ?: return
        ImageViewBinder.loadCoinIcon(binding.ivAsset, markInfo.stock)
        binding.tvMarket.text = getString(
            R.string.space_middle,
            pair,
            getString(R.string.perpetual_strategy_grid)
        )
    }

    /**
     * Chooses one of three ways to show elapsed time. CREATED shows zeros and passes 0.0 to
     * updateMargin. Any status other than RUNNING or TERMINATING stops the clock and shows the
     * fixed span from startedAt to terminatedAt, both in seconds. RUNNING and TERMINATING hand off
     * to startPolling.
     */
    private fun updateRunningTime(status: String, startedAt: Long, terminatedAt: Long) {
        val textView = binding.tvRunningTime
        textView.setDrawableStart(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_uniform_stroke_time_s24
            )
        )

        if (status == "CREATED") {
            textView.text = getString(
                R.string.running_time_with_placeholder,
                getString(R.string.time_day_hour_minute_with_placeholder, "0", "0", "0"),
            )
            viewModel.updateMargin(0.0)
            return
        }

        if (status != "RUNNING" && status != "TERMINATING") {
            pollingDisposable?.dispose()
            pollingDisposable = null
            val startEpochSec = startedAt
            val endEpochSec = terminatedAt
            // Converts seconds to milliseconds: startedAt 1000 and terminatedAt 91000 give
            // 90,000,000 ms.
            val durationMs = (endEpochSec - startEpochSec) * 1000

            val (days, hours, minutes) = TimeUtils.splitDuration(durationMs)
            // Passes fractional days: if splitDuration yields 1 day and 6 hours, 1 + 6 / 24.0 =
            // 1.25 is passed, and minutes are left out.
            viewModel.updateMargin(days + hours / 24.0)
            textView.text = getString(
                R.string.running_time_with_placeholder,
                getString(
                    R.string.time_day_hour_minute_with_placeholder,
                    days.toString(),
                    hours.toString(),
                    minutes.toString(),
                ),
            )
            return
        }

        startPolling(startedAt)
    }

    /**
     * LONG and SHORT map to buy and sell labels in positive and negative colours; any other value,
     * including an empty string, is shown as neutral.
     */
    private fun updateDirectionButton(side: String) {
        when {
            "LONG" == side -> {
                binding.tvSide.setText(R.string.perpetual_buy)
                binding.tvSide.backgroundTintList =
                    ContextCompat.getColorStateList(this, R.color.color_positive)
            }

            "SHORT" == side -> {
                binding.tvSide.setText(R.string.perpetual_sell)
                binding.tvSide.backgroundTintList =
                    ContextCompat.getColorStateList(this, R.color.color_negative)
            }

            else -> {
                binding.tvSide.setText(R.string.perpetual_strategy_grid_side_neutral)
                binding.tvSide.backgroundTintList =
                    ContextCompat.getColorStateList(this, R.color.color_block_deep)
            }
        }
    }

    /**
     * Besides the badge, controls the terminating banner, shown only for TERMINATING, and the
     * share icon, visible only for RUNNING and TERMINATED. CREATED and any unrecognised status
     * fall through to the pending style.
     */
    fun updateStatusBadge(status: String) {
        currentStatus = status
        binding.clActionBar.ivRightOne.setImageResource(R.drawable.ic_uniform_stroke_share_s24)

        binding.tvTerminatingBanner.isVisible = status == "TERMINATING"

        when (status) {
            "TERMINATING" -> {
                binding.tvStatus.text = getString(R.string.terminating)
                binding.tvStatus.setTextColor(
                    ContextCompat.getColor(this, R.color.color_warn)
                )
                binding.tvStatus.backgroundTintList =
                    ContextCompat.getColorStateList(this, R.color.color_warn_alpha8)
                binding.clActionBar.ivRightOne.isVisible = false
            }

            "RUNNING" -> {
                binding.tvStatus.text = getString(R.string.running)
                binding.tvStatus.setTextColor(
                    ContextCompat.getColor(this, R.color.color_primary)
                )
                binding.tvStatus.backgroundTintList =
                    ContextCompat.getColorStateList(this, R.color.color_primary_alpha8)
                binding.clActionBar.ivRightOne.isVisible = true
            }

            "TERMINATED" -> {
                binding.tvStatus.text = getString(R.string.already_terminated)
                binding.tvStatus.setTextColor(
                    ContextCompat.getColor(this, R.color.color_text_tertiary)
                )
                binding.tvStatus.backgroundTintList =
                    ContextCompat.getColorStateList(this, R.color.color_block_new)
                binding.clActionBar.ivRightOne.isVisible = true
            }

            else -> {
                binding.tvStatus.text = getString(R.string.pend_running)
                binding.tvStatus.setTextColor(
                    ContextCompat.getColor(this, R.color.color_warn)
                )
                binding.tvStatus.backgroundTintList =
                    ContextCompat.getColorStateList(this, R.color.color_warn_alpha8)
                binding.clActionBar.ivRightOne.isVisible = false
            }
        }
    }

    /**
     * Hosts all four sheets in one ComposeView appended to the root layout, themed by the current
     * night mode. Each flag is read during composition, so changing it recomposes. Because each
     * block returns from the whole theme content when detailState is null, a null detail skips
     * that sheet and every sheet after it. Every sheet confirmation triggers a refetch; only the
     * termination sheet passes true.
     */
    private fun setupComposeBottomSheets() {
        val composeView = ComposeView(this).apply {
            id = View.generateViewId()
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
            )
            setContent {
                AppComposeTheme(
                    colors = if (NightModeUtils.isDarkMode()) {
                        AppTheme.ThemeColors.Dark
                    } else {
                        AppTheme.ThemeColors.Light
                    },
                ) {
                    if (triggerSheetVisible.value) {
                        val detail = viewModel.detailState.value ?: return@AppComposeTheme
                        StrategyPresetTriggerPriceBottomSheet(
                            showBottomSheet = triggerSheetVisible,
                            market = detail.market,
                            triggerPrice = detail.triggerPrice.orEmpty(),
                            gridId = detail.id,
                            onTriggerPriceSet = {
                                fetchDetail(false)
                            },
                        )
                    }

                    if (marginSheetVisible.value) {
                        val detail = viewModel.detailState.value ?: return@AppComposeTheme
                        StrategyAdjustReservedMarginBottomSheet(
                            showBottomSheet = marginSheetVisible,
                            openMargin = detail.openMarginAmount,
                            reservedMargin = detail.reservedMarginAmount,
                            market = detail.market,
                            gridId = detail.id,
                            onAdjustMargin = {
                                fetchDetail(false)
                            },
                        )
                    }

                    if (takeProfitSheetVisible.value) {
                        val detail = viewModel.detailState.value ?: return@AppComposeTheme
                        StrategyTakeProfitStopLossBottomSheet(
                            showBottomSheet = takeProfitSheetVisible,
                            takeProfitPrice = detail.takeProfitPrice.orEmpty(),
                            stopLossPrice = detail.stopLossPrice.orEmpty(),
                            market = detail.market,
                            side = StrategyGridDirection.valueOf(detail.direction),
                            gridId = detail.id,
                            onConfirm = { _, _ ->
                                fetchDetail(false)
                            },
                        )
                    }

                    if (closeSheetVisible.value) {
                        val detail = viewModel.detailState.value ?: return@AppComposeTheme
                        StrategyTerminationStrategyBottomSheet(
                            showBottomSheet = closeSheetVisible,
                            market = detail.market,
                            gridId = detail.id,
                            onConfirm = {
                                fetchDetail(true)
                            },
                        )
                    }
                }
            }
        }
        binding.root.addView(composeView)
    }

    /**
     * Ending strategies (TERMINATED or TERMINATING) get a single copy-parameters button that opens
     * the strategy page prefilled from the current detail. Live ones get terminate, which opens
     * the termination sheet, and more, which opens the action dialog with the status known when
     * the detail was drawn. Listeners are set again on every detail update.
     */
    private fun updateActionButtons(status: String) {
        if (status == "TERMINATED" || status == "TERMINATING") {
            binding.btnLeft.isVisible = false
            binding.btnRight.isVisible = true
            binding.btnRight.text = getString(R.string.perpetual_strategy_grid_copy_parameters)
            binding.btnRight.setOnSafeClick {
                // Reads the latest detail at click time; metrics are recorded even when no detail
                // is available.
                val detail = viewModel.detailState.value
                if (detail != null) {
                    MainActivity.jumpToPerpetualStrategy(this, detail.toCopyParamsDate())
                }
                MetricsUtil.recordCounter(1720)
                MetricsUtil.recordUniqueCounter(1721)
            }
        } else {
            binding.btnLeft.isVisible = true
            binding.btnRight.isVisible = true

            binding.btnLeft.text = getString(R.string.terminate)
            binding.btnRight.text = getString(R.string.more)

            binding.btnLeft.setOnSafeClick {
                closeSheetVisible.value = true
                MetricsUtil.recordCounter(1722)
                MetricsUtil.recordUniqueCounter(1723)
            }

            binding.btnRight.setOnSafeClick { showActionDialog(status) }
        }
    }

    /**
     * A null status is passed on as an empty string. Each menu action either raises a sheet flag
     * or jumps to copy parameters, and records its own counter pair.
     */
    private fun showActionDialog(status: String?) {
        StrategyMoreDialogFragment.show(supportFragmentManager, status.orEmpty()) { action ->
            when (action) {
                StrategyMoreDialogFragment.MoreAction.ADJUST_PRESET_TRIGGER_PRICE -> {
                    triggerSheetVisible.value = true
                    MetricsUtil.recordCounter(1714)
                    MetricsUtil.recordUniqueCounter(1715)
                }

                StrategyMoreDialogFragment.MoreAction.ADJUST_RESERVED_MARGIN -> {
                    marginSheetVisible.value = true
                    MetricsUtil.recordCounter(1716)
                    MetricsUtil.recordUniqueCounter(1717)
                }

                StrategyMoreDialogFragment.MoreAction.TAKE_PROFIT_STOP_LOSS -> {
                    takeProfitSheetVisible.value = true
                    MetricsUtil.recordCounter(1718)
                    MetricsUtil.recordUniqueCounter(1719)
                }

                StrategyMoreDialogFragment.MoreAction.COPY_PARAMS -> {
                    val detail = viewModel.detailState.value
                    if (detail != null) {
                        MainActivity.jumpToPerpetualStrategy(this, detail.toCopyParamsDate())
                    }
                    MetricsUtil.recordCounter(1720)
                    MetricsUtil.recordUniqueCounter(1721)
                }
            }
        }
    }

    /**
     * Ticks immediately and then every 60 seconds, computing elapsed time as now minus the start
     * given in seconds. Returns early while a clock is active, so the base time from the first
     * call stays in force even if later details carry a different startedAt. For example, a start
     * 3,600 s before now gives diffMs 3,600,000.
     */
    private fun startPolling(baseTimeInSeconds: Long) {
        if (pollingDisposable?.isDisposed == false) {
            return
        }

        pollingDisposable = Observable.interval(0, 60, TimeUnit.SECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val nowMs = System.currentTimeMillis()
                val diffMs = nowMs - baseTimeInSeconds * 1000

                val (days, hours, minutes) = TimeUtils.splitDuration(diffMs)
                viewModel.updateMargin(days + hours / 24.0)
                binding.tvRunningTime.text = getString(
                    R.string.running_time_with_placeholder,
                    getString(
                        R.string.time_day_hour_minute_with_placeholder,
                        days.toString(), hours.toString(), minutes.toString(),
                    ),
                )
            }
    }

    /**
     * Each tick calls fetchDetail with its default false, so a TERMINATED result calls notifyClose
     * only on the first load; the first TERMINATED response disposes this interval.
     */
    private fun startSyncPolling() {
        syncDisposable = Observable.interval(0, 60, TimeUnit.SECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { 
                fetchDetail()
            }
    }

    /**
     * Fixed ids 0 to 3 identify the tabs for trackTab and the adapter. When ended, the grid orders
     * tab (id 1) is omitted, giving three pages with ids 0, 2 and 3.
     */
    private fun buildTabItems(isEnded: Boolean): MutableList<TabItem> {
        val items = mutableListOf<TabItem>()
        items.add(TabItem(id = 0L, titleRes = R.string.perpetual_strategy_grid_strategy_benefits) { BenefitsFragment() })
        if (!isEnded) {
            items.add(TabItem(id = 1L, titleRes = R.string.grid_orders) { PerpetualGridOrderFragment() })
        }
        items.add(TabItem(id = 2L, titleRes = R.string.deal_record) { DealRecordFragment() })
        items.add(TabItem(id = 3L, titleRes = R.string.strategy_detail) { PerpetualStrategyParamsFragment() })
        return items
    }

    /**
     * Loads the detail for strategyId and pushes it into the view model, which fires the
     * detailState observer. isPresetTrigger is true only from the termination sheet, and then
     * notifyClose is called for any status. Otherwise RUNNING and TERMINATING always notify,
     * TERMINATED notifies only before the first load, and other statuses never do. Failures show
     * the error message, and progress is dismissed on finish either way.
     */
    private fun fetchDetail(isPresetTrigger: Boolean = false) {
        HttpRequestUtils.subscribe(
            this,
            HttpRequestUtils.getApiService().fetchPerpetualGridStrategyDetail(strategyId),
            object : CommonObserver<HttpResult<PerpetualStrategyDetail>>() {
                override fun onFailure(error: ResponseError) {
                    ToastUtils2.show(error.message)
                }

                override fun onFinish() {
                    dismissProgress()
                }

                override fun onSuccess(result: HttpResult<PerpetualStrategyDetail>) {
                    viewModel.setDetail(result.data)
                    if (result.data.status == "TERMINATED") {
                        syncDisposable?.dispose()
                        syncDisposable = null
                    }
                    if (!isPresetTrigger) {
                        // A terminated strategy is only notified on the first load
                        when (result.data.status) {
                            "RUNNING",
                            "TERMINATING",
                            -> viewModel.notifyClose()

                            "TERMINATED" -> {
                                if (!dataLoaded) {
                                    viewModel.notifyClose()
                                }
                            }
                        }
                    } else {
                        viewModel.notifyClose()
                    }
                    // Set after the notify decision, so the first TERMINATED result still counts
                    // as the first load.
                    dataLoaded = true
                }
            }
        )
    }

    /**
     * Creates the adapter and mediator once and keeps the adapter in tabAdapter, so later details
     * only remove the grid orders tab instead of rebuilding. An offscreenPageLimit of 2 keeps two
     * pages on each side alive.
     */
    private fun setupTabs(isEnded: Boolean) {
        val adapter = TabPagerAdapter(this, buildTabItems(isEnded))
        tabAdapter = adapter
        binding.viewPager.adapter = adapter
        binding.viewPager.offscreenPageLimit = 2

        tabMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(adapter.getTabTitleRes(position))
            ViewUtils.setupTabLongClickAndTouch(tab.view, binding.viewPager, position)
        }
            .also { it.attach() }

        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * Detaching and reattaching the mediator repopulates the TabLayout from the adapter's current
     * items, so titles and long-click setup match positions after a removal. Returns without
     * reattaching when no adapter exists.
     */
    private fun rebuildTabs() {
        tabMediator?.detach()
        val adapter = tabAdapter ?: return
        tabMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(adapter.getTabTitleRes(position))
            ViewUtils.setupTabLongClickAndTouch(tab.view, binding.viewPager, position)
        }.also { it.attach() }
    }

    /**
     * fragmentCreator builds a fresh fragment each time the adapter asks for the page.
     */
    private data class TabItem(val id: Long, val titleRes: Int, val fragmentCreator: () -> Fragment)

    /**
     * Backs the pager with a mutable list of tab items keyed by stable ids rather than by
     * position.
     */
    private class TabPagerAdapter(activity: PerpetualStrategyDetailActivity,
                                  private val tabItems: MutableList<TabItem>) :
        FragmentStateAdapter(activity) {

        fun getTabTitleRes(position: Int) = tabItems[position].titleRes

        // Drops the grid orders tab (id 1) once the strategy has ended
        fun removeLiveTab() {
            val index = tabItems.indexOfFirst { it.id == 1L }
            if (index != -1) {
                tabItems.removeAt(index)
                // Notifies only the removed position; the id-based getItemId and containsItem let
                // FragmentStateAdapter keep the fragments for the remaining tabs and discard the
                // removed one.
                notifyItemRemoved(index)
            }
        }

        override fun getItemCount() = tabItems.size

        /**
         * Returning the tab id lets fragment identity survive the removal of tab 1; containsItem
         * must agree with it so FragmentStateAdapter knows which saved fragments are still valid.
         */
        override fun getItemId(position: Int): Long = tabItems[position].id

        override fun containsItem(itemId: Long): Boolean = tabItems.any { it.id == itemId }

        override fun createFragment(position: Int): Fragment {
            return tabItems[position].fragmentCreator()
        }
    }
}
