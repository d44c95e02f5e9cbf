/*
 * Runs a trading screen for a trial fund on perpetual markets. It loads the trial detail, the
 * market leverage config and the realized PnL over HTTP, and stores the results in
 * PerpetualTrialViewModel. LiveData observers in setupListeners then redraw the status, the
 * balances, the maximum order values, the margins and the estimated liquidation prices.
 * applyTitleAndIcons starts the first loads and two 30-second polls. initViews wires the input,
 * the seek bar and the buttons, which lead through validation to a confirm dialog. That dialog,
 * the leverage dialog and the market drawer report back through the listener interfaces this
 * activity implements.
 */
package com.quarenia.trade.modules.perpetualtrial

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.QuareNiaTheme
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityPerpetualTrialBinding
import com.quarenia.trade.event.perpetual.PerpetualStateUpdateEvent
import com.quarenia.trade.model.perpetualtrial.PerpetualTrialDetail
import com.quarenia.trade.model.perpetualtrial.PerpetualTrialFlatPositionBody
import com.quarenia.trade.model.perpetualtrial.PerpetualTrialMarketConfig
import com.quarenia.trade.model.perpetualtrial.PerpetualTrialRealizedPnl
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.account.reward.bottomsheet.PerpetualTrialRewardDetailBottomSheet
import com.quarenia.trade.modules.perpetualtrial.dialog.PerpetualExperienceSelectDrawer
import com.quarenia.trade.modules.perpetualtrial.dialog.PerpetualTrialLeverageDialog
import com.quarenia.trade.modules.perpetualtrial.dialog.PerpetualTrialOrderConfirmDialog
import com.quarenia.trade.modules.perpetualtrial.dialog.PerpetualTrialReceiveProfitsDialog
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.PerpetualAssetsManager
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.PositionLevelUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.VideoUtils
import com.quarenia.trade.utils.extensions.ImageViewBinder
import com.quarenia.trade.utils.extensions.setTintedBackground
import com.quarenia.trade.utils.extensions.setupTabLongClickAndTouch
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.abs2
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.addTypefaceSizeWatcher
import com.quarenia.uicommon.extension.divide2
import com.quarenia.uicommon.extension.getColor
import com.quarenia.uicommon.extension.getString3
import com.quarenia.uicommon.extension.hideKeyboard
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isLessThan
import com.quarenia.uicommon.extension.isNegative
import com.quarenia.uicommon.extension.isNonPositive
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.max
import com.quarenia.uicommon.extension.min
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.extension.requestFocusDelayed
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setCompoundDrawableTint
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.setTextSilently
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.subtract2
import com.quarenia.uicommon.utils.KeyboardUtils
import com.quarenia.uicommon.utils.NightModeUtils
import com.quarenia.uicommon.utils.SpanBuilder
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.google.android.material.tabs.TabLayoutMediator
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * The leverage dialog reports to onLeverageConfirmed, the market drawer to onMarketSelected, and
 * the order confirm dialog to onOrderSubmitted or onOrderSubmitFailed; each handler only forwards
 * to the view model or reloads data.
 */
