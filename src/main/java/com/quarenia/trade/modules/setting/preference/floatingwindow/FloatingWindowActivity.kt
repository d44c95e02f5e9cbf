/*
 * Shows and controls the floating price window from a settings screen: a switch starts or stops
 * FloatingWindowService, and a list shows the followed markets with their last price and 24h
 * change. The followed list lives in marketItems, a local copy kept in step with the shared
 * FloatingWindowViewModel and with AddMarketViewModel, so the add dialog knows what is already
 * followed. Lists arrive from the server on open, from the edit screen through an activity result,
 * and from the add dialog through saveMarkets, which posts the new list before adopting it. Ticker
 * events from EventBus refresh rows, and the activity writes prices itself only while the service
 * is stopped.
 */
package com.quarenia.trade.modules.setting.preference.floatingwindow

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityFloatingWindowBinding
import com.quarenia.trade.databinding.ItemFloatingWindowCollectMarketsBinding
import com.quarenia.trade.event.StateUpdateEvent
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.event.perpetual.PerpetualStateUpdateEvent
import com.quarenia.trade.model.floatingwindow.FloatingWindowData
import com.quarenia.trade.model.floatingwindow.FloatingWindowDisplayMarketInfoItem
import com.quarenia.trade.model.floatingwindow.FloatingWindowSettingBody
import com.quarenia.trade.modules.setting.preference.floatingwindow.addmarket.FloatingWindowAddMarketsDialog
import com.quarenia.trade.modules.setting.preference.floatingwindow.addmarket.AddMarketViewModel
import com.quarenia.trade.modules.setting.preference.floatingwindow.addmarket.def.MarketTypeFilter
import com.quarenia.trade.modules.setting.preference.floatingwindow.editmarket.EditMarketActivity
import com.quarenia.trade.modules.setting.preference.floatingwindow.setting.FloatingWindowSettingActivity
import com.quarenia.trade.modules.setting.preference.floatingwindow.utils.FloatingWindowUtil
import com.quarenia.trade.modules.setting.preference.floatingwindow.window.event.AssetStateEvent
import com.quarenia.trade.modules.setting.preference.floatingwindow.window.event.PerpetualStateEvent
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.TextSpanUtils
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.utils.extensions.setSwitchButtonFunctionListener
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.trade.widget.recyclerview.ListDividerDecoration
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

