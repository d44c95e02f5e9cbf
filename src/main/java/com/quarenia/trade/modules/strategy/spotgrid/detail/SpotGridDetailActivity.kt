/*
 * Shows one spot grid strategy, identified by an id taken from a deep-link URI or an intent extra,
 * and keeps it current by fetching its detail every 30 seconds while the screen is started. Each
 * response goes to the view model, and its observers redraw the screen: the detail fills the
 * header, action bar, status badge and action buttons, the last price toggles the out-of-range
 * warning, and total assets refresh the live profit. A separate one-second timer ticks the running
 * time only while the grid is RUNNING. The tab pager is rebuilt only when the status changes.
 * Terminate and edit dialogs call back here to refetch.
 */
package com.quarenia.trade.modules.strategy.spotgrid.detail

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import com.quarenia.trade.base.adapter.PageChangeAdapter
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.base.util.UriParamUtils
import com.quarenia.trade.databinding.ActivitySpotGridDetailBinding
import com.quarenia.trade.databinding.LayoutStrategySpotGridDetailActionBarContentBinding
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.model.strategy.spotgrid.SpotGridDetail
import com.quarenia.trade.modules.strategy.dialog.ShareDialog
import com.quarenia.trade.modules.strategy.spotgrid.SpotGridCreationActivity
import com.quarenia.trade.modules.strategy.spotgrid.detail.dialog.ProfitTrendDialogFragment
import com.quarenia.trade.modules.strategy.spotgrid.detail.dialog.SpotGridTerminateDialog
import com.quarenia.trade.modules.strategy.spotgrid.detail.dialog.TakeProfitStopLossDialog
import com.quarenia.trade.modules.strategy.spotgrid.detail.fragment.SpotGridCurrentOrderFragment
import com.quarenia.trade.modules.strategy.spotgrid.detail.fragment.SpotGridDataOverviewFragment
import com.quarenia.trade.modules.strategy.spotgrid.detail.fragment.SpotGridHistoryOrderFragment
import com.quarenia.trade.modules.strategy.spotgrid.detail.viewmodel.SpotGridDetailViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.RxTimers
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.ImageViewBinder
import com.quarenia.trade.utils.extensions.fetchReferralCode
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.uicommon.component.dialog.SimpleDialogBuilder
import com.quarenia.uicommon.component.immersionbar.ImmersionBar
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.divide2
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setCompoundDrawableTint
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.setStartDrawableRes
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.SpanBuilder
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.google.android.material.appbar.AppBarLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Implements the terminate and take-profit/stop-loss dialog listeners so either result triggers a
 * fresh detail fetch.
 */