class PerpetualTrialActivity : BaseViewBindingActivity<ActivityPerpetualTrialBinding>(),
    PerpetualTrialLeverageDialog.OnLeverageChangedListener,
    PerpetualExperienceSelectDrawer.MarketSelectListener,
    PerpetualTrialOrderConfirmDialog.OrderConfirmListener {
    /**
     * Created once in initViews and passed to every setTextSilently call; the force-unwraps at
     * those calls rely on initViews having run first.
     */
    private var amountWatcher: TextWatcher? = null
    private val viewModel: PerpetualTrialViewModel by viewModels()
    /**
     * Read from the "reward_id" extra, staying -1 when absent, and sent with every trial request
     * and to the leverage, order and reward dialogs.
     */
    private var rewardId: Long = -1L
    /**
     * Guards initMarkets so a market is picked only from the first detail the observer receives;
     * later detail refreshes keep whatever market the user has selected since.
     */
    private var isMarketsInitialized = false
    /**
     * Each of these three disposables is checked before a new subscription is made, so
     * startRefreshPolling and startPnlPolling keep at most one poll running, and
     * startExpireCountdown replaces its previous countdown.
     */
    private var refreshDisposable: Disposable? = null
    private var pnlDisposable: Disposable? = null
    private var countdownDisposable: Disposable? = null
    /**
     * Compose state read inside the ComposeView built in setupComposeDialog; a click on the title
     * sets it to true, which composes the reward detail bottom sheet, and the same state object is
     * handed to that sheet.
     */
    private val showTrialDialog = mutableStateOf(false)

    // offset between server time and local time, kept per reward state
    private val countdownEndTimes = mutableMapOf<String, Long>()
    /**
     * Written at the end of the positionDetailData observer, after updateStatusUi has run, so
     * while the FINISHED branch runs it still holds the previous status and can detect a move from
     * PENDING or USING.
     */
    private var lastStatus = ""
    /**
     * Pads a time part to at least two digits with English digits whatever the device locale, so 7
     * minutes prints as "07".
     */
    private val twoDigitFormat = DecimalFormat("00", DecimalFormatSymbols(Locale.ENGLISH))

    /**
     * The coordinator's touch listener never calls performClick, which is why this lint check is
     * suppressed.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        super.initViews()
        MetricsUtil.recordCounter(1247)
        MetricsUtil.recordUniqueCounter(1248)
        // The -1 default matches the field's initial value, so a missing extra leaves rewardId
        // unchanged.
        rewardId = intent.getLongExtra("reward_id", -1L)
        viewModel.setUserId(rewardId)
        EventBus.getDefault()
            .register(this)
        // Any drag across the coordinator hides an open keyboard; returning false leaves the event
        // unconsumed, so scrolling and child touches still work.
        binding.coordinator.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_MOVE && KeyboardUtils.isKeyboardShown(this)) {
                hideKeyboard(binding.etAmount)
            }
            false
        }
        setupTabs()
        // Picks the mirrored card background when the layout runs right to left.
        binding.clPerpetualFee.background =
            if (LanguageUtils.isRtl()) {
                ContextCompat.getDrawable(
                    this,
                    R.drawable.bg_perpetual_experience_fee_rtl
                )
            } else {
                ContextCompat.getDrawable(
                    this,
                    R.drawable.bg_perpetual_experience_fee
                )
            }
        binding.etAmount.setOnSafeClick {
            binding.etAmount.requestFocusDelayed()
        }
        binding.tvCanBeWithdrawn.setOnSafeClick {
            // The description has a fullwidth full stop appended before it is shown in the dialog.
            CommonCenterDialog.SimpleDialogBuilder(this)
                .setTitle(getString(R.string.profit_can_be_withdraw))
                .setContentText(
                    getString(R.string.perpetual_experience_fee_fee_can_be_withdraw_description) + "\u3002"
                )
                .show()
        }
        // Placeholder text until setInputButtonsAmount writes the margin for the first time.
        binding.tvBuyMargin.text = getString(R.string.space_middle)
        layoutListener()
        binding.amountSeekBar.setTheme(2)
        // Clipping to the outline supplied by PerpetualTrialOutlineProvider trims the card's
        // children to that outline.
        binding.clPerpetualFee.clipToOutline = true
        binding.clPerpetualFee.outlineProvider = PerpetualTrialOutlineProvider()
        binding.tvPerpetualFeeStatus.setBackgroundResource(
            R.drawable.shape_round_solid_topend_bottomstart_r12
        )

        setupComposeDialog()

        // Reloads the detail when the validity countdown ends, but only in RESUMED, the one
        // lifecycle state above STARTED; a screen in the background skips it, and onResume reloads
        // anyway for PENDING and USING.
        binding.validityPeriodCountdown.setOnCountdownCompleteListener {
            if (lifecycle.currentState > Lifecycle.State.STARTED) {
                loadTrialDetail()
            }
        }

        // Opens real trading on the market now selected here, or with an empty name before any
        // market is known, then closes this screen.
        binding.tvRealTradingEntrance.setOnSafeClick {
            MainActivity.startPerpetualTrade(this, viewModel.marketInfoData.value?.name ?: "")
            MetricsUtil.recordCounter(1255)
            MetricsUtil.recordUniqueCounter(1256)
            finish()
        }

        binding.tvTutorialEntrance.setOnSafeClick {
            // Without video data for this key the click does nothing, and no counters are
            // recorded.
            val videoData = VideoUtils.getVideoData("futures_trial_fund") ?: return@setOnSafeClick
            CommonHybridActivity.jump(
                this,
                VideoUtils.buildVideoUrl(videoData.video, videoData.cover, videoData.subtitle)
            )
            MetricsUtil.recordCounter(1253)
            MetricsUtil.recordUniqueCounter(1254)
        }
        binding.btnBuy.setOnSafeClick {
            submitOrder("buy")
        }

        binding.btnSell.setOnSafeClick {
            submitOrder("sell")
        }
        binding.etAmount.addTypefaceSizeWatcher(14, 14)
        // Only afterTextChanged does any work, so every edit, whether typed or set with setText,
        // goes through onAmountTextChanged.
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                onAmountTextChanged(s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        binding.etAmount.addTextChangedListener(watcher)
        amountWatcher = watcher

        binding.llLeverage.setOnSafeClick {
            // The value sent to the dialog is the current position's amount times
            // positionAmountData, for example 0.5 × 60000 = 30000, or "0" when there is no current
            // position. The leverage falls back to 3 when none has been chosen yet.
            val currentPosition = viewModel.findCurrentPosition()
            val positionValue = currentPosition?.amount?.let { amount ->
                multiply3(amount, viewModel.positionAmountData.value ?: "0")
            } ?: "0"
            PerpetualTrialLeverageDialog.show(
                supportFragmentManager,
                viewModel.selectedLeverageData.value ?: 3,
                viewModel.maxLeverage,
                viewModel.minLeverage,
                viewModel.marketInfoData.value?.name ?: "",
                rewardId,
                positionValue,
                viewModel.findCurrentPosition()?.liqPrice ?: ""
            )
        }

        // Claiming profit refetches the detail with showDialog set, so the receive-profits dialog
        // opens in onFinish once the request ends, with whatever detail the view model then holds.
        binding.tvReceiveProfit.setOnSafeClick {
            showProgress()
            loadTrialDetail(true)
        }

        // The progress is a fraction from 0 to 1, so 0.25 writes "25" plus the percent sign. At 0
        // the text is left as it is, which keeps a typed amount when onAmountTextChanged resets
        // the bar. Margins and button texts are redrawn for every change.
        binding.amountSeekBar.setOnProgressChangeListener { _, _, progress, _ ->
            if (progress != 0f) {
                binding.etAmount.setTextSilently(
                    (progress * 100).toInt().toString() + getString(R.string.percent_sign),
                    amountWatcher!!
                )
            }
            refreshBuyAmount()
            refreshSellAmount()
            updateTradeButtons()
        }

        binding.tvMarket.setOnSafeClick {
            PerpetualExperienceSelectDrawer.show(
                supportFragmentManager,
                viewModel.marketInfoData.value?.name ?: "",
                viewModel.leverageNames
            )
        }

        // Pull to refresh reloads the config and the realized PnL and fires both view model
        // signals. The spinner is stopped in loadTrialDetail's onFinish.
        binding.refreshLayout.setOnRefreshListener {
            loadMarketConfig()
            loadRealizedPnl()
            viewModel.triggerReload()
            viewModel.triggerRefresh()
        }
    }

    /**
     * Stops the countdown view, ends the EventBus registration made in initViews and disposes the
     * three Rx subscriptions, which are also bound to the DESTROY event.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.validityPeriodCountdown.cancelCountDown()
        EventBus.getDefault().unregister(this)
        cancelRefreshPolling()
        cancelPnlPolling()
        cancelCountdown()
    }

    override fun onIvRightOneClick() {
        super.onIvRightOneClick()
        CommonHybridActivity.jump(this, LinkUrls.PERPETUAL_TRIAL_HELP)
    }

    /**
     * Before the first detail has arrived nothing is reloaded; after that, only the active PENDING
     * and USING states refetch on return, since their countdowns and balances can change while the
     * screen is away.
     */
    override fun onResume() {
        super.onResume()
        val detail = viewModel.positionDetailData.value ?: return
        if (detail.status == "PENDING" || detail.status == "USING") {
            loadTrialDetail()
        }
    }

    /**
     * Delivered on the main thread by EventBus while the activity is registered, between initViews
     * and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStateUpdateEvent(event: PerpetualStateUpdateEvent) {
        viewModel.updatePositionState()
        viewModel.updateMarketState()
    }

    override fun setupListeners() {
        super.setupListeners()
        // The maximum order values scale with leverage, so each leverage change recomputes them
        // through updateMaxAmounts.
        viewModel.selectedLeverageData.observe(this) { leverage ->
            binding.tvLeverage.text = getString(R.string.perpetual_margin_leverage, leverage.toString())
            updateMaxAmounts()
        }

        // A new market clears the amount and the seek bar, so an amount entered for the previous
        // market does not carry over, then recomputes the maximums and the button texts for the
        // new price and unit.
        viewModel.marketInfoData.observe(this) { info ->
            binding.tvMarket.text = info.name
            binding.tvUnit.text = info.money
            ImageViewBinder.loadCoinIcon(binding.ivCoinAvatar, info.stock)
            binding.etAmount.setText("")
            binding.amountSeekBar.setProgress(0f)
            updateMaxAmounts()
            updateTradeButtons()
        }

        // When the last position disappears in USING, the position validity countdown is hidden,
        // which matches the USING branch of updateStatusUi showing it only while positions exist.
        viewModel.currentPositionsData.observe(this) { positions ->
            if (positions.isNullOrEmpty()) {
                val detail = viewModel.positionDetailData.value
                if (detail?.status == "USING"
                    && binding.validityPeriodCountdown.visibility == View.VISIBLE
                ) {
                    binding.validityPeriodCountdown.visibility = View.GONE
                    binding.tvValidityPeriod.visibility = View.GONE
                }
            }
            updateMaxAmounts()
            updateTradeButtons()
        }

        // The price is scaled to the market's moneyPrec, or to 0 decimals before market info
        // exists, and has its trailing zeros stripped; an empty price shows the placeholder.
        viewModel.lastPriceData.observe(this) { price ->
            binding.tvBestPrice.text = if (!price.isNullOrEmpty()) {
                val precision = viewModel.marketInfoData.value?.moneyPrec ?: 0
                stripTrailingZeros(DecimalUtils.toPlainString(DecimalUtils.scale(price, precision)))
            } else {
                getString(R.string.double_dash_placeholder)
            }
            updateTradeButtons()
        }

        // The order matters: updateStatusUi sets the visibility of tvReceiveProfit, which
        // updateSettlementStatus reads first, and lastStatus is updated last so updateStatusUi
        // still sees the previous status.
        viewModel.positionDetailData.observe(this) { detail ->
            initMarkets(detail.extra.allowedMarkets)
            updateStatusUi(detail)
            updateSettlementStatus(detail.extra.application.status)
            updateMaxAmounts()
            updateTradeButtons()
            binding.tvSellMarginLabel.text = detail.value
            binding.tvSellEstimateLiqLabel.text = detail.valueType
            updatePositionCountView(detail)
            lastStatus = detail.status
        }

        // Each emission of refreshSignalData refetches the trial detail.
        viewModel.refreshSignalData.observe(this) {
            loadTrialDetail()
        }

        // The value of leverageData is shown as the count in the title of the second, history tab.
        viewModel.leverageData.observe(this) { count ->
            binding.tabPosition.getTabAt(1)?.text = getString(
                R.string.brackets_change_with_placeholder,
                getString(R.string.history_position),
                count.toString()
            )
        }

        // orderAmountData carries the buy-side maximum and orderPriceData the sell-side maximum,
        // both set in updateMaxAmounts. Each observer redraws that side's order value label and
        // margin.
        viewModel.orderAmountData.observe(this) {
            binding.tvBuyOrderValue.text = getString(
                R.string.space_middle,
                getMaxBuyAmount(),
                getMoneyUnit()
            )
            refreshBuyAmount()
        }

        viewModel.orderPriceData.observe(this) {
            binding.tvSellOrderValue.text = getString(
                R.string.space_middle,
                getMaxSellAmount(),
                getMoneyUnit()
            )
            refreshSellAmount()
        }

        // A change to positionAmountData recomputes the maximum order values.
        viewModel.positionAmountData.observe(this) {
            updateMaxAmounts()
        }

        // Realized PnL feeds the balance in calcPositionRisk and calcOrderAmount, so both the
        // maximums and the liquidation estimates are redrawn.
        viewModel.realizedPnlData.observe(this) {
            updateMaxAmounts()
            updateTradeButtons()
        }

        // Each close signal reloads the realized PnL, which then flows through the observer above.
        viewModel.closeSignalData.observe(this) {
            loadRealizedPnl()
        }
    }

    override fun onMarketSelected(market: String) {
        // onlineMarketByName can return null for an unknown name, and that result is passed to
        // selectMarket as it is.
        viewModel.selectMarket(PerpetualMarketUtils.onlineMarketByName(market))
    }

    override fun onLeverageConfirmed(marketName: String, leverage: Int) {
        viewModel.setUserLeverage(marketName, leverage)
    }

    /**
     * After a successful order the positions and the PnL are reloaded, and clearing the input runs
     * onAmountTextChanged, which redraws the margins and the buttons.
     */
    override fun onOrderSubmitted() {
        viewModel.triggerReload()
        viewModel.triggerRefresh()
        loadRealizedPnl()
        binding.etAmount.setText("")
    }

    override fun onOrderSubmitFailed() {
        // Acts only when a position exists. The dialog shows that position's value as amount times
        // signPrice, rounded down to moneyPrec (8 when unknown); for example 0.2 × 50000 = 10000.
        // The close action asks for a second, non-cancelable confirmation before flatPosition
        // runs.
        val position = viewModel.currentPositionsData.value?.getOrNull(0) ?: return
        val positionValue = multiply3(position.amount, position.stateData?.signPrice ?: "0")
        CommonCenterDialog.ConfirmDialogBuilder(this)
            .setAlert(true)
            .setContentText(
                getString(
                    R.string.perpetual_trail_inverse_open_position_tip,
                    stripTrailingZeros(roundDown(positionValue, position.marketInfo?.moneyPrec ?: 8)),
                    position.marketInfo?.money
                )
            )
            .setPositiveButton(getString(R.string.perpetual_one_click_close_position)) { dialog, _ ->
                CommonCenterDialog.ConfirmDialogBuilder(this)
                    .setAlert(true)
                    .setContentText(getString(R.string.perpetual_experience_fee_market_flat_all_message))
                    .setPositiveListener { confirmDialog, _ ->
                        flatPosition(position.positionId)
                        confirmDialog.dismiss()
                    }
                    .setCancelable(false)
                    .show()
                dialog.dismiss()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Builds two pages, current and history positions, and names the tabs from the same list
     * through TabLayoutMediator. An offscreen limit of 2 keeps both pages alive.
     */
    private fun setupTabs() {
        val titles = listOf(
            getString(R.string.current_position),
            getString(R.string.history_position)
        )

        binding.viewPager.also { pager ->
            pager.adapter =
                PerpetualTrialPagesAdapter(titles, supportFragmentManager, lifecycle)
        }
        TabLayoutMediator(
            binding.tabPosition,
            binding.viewPager
        ) { tab, position ->
            tab.text = titles[position]
            tab.view.setupTabLongClickAndTouch(binding.viewPager, position)
        }.attach()
        // Pull to refresh works only while the app bar is fully expanded, at offset 0. Once the
        // bar is scrolled fully, the background switches to the primary color.
        binding.barLayout.addOnOffsetChangedListener { _, verticalOffset ->
            if (verticalOffset >= 0) {
                binding.refreshLayout.isEnabled = true
            } else {
                // Any running refresh spinner is stopped before pull to refresh is disabled.
                binding.refreshLayout.isRefreshing = false
                binding.refreshLayout.isEnabled = false
            }
            if (abs(verticalOffset) >= binding.barLayout.totalScrollRange) {
                binding.root.setBackgroundColor(getColor(R.color.color_bg_primary_new))
            } else {
                binding.root.setBackgroundColor(getColor(R.color.color_block_new))
            }
        }

        binding.viewPager.offscreenPageLimit = 2
    }

    /**
     * The market is chosen in this order: a non-empty "market" extra, then BTCUSDT if it is
     * allowed, then the first allowed market, then BTCUSDT. For example, an allowed list of
     * ETHUSDT and SOLUSDT with no extra selects ETHUSDT. A name that onlineMarketByName cannot
     * resolve leaves no market selected.
     */
    private fun initMarkets(markets: List<String>?) {
        if (isMarketsInitialized) return
        isMarketsInitialized = true
        val market = intent.getStringExtra("market") ?: ""
        val selectedMarket = market.ifEmpty {
            if (!markets.isNullOrEmpty() && markets.contains("BTCUSDT")) {
                "BTCUSDT"
            } else if (!markets.isNullOrEmpty()) {
                markets.firstOrNull() ?: "BTCUSDT"
            } else {
                "BTCUSDT"
            }
        }
        val marketInfo = PerpetualMarketUtils.onlineMarketByName(selectedMarket)
        if (marketInfo != null) {
            viewModel.selectMarket(marketInfo)
        }
    }

    private fun loadMarketConfig() {
        // The request is tied to this activity's lifetime; a reply without data is ignored, and a
        // failure shows the server message as a toast.
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().getPerpetualMarketLeverage(rewardId),
            object : CommonObserver<HttpResult<PerpetualTrialMarketConfig>>() {
                override fun onFailure(error: ResponseError?) {
                    ToastUtils2.showDefault(error?.message)
                }

                override fun onSuccess(result: HttpResult<PerpetualTrialMarketConfig>?) {
                    result?.data?.let { config ->
                        viewModel.applyConfig(config)
                    }
                }
            })
    }

    /**
     * Closes the position with the given id behind a progress indicator. On success it fires the
     * reload, refresh and history reload signals so both tabs pick up the change. onFinish removes
     * the progress indicator.
     */
    private fun flatPosition(positionId: Int) {
        showProgress()
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService()
                .flatPerpetualExperiencePosition(PerpetualTrialFlatPositionBody(positionId)),
            object : CommonObserver<HttpResult<Void>>() {
                override fun onFailure(error: ResponseError?) {
                    ToastUtils2.showDefault(error?.message)
                }

                override fun onFinish() {
                    super.onFinish()
                    dismissProgress()
                }

                override fun onSuccess(result: HttpResult<Void>?) {
                    ToastUtils2.showNotice(getString(R.string.perpetual_position_flat_success))
                    viewModel.triggerReload()
                    viewModel.triggerRefresh()
                    viewModel.triggerHistoryReload()
                }
            })
    }

    private fun loadRealizedPnl() {
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().getTrialTotalRealizedPnl(rewardId),
            object : CommonObserver<HttpResult<PerpetualTrialRealizedPnl>>() {
                override fun onFailure(error: ResponseError?) {
                    ToastUtils2.showDefault(error?.message)
                }

                override fun onSuccess(result: HttpResult<PerpetualTrialRealizedPnl>?) {
                    // A reply without data sets the realized PnL to "0".
                    viewModel.setRealizedPnl(result?.data?.realizedPnl ?: "0")
                }
            })
    }

    /**
     * showDialog is true only for the claim-profit button, which shows progress before calling;
     * every other caller passes false.
     */
    private fun loadTrialDetail(showDialog: Boolean = false) {
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().getPerpetualTrialDetail(rewardId),
            object : CommonObserver<HttpResult<PerpetualTrialDetail>>() {
                override fun onFailure(error: ResponseError?) {
                    ToastUtils2.showDefault(error?.message)
                }

                override fun onSuccess(result: HttpResult<PerpetualTrialDetail>?) {
                    result?.data?.let { detail ->
                        viewModel.setPositionDetail(detail)
                    }
                }

                // onFinish clears the progress indicator and the refresh spinner for every caller.
                // The profits dialog reads the detail held now, which is the new one only if
                // onSuccess stored it.
                override fun onFinish() {
                    super.onFinish()
                    dismissProgress()
                    binding.refreshLayout.isRefreshing = false
                    if (showDialog) {
                        PerpetualTrialReceiveProfitsDialog.show(
                            supportFragmentManager,
                            viewModel.positionDetailData.value?.extra?.application,
                            viewModel.marketInfoData.value?.name
                        )
                        MetricsUtil.recordCounter(1251)
                        MetricsUtil.recordUniqueCounter(1252)
                    }
                }
            })
    }

    /**
     * One branch per server status. INVALID, EXPIRED and FINISHED disable trading, hide the
     * available balance and show the withdrawable profit. PENDING and USING enable trading and
     * show the balance with a countdown. Any other status changes nothing here.
     */
    private fun updateStatusUi(detail: PerpetualTrialDetail) {
        when (detail.status) {
            "INVALID" -> {
                binding.tvPerpetualFeeStatus.text = getString(R.string.refer_status_expired)
                binding.tvPerpetualFeeStatus.backgroundTintList =
                    getColorStateList(R.color.color_disable)
                binding.tvValidityPeriod.visibility = View.GONE
                binding.validityPeriodCountdown.visibility = View.GONE
                binding.validityPeriodCountdown.cancelCountDown()
                binding.tvAvailable.visibility = View.GONE
                binding.tvAvailableAmount.visibility = View.GONE
                binding.tvCanBeWithdrawn.visibility = View.VISIBLE
                binding.tvCanBeWithdrawnAmount.visibility = View.VISIBLE

                binding.tvCanBeWithdrawn.text = getString(
                    R.string.perpetual_experience_fee_withdraw_profit,
                    detail.extra.application.asset
                )
                binding.tvReceiveProfit.visibility = View.GONE
                binding.btnBuy.isEnabled = false
                binding.btnSell.isEnabled = false
            }
            "EXPIRED" -> {
                binding.tvPerpetualFeeStatus.text = getString(R.string.status_expired)
                binding.tvPerpetualFeeStatus.backgroundTintList =
                    getColorStateList(R.color.color_disable)
                binding.tvValidityPeriod.visibility = View.GONE
                binding.validityPeriodCountdown.visibility = View.GONE
                binding.validityPeriodCountdown.cancelCountDown()
                binding.tvAvailable.visibility = View.GONE
                binding.tvAvailableAmount.visibility = View.GONE
                binding.tvCanBeWithdrawn.visibility = View.VISIBLE
                binding.tvCanBeWithdrawn.text = getString(
                    R.string.perpetual_experience_fee_withdraw_profit,
                    detail.extra.application.asset
                )
                binding.tvCanBeWithdrawnAmount.visibility = View.VISIBLE
                binding.tvReceiveProfit.visibility = View.GONE
                binding.btnBuy.isEnabled = false
                binding.btnSell.isEnabled = false
            }

            "PENDING" -> {
                binding.tvPerpetualFeeStatus.text = getString(R.string.status_not_use)
                binding.tvPerpetualFeeStatus.backgroundTintList =
                    getColorStateList(R.color.color_warn)
                binding.tvValidityPeriod.visibility = View.VISIBLE
                binding.validityPeriodCountdown.visibility = View.VISIBLE
                binding.tvValidityPeriod.text = getString(
                    R.string.perpetual_experience_fee_use_validity_period
                )
                // The key joins the reward id and the status, so PENDING and USING each keep their
                // own cached clock offset in countdownEndTimes.
                startCountdown(
                    detail.time,
                    detail.expiredTime,
                    "${detail.rewardId}${detail.status}"
                )
                binding.tvValidityPeriod.setOnSafeClick {
                    CommonCenterDialog.SimpleDialogBuilder(this)
                        .setTitle(getString(R.string.perpetual_experience_fee_use_validity_period))
                        .setContentText(
                            getString(R.string.perpetual_experience_fee_use_validity_period_description)
                        )
                        .show()
                }
                binding.tvAvailable.visibility = View.VISIBLE
                binding.tvAvailable.text = getString(
                    R.string.margin_asset_available_with_unit,
                    detail.valueType
                )
                binding.tvAvailableAmount.visibility = View.VISIBLE
                binding.tvCanBeWithdrawn.visibility = View.GONE
                binding.tvCanBeWithdrawnAmount.visibility = View.GONE
                binding.tvReceiveProfit.visibility = View.GONE
                binding.btnBuy.isEnabled = true
                binding.btnSell.isEnabled = true
            }

            "USING" -> {
                binding.tvPerpetualFeeStatus.text = getString(R.string.status_using)
                binding.tvPerpetualFeeStatus.backgroundTintList =
                    getColorStateList(R.color.color_primary)
                // In USING the validity countdown runs only while positions are open; the
                // currentPositionsData observer hides it again when they close.
                val positions = viewModel.currentPositionsData.value
                if (positions.isNullOrEmpty()) {
                    binding.validityPeriodCountdown.visibility = View.GONE
                    binding.tvValidityPeriod.visibility = View.GONE
                } else {
                    binding.validityPeriodCountdown.visibility = View.VISIBLE
                    binding.tvValidityPeriod.visibility = View.VISIBLE
                    binding.tvValidityPeriod.text = getString(
                        R.string.perpetual_experience_fee_position_validity_period
                    )
                    startCountdown(
                        detail.time,
                        detail.expiredTime,
                        "${detail.rewardId}${detail.status}"
                    )
                }
                binding.tvValidityPeriod.setOnSafeClick {
                    CommonCenterDialog.SimpleDialogBuilder(this)
                        .setTitle(getString(R.string.perpetual_experience_fee_position_validity_period))
                        .setContentText(
                            getString(R.string.perpetual_experience_fee_position_validity_period_description)
                        )
                        .show()
                }
                binding.tvAvailable.visibility = View.VISIBLE
                binding.tvAvailable.text = getString(
                    R.string.margin_asset_available_with_unit,
                    detail.valueType
                )
                binding.tvAvailableAmount.visibility = View.VISIBLE
                binding.tvCanBeWithdrawn.visibility = View.VISIBLE
                binding.tvCanBeWithdrawnAmount.visibility = View.VISIBLE
                binding.tvCanBeWithdrawn.text = getString(
                    R.string.perpetual_experience_fee_withdraw_profit,
                    detail.extra.application.asset
                )
                binding.tvReceiveProfit.visibility = View.VISIBLE
                binding.btnBuy.isEnabled = true
                binding.btnSell.isEnabled = true
            }

            "FINISHED" -> {
                // The PnL is reloaded only when the trial moves into FINISHED from an active
                // state, not on each refresh that is already FINISHED.
                if (lastStatus == "PENDING" || lastStatus == "USING") {
                    loadRealizedPnl()
                }
                binding.tvPerpetualFeeStatus.text = getString(R.string.status_finished)
                binding.tvPerpetualFeeStatus.backgroundTintList =
                    getColorStateList(R.color.color_disable)
                binding.tvValidityPeriod.visibility = View.GONE
                binding.validityPeriodCountdown.visibility = View.GONE
                binding.validityPeriodCountdown.cancelCountDown()
                binding.tvAvailable.visibility = View.GONE
                binding.tvAvailableAmount.visibility = View.GONE
                binding.tvCanBeWithdrawn.visibility = View.VISIBLE
                binding.tvCanBeWithdrawnAmount.visibility = View.VISIBLE
                binding.tvCanBeWithdrawn.text = getString(
                    R.string.perpetual_experience_fee_withdraw_profit,
                    detail.extra.application.asset
                )
                binding.btnBuy.isEnabled = false
                binding.btnSell.isEnabled = false
            }

            else -> {}
        }
        // Each call registers a new global layout listener on the fee card, because the visibility
        // changes above reflow that card.
        layoutListener()
    }

    private fun updatePositionCountView(detail: PerpetualTrialDetail) {
        // The label stays hidden when the maximum count is 0 or the trial is not active. Otherwise
        // it shows remaining and maximum through slash_two_params, for example 2 and 3 when 1 of 3
        // is open. When the remaining count is 0, the "0" is highlighted in the negative color.
        val extra = detail.extra
        if (extra.maxOpenPositionCount == 0
            || (detail.status != "USING" && detail.status != "PENDING")
        ) {
            binding.tvCanOpenLabel.visibility = View.GONE
            binding.tvCanOpenAmount.visibility = View.GONE
        } else {
            binding.tvCanOpenLabel.visibility = View.VISIBLE
            binding.tvCanOpenAmount.visibility = View.VISIBLE
            val diffCount = extra.maxOpenPositionCount - extra.currentOpenPositionCount
            if (diffCount != 0) {
                binding.tvCanOpenAmount.text = getString(
                    R.string.slash_two_params,
                    diffCount.toString(),
                    extra.maxOpenPositionCount.toString()
                )
            } else {
                val countText = getString(
                    R.string.slash_two_params,
                    "0",
                    extra.maxOpenPositionCount.toString()
                )
                binding.tvCanOpenAmount.text = SpanBuilder(
                    this,
                    countText
                ).highlightFirst("0").setColorRes(R.color.color_negative)
            }
        }
    }

    /**
     * Depends on updateStatusUi having run first: a hidden claim view leaves everything unchanged.
     * PROCESSING, FINISHED and the failure states each set their text and color and hide the
     * expiry countdown.
     */
    private fun updateSettlementStatus(subStatus: String?) {
        val settleView = binding.tvReceiveProfit
        if (settleView.visibility == View.GONE) return
        when (subStatus) {
            "PROCESSING" -> {
                settleView.text = settleView.getString3(R.string.status_settling)
                settleView.setTextColor(settleView.getColor(R.color.color_warn))
                settleView.setCompoundDrawableTint(R.color.color_warn)
                binding.tvReceiptCountDown.visibility = View.GONE
            }

            "FINISHED" -> {
                settleView.text = settleView.getString3(R.string.status_settled)
                settleView.setTextColor(settleView.getColor(R.color.color_primary))
                settleView.setCompoundDrawableTint(R.color.color_primary)
                binding.tvReceiptCountDown.visibility = View.GONE
            }

            "FAILED", "EXPIRED" -> {
                settleView.text = settleView.getString3(R.string.status_settlement_failed)
                settleView.setTextColor(settleView.getColor(R.color.color_error))
                settleView.setCompoundDrawableTint(R.color.color_error)
                binding.tvReceiptCountDown.visibility = View.GONE
            }

            else -> {
                // With no settlement sub-status, a FINISHED trial whose realized PnL is empty or
                // not positive has nothing to claim, so the view is hidden. Otherwise the claim
                // prompt is shown and the claim expiry countdown starts.
                val detail = viewModel.positionDetailData.value
                val isZeroProfit = detail?.status == "FINISHED"
                        && (detail.extra.realizedPnl.isEmpty() || detail.extra.realizedPnl.isNonPositive())
                if (isZeroProfit) {
                    settleView.visibility = View.GONE
                    binding.tvReceiptCountDown.visibility = View.GONE
                } else {
                    settleView.visibility = View.VISIBLE
                    settleView.text = settleView.getString3(R.string.receive_condition)
                    settleView.setTextColor(settleView.getColor(R.color.color_primary))
                    settleView.setCompoundDrawableTint(R.color.color_primary)
                    binding.tvReceiptCountDown.visibility = View.VISIBLE
                    startExpireCountdown()
                }
            }
        }
    }

    private fun startCountdown(
        serverTime: Long,
        endTime: Long,
        purpose: String
    ) {
        // Times arrive in seconds and are turned into milliseconds. For example, server time 1000
        // s and local time 999000 ms give an offset of 1000 ms, and an end time of 1060 s leaves
        // 1060000 − (999000 + 1000) = 60000 ms. The first offset for a key is reused, so later
        // refreshes keep the same clock correction.
        val countdownView = binding.validityPeriodCountdown
        val currentTimeMillis = System.currentTimeMillis()
        val timeOffset = if (countdownEndTimes.containsKey(purpose)) {
            countdownEndTimes.getValue(purpose)
        } else {
            (serverTime * 1000 - currentTimeMillis).also { countdownEndTimes[purpose] = it }
        }
        countdownView.setTime(endTime * 1000 - (System.currentTimeMillis() + timeOffset))
    }

    private fun startRefreshPolling() {
        val disposable = refreshDisposable
        if (disposable != null && !disposable.isDisposed) return
        // Emits at once and then every 30 seconds on the main thread, firing the refresh signal,
        // until the subscription is disposed or the activity is destroyed.
        refreshDisposable = Observable.interval(0L, 30L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe {
                viewModel.triggerRefresh()
            }
    }

    private fun startPnlPolling() {
        val disposable = pnlDisposable
        if (disposable != null && !disposable.isDisposed) return
        // Also emits at once, then every 30 seconds. Both subscribing and observing use the io
        // scheduler, so loadRealizedPnl is called from a background thread.
        pnlDisposable = Observable.interval(0L, 30L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe {
                loadRealizedPnl()
            }
    }

    /**
     * Each cancel method sets its field back to null after disposing, so the matching start method
     * can begin a new subscription later.
     */
    private fun cancelRefreshPolling() {
        if (refreshDisposable != null && !refreshDisposable!!.isDisposed) {
            refreshDisposable!!.dispose()
        }
        refreshDisposable = null
    }

    private fun cancelPnlPolling() {
        if (pnlDisposable != null && !pnlDisposable!!.isDisposed) {
            pnlDisposable!!.dispose()
        }
        pnlDisposable = null
    }

    private fun cancelCountdown() {
        if (countdownDisposable != null && !countdownDisposable!!.isDisposed) {
            countdownDisposable!!.dispose()
        }
        countdownDisposable = null
    }

    private fun startExpireCountdown() {
        // A running claim countdown is disposed first, so only one writes to tvReceiptCountDown.
        if (countdownDisposable != null && !countdownDisposable!!.isDisposed) {
            countdownDisposable?.dispose()
        }
        val serverTime = TimeUtils.getServerTimeSeconds()
        // A missing expiry becomes 0, which is always behind the server time, so the countdown
        // stays hidden.
        val expireTime = viewModel.positionDetailData.value?.extra?.application?.expiredTime
            ?: 0L
        if (expireTime < serverTime) {
            binding.tvReceiptCountDown.visibility = View.GONE
            return
        }
        // For example, 90061 seconds left gives 90061000 ms. Each tick subtracts one second, and
        // takeWhile ends the stream once the remainder would drop below 0. splitDuration turns
        // 90061000 ms into 1 day, 1, 1, 1, so a days label is shown before "01", "01", "01" joined
        // by the hour_minute_second format with its spaces removed.
        val totalMillis = 1000 * (expireTime - serverTime)
        countdownDisposable = Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .map { tick -> totalMillis - tick * 1000 }
            .takeWhile { remaining -> remaining >= 0L }
            .doOnNext { millis ->
                val (days, hours, minutes, seconds) = TimeUtils.splitDuration(millis)
                val timeText = getString(
                    R.string.hour_minute_second,
                    twoDigitFormat.format(hours),
                    twoDigitFormat.format(minutes),
                    twoDigitFormat.format(seconds)
                ).replace(" ", "")
                if (days > 0) {
                    binding.tvReceiptCountDown.text = getString(
                        R.string.space_middle,
                        getString(R.string.days_with_placeholder, days.toString()),
                        timeText
                    )
                } else {
                    binding.tvReceiptCountDown.text = timeText
                }
            }
            .doOnComplete {
                // When the countdown ends in RESUMED, the label is hidden and the detail is
                // refetched behind a progress indicator, which loadTrialDetail's onFinish then
                // clears.
                if (lifecycle.currentState > Lifecycle.State.STARTED) {
                    binding.tvReceiptCountDown.visibility = View.GONE
                    showProgress()
                    loadTrialDetail()
                }
            }
            .doOnError {
                Logger.log("PerpetualTrialActivity", "receive count down error")
            }
            .subscribe()
    }

    private fun updateMaxAmounts() {
        // Nothing is computed until a last price exists. The volume adds up the amounts of all
        // positions, while calcPositionRisk also redraws the balance labels. The buy maximum goes
        // to orderAmountData and the sell maximum to orderPriceData, and the labels are rounded
        // down to the precision of the money asset.
        val price = viewModel.lastPriceData.value
        if (price.isNullOrEmpty()) return
        var volume = "0"
        viewModel.currentPositionsData.value?.forEach { position ->
            volume = add2(volume, position.amount)
        }
        val leverage = viewModel.selectedLeverageData.value?.toString() ?: "3"
        val availableBalance = calcPositionRisk(volume)
        val buyAmount = calcMaxAmount(
            availableBalance,
            leverage,
            price,
            volume,
            getTradeSideFlag("buy", false)
        )
        val sellAmount = calcMaxAmount(
            availableBalance,
            leverage,
            price,
            volume,
            getTradeSideFlag("sell", false)
        )
        viewModel.setOrderAmount(buyAmount)
        viewModel.setOrderPrice(sellAmount)
        val precision = PerpetualAssetsManager.getPrecision(viewModel.marketInfoData.value?.money ?: "")
        binding.tvBuyCanOpenAmountValue.text = getString(
            R.string.space_middle,
            stripTrailingZeros(roundDown(buyAmount, precision)),
            getMoneyUnit()
        )
        binding.tvSellCanOpenAmountValue.text = getString(
            R.string.space_middle,
            stripTrailingZeros(roundDown(sellAmount, precision)),
            getMoneyUnit()
        )
    }

    /**
     * Null until market info exists, so the unit is passed to the format strings as null.
     */
    private fun getMoneyUnit(): String? {
        return viewModel.marketInfoData.value?.money
    }

    private fun refreshBuyAmount() {
        setInputButtonsAmount(marginSide = "buy")
    }

    /**
     * The buttons show placeholders when there is no input, no price, a plain zero amount, or open
     * positions for which findCurrentPosition finds none. Buy is estimated as a new long
     * (orderSide 2) and sell as a new short (1). An empty buy result returns before the sell side
     * is computed. Both prices are stored for submitOrder.
     */
    private fun updateTradeButtons() {
        val amountText = binding.etAmount.text?.toString()
        val isNoInput = amountText.isNullOrEmpty()
        val isPriceEmpty = viewModel.lastPriceData.value.isNullOrEmpty()
        val isInvalidAmount =
            binding.amountSeekBar.progressFloat == 0f && amountText != null
                    && !amountText.contains(getString(R.string.percent_sign)) && amountText.isZero()
        val isNoPosition =
            !viewModel.currentPositionsData.value.isNullOrEmpty() && viewModel.findCurrentPosition() == null
        if (isNoInput || isPriceEmpty || isInvalidAmount || isNoPosition) {
            setTradeButtonTexts(
                getString(R.string.double_dash_placeholder),
                getString(R.string.double_dash_placeholder)
            )
            return
        }
        val buyLiqPrice = calcOrderAmount(getTradeSideFlag("buy", false), getMaxBuyAmount(), 2)
        if (buyLiqPrice.isEmpty()) {
            binding.tvBuyAmount.text = getString(
                R.string.space_middle,
                getString(R.string.double_dash_placeholder),
                getMoneyUnit()
            )
            return
        }
        val sellLiqPrice = calcOrderAmount(getTradeSideFlag("sell", false), getMaxSellAmount(), 1)
        if (sellLiqPrice.isEmpty()) {
            binding.tvSellAmount.text = getString(
                R.string.space_middle,
                getString(R.string.double_dash_placeholder),
                getMoneyUnit()
            )
            return
        }
        viewModel.setBuyLiqPrice(buyLiqPrice)
        viewModel.setSellLiqPrice(sellLiqPrice)
        setTradeButtonTexts(buyLiqPrice, sellLiqPrice)
    }

    private fun refreshSellAmount() {
        setInputButtonsAmount(marginSide = "sell")
    }

    // shows the margin needed for the entered order on the given side
    private fun setInputButtonsAmount(marginSide: String) {
        val amountText = binding.etAmount.text.toString()
        val text = binding.etAmount.text
        // The amount counts as empty when the field is empty, or when the bar is at 0 and the text
        // holds a percent sign or is zero; "0" typed by hand shows a margin of "0".
        val isEmptyAmount = !(!text.isNullOrEmpty() && (binding.amountSeekBar.progressFloat != 0f
                || !amountText.contains(getString(R.string.percent_sign)) && !amountText.isZero()))
        val marginView = if (marginSide == "buy") binding.tvBuyMargin else binding.tvSellMargin
        if (isEmptyAmount) {
            marginView.text = getString(R.string.space_middle, "0", getMoneyUnit())
            return
        }
        // The flag comes from findCurrentPosition, while the position amount used for "-1" is
        // taken from the first position in the list.
        val sideFlag = getTradeSideFlag(marginSide, true)
        val orderValue = if (marginSide == "buy") getMaxBuyAmount(false) else getMaxSellAmount(false)
        var margin = "0"
        when (sideFlag) {
            "-1" -> {
                val price = viewModel.lastPriceData.value ?: "0"
                val positionAmount = viewModel.currentPositionsData.value?.getOrNull(0)?.amount ?: "0"
                // For an opposite-side order, only the part above the position's value needs
                // margin. For example, an order of 30000 against 0.4 × 60000 = 24000 at leverage
                // 10 needs (30000 − 24000) / 10 = 600, and a smaller order needs 0.
                margin = divide2(
                    max("0", subtract2(orderValue, multiply3(positionAmount, price))),
                    viewModel.selectedLeverageData.value.toString()
                )
            }

            "1", "0" -> {
                // For the same side or no position the whole order value is margined, for example
                // 30000 / 10 = 3000.
                margin = divide2(orderValue, viewModel.selectedLeverageData.value.toString())
            }
        }
        val precision = PerpetualAssetsManager.getPrecision(viewModel.marketInfoData.value?.money ?: "")
        marginView.text = getString(
            R.string.space_middle,
            stripTrailingZeros(roundDown(margin, precision)),
            getMoneyUnit()
        )
    }

    /**
     * Both sides share this format; updateTradeButtons passes placeholders or liquidation prices.
     */
    private fun setTradeButtonTexts(buy: String, sell: String) {
        binding.tvBuyAmount.text = getString(R.string.space_middle, buy, getMoneyUnit())
        binding.tvSellAmount.text = getString(R.string.space_middle, sell, getMoneyUnit())
    }

    /**
     * The minimum is amountMin times the last price, so it moves with the price. Either bound
     * failing shows the error and a red outline and returns false. A passing check clears the
     * error only if it was showing.
     */
    private fun checkAmountRange(amount: String, maxAmount: String): Boolean {
        if (isLessThan(amount, getMinAmount())) {
            binding.tvAmountError.visibility = View.VISIBLE
            binding.tvAmountError.text = getString(
                R.string.perpetual_least_amount_error_tips,
                getMinAmount(),
                getMoneyUnit()
            )
            binding.llAmountInput.setBackgroundResource(R.drawable.shape_round_stroke_w1_r8)
            binding.llAmountInput.backgroundTintList =
                ContextCompat.getColorStateList(this, R.color.color_error)
            return false
        }
        if (isGreaterThan(amount, maxAmount)) {
            binding.tvAmountError.visibility = View.VISIBLE
            binding.tvAmountError.text = getString(
                R.string.perpetual_most_amount_error_tips,
                maxAmount,
                getMoneyUnit()
            )
            binding.llAmountInput.setBackgroundResource(R.drawable.shape_round_stroke_w1_r8)
            binding.llAmountInput.backgroundTintList =
                ContextCompat.getColorStateList(this, R.color.color_error)
            return false
        }
        if (binding.tvAmountError.visibility == View.VISIBLE) {
            binding.tvAmountError.visibility = View.GONE
            binding.llAmountInput.setTintedBackground(R.drawable.shape_round_solid_r8)
        }
        return true
    }

    /**
     * Open positions for which findCurrentPosition finds none block the order with a toast.
     */
    private fun checkPositionLimit(): Boolean {
        if (!viewModel.currentPositionsData.value.isNullOrEmpty() && viewModel.findCurrentPosition() == null) {
            ToastUtils2.showDefault(getString(R.string.perpetual_experience_fee_one_position_limit_tip))
            return false
        }
        return true
    }

    /**
     * The side's maximum is rounded down to moneyPrec (8 when unknown), and a side without a
     * stored maximum compares against "0". An empty field shows the "please input" error and
     * fails.
     */
    private fun checkAmountInput(side: String, amount: String): Boolean {
        if (!binding.etAmount.text.isNullOrEmpty()) {
            val precision = viewModel.marketInfoData.value?.moneyPrec ?: 8
            val maxAmount = (if (side == "buy") viewModel.orderAmountData else viewModel.orderPriceData)
                .value?.let { stripTrailingZeros(roundDown(it, precision)) } ?: "0"
            return checkAmountRange(amount, maxAmount)
        }
        binding.llAmountInput.setBackgroundResource(R.drawable.shape_round_stroke_w1_r8)
        binding.llAmountInput.backgroundTintList =
            ContextCompat.getColorStateList(this, R.color.color_error)
        binding.tvAmountError.text = getString(R.string.please_input_amount)
        binding.tvAmountError.visibility = View.VISIBLE
        return false
    }

    /**
     * A lone "." is cleared. Decimals are capped at the smaller of 8 and moneyPrec; with precision
     * 0 every dot is removed, so "12.5" becomes "125". A trailing dot is allowed while typing.
     * Extra digits are cut, so with precision 2, "1.2345" becomes "1.23".
     */
    private fun onAmountTextChanged(editable: Editable) {
        val amountInput = binding.etAmount
        val amounts = editable.toString()
        if (amounts == ".") {
            amountInput.setTextSilently("", amountWatcher!!)
            return
        }
        if (amounts.contains(".")) {
            val decimalLength =
                8.coerceAtMost(viewModel.marketInfoData.value?.moneyPrec ?: 0)
            if (decimalLength == 0) {
                amountInput.setTextSilently(
                    amounts.replace(".", ""),
                    amountWatcher!!
                )
                return
            }

            if (amounts.endsWith(".")) {
                return
            }

            val decimalPart = amounts.substringAfter(".")
            if (decimalPart.length > decimalLength) {
                amountInput.setTextSilently(
                    amounts.substring(0, amounts.indexOf(".") + decimalLength + 1),
                    amountWatcher!!
                )
                return
            }
        }
        // Places the cursor after the last character once the text has passed the checks above.
        binding.etAmount.setSelection(amounts.length)

        if (binding.tvAmountError.visibility == View.VISIBLE) {
            binding.tvAmountError.visibility = View.GONE
            binding.llAmountInput.setTintedBackground(R.drawable.shape_round_solid_r8)
        }

        // A typed amount without a percent sign resets the bar to 0, so getMaxBuyAmount and
        // getMaxSellAmount read the typed text rather than a fraction of the maximum.
        if (!amounts.contains(amountInput.getString3(R.string.percent_sign))) {
            binding.amountSeekBar.setProgress(0f)
        }
        refreshBuyAmount()
        refreshSellAmount()
        updateTradeButtons()
    }

    /**
     * The side picks its maximum and stored liquidation price, and without a maximum nothing
     * happens. A percent input is turned into a value: with a maximum of 5000 and progress 0.25 it
     * becomes 1250, rounded down to moneyPrec. Validation, the position limit and a chosen
     * leverage must all pass before the confirm dialog opens.
     */
    private fun submitOrder(side: String) {
        val maxAmount: String?
        val liqPrice: String
        if (side == "buy") {
            maxAmount = viewModel.orderAmountData.value
            liqPrice = viewModel.buyLiqPriceData.value ?: "0"
        } else {
            maxAmount = viewModel.orderPriceData.value
            liqPrice = viewModel.sellLiqPriceData.value ?: "0"
        }
        // An order counts as opening a position only when the side flag is "0", which happens only
        // while no positions exist.
        val isOpenPosition = getTradeSideFlag(side, false) == "0"
        if (maxAmount == null) return
        var amount = binding.etAmount.text.toString()
        val precision = viewModel.marketInfoData.value?.moneyPrec ?: 8
        if (amount.contains(getString(R.string.percent_sign))) {
            amount = stripTrailingZeros(
                roundDown(
                    multiply3(maxAmount, binding.amountSeekBar.progressFloat.toString()),
                    precision
                )
            )
        }
        if (!checkAmountInput(side, amount)) return
        if (!checkPositionLimit()) return
        val market = viewModel.marketInfoData.value?.name ?: ""
        val leverage = viewModel.selectedLeverageData.value ?: return
        PerpetualTrialOrderConfirmDialog.show(
            supportFragmentManager,
            side,
            market,
            leverage,
            amount,
            liqPrice,
            isOpenPosition,
            rewardId,
            viewModel.positionDetailData.value?.extra?.maxProfitRate ?: "0"
        )
    }

    /**
     * With the bar at 0 this returns the typed text, or "0" when the text is a percent. Otherwise
     * it returns the buy maximum times the progress: 1234.5678 × 0.5 = 617.2839, or "617.28" at
     * asset precision 2, and unrounded when usePrecision is false.
     */
    internal fun getMaxBuyAmount(usePrecision: Boolean = true): String {
        if (binding.amountSeekBar.progressFloat == 0f) {
            val buyAmount = binding.etAmount.text.toString()
            return if (buyAmount.contains(getString(R.string.percent_sign))) "0" else buyAmount
        }
        val precision = PerpetualAssetsManager.getPrecision(viewModel.marketInfoData.value?.money ?: "")
        val maxAmount = viewModel.orderAmountData.value ?: return "0"
        val buyAmount = multiply3(maxAmount, binding.amountSeekBar.progressFloat.toString())
        return if (usePrecision) {
            stripTrailingZeros(roundDown(buyAmount, precision))
        } else {
            buyAmount
        }
    }

    /**
     * Mirrors getMaxBuyAmount, but scales the sell maximum held in orderPriceData.
     */
    internal fun getMaxSellAmount(usePrecision: Boolean = true): String {
        if (binding.amountSeekBar.progressFloat == 0f) {
            val sellAmount = binding.etAmount.text.toString()
            return if (sellAmount.contains(getString(R.string.percent_sign))) "0" else sellAmount
        }
        val precision = PerpetualAssetsManager.getPrecision(viewModel.marketInfoData.value?.money ?: "")
        val maxAmount = viewModel.orderPriceData.value ?: return "0"
        val sellAmount = multiply3(maxAmount, binding.amountSeekBar.progressFloat.toString())
        return if (usePrecision) {
            stripTrailingZeros(roundDown(sellAmount, precision))
        } else {
            sellAmount
        }
    }

    // "1": same direction as the position, "-1": opposite direction, "0": no position
    private fun getTradeSideFlag(forDirection: String, useSelectedPosition: Boolean): String {
        // With useSelectedPosition false the first listed position decides; with true,
        // findCurrentPosition decides. For example, a short position gives "-1" for buy and "1"
        // for sell.
        val sideName = if (!useSelectedPosition) {
            if (viewModel.currentPositionsData.value.isNullOrEmpty()) {
                return "0"
            }
            viewModel.currentPositionsData.value?.get(0)?.side
        } else {
            viewModel.findCurrentPosition()?.side
        }
        return if (sideName != null) {
            if ((forDirection == "buy" && sideName == "long")
                || (forDirection == "sell" && sideName == "short")
            ) "1" else "-1"
        } else {
            "0"
        }
    }

    /**
     * amountMin times the last price, so 0.001 at 60000 gives 60; without market info the minimum
     * is "0".
     */
    private fun getMinAmount(): String {
        val info = viewModel.marketInfoData.value
        val price = viewModel.lastPriceData.value ?: "0"
        return info?.amountMin?.let { minAmount ->
            stripTrailingZeros(multiply3(minAmount, price))
        } ?: "0"
    }

    /**
     * Available = max(0, trial value + realized PnL + unrealized PnL − position value / leverage).
     * For example, 100 + 5 − 3 − (0.01 × 60000 / 10) = 42. Mark price, leverage and unrealized PnL
     * come from the first position, with leverage 3 when there is none. It also redraws the
     * balance labels.
     */
    private fun calcPositionRisk(positionAmount: String): String {
        val trialValue = viewModel.positionDetailData.value?.value ?: "0"
        val position = if (!viewModel.currentPositionsData.value.isNullOrEmpty()) {
            viewModel.currentPositionsData.value?.get(0)
        } else {
            null
        }
        val markPrice = position?.stateData?.signPrice ?: "0"
        val positionValue = multiply3(positionAmount, markPrice)
        val leverage = position?.leverage?.toString() ?: "3"
        val positionMargin = divide2(positionValue, leverage)
        val balance = add2(trialValue, viewModel.realizedPnlData.value ?: "0")
        val result = max(
            "0",
            subtract2(add2(balance, position?.rawUnrealizedPnl ?: "0"), positionMargin)
        )
        updateTotalProfit(result)
        return result
    }

    /**
     * The available balance is shown rounded down to 4 decimals. Withdrawable profit shows only a
     * positive realized PnL, and otherwise the placeholder.
     */
    private fun updateTotalProfit(availableAmount: String) {
        binding.tvAvailableAmount.text = stripTrailingZeros(roundDown(availableAmount, 4))
        val realizedPnl = viewModel.realizedPnlData.value ?: "0"
        binding.tvCanBeWithdrawnAmount.text = if (realizedPnl.isNonPositive()) {
            getString(R.string.double_dash_placeholder)
        } else {
            stripTrailingZeros(roundDown(realizedPnl, 4))
        }
    }

    /**
     * maxValue = leverage × available − f × amount × price, where f is 0 for the same side or no
     * position and −1 for the opposite side. For example, leverage 10 and available 42 give 420,
     * plus 600 against an opposite 0.01 position at 60000, so 1020; the result is never below 0.
     */
    private fun calcMaxAmount(
        availableBalance: String,
        leverage: String,
        price: String,
        positionAmount: String,
        positionSideFlag: String
    ): String {
        val maxValue = subtract2(
            multiply3(leverage, availableBalance),
            multiply3(
                if (positionSideFlag == "1") "0" else positionSideFlag,
                multiply3(positionAmount, price)
            )
        )
        val levelItem = PositionLevelUtils.getPositionLevelItem(
            viewModel.marketInfoData.value?.name,
            leverage
        )
        // levelItem.end is multiplied by price so that it is in the same money unit as maxValue,
        // and the tier's cap then bounds it.
        return if (levelItem != null) {
            min(multiply3(levelItem.end, price), max("0", maxValue))
        } else {
            max("0", maxValue)
        }
    }

    // estimated liquidation price after the order; orderSide 2 is a new long, 1 a new short
    private fun calcOrderAmount(side: String, orderValue: String, orderSide: Int): String {
        // The order value is turned into a quantity, amountStep, at the last price and rounded
        // down to amountPrec; side3 is the position amount plus or minus that quantity, and a zero
        // net returns "". For example, a new long (side "0", orderSide 2) with balance 100, order
        // value 1000, price 50000 and rate 0.005 gives step 0.02 and (100 − 1000) / ((0.005 − 1) ×
        // 0.02) ≈ 45226.13.
        var price = viewModel.lastPriceData.value ?: "0"
        val marketInfo = viewModel.marketInfoData.value
        val positionInfo =
            viewModel.currentPositionsData.value?.getOrNull(0)
        val positionAmount = positionInfo?.amount ?: "0"
        val positionPrice = positionInfo?.openPrice ?: "0"
        val maintenanceRate = PositionLevelUtils.getMaintenanceMarginRate(marketInfo?.name) ?: "0"
        val frozen = viewModel.positionDetailData.value?.value ?: "0"
        val balance = add2(frozen, viewModel.realizedPnlData.value ?: "0")
        val leveledPrice = divide2(orderValue, price)
        val amountStep = roundDown(leveledPrice, marketInfo?.amountPrec ?: 8)
        val side3 = add2(positionAmount, multiply3(if (side == "-1") "-1" else "1", amountStep))
        val netSide = abs2(side3)
        if (netSide.isZero()) return ""
        var result = ""
        if (side != "0" && side != "1") {
            // An opposite order smaller than the position reduces it: the realized part,
            // amountStep times the price move from the entry price, is added to the balance before
            // solving for the remaining side3.
            if (side == "-1" && isLessThan(amountStep, positionAmount)) {
                result = if (positionInfo?.side == "long") {
                    divide2(
                        subtract2(
                            add2(balance, multiply3(amountStep, subtract2(price, positionPrice))),
                            multiply3(side3, positionPrice)
                        ),
                        multiply3(side3, subtract2(maintenanceRate, "1"))
                    )
                } else {
                    divide2(
                        add2(
                            add2(balance, multiply3(amountStep, subtract2(positionPrice, price))),
                            multiply3(side3, positionPrice)
                        ),
                        multiply3(side3, add2("1", maintenanceRate))
                    )
                }
            } else if (side3.isNegative()) {
                result = if (positionInfo?.side == "long") {
                    divide2(
                        add2(
                            add2(balance, multiply3(positionAmount, subtract2(price, positionPrice))),
                            multiply3(netSide, price)
                        ),
                        multiply3(netSide, add2(maintenanceRate, "1"))
                    )
                } else {
                    divide2(
                        subtract2(
                            add2(balance, multiply3(positionAmount, subtract2(positionPrice, price))),
                            multiply3(netSide, price)
                        ),
                        multiply3(netSide, subtract2(maintenanceRate, "1"))
                    )
                }
            }
        } else {
            val isLong = if (side == "0") {
                orderSide == 2
            } else {
                positionInfo?.side == "long"
            }
            // Adding to a position on the same side replaces the price with the weighted average
            // entry, (openPrice × amount + step × price) / side3, before the long or short formula
            // below runs.
            if (side != "0") {
                price = divide2(
                    add2(multiply3(positionPrice, positionAmount), multiply3(amountStep, price)),
                    side3
                )
            }
            result = if (isLong) {
                divide2(
                    subtract2(balance, multiply3(side3, price)),
                    multiply3(subtract2(maintenanceRate, "1"), side3)
                )
            } else {
                divide2(
                    add2(balance, multiply3(side3, price)),
                    multiply3(side3, add2(maintenanceRate, "1"))
                )
            }
        }
        // The result is rounded down to the market's money precision (8 when unknown) before being
        // passed through max with "0".
        return max(
            "0",
            stripTrailingZeros(roundDown(result, marketInfo?.moneyPrec ?: 8))
        )
    }

    /**
     * The ComposeView fills the root and composes the bottom sheet only while showTrialDialog is
     * true. The dark or light theme is chosen each time the content composes.
     */
    private fun setupComposeDialog() {
        val composeView = ComposeView(this).apply {
            id = View.generateViewId()
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            setContent {
                if (showTrialDialog.value) {
                    val themeColors = if (NightModeUtils.isDarkMode()) {
                        AppTheme.ThemeColors.Dark
                    } else {
                        AppTheme.ThemeColors.Light
                    }
                    QuareNiaTheme(themeColors) {
                        PerpetualTrialRewardDetailBottomSheet(
                            showTrialDialog,
                            id = rewardId
                        )
                    }
                }
            }
        }
        binding.root.addView(composeView)
        binding.tvTitle.setOnSafeClick {
            showTrialDialog.value = true
            MetricsUtil.recordCounter(1249)
            MetricsUtil.recordUniqueCounter(1250)
        }
    }

    private fun layoutListener() {
        binding.clPerpetualFee.viewTreeObserver.addOnGlobalLayoutListener(
            PerpetualTrialLayoutListener(binding)
        )
    }

    companion object {
        /**
         * Both extras are read back later: "reward_id" in initViews and "market" in initMarkets,
         * where an empty market falls back to the default choice.
         */
        fun start(context: Context, rewardId: Long, market: String = "") {
            val intent = Intent(context, PerpetualTrialActivity::class.java)
            intent.putExtra("reward_id", rewardId)
            intent.putExtra("market", market)
            context.startActivity(intent)
        }
    }

    override fun getTitleRes(): Int = R.string.perpetual_experience_fee_use

    override fun getRightOneIconRes(): Int = R.drawable.ic_uniform_stroke_help_center_s24

    /**
     * Runs the first loads behind a progress indicator that loadTrialDetail clears. Both polls
     * emit at once, so the refresh signal and the realized PnL also load at start.
     */
    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()
        showProgress()
        loadMarketConfig()
        startRefreshPolling()
        startPnlPolling()
        loadTrialDetail()
    }
}