/**
 * The switch state, the adapter contents and the service lifecycle are tied together here.
 * marketItems and adapter are lateinit and are set in applyTitleAndIcons, so the observers, event
 * handlers and result callback that read them must not run before that, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
class FloatingWindowActivity : BaseViewBindingActivity<ActivityFloatingWindowBinding>() {

    companion object {

        private const val TAG = "FloatingWindowActivity"

        /**
         * Opens this screen with an explicit intent that carries no extras; everything the screen
         * shows is loaded after it starts.
         */
        @JvmStatic
        fun jump(context: Context) {
            val starter = Intent(context, FloatingWindowActivity::class.java)
            context.startActivity(starter)
        }
    }

    /**
     * Taken from getInstance rather than the viewModels delegate, so its marketItems LiveData is
     * the one this screen observes and updates; the add-market model below is scoped to this
     * activity.
     */
    private val viewModel = FloatingWindowViewModel.getInstance()
    private val addMarketViewModel by viewModels<AddMarketViewModel>()

    /**
     * Backing list for MarketAdapter. Every update path mutates it in place (clear, then addAll),
     * so the adapter always reads the same list object. The ticker handlers also write lastPrice
     * and change into these rows.
     */
    private lateinit var marketItems: MutableList<FloatingWindowDisplayMarketInfoItem>

    /**
     * Handle of the once-a-second permission poll; each trip to settings replaces it, and the
     * earlier poll is disposed first so only one runs.
     */
    private var timerDisposable: Disposable? = null
    private lateinit var adapter: MarketAdapter
    /**
     * True from the moment the overlay-permission settings page is requested until the poll
     * enables the window; read through isWaitingForPermission.
     */
    private var waitingForPermission = false

    /**
     * Fixed to "display", so the branches in initPageHeaders and onBindViewHolder that check it
     * always run, and rows show price data without edit controls.
     */
    private val pageType = "display"

    /**
     * Receives the list returned by EditMarketActivity and applies it only for RESULT_OK with
     * non-null data. A missing "markets" extra is read as an empty list, so the screen then
     * follows nothing.
     */
    private val editMarketLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            result.data?.let { data ->
                @Suppress("UNCHECKED_CAST")
                val displayMarkets =
                    (data.getSerializableExtra("markets") ?: arrayListOf<FloatingWindowDisplayMarketInfoItem>())
                        as MutableList<FloatingWindowDisplayMarketInfoItem>
                // Replaces the local rows in place and redraws all of them before the shared
                // models are told of the change.
                marketItems.clear()
                marketItems.addAll(displayMarkets)
                adapter.refresh()
                // Only market and trade type go to the view models; the price fields of the rows
                // are not carried.
                val followMarkets = marketItems.map {
                    FloatingWindowSettingBody.FollowMarketItem(
                        marketType = it.market,
                        tradeType = it.tradeType
                    )
                }
                // An edit that removes every market turns a running window off and clears the
                // stored open flag, since enableFloatingWindow refuses an empty list anyway.
                if (followMarkets.isEmpty() && FloatingWindowService.isRunning) {
                    disableFloatingWindow()
                }
                viewModel.updateMarketItems(followMarkets)
                addMarketViewModel.setFollowMarkets(followMarkets)
            }
        }
    }

    override fun initViews() {
        super.initViews()

        // The switch starts checked only when the overlay permission is held and the stored open
        // flag is set; for example, a set flag with the permission revoked in system settings
        // shows the switch off.
        val isOpen = FloatingWindowUtil.isFloatingWindowOpen()
        binding.sbFloatingWindow.isChecked = FloatingWindowUtil.hasOverlayPermission(this) && isOpen
        binding.rvMarketPairs.apply {
            layoutManager = LinearLayoutManager(this@FloatingWindowActivity, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(false)
            // 16dp insets on both ends keep the dividers aligned with the row content.
            addItemDecoration(
                ListDividerDecoration.Builder()
                    .setStartInset(pxFromDpInt(16))
                    .setEndInset(pxFromDpInt(16))
                    .build()
            )
            // 禁用item变更动画
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        // The @Subscribe handlers below run on the main thread and read or write marketItems and
        // adapter.
        EventBus.getDefault().register(this)
        binding.ivBack.setOnClickListener {
            finish()
        }
        // Explains why the window is not open, in a one-button dialog that does nothing beyond
        // closing.
        binding.txOpenWindow.setOnSafeClick {
            CommonCenterDialog.ConfirmDialogBuilder(this).setAlertWithIcon(false)
                .setTitle(getString(R.string.prompt))
                .setContentWithHighlight(
                    getString(R.string.floating_window_permission_not_open_explain)
                )
                .setPositiveButton(getString(R.string.determine))
                .setContentText("")
                .show()
        }
        binding.sbFloatingWindow.setSwitchButtonFunctionListener() {
            // An unchecked switch means the tap asks to turn the window on; a checked one turns it
            // off through disableFloatingWindow.
            if (!binding.sbFloatingWindow.isChecked) {
                // With the permission already granted, the window opens at once; otherwise the
                // user is asked to grant it in system settings, and the "next time" button only
                // closes the dialog.
                if (FloatingWindowUtil.hasOverlayPermission(this)) {
                    enableFloatingWindow()
                } else {
                    CommonCenterDialog.AlertDialogBuilder(this).setAlertWithIcon(true)
                        .setTitle(getString(R.string.request_permission))
                        .setContentWithHighlight(
                            getString(R.string.floating_window_request_permission_remind)
                        )
                        .setButton(
                            getString(R.string.set_next_time),
                            R.color.color_text_tertiary
                        ) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .setPositiveButton(getString(R.string.go_to_setting)) { dialog, _ ->
                            dialog.dismiss()
                            // Set before leaving for settings, so other code can tell the screen
                            // is waiting for the user to come back with the permission.
                            waitingForPermission = true
                            FloatingWindowUtil.requestOverlayPermission(this)

                            timerDisposable?.dispose()
                            // Polls every second for the permission to appear. The interval runs
                            // on an io scheduler, ticks are handled on the main thread, and
                            // bindUntilEvent stops the poll when the activity is destroyed.
                            timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe { aLong: Long ->
                                    Logger.logDebug(
                                        TAG,
                                        "aLong = $aLong"
                                    )
                                    // A disposed poll clears the waiting flag. Otherwise the
                                    // window is enabled only once the permission is granted, the
                                    // app is back in the foreground and the service is not already
                                    // running.
                                    if (timerDisposable != null && timerDisposable!!.isDisposed) {
                                        waitingForPermission = false
                                    } else if (
                                        FloatingWindowUtil.hasOverlayPermission(this) &&
                                        FloatingWindowUtil.isAppInForeground() &&
                                        !FloatingWindowService.isRunning
                                    ) {
                                        // Stops the poll before enabling, so later ticks cannot
                                        // call enableFloatingWindow again.
                                        if (timerDisposable == null || !timerDisposable!!.isDisposed) {
                                            timerDisposable?.dispose()
                                        }
                                        enableFloatingWindow()
                                        waitingForPermission = false
                                    }
                                }
                        }
                        .show()
                }
            } else {
                disableFloatingWindow()
            }
        }
        binding.tvWindowSetting.setOnSafeClick {
            // Opens the separate screen for the window's own display options.
            FloatingWindowSettingActivity.start(this)
        }

        binding.tvEdit.setOnClickListener {
            // Hands the current rows to the edit screen; its result comes back through
            // editMarketLauncher.
            val intent = EditMarketActivity.createIntent(this, marketItems)
            editMarketLauncher.launch(intent)
        }

        // The header icon and the empty-state button open the same add dialog.
        binding.ivAddMarket.setOnSafeClick {
            showAddMarketDialog()
        }
        binding.btnAddMarket.setOnSafeClick {
            showAddMarketDialog()
        }
        // Each emission of the shared list replaces the local rows and updates the empty label, so
        // a change made to the view model through any path shows here.
        viewModel.marketItems.observe(this) { items ->
            marketItems.clear()
            marketItems.addAll(items)
            adapter.refresh()
            updateEmptyView()
        }
    }

    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()

        // Creates the list and the adapter before initPageHeaders and updateEmptyView, which both
        // read them, and before the asynchronous loads below, whose callbacks write to them.
        marketItems = mutableListOf()
        adapter = MarketAdapter()
        binding.rvMarketPairs.adapter = adapter

        initPageHeaders()
        updateEmptyView()
        // Loads the markets offered by the add dialog, then fetches the saved window settings;
        // both complete later.
        addMarketViewModel.loadMarkets()
        fetchFloatingWindowData2()
    }

    /**
     * Reports whether the permission poll is still expected to enable the window.
     */
    fun isWaitingForPermission(): Boolean = waitingForPermission

    private fun updateEmptyView() {
        binding.tvEmpty.isVisible = marketItems.isEmpty()
    }

    /**
     * Sets the column titles to last price and 24h change, shows the edit link instead of the add
     * icon, then redraws the rows.
     */
    private fun initPageHeaders() {
        if (pageType == "display") {
            binding.tvEdit.isVisible = true
            binding.ivAddMarket.isVisible = false
            binding.txDisplayType1.text = getString(R.string.quotation_last_price)
            binding.txDisplayType2.text = getString(R.string.change_rate_of_24h)
        }
        adapter.refresh()
    }

    private fun fetchFloatingWindowData2() {
        // Loads the saved settings and pushes them into both view models; a failure only shows a
        // toast.
        HttpRequestUtils.getApiService().fetchFloatingWindowData().subscribeWithLifecycle(this)
            .subscribe(object : CommonObserver<HttpResult<FloatingWindowData>>() {
                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showDefault(error.message)
                }

                override fun onSuccess(result: HttpResult<FloatingWindowData>) {
                    result.data?.let {
                        viewModel.applySettingData(it)
                        // A null market list counts as empty, so the add dialog then sees nothing
                        // followed.
                        addMarketViewModel.setFollowMarkets(it.marketFloatWindows ?: emptyList())
                        // With no followed markets the service is stopped, while the switch and
                        // the stored flag are left as they are.
                        if (it.marketFloatWindows.isNullOrEmpty()) {
                            FloatingWindowService.stop()
                        }
                    }
                }

            })
    }

    /**
     * Posts the full follow list and adopts it locally only after the server accepts it. For
     * example, two followed markets plus one picked in the dialog sends three items; on failure
     * the rows stay as they were and the error is shown as a toast.
     */
    private fun saveMarkets(data: List<FloatingWindowDisplayMarketInfoItem>) {
        // Shows a progress indicator the user cannot cancel while the request is in flight; both
        // outcomes dismiss it.
        setProgressCancelable(false)
        val followMarkets = data.map {
            FloatingWindowSettingBody.FollowMarketItem(
                marketType = it.market,
                tradeType = it.tradeType
            )
        }
        // Only the follow list is set; the other four settings fields are sent as null.
        val post = FloatingWindowSettingBody(null, null, null, null, followMarkets)
        HttpRequestUtils.getApiService().updateFloatingWindowSetting(post).subscribeWithLifecycle(this)
            .subscribe(
                object : CommonObserver<HttpResult<Void>>() {

                    override fun onFailure(error: ResponseError) {
                        dismissProgress()
                        ToastUtils2.showDefault(error.message)
                    }

                    override fun onSuccess(result: HttpResult<Void>?) {
                        dismissProgress()
                        // A null result only dismisses the progress indicator and changes nothing
                        // else.
                        result?.let {
                            marketItems.clear()
                            marketItems.addAll(data)
                            adapter.refresh()
                            updateEmptyView()
                            ToastUtils2.showNotice(getString(R.string.markets_add_success))
                            viewModel.updateMarketItems(followMarkets)
                            addMarketViewModel.setFollowMarkets(followMarkets)
                            // Saving a non-empty list also opens the window when
                            // FloatingWindowUtil allows it, so adding the first market can switch
                            // the window on.
                            if (FloatingWindowUtil.canOpenFloatingWindow() && followMarkets.isNotEmpty()) {
                                enableFloatingWindow()
                            }
                        }
                    }
                }
            )
    }

    private fun showAddMarketDialog() {
        showRxDialogFragment(
            FloatingWindowAddMarketsDialog.newInstance().setOnMarketsSelectedListener { markets ->
                Logger.logDebug(TAG, markets.toString())
                // The dialog's picks are appended to the shared model's current list, not to the
                // local rows, and nothing is deduplicated here; the combined list goes to
                // saveMarkets.
                val newItems = mutableListOf<FloatingWindowDisplayMarketInfoItem>()
                newItems.addAll(viewModel.marketItems.value ?: emptyList())
                newItems.addAll(markets)
                saveMarkets(newItems)
            }, supportFragmentManager
        )
    }

    /**
     * Synchronized on the activity; both the switch listener and the permission poll call it, the
     * poll on the main thread.
     */
    @Synchronized
    private fun enableFloatingWindow() {
        // Refuses to open with no markets followed, checking the shared model rather than the
        // local rows, and leaves the switch unchanged in that case.
        if ((viewModel.marketItems.value ?: emptyList()).isEmpty()) {
            ToastUtils2.showInfo(getString(R.string.please_add_markets_and_save_first))
            return
        }

        // Starts the service only if it is not already running, so repeated calls just re-check
        // the switch and set the stored flag.
        if (!FloatingWindowService.isRunning) {
            FloatingWindowService.start()
        }

        binding.sbFloatingWindow.isChecked = true
        FloatingWindowUtil.setFloatingWindowOpen(true)
    }

    private fun disableFloatingWindow() {
        // Stops the service, unchecks the switch and clears the stored flag; it is the inverse of
        // enableFloatingWindow, without any guard.
        FloatingWindowService.stop()
        binding.sbFloatingWindow.isChecked = false
        FloatingWindowUtil.setFloatingWindowOpen(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExchangeStateUpdate(event: StateUpdateEvent) {
        // While the service is stopped, copies last price and change from the exchange state map
        // into the spot rows and redraws them. While it runs, this event is ignored and
        // AssetStateEvent handles the spot rows instead.
        if (FloatingWindowService.isRunning) {
            return
        }
        event.stateMap?.let { stateMap ->
            marketItems.forEachIndexed { index, pair ->
                val market = pair.market
                if ("spot" == pair.tradeType && stateMap.containsKey(market)) {
                    val tickerState = stateMap[market]
                    // Values go through stripTrailingZeros. A null state entry leaves null, which
                    // the row shows as the double-dash placeholder.
                    pair.lastPrice = tickerState?.last?.stripTrailingZeros()
                    pair.change = tickerState?.change?.stripTrailingZeros()

                    if (index < marketItems.size) {
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Account changes stop the window and uncheck the switch, but the stored open flag is left
        // unchanged.
        FloatingWindowService.stop()
        binding.sbFloatingWindow.isChecked = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(logoutEvent: LogoutEvent) {
        // Same handling as a login.
        FloatingWindowService.stop()
        binding.sbFloatingWindow.isChecked = false
    }

    /**
     * Rows whose trade type is in MarketTypeFilter.types take their last price and change
     * from the perpetual state map.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPerpetualStateUpdate(event: PerpetualStateUpdateEvent) {
        // Ignored while the service runs, mirroring the spot handler above.
        if (FloatingWindowService.isRunning) {
            return
        }
        event.perpetualStateMap?.let { stateMap ->
            marketItems.forEachIndexed { index, pair ->
                if (MarketTypeFilter.types.contains(pair.tradeType) && stateMap.containsKey(
                        pair.market
                    )
                ) {
                    val state = stateMap[pair.market]
                    pair.lastPrice = state?.last?.stripTrailingZeros()
                    pair.change = state?.change?.stripTrailingZeros()
                    adapter.notifyItemChanged(index)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPerpetualStateUpdate(event: PerpetualStateEvent) {
        // While the service runs, rows whose market appears in the event are only redrawn; no
        // price is written to them here, so a row shows whatever values it already holds.
        if (!FloatingWindowService.isRunning) {
            return
        }
        event.states?.let {
            marketItems.forEachIndexed { index, pair ->
                if (MarketTypeFilter.types.contains(pair.tradeType) && it.containsKey(pair.market)) {
                    adapter.notifyItemChanged(index)
                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExchangeStateUpdate(event: AssetStateEvent) {
        // Spot counterpart of the handler above, active only while the service runs.
        if (!FloatingWindowService.isRunning) {
            return
        }
        event.states?.let {
            marketItems.forEachIndexed { index, pair ->
                val market = pair.market
                if ("spot" == pair.tradeType && it.containsKey(market)) {
                    if (index < marketItems.size) {
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    /**
     * Binds rows straight from marketItems; the class is inner so it can read the activity's list,
     * pageType and resources.
     */
    private inner class MarketAdapter :
        RecyclerView.Adapter<MarketAdapter.MarketViewHolder>() {

        override fun getItemCount() = marketItems.size

        @SuppressLint("ClickableViewAccessibility")
        override fun onBindViewHolder(holder: MarketViewHolder, position: Int) {
            val item = marketItems[position]
            holder.binding.apply {
                tvMarketName.apply {
                    // A spot row shows the sell and buy assets as one span: the sell part in the
                    // primary color at size 16, and "/buy" in the tertiary color at size 14. A
                    // missing asset becomes empty text. Any other trade type shows the market name
                    // with the perpetual tag.
                    if (item.tradeType == "spot") {
                        ivPerpetualTag.isVisible = false
                        text = TextSpanUtils.buildBoldColorSizeSpan(
                            (item.sellAssetType ?: ""),
                            "/${item.buyAssetType ?: ""}",
                            ContextCompat.getColor(
                                this@FloatingWindowActivity,
                                R.color.color_text_primary
                            ),
                            ContextCompat.getColor(
                                this@FloatingWindowActivity,
                                R.color.color_text_tertiary
                            ),
                            16,
                            14
                        )
                    } else {
                        ivPerpetualTag.isVisible = true
                        text = item.market
                        // Size, color and typeface are set on the view itself here, because the
                        // spot branch styles its text through the span instead.
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                        setTextColor(
                            ContextCompat.getColor(
                                this@FloatingWindowActivity,
                                R.color.color_text_primary
                            )
                        )
                        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                }

                if (pageType == "display") {
                    tvLastPrice.isVisible = true
                    tvChangeRate.isVisible = true

                    clActions.isVisible = false
                    tvRemove.isVisible = false
                    ivDragHandle.isVisible = false

                    // A missing or null price shows the double-dash placeholder.
                    tvLastPrice.text = item.lastPrice?.stripTrailingZeros()?.stripSpaces()
                        ?: getString(R.string.double_dash_placeholder)
                    // A missing change is treated as "0"; the value sets the price color, the
                    // choice between the positive pattern and the plain percent pattern through
                    // isPositive, and the badge tint.
                    val changePercent = item.change ?: "0"
                    tvLastPrice.setTextColor(
                        changePercent.getValueColor(
                            this@FloatingWindowActivity
                        )
                    )
                    tvChangeRate.text = if (isPositive(changePercent)) {
                        // Both patterns receive the change as roundDown gives it with a scale of
                        // 2.
                        getString(R.string.percent_positive_value_pattern, roundDown(changePercent, 2))
                    } else {
                        getString(R.string.percent_with_placeholder, roundDown(changePercent, 2))
                    }
                    tvChangeRate.backgroundTintList = ColorStateList.valueOf(
                        changePercent.getValueColor(
                            this@FloatingWindowActivity,
                            R.color.color_disable
                        )
                    )
                }
                Logger.logDebug(
                    TAG,
                    "onBindViewHolder->pageType= $pageType, position = $position"
                )
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarketViewHolder {
            val view = LayoutInflater.from(this@FloatingWindowActivity)
                .inflate(R.layout.item_floating_window_collect_markets, parent, false)
            return MarketViewHolder(ItemFloatingWindowCollectMarketsBinding.bind(view))
        }

        /**
         * Rebinds every row; it is used after whole-list replacements, while the ticker handlers
         * redraw single rows with notifyItemChanged.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun refresh() {
            this.notifyDataSetChanged()
        }

        inner class MarketViewHolder(val binding: ItemFloatingWindowCollectMarketsBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

}