class SpotGridDetailActivity : BaseViewBindingActivity<ActivitySpotGridDetailBinding>(),
    SpotGridTerminateDialog.TerminateListener,
    TakeProfitStopLossDialog.EditResultListener {

    private val viewModel: SpotGridDetailViewModel by viewModels()

    /**
     * Inflated in setContentView, which happens before initViews and setupAppBar read it with !!;
     * it stays null until then.
     */
    private var actionBarContentBinding: LayoutStrategySpotGridDetailActionBarContentBinding? = null

    /**
     * The 30-second polling stream; created in onStart and disposed and cleared in onStop.
     */
    private var pollingSubscription: Disposable? = null
    /**
     * The one-second running-time ticker; null means no ticker is active, which startRunningTimer
     * checks to avoid starting a second one.
     */
    private var runningTimerSubscription: Disposable? = null

    /**
     * Status seen at the last bind; null before the first detail, so the first bind always builds
     * the pager.
     */
    private var lastStatus: String? = null

    // Track the current AppBarLayout vertical offset so swipe-refresh
    // doesn't fire while the header is only partially collapsed.
    private var appBarOffset = 0

    /**
     * Resolves the grid id: a data URI wins over the extra. A URI without an "id" parameter gives
     * 0, and a non-numeric value makes toLong throw; with no URI, a missing extra also gives 0.
     */
    override fun onIntentReceived(intent: Intent) {
        val data = intent.data
        viewModel.setGridId(
            data?.let {
                UriParamUtils.getStringParam(it, "id", "0").toLong()
            } ?: intent.getLongExtra("extra_id", 0)
        )
    }

    override fun initViews() {
        binding.ivBack.setOnSafeClick { closeActivity() }
        // Both share icons open the share dialog through showOperationDialog, despite the
        // refresh-style handler names.
        binding.ivShare.setOnSafeClick { onActionBarRefresh() }
        actionBarContentBinding!!.run {
            ivShare.setOnSafeClick { onContentRefresh() }
        }
        // The swipe handler delays the fetch; see onSwipeRefresh.
        binding.swipeRefreshLayout.setOnRefreshListener { onSwipeRefresh() }

        binding.flGridOver.setOnSafeClick { showOverWarning() }
        binding.flTerminate.setOnSafeClick { showConfirmDialog() }
        binding.tvCopy.setOnSafeClick { navigateToCreation() }
        binding.includeSpotGridDetailBasicInfo.ivProfitChart.setOnSafeClick {
            showDetailDialog()
        }

        // Every detail update re-renders the whole screen, including the status-dependent buttons
        // and, on a status change, the pager.
        viewModel.detail.observe(this) { detail ->
            bindDetail(detail)
        }
        // Only the warning's visibility depends on the price, so the emitted value itself is
        // ignored.
        viewModel.lastPrice.observe(this) { _ ->
            updateEditVisibility()
        }
        // Live profit from total assets replaces the profit text for running grids only.
        viewModel.totalAssets.observe(this) { assets ->
            updateProfitDisplay(assets)
        }

        setupAppBar(binding.clStatusAndAction)
    }

    override fun onStart() {
        super.onStart()
        // Polling restarts on every return to the foreground; the interval emits immediately, so a
        // fetch happens at once.
        startPolling()
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        actionBarContentBinding = LayoutStrategySpotGridDetailActionBarContentBinding
            .inflate(layoutInflater, null, false)
    }

    override fun onStop() {
        super.onStop()
        // Stopping both streams here means no network polling or UI ticks happen while the screen
        // is not visible; the running timer comes back on the next RUNNING bind.
        pollingSubscription?.dispose()
        pollingSubscription = null
        disposeRunningTimer()
    }

    override fun onSpotGridTerminated() {
        // A terminated grid comes back with a new status, which swaps the buttons and rebuilds the
        // pager without the current-order tab.
        fetchDetail(viewModel.gridId.value ?: 0L)
    }

    override fun onEditSucceeded() {
        fetchDetail(viewModel.gridId.value ?: 0L)
    }

    private fun setupAppBar(headerView: View) {
        // Set custom content view into the gradient action bar
        binding.gradientActionBar.setActionContentView(actionBarContentBinding!!.root)

        // Update start animation threshold after layout (header height measured)
        headerView.post {
            binding.gradientActionBar.setStartAnimationHeight(
                headerView.top + headerView.height
            )
        }

        // Drive actionbar with the AppBarLayout offset
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            appBarOffset = verticalOffset
            // Drive actionbar
            binding.gradientActionBar.onScrollOffsetChanged(-verticalOffset)

            // Collapsed: flat primary background; expanded: rounded top corners
            // tinted with the primary background color.
            if (verticalOffset != 0) {
                binding.coordinatorLayout.setBackgroundColor(
                    ContextCompat.getColor(this, R.color.color_bg_primary)
                )
            } else {
                binding.coordinatorLayout.setBackgroundResource(
                    R.drawable.shape_round_solid_top_r24
                )
                binding.coordinatorLayout.backgroundTintList =
                    ContextCompat.getColorStateList(this, R.color.color_bg_primary)
            }

            // Only allow refresh when fully expanded
            binding.swipeRefreshLayout.isEnabled = (verticalOffset == 0)
        })

        // The action bar's animation progress is passed straight to the status bar colour so both
        // change together while scrolling.
        binding.gradientActionBar.setActionbarBackgroundListener { progress ->
            val statusBarProgress = progress
            // Animate status bar onto gradient
            ImmersionBar.with(this)
                .setStatusBarColor(statusBarProgress)
                .apply()
        }
    }

    /**
     * Builds the tabs for a status: data overview, then current orders unless TERMINATED, then
     * history, giving three or two pages.
     */
    private fun setupPager(status: String) {
        val fragmentBinding = binding

        // Create a new adapter with the latest fragments
        val creator = FragmentPagerItems.with(this)
        creator.add(getString(R.string.data_overview), SpotGridDataOverviewFragment::class.java)
        if (status != "TERMINATED") {
            creator.add(getString(R.string.current_order), SpotGridCurrentOrderFragment::class.java)
        }
        creator.add(getString(R.string.history_order), SpotGridHistoryOrderFragment::class.java)

        val adapter = FragmentPagerItemAdapter(supportFragmentManager, creator.create())

        // Clear old fragments before swapping adapter
        val transaction = supportFragmentManager.beginTransaction()
        // Old page fragments are removed synchronously before the adapter swap so the new adapter
        // cannot find and reuse fragments made for the previous tab set; dialog fragments are
        // skipped so an open dialog survives the rebuild.
        for (fragment in supportFragmentManager.fragments) {
            if (fragment !is DialogFragment) transaction.remove(fragment)
        }
        transaction.commitNow()

        fragmentBinding.viewPager.adapter = adapter
        fragmentBinding.tabLayout.setViewPager(fragmentBinding.viewPager)
        // Matches the page count so every tab stays alive and is not recreated when swiping.
        fragmentBinding.viewPager.offscreenPageLimit =
            if (status != "TERMINATED") 3 else 2

        // Sync swipe refresh with appbar OffsetChanged
        fragmentBinding.viewPager.addOnPageChangeListener(object : PageChangeAdapter() {
            // Refresh is allowed only when the pager is idle and the header is fully expanded, so
            // a horizontal swipe cannot start a pull-to-refresh.
            override fun onPageScrollStateChanged(state: Int) {
                binding.swipeRefreshLayout.isEnabled =
                    state == ViewPager.SCROLL_STATE_IDLE && appBarOffset == 0
            }
        })
    }

    private fun startPolling() {
        pollingSubscription = Observable.interval(0, 30, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Refreshes the running-time text from the cached detail before the fetch, so the
                // label moves even if the request is slow or fails.
                viewModel.detail.value?.takeIf {
                    it.status == "RUNNING"
                }?.let {
                    binding.includeSpotGridDetailBasicInfo.tvRunningTime.text = getString(
                        R.string.running_time_with_placeholder,
                        TimeUtils.formatRemainingTime(
                            this,
                            System.currentTimeMillis() / 1000 - it.startedAt
                        )
                    )
                }
                // A missing id falls back to 0 and is still sent to the server.
                fetchDetail(viewModel.gridId.value ?: 0L)
            }
    }

    private fun navigateToCreation() {
        // Does nothing until a detail has loaded; the creation screen is prefilled with this
        // grid's market, price range and grid count.
        val detail = viewModel.detail.value ?: return
        SpotGridCreationActivity.start(
            this,
            detail.market,
            detail.lowestPrice,
            detail.highestPrice,
            detail.gridCount
        )
    }

    private fun showDetailDialog() {
        ProfitTrendDialogFragment.show(supportFragmentManager, viewModel.gridId.value ?: 0L)
    }

    private fun fetchDetail(gridId: Long) {
        // The request is tied to this activity's lifetime; failures only show a toast and leave
        // the current detail on screen.
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().fetchSpotGridDetail(gridId),
            object : CommonObserver<HttpResult<SpotGridDetail>>() {
                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showDefault(error.message)
                }

                override fun onSuccess(t: HttpResult<SpotGridDetail>) {
                    viewModel.setDetail(t.data)
                }
            }
        )
    }

    private fun bindDetail(detail: SpotGridDetail) {
        // With no local config for the market nothing is rebound and the pager is not built, since
        // decimal places and asset names come from that config.
        val marketInfo = MarketConfigUtils.getMarketInfo(detail.market) ?: return
        actionBarContentBinding!!.run {
            ImageViewBinder.loadCoinIcon(ivAsset, marketInfo.sellAssetType)
            tvMarket.text = getString(
                R.string.trade_pair_with_placeholders,
                marketInfo.sellAssetType,
                marketInfo.buyAssetType
            )
        }
        binding.includeSpotGridDetailBasicInfo.run {
            ImageViewBinder.loadCoinIcon(ivAsset, marketInfo.sellAssetType)
            this.tvMarket.text = getString(
                R.string.trade_pair_with_placeholders,
                marketInfo.sellAssetType,
                marketInfo.buyAssetType
            )
            tvInvestVolumeLabel.text = getString(R.string.invest_volume_with_unit, marketInfo.buyAssetType)
            // Initial investment is the quote amount plus the base amount valued at the start
            // price, rounded down to the quote asset's places; e.g. quote 100 plus 10 base at
            // price 2 gives 120.
            val initValue = detail.quoteAmount.add2(detail.beginPrice.multiply3(detail.baseAmount))
                .roundDown(marketInfo.buyAssetTypePlaces)
            tvInvestVolumeValue.text = initValue.stripTrailingZeros()

            tvProfitLabel.text = getString(R.string.total_profit_with_unit, marketInfo.buyAssetType)
            tvProfitLabel.setOnSafeClick { showProfitFormulaDialog(marketInfo) }
            val totalProfit = detail.totalProfit
                .roundDown(marketInfo.buyAssetTypePlaces)
                .stripTrailingZeros()
            // Rate is profit over initial investment as a percent, rounded down to 2 places; e.g.
            // a profit of 6 on 120 gives 5, shown as "+5%".
            val profitRate = totalProfit.divide2(initValue)
                .toPercent()
                .roundDown(2)
                .stripTrailingZeros()
            // Only positive rates get an explicit plus; negative values already carry their minus
            // sign.
            val profitRateStr = if (profitRate.isPositive()) {
                "+${profitRate}%"
            } else {
                "$profitRate%"
            }
            // A not-yet-running grid shows a placeholder; otherwise the amount and rate are one
            // string, sized 18 and 12 by matching their first occurrences.
            tvProfitValue.text =
                if (detail.status == "CREATED") getString(R.string.double_dash_placeholder)
                else SpanBuilder(this@SpotGridDetailActivity, "$totalProfit $profitRateStr")
                    .highlightFirst(totalProfit)
                    .setAbsoluteSize(18)
                    .highlightFirst(profitRateStr)
                    .setAbsoluteSize(12)
            tvProfitValue.setTextColor(totalProfit.getValueColor(this@SpotGridDetailActivity))

            // CREATED and RUNNING allow termination and hide the copy button; every other status,
            // not only TERMINATED, gets the terminated style, shows the termination time and
            // offers copying.
            when (detail.status) {
                "CREATED" -> {
                    disposeRunningTimer()
                    tvStatus.run {
                        setBackgroundResource(R.drawable.strategy_detail_status_pause_bg)
                        setStartDrawableRes(R.drawable.ic_pend_running_s20)
                        setCompoundDrawableTint(R.color.color_sunset_500)
                        setText(R.string.pend_running)
                        setTextColor(
                            ContextCompat.getColor(this@SpotGridDetailActivity,
                                R.color.color_sunset_600
                            )
                        )
                    }
                    tvRunningTime.run {
                        visibility = View.VISIBLE
                        text = getString(R.string.double_dash_placeholder)
                    }
                    binding.flTerminate.visibility = View.VISIBLE
                    binding.tvCopy.visibility = View.GONE
                }
                "RUNNING" -> {
                    // Called on every RUNNING bind, including each poll; the null check inside
                    // keeps it to one ticker.
                    startRunningTimer()
                    tvStatus.run {
                        setBackgroundResource(R.drawable.strategy_detail_status_running_bg)
                        setStartDrawableRes(R.drawable.ic_running_s20)
                        setCompoundDrawableTint(R.color.color_bamboo_500)
                        setText(R.string.running)
                        setTextColor(
                            ContextCompat.getColor(this@SpotGridDetailActivity,
                                R.color.color_bamboo_500
                            )
                        )
                    }
                    tvRunningTime.run {
                        visibility = View.VISIBLE
                        setTextColor(
                            ContextCompat.getColor(this@SpotGridDetailActivity,
                                R.color.color_text_tertiary
                            )
                        )
                        // Elapsed time is the current epoch second minus startedAt, which is
                        // therefore treated as seconds.
                        text = getString(
                            R.string.running_time_with_placeholder,
                            TimeUtils.formatRemainingTime(
                                this@SpotGridDetailActivity,
                                System.currentTimeMillis() / 1000 - detail.startedAt
                            )
                        )
                    }
                    binding.flTerminate.visibility = View.VISIBLE
                    binding.tvCopy.visibility = View.GONE
                }
                else -> {
                    disposeRunningTimer()
                    tvStatus.run {
                        setBackgroundResource(R.drawable.strategy_detail_status_delete_bg)
                        setStartDrawableRes(R.drawable.ic_terminated_s20)
                        setCompoundDrawableTint(R.color.color_text_quaternary)
                        setText(R.string.already_terminated)
                        setTextColor(
                            ContextCompat.getColor(this@SpotGridDetailActivity,
                                R.color.color_text_quaternary
                            )
                        )
                    }
                    tvRunningTime.run {
                        visibility = View.VISIBLE
                        setTextColor(
                            ContextCompat.getColor(this@SpotGridDetailActivity,
                                R.color.color_text_quaternary
                            )
                        )
                        text = TimeUtils.formatSeconds(detail.terminatedAt, "yyyy-MM-dd HH:mm")
                    }
                    binding.flTerminate.visibility = View.GONE
                    binding.tvCopy.visibility = View.VISIBLE
                }
            }
        }

        // Rebuilding only on a status change stops the 30-second polling from tearing down the tab
        // fragments each time.
        if (detail.status != lastStatus) {
            lastStatus = detail.status
            setupPager(detail.status)
        }
    }

    /**
     * Live profit for a running grid is total assets plus grid profit, rounded down to the quote
     * asset's places; other statuses keep the value set in bindDetail.
     */
    private fun updateProfitDisplay(assets: String) {
        val detail = viewModel.detail.value ?: return
        if (detail.status != "RUNNING") return
        val marketInfo = MarketConfigUtils.getMarketInfo(detail.market) ?: return
        val profit = assets.add2(detail.gridProfit).roundDown(marketInfo.buyAssetTypePlaces).stripTrailingZeros()
        // Uses the same initial-investment denominator as bindDetail, e.g. profit 6 over 120 gives
        // "+5%".
        val profitRate = profit.divide2(detail.quoteAmount.add2(detail.beginPrice.multiply3(detail.baseAmount))
            .roundDown(marketInfo.buyAssetTypePlaces))
            .toPercent()
            .roundDown(2)
            .stripTrailingZeros()
        val profitRateStr = if (profitRate.isPositive()) {
            "+${profitRate}%"
        } else {
            "$profitRate%"
        }
        binding.includeSpotGridDetailBasicInfo.run {
            tvProfitValue.text =
                if (detail.status == "CREATED") getString(R.string.double_dash_placeholder)
                else SpanBuilder(this@SpotGridDetailActivity, "$profit $profitRateStr")
                    .highlightFirst(profit)
                    .setAbsoluteSize(18)
                    .highlightFirst(profitRateStr)
                    .setAbsoluteSize(12)
            // Here the colour follows the rate's sign, while bindDetail colours by the profit
            // amount.
            tvProfitValue.setTextColor(profitRate.getValueColor(this@SpotGridDetailActivity))
        }
    }

    /**
     * The out-of-range warning shows for any status other than TERMINATED, including before a
     * detail exists, whenever the view model reports the price outside the grid range.
     */
    private fun updateEditVisibility() {
        binding.flGridOver.visibility =
            if (viewModel.detail.value?.status != "TERMINATED"
                && viewModel.isPriceOutOfRange()
            ) View.VISIBLE else View.GONE
    }

    private fun showProfitFormulaDialog(marketInfo: MarketInfoItem) {
        SimpleDialogBuilder(this)
            .setTitle(
                getString(R.string.total_profit_with_unit, marketInfo.buyAssetType)
            )
            .setContentResWithHighlight(R.string.spot_grid_total_profit_formula)
            .show()
    }

    private fun disposeRunningTimer() {
        runningTimerSubscription?.dispose()
        runningTimerSubscription = null
    }

    private fun startRunningTimer() {
        // bindDetail runs on every poll, so this guard keeps a single one-second ticker alive
        // instead of stacking subscriptions.
        if (runningTimerSubscription != null) return
        // Emits immediately and then each second; it reads the latest detail each tick, so a new
        // startedAt is picked up without restarting.
        runningTimerSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                viewModel.detail.value?.let {
                    binding.includeSpotGridDetailBasicInfo.tvRunningTime.text = getString(
                        R.string.running_time_with_placeholder,
                        TimeUtils.formatRemainingTime(
                            this,
                            System.currentTimeMillis() / 1000 - it.startedAt
                        )
                    )
                }
            }
    }

    private fun closeActivity() {
        finish()
    }

    private fun onActionBarRefresh() {
        showOperationDialog()
    }

    private fun onContentRefresh() {
        showOperationDialog()
    }

    private fun onSwipeRefresh() {
        // The spinner is cleared when the delayed fetch is started, not when its response arrives.
        RxTimers.runDelayedActivity(this, {
            fetchDetail(viewModel.gridId.value ?: 0L)
            binding.swipeRefreshLayout.isRefreshing = false
        }, 500L)
    }

    private fun showOverWarning() {
        SimpleDialogBuilder(this)
            .setAlertWithIcon(true)
            .setContentResWithHighlight(R.string.spot_grid_over_warning)
            .show()
    }

    private fun showConfirmDialog() {
        SpotGridTerminateDialog().showRxDialogFragment(supportFragmentManager)
    }

    private fun showOperationDialog() {
        // The share dialog needs a referral code: a cached one is used directly, otherwise it is
        // fetched first and the dialog opens in the callback.
        val saved = UserSession.getReferCode()
        // Without a loaded detail there is nothing to share, so no code is fetched either.
        val detail = viewModel.detail.value ?: return
        if (saved.isEmpty()) {
            fetchReferralCode(this) { showDialogAfterLogin(detail, it) }
        } else {
            ShareDialog.showSpotGrid(supportFragmentManager, saved, detail)
        }
    }

    /**
     * Receives the detail captured before the referral-code fetch, not the latest polled one.
     */
    private fun showDialogAfterLogin(detail: SpotGridDetail, referCode: String) {
        ShareDialog.showSpotGrid(supportFragmentManager, referCode, detail)
    }

    companion object Launcher {
        /**
         * Passes the id as "extra_id", which onIntentReceived reads when the intent carries no
         * data URI.
         */
        fun start(context: Context, id: Long) {
            val intent = Intent(context, SpotGridDetailActivity::class.java)
            intent.putExtra("extra_id", id)
            context.startActivity(intent)
        }
    }
}
