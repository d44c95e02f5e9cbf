/*
 * Drives the spot order form. It binds the order-area views and listens to the exchange view
 * model, and it hands input handling and submission to one OrderPresenter at a time, picked by the
 * spot order type: limit, market, plan or segment. Observers registered in onShow and dropped in
 * onHide react to market, side, price, depth and balance changes. They reset inputs, rerun the
 * active presenter's release and setup, and recompute the balance line. The shared fields
 * availableAmount and computedAmount hold the spendable balance and the buyable quantity or sale
 * proceeds derived from it, which the presenters use to validate input and map the slider. Each
 * submit path checks input and trading permission, may show a confirmation, sends one HTTP order
 * request and, on success, shows the follow-up prompts.
 */
package com.quarenia.trade.modules.exchange.controller

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.quarenia.trade.base.adapter.TextWatcherAdapter
import com.quarenia.trade.base.aspectj.CheckLogin
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.HttpResultCallback
import com.quarenia.trade.databinding.FragmentSpotExchangeBinding
import com.quarenia.trade.databinding.IncludeExchangeContentBinding
import com.quarenia.trade.databinding.IncludeExchangeSpotOrderAreaBinding
import com.quarenia.trade.databinding.IncludeTradeSpotAvailableBinding
import com.quarenia.trade.datamanager.AssetSubscriptionManager
import com.quarenia.trade.datamanager.AssetsDataManager
import com.quarenia.trade.model.account.reward.RemainCashbackTotal
import com.quarenia.trade.model.assets.invest.LiveDataObserverRegistry
import com.quarenia.trade.model.exchange.PlaceLimitOrderBody
import com.quarenia.trade.model.exchange.PlaceMarketOrderBody
import com.quarenia.trade.model.exchange.PlaceStopLimitOrderBody
import com.quarenia.trade.model.exchange.PlaceStopMarketOrderBody
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.model.segment.SegmentInputData
import com.quarenia.trade.model.segment.SegmentOrderBody
import com.quarenia.trade.model.segment.SegmentSubOrderDetailItem
import com.quarenia.trade.model.websocket.trade.DepthData
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.account.reward.utils.RewardCenterUtils
import com.quarenia.trade.modules.exchange.component.customseekbar.RoundSliderSeekBar
import com.quarenia.trade.modules.exchange.dialogfragment.AllocationTypeSelectDialog
import com.quarenia.trade.modules.exchange.dialogfragment.DepositDialogLauncher
import com.quarenia.trade.modules.exchange.dialogfragment.OrderConfirmDialog
import com.quarenia.trade.modules.exchange.dialogfragment.OrderTypeSelectDialog
import com.quarenia.trade.modules.exchange.dialogfragment.PlanOrderTypeSelectDialog
import com.quarenia.trade.modules.exchange.dialogfragment.StopOrderReminderDialogFragment
import com.quarenia.trade.modules.exchange.fragment.ExchangeSpotFragment
import com.quarenia.trade.modules.exchange.popupwindow.OrderFunctionGuidePopupWindow
import com.quarenia.trade.modules.exchange.segment.SegmentSubOrderDetailDialogFragment
import com.quarenia.trade.modules.exchange.segment.SpotSegmentSubOrderModel
import com.quarenia.trade.modules.exchange.segment.dialog.SegmentConfirmDialogFragment
import com.quarenia.trade.modules.exchange.viewmodel.ExchangeViewModel
import com.quarenia.trade.modules.exchange.viewmodel.PriceAmountViewModel
import com.quarenia.trade.modules.functionguide.image.FunctionGuideDialog
import com.quarenia.trade.modules.functionguide.image.GuideItem
import com.quarenia.trade.modules.perpetual.transaction.dialog.OrderTypeIntroDialogFragment
import com.quarenia.trade.modules.setting.transaction.ExchangeOrderSettingsActivity
import com.quarenia.trade.play.R
import com.quarenia.uicommon.global.AppContextHolder
import com.quarenia.trade.utils.AppEvaluationUtil
import com.quarenia.trade.utils.ArrowRotateAnimator
import com.quarenia.trade.utils.Debouncer
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.MarginUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.SegmentSubOrderListCache
import com.quarenia.trade.utils.SegmentUtil
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.VideoUtils
import com.quarenia.trade.utils.ViewGroupUtils
import com.quarenia.trade.utils.extensions.bindToLifecycle
import com.quarenia.trade.utils.extensions.formatOrPlaceholder
import com.quarenia.trade.utils.extensions.resetBackground
import com.quarenia.trade.utils.extensions.setOnThrottledClick
import com.quarenia.trade.utils.extensions.setWarningBackground
import com.quarenia.trade.utils.extensions.showSafely
import com.quarenia.trade.utils.extensions.withThousandsSeparator
import com.quarenia.trade.widget.applyDefaultStyle
import com.quarenia.trade.widget.applySelectableStyle
import com.quarenia.trade.widget.bindFloatLabel
import com.quarenia.trade.widget.dialog.FunctionReminderDialog
import com.quarenia.trade.widget.dialog.TradePasswordVerifyDialogFragment
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.addInputLengthLimit
import com.quarenia.uicommon.extension.clearInputFocus
import com.quarenia.uicommon.extension.decimalPlaces
import com.quarenia.uicommon.extension.dividedBy
import com.quarenia.uicommon.extension.dpToPx
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isLessThan
import com.quarenia.uicommon.extension.isNotEmptyText
import com.quarenia.uicommon.extension.isNotGreaterThan
import com.quarenia.uicommon.extension.isNotPositive
import com.quarenia.uicommon.extension.isNumericEqual
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.multipliedBy
import com.quarenia.uicommon.extension.removeTrailingZeros
import com.quarenia.uicommon.extension.scaleDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.setSize
import com.quarenia.uicommon.extension.stepDown
import com.quarenia.uicommon.extension.stepUp
import com.quarenia.uicommon.utils.KeyboardUtils
import com.quarenia.uicommon.utils.StringResources
import com.quarenia.uicommon.utils.toast.ToastUtils2
import io.reactivex.Observable
import com.quarenia.trade.widget.BuySellRadioGroup
import androidx.lifecycle.map

/**
 * Has no views of its own: it works on the views of binding and resolves the nested include
 * bindings once at construction. It reacts to no view-model change until onShow registers its
 * observers. Inner presenters and helpers read and write the controller's fields directly, so they
 * share availableAmount, computedAmount and the input views. switchOrderType and the market and
 * side observers release a presenter's listeners before that presenter or its successor runs
 * setup, which keeps a single set of watchers on the inputs.
 */
class ExchangeSpotController(
    val binding: FragmentSpotExchangeBinding,
    val context: Context,
    private val fragment: ExchangeSpotFragment,
    private val viewModel: ExchangeViewModel,
    private val assetViewModel: PriceAmountViewModel,
) {

    /**
     * Active presenter. It stays null until the first spot order type value reaches
     * switchOrderType, so every call through ?. does nothing before that. It is public so the
     * fragment side can reach it.
     */
    var orderPresenter: OrderPresenter? = null
    /**
     * True once the price field has been filled from the latest price. Later price updates then
     * leave what the user typed alone. The market observer, the side observer and switchOrderType
     * clear it so the next market, side or type can be prefilled again.
     */
    private var isPrefilled: Boolean = false
    /**
     * Set when showSpotGuide could not show the guide because the trade tab was not selected or
     * the fragment was not both visible and resumed. onResume retries while it is set, and a
     * successful show clears it.
     */
    private var guidePending: Boolean = false

    private val contentBinding: IncludeExchangeContentBinding = IncludeExchangeContentBinding.bind(binding.root)
    private val orderAreaBinding: IncludeExchangeSpotOrderAreaBinding = contentBinding.orderArea
    private val availableBinding: IncludeTradeSpotAvailableBinding = orderAreaBinding.includeAvailable
    /**
     * Spendable balance of the asset the current side pays with, as plain text without trailing
     * zeros. It is "0" when the user is logged out or the asset has no entry. Every limit check
     * and slider mapping starts from this value.
     */
    private var availableAmount: String = "0"
    /**
     * Derived by the active presenter from availableAmount and a price. On the buy side it is the
     * most sell-asset units the balance can buy; on the sell side it is the buy-asset proceeds.
     * Example on the buy side: a balance of 1000 at price 250 gives 4. It starts as "0" and some
     * paths leave it unchanged when no price exists.
     */
    private var computedAmount: String = "0"
    /**
     * Every observer the controller registers goes through this registry, so onHide can remove
     * them in one call.
     */
    private val observerRegistry = LiveDataObserverRegistry(fragment)

    /**
     * A new market clears every input and the prefill flag and moves the asset subscription to the
     * new pair. It then runs release and setup on the same presenter, so hints, labels and
     * watchers pick up the new asset names and decimal places. The order-type arrow is hidden in
     * bidding mode, the same condition that blocks the order type row's click in init.
     */
    private val marketInfoObserver = Observer<MarketInfoItem> {
        isPrefilled = false
        resetInputs()
        orderAreaBinding.ivTradeOrderTypeArrow.visibility =
            if (viewModel.isSpotBidding()) View.GONE else View.VISIBLE
        subscribeMarketAssets()
        orderPresenter?.let {
            it.release()
            it.setup()
        }
        refreshAvailable()
        // With a token, the button names the action and the sell asset; without one, it becomes a
        // login prompt. updateSubmitButton builds the same text on side changes.
        orderAreaBinding.tvCommit.text = if (viewModel.isBuySide()) {
            if (UserSession.hasToken(context)) context.getString(R.string.buy_action_camel, marketInfo.sellAssetType)
            else context.getString(R.string.login)
        } else {
            if (UserSession.hasToken(context)) context.getString(R.string.sell_action_camel, marketInfo.sellAssetType)
            else context.getString(R.string.login)
        }
        refreshAvailableLabel()
    }

    /**
     * Latest price updates fill the price field only while it is empty and not yet prefilled;
     * prefillAvailable is called without force here.
     */
    private val priceChangedObserver = Observer<String> {
        prefillAvailable(false)
    }

    /**
     * Depth updates matter only to market orders, whose limits come from the best bid and ask.
     * Depth for any other market, or any other order type, is ignored.
     */
    private val depthObserver = Observer<DepthData> { depthData ->
        if (depthData.market == marketInfo.market && viewModel.isSpotMarketOrder()) {
            refreshAvailable()
        }
    }

    /**
     * Registered on viewModel.lastPrice in observeViewModel. Each value asks the active presenter
     * to recompute its derived amounts and warnings.
     */
    private val tradeTypeObserver = Observer<String> {
        refreshPresenter()
    }

    /**
     * Receives spotTradeType mapped to a boolean. The presenter is released and set up again so
     * its watchers and hints follow the new side. The guide is posted to the view's message queue
     * so it runs after this observer and the others for the same change have finished.
     */
    private val buySellObserver = Observer<Boolean> {
        isPrefilled = false
        orderPresenter?.let {
            it.release()
            it.setup()
        }
        updateSubmitButton()
        orderAreaBinding.root.post { showSpotGuide() }
    }

    /**
     * Fires on each change of the asset update counter and re-reads the balance, which in turn
     * refreshes the presenter when logged in. planTypeObserver does the same for the refresh
     * counter.
     */
    private val orderTypeObserver = Observer<Int> {
        refreshAvailable()
    }

    private val planTypeObserver = Observer<Int> {
        refreshAvailable()
    }

    /**
     * Hands the remaining cashback total to the shared reward helper with the SPOT tag and the
     * fixed ids that helper takes.
     */
    private val cashbackObserver = Observer<RemainCashbackTotal> { total ->
        RewardCenterUtils.setCashbackRewardToView(
            orderAreaBinding.cvRemainCashback, total, "SPOT",
            1103, 1104, 938, 939,
        )
    }

    /**
     * Wires the listeners that last for the controller's whole life. Presenter-specific listeners
     * on the inputs and slider are added and removed by each presenter's attach and detach
     * instead.
     */
    init {
        // A user tap only writes "buy" or "sell" to the view model. The form then updates through
        // the spotTradeType observers, not from this listener.
        orderAreaBinding.rgBuyOrSell.setBuySellChangedListener(object : BuySellRadioGroup.OnBuySellChangedListener {
            override fun onBuySelected(selected: Boolean) = onBuySellChangedByUser(selected)
        })
        // The order type picker opens only outside bidding mode.
        orderAreaBinding.llTradeOrderType.setOnSafeClick {
            if (!viewModel.isSpotBidding()) {
                showPlanDialog()
            }
        }
        orderAreaBinding.ivOrderTypeInfo.setOnSafeClick { showOrderTypeIntroDialog() }
        availableBinding.tvAvailableAsset.setOnSafeClick { showDepositAndTransferChooseDialog() }
        // Throttled click, so a quick double tap doesn't run checkAndCommit twice in a row; it
        // does nothing while no presenter exists.
        orderAreaBinding.tvCommit.setOnThrottledClick { orderPresenter?.checkAndCommit() }
        orderAreaBinding.triggerPriceInput.inputLayout.setHint(
            StringResources.formatString(R.string.trigger_price_with_placeholder, marketInfo.buyAssetType)
        )

        // The price field's floating label gets the default style and is bound to its input here.
        // Presenters later restyle it: the plan presenter makes it selectable and the limit
        // presenter resets it.
        val priceInput = orderAreaBinding.delegationPriceInput
        priceInput.floatLabel.applyDefaultStyle()
        priceInput.floatLabel.bindFloatLabel(priceInput.input)

        // Slider styling only; each presenter sets its own progress listener in attach.
        val seekBar = orderAreaBinding.roundSeekbar
        seekBar.setLineWidth(1.5f.dpToPx())
        seekBar.setProgressColor(fragment.requireContext().getColor(R.color.color_text_secondary))
        seekBar.setClickDotColor(fragment.requireContext().getColor(R.color.color_text_secondary))
        seekBar.setProgressTextBackgroundTint(R.color.color_floating_layer)
        seekBar.setProgressTextTextColor(fragment.requireContext().getColor(R.color.color_text_white_primary))

        initViews()
    }

    private val isLowestPriceEmpty: Boolean
        get() = orderAreaBinding.highestPriceInput.root.tag != true

    private val isHighestPriceEmpty: Boolean
        get() = orderAreaBinding.lowestPriceInput.root.tag != true

    private val amountText: String
        get() = orderAreaBinding.etAmountOrVolume.text.toString()

    private val marketInfo: MarketInfoItem
        get() = viewModel.marketInfo

    private val isOrderCountEmpty: Boolean
        get() = orderAreaBinding.orderCountInput.root.tag != true

    private val stopPriceText: String
        get() = orderAreaBinding.triggerPriceInput.inputText.text.toString()

    private val planPriceText: String
        get() = orderAreaBinding.volumeInput.editText.text.toString()

    private val isTriggerPriceEmpty: Boolean
        get() = orderAreaBinding.volumeInput.root.tag != true

    private val sellAmountText: String
        get() = orderAreaBinding.amountInput.editText.text.toString()

    private val isAmountEmpty: Boolean
        get() = orderAreaBinding.amountInput.root.tag != true

    private val buyAmountText: String
        get() = orderAreaBinding.delegationPriceInput.input.text.toString()

    /**
     * Casts the latest price value to String, so latestPrice must already hold a value whenever
     * this is read. Helpers read it when constructed to set their first step base, and watchers
     * read it again when a field is emptied.
     */
    private val lastPrice: String
        get() = viewModel.latestPrice.value as String

    /** Market order input is entered in the sell asset when the "amount" option is checked. */
    val isSellMode: Boolean
        get() = orderAreaBinding.rgAmountOrVolume.checkedRadioButtonId == R.id.rb_amount

    /**
     * Applies the shared touch handling from ViewGroupUtils to all eight order inputs. This runs
     * once, because the input views stay the same across presenter switches.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initViews() {
        val area = orderAreaBinding
        ViewGroupUtils.setInputTouchListener(
            area.triggerPriceInput.inputText,
            area.delegationPriceInput.input,
            area.etAmountOrVolume,
            area.amountInput.editText,
            area.volumeInput.editText,
            area.lowestPriceInput.inputText,
            area.highestPriceInput.inputText,
            area.orderCountInput.editText,
        )
    }

    /**
     * Rebuilds availableAmount and the balance text for the current side. The buy side shows the
     * buy asset, which it pays with; the sell side shows the sell asset. Logged out, it shows a
     * dash placeholder next to the asset name, resets the obtainable text and sets the balance to
     * "0", and the presenter is not refreshed. Logged in, the balance is formatted plainly and
     * stripped of trailing zeros, for example "12.5000" becomes "12.5", and then the presenter
     * recomputes computedAmount and its warnings.
     */
    private fun refreshAvailable() {
        val available = availableBinding
        if (!UserSession.hasToken(AppContextHolder.getContext())) {
            if (viewModel.isBuySide()) {
                available.tvAvailableAsset.text = StringResources.formatString(
                    R.string.space_middle,
                    StringResources.getString(R.string.double_dash_placeholder),
                    marketInfo.buyAssetType,
                )
            } else {
                available.tvAvailableAsset.text = StringResources.formatString(
                    R.string.space_middle,
                    StringResources.getString(R.string.double_dash_placeholder),
                    marketInfo.sellAssetType,
                )
            }
            available.tvAvailableObtain.setText(R.string.double_dash_placeholder)
            availableAmount = "0"
        } else {
            // Balances come from the shared data manager's map for "0". A missing map or a missing
            // asset counts as "0".
            val assets = AssetsDataManager.getInstance().getAssets("0")
            if (viewModel.isBuySide()) {
                val balance = assets?.get(marketInfo.buyAssetType)?.available ?: "0"
                availableAmount = DecimalUtils.formatPlain(balance).removeTrailingZeros()
                available.tvAvailableAsset.text = StringResources.formatString(
                    R.string.space_middle, availableAmount, marketInfo.buyAssetType,
                )
            } else {
                val balance = assets?.get(marketInfo.sellAssetType)?.available ?: "0"
                availableAmount = DecimalUtils.formatPlain(balance).removeTrailingZeros()
                available.tvAvailableAsset.text = StringResources.formatString(
                    R.string.space_middle, availableAmount, marketInfo.sellAssetType,
                )
            }
            // Only the logged-in path reaches this, so logged-out users keep whatever derived
            // values the presenter last showed.
            orderPresenter?.refresh()
        }
    }

    /**
     * The obtainable label reads as the buy or the sell variant to match the current side.
     */
    @SuppressLint("SetTextI18n")
    private fun refreshAvailableLabel() {
        availableBinding.tvAvailableObtainLabel.setText(
            if (viewModel.isBuySide()) R.string.available_buy else R.string.available_sell
        )
    }

    /**
     * Hides the amount warning and empties its text. The background is reset only while
     * isAmountEmpty holds, pairing with showAmountError, which sets the warning background only
     * while it does not.
     */
    private fun clearAmountError() {
        val area = orderAreaBinding
        if (isAmountEmpty) {
            area.amountInput.root.resetBackground(R.drawable.shape_round_solid_r8)
        }
        area.tvAmountWarning.text = ""
        area.tvAmountWarning.visibility = View.GONE
    }

    /**
     * Same pattern as clearAmountError, applied to tvHighestPriceWarning and the highestPriceInput
     * background, keyed on isLowestPriceEmpty.
     */
    private fun clearLowestPriceError() {
        val area = orderAreaBinding
        if (isLowestPriceEmpty) {
            area.highestPriceInput.root.resetBackground(R.drawable.shape_round_solid_r8)
        }
        area.tvHighestPriceWarning.visibility = View.GONE
        area.tvHighestPriceWarning.text = ""
    }

    /**
     * Same pattern, applied to tvLowestPriceWarning and the lowestPriceInput background, keyed on
     * isHighestPriceEmpty.
     */
    private fun clearHighestPriceError() {
        val area = orderAreaBinding
        if (isHighestPriceEmpty) {
            area.lowestPriceInput.root.resetBackground(R.drawable.shape_round_solid_r8)
        }
        area.tvLowestPriceWarning.text = ""
        area.tvLowestPriceWarning.visibility = View.GONE
    }

    /**
     * Same pattern, applied to the order count warning and field, keyed on isOrderCountEmpty.
     */
    private fun clearOrderCountError() {
        val area = orderAreaBinding
        if (isOrderCountEmpty) {
            area.orderCountInput.root.resetBackground(R.drawable.shape_round_solid_r8)
        }
        area.orderCountWarning.text = ""
        area.orderCountWarning.visibility = View.GONE
    }

    /**
     * Same pattern, applied to tvVolumeWarning and the volume field, keyed on isTriggerPriceEmpty.
     */
    private fun clearTriggerPriceError() {
        val area = orderAreaBinding
        if (isTriggerPriceEmpty) {
            area.volumeInput.root.resetBackground(R.drawable.shape_round_solid_r8)
        }
        area.tvVolumeWarning.text = ""
        area.tvVolumeWarning.visibility = View.GONE
    }

    /**
     * Registers all controller observers through one registry. onShow calls it and onHide removes
     * everything it added, so the two are meant to alternate.
     */
    private fun observeViewModel() {
        observerRegistry.observe(viewModel.marketInfoLiveData, marketInfoObserver)
        // The side radio group is driven from the view model, so a side set elsewhere shows up in
        // the group. The button colour and text follow.
        observerRegistry.observe(viewModel.spotTradeType, Observer<String> {
            orderAreaBinding.rgBuyOrSell.setBuySellState(viewModel.isBuySide())
            updateSubmitButton()
        })
        // Each order type value builds a fresh presenter in switchOrderType.
        observerRegistry.observe(viewModel.spotOrderType, Observer<Int> { type ->
            switchOrderType(type)
        })
        observerRegistry.observe(viewModel.depthData, depthObserver)
        observerRegistry.observe(viewModel.lastPrice, tradeTypeObserver)
        // Maps the side text to true for "buy" and false for anything else, so buySellObserver
        // receives a boolean.
        observerRegistry.observe(viewModel.spotTradeType.map { it == "buy" }, buySellObserver)
        observerRegistry.observe(viewModel.assetUpdateCount, orderTypeObserver)
        observerRegistry.observe(viewModel.refreshCount, planTypeObserver)
        observerRegistry.observe(viewModel.latestPrice, priceChangedObserver)
        observerRegistry.observe(viewModel.remainCashbackTotal, cashbackObserver)
    }

    /**
     * The only place a user's side choice enters the view model.
     */
    private fun onBuySellChangedByUser(isBuy: Boolean) {
        viewModel.setSpotTradeType(if (isBuy) "buy" else "sell")
    }

    /**
     * Opens the order type intro on the tab that toTabIndex maps from the current order type. It
     * casts that type to Int, so spotOrderType must hold a value.
     */
    private fun showOrderTypeIntroDialog() {
        OrderTypeIntroDialogFragment.show(
            fragment.childFragmentManager,
            OrderTypeIntroDialogFragment.toTabIndex(viewModel.spotOrderType.value as Int),
        )
    }

    private fun refreshPresenter() = orderPresenter?.refresh()

    /**
     * Subscribes both assets of the pair under "spot", so balance updates arrive whichever side is
     * chosen.
     */
    private fun subscribeMarketAssets() {
        AssetSubscriptionManager.subscribeAssets(
            ArrayList(listOf(marketInfo.sellAssetType, marketInfo.buyAssetType)),
            "spot",
        )
    }

    /**
     * Puts the latest price text into the price field when prefill is enabled and that text is
     * non-empty. Without force, it fills only an empty field that has not been prefilled yet. With
     * force, it overwrites whatever is there. Example: the user types 101 and then a price update
     * arrives; the field is not empty, so nothing changes. A later side change goes through
     * updateSubmitButton, which forces the latest price back in.
     */
    private fun prefillAvailable(force: Boolean) {
        if (viewModel.isPricePrefillEnabled() && viewModel.latestPriceText.isNotEmpty() &&
            (force || buyAmountText.isEmpty() && !isPrefilled)
        ) {
            orderAreaBinding.delegationPriceInput.input.setText(viewModel.latestPriceText)
            isPrefilled = true
        }
    }

    /**
     * Shows the message under the amount field, or hides the label when the message is null or
     * blank. The warning background is set only when isAmountEmpty is false. Callers pass null to
     * mark the field without any text.
     */
    private fun showAmountError(text: String?) {
        val area = orderAreaBinding
        if (!isAmountEmpty) {
            area.amountInput.root.setWarningBackground(R.drawable.input_warning_bg_r8)
        }
        area.tvAmountWarning.text = text
        area.tvAmountWarning.visibility = if (text.isNotEmptyText()) View.VISIBLE else View.GONE
    }

    /**
     * Keeps at most sellAssetTypePlaces digits after the point by deleting the last character.
     * Deleting from the Editable inside afterTextChanged calls the watcher again, so a pasted
     * value with several extra digits is trimmed one character per pass. Example with 4 places:
     * "1.234567" becomes "1.23456" and then "1.2345". Text that starts with the point is left as
     * typed.
     */
    private fun limitSellDecimals(editable: Editable) {
        val inputText = editable.toString()
        val index = inputText.indexOf(".")
        if (index > 0 && inputText.substring(index + 1).length > marketInfo.sellAssetTypePlaces) {
            editable.delete(inputText.length - 1, inputText.length)
        }
    }

    /**
     * On the first successful order, this only clears the first_exchange_trading flag. Every later
     * success calls AppEvaluationUtil.trigger with its fixed id.
     */
    private fun showFirstTradeTip() {
        if (KvStore.getBoolean("first_exchange_trading", true)) {
            KvStore.putBoolean("first_exchange_trading", false)
        } else {
            AppEvaluationUtil.trigger(619)
        }
    }

    /**
     * Same trimming as limitSellDecimals, using buyAssetTypePlaces. It is used on price fields,
     * which are quoted in the buy asset.
     */
    private fun limitBuyDecimals(editable: Editable) {
        val inputText = editable.toString()
        val index = inputText.indexOf(".")
        if (index > 0 && inputText.substring(index + 1).length > marketInfo.buyAssetTypePlaces) {
            editable.delete(inputText.length - 1, inputText.length)
        }
    }

    /**
     * Runs after each successful order. FunctionReminderDialog uses the given key to decide
     * whether the reminder still has to appear, and its action opens the order settings screen.
     */
    private fun showNotificationReminder() {
        FunctionReminderDialog.showIfNeeded(
            context,
            "function_reminder_trade_notification_showed",
            context.getString(R.string.transaction_notification),
            context.getString(R.string.transaction_notification_description),
            "anim_exchange_transaction_notification.json",
            context.getString(R.string.go_to_turn_on),
        ) {
            ExchangeOrderSettingsActivity.launch(context)
        }
    }

    /** Volume input keeps at most 8 decimals. */
    private fun limitVolumeDecimals(editable: Editable) {
        val inputText = editable.toString()
        val index = inputText.indexOf(".")
        if (index > 0) {
            // Caps decimals at 8 even when the buy asset allows more: 10 places gives 8, and 2
            // places gives 2.
            val places = if (marketInfo.buyAssetTypePlaces <= 8) marketInfo.buyAssetTypePlaces else 8
            if (inputText.substring(index + 1).length > places) {
                editable.delete(inputText.length - 1, inputText.length)
            }
        }
    }

    /**
     * Only for order type 4. The stop-order reminder appears when its own check says so and the
     * spot order function guide has already been shown.
     */
    private fun showPromotionDialog(orderType: Int) {
        if (orderType == 4 && StopOrderReminderDialogFragment.shouldShowReminder() && OrderFunctionGuidePopupWindow.isSpotGuideShown) {
            StopOrderReminderDialogFragment().showSafely(fragment.childFragmentManager)
        }
    }

    private fun showLowestPriceError(text: String?) {
        val area = orderAreaBinding
        if (!isLowestPriceEmpty) {
            area.highestPriceInput.root.setWarningBackground(R.drawable.input_warning_bg_r8)
        }
        area.tvHighestPriceWarning.text = text
        area.tvHighestPriceWarning.visibility = if (text.isNotEmptyText()) View.VISIBLE else View.GONE
    }

    private fun removeAllObservers() {
        observerRegistry.removeAll()
    }

    private fun showHighestPriceError(text: String?) {
        val area = orderAreaBinding
        if (!isHighestPriceEmpty) {
            area.lowestPriceInput.root.setWarningBackground(R.drawable.input_warning_bg_r8)
        }
        area.tvLowestPriceWarning.text = text
        area.tvLowestPriceWarning.visibility = if (text.isNotEmptyText()) View.VISIBLE else View.GONE
    }

    /**
     * Empties every order input, and gives the trigger and price fields their normal background
     * back. Nothing is detached here, so any attached watcher still runs for each cleared field.
     */
    private fun resetInputs() {
        val area = orderAreaBinding
        area.triggerPriceInput.inputText.setText("")
        area.triggerPriceInput.root.resetBackground(R.drawable.shape_round_solid_r8)
        area.delegationPriceInput.input.setText("")
        area.delegationPriceInput.root.resetBackground(R.drawable.shape_round_solid_r8)
        area.etAmountOrVolume.setText("")
        area.amountInput.editText.setText("")
        area.volumeInput.editText.setText("")
        area.lowestPriceInput.inputText.setText("")
        area.highestPriceInput.inputText.setText("")
        area.orderCountInput.editText.setText("")
    }

    /**
     * Shows the three-page spot guide, keyed on "spot_guide_showed". Logged-out users, and users
     * who have already seen it, go straight to the order function guide. Otherwise it shows only
     * when the main activity's checked position is 2 and the fragment is visible and resumed. If
     * not, guidePending stays set and onResume tries again. Dismissing the guide leads on to the
     * order function guide.
     */
    private fun showSpotGuide() {
        if (!UserSession.isLogin()) {
            showOrderFunctionGuide()
            return
        }
        if (FunctionGuideDialog.isShown("spot_guide_showed")) {
            showOrderFunctionGuide()
            return
        }
        // Casts the host activity to MainActivity, so this path needs the fragment to sit inside
        // one.
        val isTradeTab = (fragment.requireActivity() as MainActivity).getCheckedPosition() == 2
        val isShowing = fragment.isVisible && fragment.isResumed
        if (isTradeTab && isShowing) {
            guidePending = false
            val items = ArrayList<GuideItem>()
            items.add(
                GuideItem(
                    context.getString(R.string.spot_newbie_guide_title_1),
                    context.getString(R.string.spot_newbie_guide_description_1),
                    R.drawable.img_spot_guide_1,
                )
            )
            items.add(
                GuideItem(
                    context.getString(R.string.spot_newbie_guide_title_2),
                    context.getString(R.string.spot_newbie_guide_description_2),
                    R.drawable.img_spot_guide_2,
                )
            )
            items.add(
                GuideItem(
                    context.getString(R.string.spot_newbie_guide_title_3),
                    context.getString(R.string.spot_newbie_guide_description_3),
                    R.drawable.img_spot_guide_3,
                )
            )
            FunctionGuideDialog.show(
                fragment.requireActivity().supportFragmentManager,
                true,
                "spot_guide_showed",
                context.getString(R.string.newbie_guide),
                "",
                context.getString(R.string.spot_newbie_guide_watch_video),
                items,
                object : FunctionGuideDialog.Listener {
                    override fun onConfirm(dialog: FunctionGuideDialog) {
                        // Without video data for spot_trade, confirm ends here without opening
                        // anything.
                        val data = VideoUtils.getVideoData("spot_trade") ?: return
                        CommonHybridActivity.jump(
                            context,
                            VideoUtils.buildVideoUrl(data.video, data.cover, data.subtitle),
                        )
                    }

                    override fun onDismiss() {
                        showOrderFunctionGuide()
                    }
                },
            )
            return
        }
        // Reached only when the guide was not shown, so the next onResume retries it.
        guidePending = true
    }

    /**
     * Resets the trigger and price backgrounds, and also empties the market, amount and volume
     * fields before clearing their warnings. A side change therefore starts with no quantity
     * entered while the price field is left for prefill.
     */
    private fun clearPriceErrors() {
        val area = orderAreaBinding
        area.triggerPriceInput.root.resetBackground(R.drawable.shape_round_solid_r8)
        area.delegationPriceInput.root.resetBackground(R.drawable.shape_round_solid_r8)
        area.etAmountOrVolume.setText("")
        area.amountInput.editText.setText("")
        area.volumeInput.editText.setText("")
        clearAmountError()
        clearTriggerPriceError()
        area.tvAmountOrVolumeWarning.visibility = View.GONE
    }

    private fun showOrderCountError(text: String?) {
        val area = orderAreaBinding
        if (!isOrderCountEmpty) {
            area.orderCountInput.root.setWarningBackground(R.drawable.input_warning_bg_r8)
        }
        area.orderCountWarning.text = text
        area.orderCountWarning.visibility = if (text.isNotEmptyText()) View.VISIBLE else View.GONE
    }

    /**
     * Shown at most once, because the flag is set before the popup opens. Its plan type choice
     * maps to an order type through onPlanTypeSelected, and its help action opens a fixed article.
     */
    private fun showOrderFunctionGuide() {
        if (OrderFunctionGuidePopupWindow.isSpotGuideShown) {
            return
        }
        OrderFunctionGuidePopupWindow.setSpotGuideShown(true)
        OrderFunctionGuidePopupWindow(
            fragment.requireContext(),
            { type -> onPlanTypeSelected(type) },
            { type -> onHelpClicked(type) },
        ).showAsDropDown(orderAreaBinding.llTradeOrderType)
    }

    @CheckLogin
    private fun showDepositAndTransferChooseDialog() {
        val market = viewModel.market
        val asset = viewModel.getPayAssetType()
        val channelKey = "last_buy_channel_select" + UserSession.getUserId()
        val lastChannel = UserSession.getLastBuyChannel()
        DepositDialogLauncher.showDialog(
            context,
            market,
            asset,
            viewModel.isBuySide(),
        )
    }

    /**
     * A guide choice of 1 selects order type 4 (plan), and 2 selects 5 (segment). Any other value
     * changes nothing.
     */
    private fun onPlanTypeSelected(type: Int) {
        if (type != 1) {
            if (type == 2) {
                viewModel.setSpotOrderType(5)
            }
        } else {
            viewModel.setSpotOrderType(4)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onHelpClicked(type: Int) {
        CommonHybridActivity.jump(context, LinkUrls.helpArticle360008540573)
    }

    /**
     * Turns the order type arrow up before opening the type picker; onStop turns it back down.
     */
    private fun showPlanDialog() {
        ArrowRotateAnimator.rotateUp(orderAreaBinding.ivTradeOrderTypeArrow)
        OrderTypeSelectDialog.show(fragment.childFragmentManager, viewModel.spotOrderType.value as Int)
    }

    /**
     * After trade password verification succeeds, the active presenter places its order directly,
     * without its own checks.
     */
    private fun showCheckDialog() {
        TradePasswordVerifyDialogFragment.show(
            fragment.childFragmentManager,
            object : TradePasswordVerifyDialogFragment.OnVerifiedListener {
                override fun onVerified() {
                    orderPresenter?.placeOrder()
                }
            },
        )
    }

    private fun showTriggerPriceError(text: String?) {
        val area = orderAreaBinding
        if (!isTriggerPriceEmpty) {
            area.volumeInput.root.setWarningBackground(R.drawable.input_warning_bg_r8)
        }
        area.tvVolumeWarning.text = text
        area.tvVolumeWarning.visibility = if (text.isNotEmptyText()) View.VISIBLE else View.GONE
    }

    /**
     * Clears inputs and releases the old presenter, then builds and sets up a new one: 0 limit, 1
     * market, 4 plan, 5 segment, anything else limit. The balance is read after setup so the new
     * presenter's refresh computes its limits against fresh views. The prefill flag is then
     * cleared so the price field can take the latest price.
     */
    private fun switchOrderType(type: Int) {
        resetInputs()
        orderPresenter?.release()
        val presenter: OrderPresenter = when (type) {
            0 -> LimitOrderPresenter()
            1 -> MarketOrderPresenter()
            4 -> PlanOrderPresenter()
            5 -> SegmentOrderPresenter()
            else -> LimitOrderPresenter()
        }
        orderPresenter = presenter
        presenter.setup()
        refreshAvailable()
        isPrefilled = false
        prefillAvailable(false)
    }

    /**
     * Runs on every side change. It clears the quantity fields, colours the button green-style or
     * red-style through the side's colour selector, sets its text by login state, then updates the
     * label and balance. Last, it forces the latest price into the price field.
     */
    private fun updateSubmitButton() {
        val area = orderAreaBinding
        clearPriceErrors()
        if (viewModel.isBuySide()) {
            area.tvCommit.setFillColor(ContextCompat.getColorStateList(
                context,
                R.color.selector_btn_bg_solid_bamboo_with_disable_gray,
            )!!)
            area.tvCommit.text = if (UserSession.hasToken(context)) {
                context.getString(R.string.buy_action_camel, marketInfo.sellAssetType)
            } else {
                context.getString(R.string.login)
            }
        } else {
            area.tvCommit.setFillColor(ContextCompat.getColorStateList(
                context,
                R.color.selector_btn_bg_solid_volcano_with_disable_gray,
            )!!)
            area.tvCommit.text = if (UserSession.hasToken(context)) {
                context.getString(R.string.sell_action_camel, marketInfo.sellAssetType)
            } else {
                context.getString(R.string.login)
            }
        }
        refreshAvailableLabel()
        refreshAvailable()
        // Forced, so the price from the previous side is replaced even when the field is not
        // empty.
        prefillAvailable(true)
    }

    /**
     * Hides the form and removes the controller's observers. Observers held in presenters' own
     * registries, and the watchers on the inputs, stay until that presenter's release.
     */
    fun onHide() {
        KeyboardUtils.hideKeyboard(fragment.requireActivity())
        contentBinding.clContent.visibility = View.GONE
        removeAllObservers()
    }

    /**
     * Completes a guide that was deferred because the tab or fragment was not showing.
     */
    fun onResume() {
        if (guidePending) {
            showSpotGuide()
        }
    }

    fun onPause() {
        orderPresenter?.onOrderConfirmed()
    }

    /**
     * Resets the order type arrow, which showPlanDialog turned up.
     */
    fun onStop() {
        ArrowRotateAnimator.rotateDown(orderAreaBinding.ivTradeOrderTypeArrow)
    }

    /**
     * Writes the order type, whose observer swaps the presenter, and then may show the stop-order
     * reminder for type 4.
     */
    fun onTabSelected(orderType: Int) {
        viewModel.setSpotOrderType(orderType)
        showPromotionDialog(orderType)
    }

    /**
     * Shows the form and registers the controller's observers; LiveData then delivers current
     * values, which set up the presenter and balance.
     */
    fun onShow() {
        contentBinding.clContent.visibility = View.VISIBLE
        observeViewModel()
    }

    /**
     * Removes focus from all eight inputs. Text and presenter state are left untouched.
     */
    fun saveTradingPairs() {
        val area = orderAreaBinding
        area.triggerPriceInput.inputText.clearInputFocus()
        area.delegationPriceInput.input.clearInputFocus()
        area.amountInput.editText.clearInputFocus()
        area.volumeInput.editText.clearInputFocus()
        area.etAmountOrVolume.clearInputFocus()
        area.lowestPriceInput.inputText.clearInputFocus()
        area.highestPriceInput.inputText.clearInputFocus()
        area.orderCountInput.editText.clearInputFocus()
    }

    /**
     * Routes a price picked elsewhere to the active presenter. A presenter that keeps the
     * interface's empty setPrice, as the market presenter does, ignores it.
     */
    fun setPriceFromOutside(price: String) {
        orderPresenter?.setPrice(price)
    }

    /**
     * Links the price, amount and volume fields of limit-style orders. Price × amount gives
     * volume, volume ÷ price gives amount, and the slider sets amount as a share of what can be
     * spent. Any watcher that writes another field first removes that field's watcher, so the
     * three never update each other in a loop. With isAm false, as the stop-limit presenter uses,
     * the amount warning skips the balance checks. attach and detach must alternate, since attach
     * adds fresh length-limit watchers each time.
     */
    inner class TradeInputHelper(private val isAm: Boolean = true) {
        private var isManualPriceInput: Boolean = false
        private var priceLengthWatcher: TextWatcher? = null
        private var amountLengthWatcher: TextWatcher? = null
        private var volumeLengthWatcher: TextWatcher? = null
        /**
         * Base for the plus and minus buttons, and the source of their decimal places. It holds
         * the last typed price, or lastPrice when the field was emptied; step taps leave it
         * unchanged.
         */
        private var stepBasePrice: String = lastPrice

        /**
         * A price edit forwards the text to assetViewModel.setAmount, recomputes the amount limit,
         * and recomputes volume from the current amount.
         */
        private val priceWatcher = object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                limitBuyDecimals(s)
                val price = s.toString()
                assetViewModel.setAmount(price)
                // A step tap sets the flag just before writing, so the text it produces is not
                // taken as a new base; the flag is used up by that one edit.
                if (isManualPriceInput) {
                    isManualPriceInput = false
                } else {
                    stepBasePrice = price.ifEmpty { lastPrice }
                }
                updateAvailableVolume()
                updateTotalFromAmount(price, sellAmountText)
            }
        }

        /**
         * An amount edit trims decimals, checks the amount against the limits, moves the slider to
         * match and recomputes volume at the current price.
         */
        private val amountWatcher = object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                limitSellDecimals(s)
                val amount = s.toString()
                updateAvailableWarning(amount)
                setSliderProgress(amount)
                updateTotalFromAmount(buyAmountText, amount)
            }
        }

        /**
         * A volume edit trims decimals and derives the amount as volume ÷ price.
         */
        private val volumeWatcher = object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                limitVolumeDecimals(s)
                updateAmountFromPrice(s.toString(), buyAmountText)
            }
        }

        /**
         * Sets the amount field to total ÷ price, rounded down to sellAssetTypePlaces. Empty input
         * or a zero price clears the amount and slider instead; the isEmpty checks come first, so
         * signum never sees an empty price. Example: a total of 100 at price 3 with 2 places gives
         * 33.33.
         */
        private fun updateAmountFromPrice(total: String, price: String) {
            val amountEdit = orderAreaBinding.amountInput.editText
            if (total.isEmpty() || price.isEmpty() || DecimalUtils.signum(price) == 0) {
                amountEdit.removeTextChangedListener(amountWatcher)
                amountEdit.setText("")
                updateAvailableWarning("")
                setSliderProgress("0")
                amountEdit.addTextChangedListener(amountWatcher)
            } else {
                val amount = DecimalUtils.roundDown(
                    DecimalUtils.divide(total, price).toPlainString(),
                    marketInfo.sellAssetTypePlaces,
                )
                // amountWatcher is removed for this write so it doesn't recompute volume from the
                // rounded amount. The warning and slider are updated by hand instead.
                amountEdit.removeTextChangedListener(amountWatcher)
                amountEdit.setText(amount)
                updateAvailableWarning(amount)
                setSliderProgress(amount)
                amountEdit.addTextChangedListener(amountWatcher)
            }
        }

        /**
         * Sets the volume field to price × amount, rounded down to the buy places capped at 8.
         * Example: price 2.5 × amount 3 gives 7.5. Either value empty clears the volume.
         * volumeWatcher is removed during the write so it doesn't derive the amount back from the
         * rounded volume.
         */
        private fun updateTotalFromAmount(price: String, amount: String) {
            val volumeEdit = orderAreaBinding.volumeInput.editText
            if (price.isEmpty() || amount.isEmpty()) {
                volumeEdit.removeTextChangedListener(volumeWatcher)
                volumeEdit.setText("")
                volumeEdit.addTextChangedListener(volumeWatcher)
            } else {
                val places = if (marketInfo.buyAssetTypePlaces <= 8) marketInfo.buyAssetTypePlaces else 8
                val volume = DecimalUtils.roundDown(DecimalUtils.multiply(price, amount).toPlainString(), places)
                volumeEdit.removeTextChangedListener(volumeWatcher)
                volumeEdit.setText(volume)
                // Keeps the cursor at the end only while the user is in the volume field.
                if (volumeEdit.isFocused) {
                    volumeEdit.setSelection(volumeEdit.length())
                }
                // Logged-in users see the slider follow volume ÷ price, rounded down to sell
                // places, which is the amount after volume rounding.
                if (UserSession.isLogin()) {
                    setSliderProgress(
                        DecimalUtils.roundDown(
                            DecimalUtils.divide(volume, price).toPlainString(),
                            marketInfo.sellAssetTypePlaces,
                        )
                    )
                }
                volumeEdit.addTextChangedListener(volumeWatcher)
            }
        }

        /**
         * Checks the amount in this order. First, with isAm, a buy amount above computedAmount or
         * a sell amount above availableAmount is insufficient. Then an amount below
         * marketInfo.leastAmount gets the side's minimum message with the sell asset. An empty
         * amount clears the warning. Example: leastAmount 0.01 and a buy of 0.005 within the
         * balance shows the least-buy message.
         */
        private fun updateAvailableWarning(amount: String) {
            var isValid = true
            val message: String
            if (amount.isNotEmpty()) {
                if (isAm && viewModel.isBuySide() && DecimalUtils.compare(amount, computedAmount) > 0) {
                    message = context.getString(R.string.available_asset_insufficient)
                    isValid = false
                } else if (isAm && !viewModel.isBuySide() && DecimalUtils.compare(amount, availableAmount) > 0) {
                    message = context.getString(R.string.amount_insufficient)
                    isValid = false
                } else if (DecimalUtils.compare(amount, marketInfo.leastAmount) >= 0) {
                    message = ""
                } else {
                    message = context.getString(
                        if (viewModel.isBuySide()) R.string.least_buy_amount else R.string.least_sell_amount,
                        context.getString(R.string.space_middle, marketInfo.leastAmount, marketInfo.sellAssetType),
                    )
                    isValid = false
                }
            } else {
                message = ""
            }
            if (isValid) {
                clearAmountError()
            } else {
                showAmountError(message)
            }
        }

        private val isAvailableEnabled: Boolean
            get() = orderAreaBinding.delegationPriceInput.input.tag != true

        private val isAmountEnabled: Boolean
            get() = orderAreaBinding.volumeInput.editText.tag != true

        /**
         * Sets the slider to the amount divided by what can be spent: computedAmount when buying
         * and availableAmount when selling, clamped to 0..1. A non-positive availableAmount pins
         * the slider at 0. Example: selling 50 of a 200 balance gives 0.25; selling 300 of 200
         * gives 1.
         */
        private fun setSliderProgress(amount: String) {
            if (DecimalUtils.signum(availableAmount) <= 0) {
                orderAreaBinding.roundSeekbar.setProgress(0.0f)
                return
            }
            val ratio = if (viewModel.isBuySide()) {
                DecimalUtils.divideWithScale(amount, computedAmount, 2, 4).toFloat()
            } else {
                DecimalUtils.divideWithScale(amount, availableAmount, 2, 4).toFloat()
            }
            var progress = 0.0f
            if (ratio > 1.0f) {
                progress = 1.0f
            } else if (!(ratio < 0.0f)) {
                progress = ratio
            }
            orderAreaBinding.roundSeekbar.setProgress(progress)
        }

        /**
         * Recomputes computedAmount from the typed price. Buying, it is balance ÷ price rounded
         * down to sell places; selling, it is balance × price rounded down to buy places. Example
         * on the buy side: balance 1000 at price 300 with 4 places gives 3.3333. An empty or zero
         * price shows the placeholder and keeps the previous computedAmount. It ends by checking
         * the current amount against the new limit.
         */
        fun updateAvailableVolume() {
            val available = availableBinding
            if (buyAmountText.isEmpty() || DecimalUtils.signum(buyAmountText) == 0) {
                available.tvAvailableObtain.setText(R.string.double_dash_placeholder)
            } else if (viewModel.isBuySide()) {
                computedAmount = availableAmount.dividedBy(buyAmountText).toPlainString()
                    .scaleDown(marketInfo.sellAssetTypePlaces)
                    .removeTrailingZeros()
                available.tvAvailableObtain.text = StringResources.formatString(
                    R.string.space_middle, computedAmount, viewModel.availableUnit(),
                )
            } else {
                computedAmount = availableAmount.multipliedBy(buyAmountText).toPlainString()
                    .scaleDown(marketInfo.buyAssetTypePlaces)
                    .removeTrailingZeros()
                available.tvAvailableObtain.text = StringResources.formatString(
                    R.string.space_middle, computedAmount, viewModel.availableUnit(),
                )
            }
            updateAvailableWarning(sellAmountText)
        }

        /**
         * Stops at the first problem. A visible amount warning fails without further marking. A
         * missing or non-positive price, amount or volume fails and marks that field with the
         * warning background. All three must be positive to pass.
         */
        fun checkInput(): Boolean {
            if (orderAreaBinding.tvAmountWarning.visibility == View.VISIBLE) {
                return false
            }
            val area = orderAreaBinding
            if (buyAmountText.isEmpty() || DecimalUtils.signum(buyAmountText) <= 0) {
                area.delegationPriceInput.root.setWarningBackground(R.drawable.input_warning_bg_r8)
                return false
            }
            if (sellAmountText.isEmpty() || DecimalUtils.signum(sellAmountText) <= 0) {
                area.amountInput.root.setWarningBackground(R.drawable.input_warning_bg_r8)
                return false
            }
            if (planPriceText.isEmpty() || DecimalUtils.signum(planPriceText) <= 0) {
                area.volumeInput.root.setWarningBackground(R.drawable.input_warning_bg_r8)
                return false
            }
            return true
        }

        /**
         * Compares the limit price with the latest price, using 0 when none is set. Buying, it
         * flags prices above 1.05× on stable markets or 1.1× on others, and any price below 0.5×.
         * Selling, it flags prices above 2×, or below 0.95× on stable markets and 0.9× on others.
         * Example: with a latest price of 100 on a non-stable market, a buy at 111 is above 110
         * and triggers the reminder; a sell at 91 passes.
         */
        fun isPriceDeviated(): Boolean {
            val referencePrice = viewModel.latestPrice.value ?: "0"
            if (viewModel.isBuySide()) {
                if (MarginUtils.isStableMarket(viewModel.market)) {
                    if (buyAmountText.isGreaterThan(referencePrice.multipliedBy("1.05").toPlainString()) ||
                        buyAmountText.isLessThan(referencePrice.multipliedBy("0.5").toPlainString())
                    ) {
                        return true
                    }
                } else if (buyAmountText.isGreaterThan(referencePrice.multipliedBy("1.1").toPlainString()) ||
                    buyAmountText.isLessThan(referencePrice.multipliedBy("0.5").toPlainString())
                ) {
                    return true
                }
            } else if (MarginUtils.isStableMarket(viewModel.market)) {
                if (buyAmountText.isGreaterThan(referencePrice.multipliedBy("2").toPlainString()) ||
                    buyAmountText.isLessThan(referencePrice.multipliedBy("0.95").toPlainString())
                ) {
                    return true
                }
            } else if (buyAmountText.isGreaterThan(referencePrice.multipliedBy("2").toPlainString()) ||
                buyAmountText.isLessThan(referencePrice.multipliedBy("0.9").toPlainString())
            ) {
                return true
            }
            return false
        }

        /**
         * Resets backgrounds, sets hints with the asset names and adds the three watchers, each
         * with a 14-character limit. It also wires the step buttons and the slider. The slider
         * writes the amount field directly, so amountWatcher then handles the warning and the
         * volume.
         */
        fun attach() {
            val area = orderAreaBinding
            val priceInput = area.delegationPriceInput
            priceInput.root.resetBackground(R.drawable.shape_round_solid_r8)
            priceInput.input.addTextChangedListener(priceWatcher)
            priceLengthWatcher = priceInput.input.addInputLengthLimit(14)
            // Plus and minus step from stepBasePrice with that price's decimal places.
            area.delegationPriceInput.ivPlus.setOnClickListener {
                isManualPriceInput = true
                area.delegationPriceInput.input.stepUp(stepBasePrice, stepBasePrice.decimalPlaces())
            }
            area.delegationPriceInput.ivMinus.setOnClickListener {
                isManualPriceInput = true
                area.delegationPriceInput.input.stepDown(stepBasePrice, stepBasePrice.decimalPlaces())
            }
            val amountInput = area.amountInput
            amountInput.root.resetBackground(R.drawable.shape_round_solid_r8)
            amountInput.inputLayout.setHint(
                StringResources.formatString(R.string.amount_with_placeholder, marketInfo.sellAssetType)
            )
            amountInput.editText.addTextChangedListener(amountWatcher)
            amountLengthWatcher = amountInput.editText.addInputLengthLimit(14)
            val volumeInput = area.volumeInput
            volumeInput.root.resetBackground(R.drawable.shape_round_solid_r8)
            volumeInput.inputLayout.setHint(
                StringResources.formatString(R.string.volume_with_unit, marketInfo.buyAssetType)
            )
            volumeInput.editText.addTextChangedListener(volumeWatcher)
            volumeLengthWatcher = volumeInput.editText.addInputLengthLimit(14)
            area.roundSeekbar.setOnProgressChangeListener(object : RoundSliderSeekBar.OnProgressChangeListener {
                override fun onProgressChanged(seekBar: RoundSliderSeekBar?, progressValue: Int, progress: Float, fromUser: Boolean) {
                    // Ignores progress set by code, such as from setSliderProgress, so the slider
                    // and the amount field don't feed each other.
                    if (!fromUser) return
                    // The slider picks a share of what can be spent
                    val base = if (viewModel.isBuySide()) computedAmount else availableAmount
                    // Example: a base of 4 at progress 0.5 gives an amount of 2, rounded down to
                    // sell places.
                    val amount = DecimalUtils.roundDown(
                        DecimalUtils.multiply(base, progress.toString()).toPlainString(),
                        marketInfo.sellAssetTypePlaces,
                    )
                    area.amountInput.editText.setText(amount)
                }
            })
        }

        /**
         * Removes exactly what attach added, including the length watchers it stored and the
         * slider listener.
         */
        fun detach() {
            val area = orderAreaBinding
            area.delegationPriceInput.input.removeTextChangedListener(priceWatcher)
            area.delegationPriceInput.input.removeTextChangedListener(priceLengthWatcher)
            area.amountInput.editText.removeTextChangedListener(amountWatcher)
            area.amountInput.editText.removeTextChangedListener(amountLengthWatcher)
            area.volumeInput.editText.removeTextChangedListener(volumeWatcher)
            area.volumeInput.editText.removeTextChangedListener(volumeLengthWatcher)
            area.roundSeekbar.setOnProgressChangeListener(null)
        }
    }

    /**
     * Limit orders. The helper handles price, amount and volume. Submitting checks the input, then
     * trading permission, then price deviation, before an optional confirmation.
     */
    private inner class LimitOrderPresenter : OrderPresenter {
        /**
         * Created on first use and then kept, so the same watcher instances and step base serve
         * every setup and release of this presenter.
         */
        private val helper: TradeInputHelper by lazy { TradeInputHelper() }

        /**
         * Shows the limit confirmation when the user's setting asks for one; otherwise it sends
         * the order at once.
         */
        private fun commitOrder() {
            if (UserSession.needOrderConfirm()) {
                OrderConfirmDialog.showLimitOrder(
                    fragment.childFragmentManager,
                    MarketConfigUtils.isAmmMarket(marketInfo),
                    OrderConfirmDialog.LimitOrderConfirmModel(
                        viewModel.isBuySide(),
                        marketInfo.buyAssetType,
                        marketInfo.sellAssetType,
                        sellAmountText,
                    ),
                )
            } else {
                placeOrder()
            }
        }

        /**
         * Shows the price, amount, volume and slider views along with the obtainable line. It
         * restyles the price label with the buy asset and re-enables the price field, which the
         * stop-market presenter disables.
         */
        override fun setup() {
            val area = orderAreaBinding
            hideAllSpotViews(area)
            ViewGroupUtils.setVisible(
                area.delegationPriceInput.root,
                area.delegationPriceInput.priceAction,
                area.amountInput.root,
                area.volumeInput.root,
                area.roundSeekbar,
                availableBinding.tvAvailableObtainLabel,
                availableBinding.tvAvailableObtain,
            )
            area.tvTradeOrderType.setText(R.string.trade_type_limit)
            val priceInput = area.delegationPriceInput
            priceInput.floatLabel.applyDefaultStyle()
            priceInput.floatLabel.setLabelText(
                StringResources.formatString(R.string.delegation_price_with_placeholder, marketInfo.buyAssetType)
            )
            priceInput.input.isEnabled = true
            helper.attach()
        }

        override fun refresh() {
            helper.updateAvailableVolume()
        }

        /**
         * Reads amount, price and side from the views when the order is sent. Success only shows
         * the follow-up prompts.
         */
        override fun placeOrder() {
            val market = marketInfo.market
            val body = PlaceLimitOrderBody(
                sellAmountText,
                market,
                buyAmountText,
                viewModel.spotTradeType.value as String,
                0,
            )
            fragment.showProgress()
            HttpRequestUtils.request(
                fragment,
                HttpRequestUtils.getApiService().placeLimitOrder(body),
                object : HttpResultCallback<Void>() {
                    override fun onSuccess(result: HttpResult<Void>) {
                        showFirstTradeTip()
                        showNotificationReminder()
                    }
                },
            )
        }

        /**
         * When the price deviates, the reminder dialog's confirm button runs the same commitOrder
         * path; without it, nothing is sent.
         */
        override fun checkAndCommit() {
            if (!helper.checkInput()) {
                return
            }
            if (!UserSession.canTrade()) {
                DialogUtil.showCannotTradeDialog(context)
                return
            }
            if (helper.isPriceDeviated()) {
                CommonCenterDialog.Builder(context)
                    .setTitle(StringResources.getString(R.string.spot_order_price_deviation_reminder_title))
                    .setContentText(StringResources.getString(R.string.spot_order_price_deviation_reminder_content))
                    .setPositiveButton(StringResources.getString(R.string.confirm_order)) { dialog, _ ->
                        commitOrder()
                        dialog.dismiss()
                    }
                    .show()
            } else {
                commitOrder()
            }
        }

        override fun onOrderConfirmed() {
            placeOrder()
        }

        /**
         * A price picked elsewhere replaces the limit price, which also runs priceWatcher's
         * recalculation. The field then flashes a highlight.
         */
        override fun setPrice(price: String) {
            val priceEdit = orderAreaBinding.delegationPriceInput.input
            priceEdit.setText(price)
            if (priceEdit.isFocused) {
                priceEdit.setSelection(priceEdit.length())
            }
            ArrowRotateAnimator.playHighlight(priceEdit.context, priceEdit)
        }

        override fun release() {
            helper.detach()
        }
    }

    /**
     * Single-field input used by market orders and, through StopPricePresenter, stop-market
     * orders. rgAmountOrVolume decides whether etAmountOrVolume holds an amount in the sell asset
     * or a volume in the buy asset. Here computedAmount comes from the best ask or bid, giving the
     * buyable quantity or the sale proceeds at the top of the book. Each choice on the radio group
     * clears the field and slider.
     */
    open inner class OrderInputPresenter {
        private var lengthWatcher: TextWatcher? = null

        /**
         * Decimals follow the asset the field is in, then limits and the warning are recomputed.
         */
        private val amountWatcher = object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                if (isSellMode) {
                    limitSellDecimals(s)
                } else {
                    limitBuyDecimals(s)
                }
                updateAvailable()
            }
        }

        /**
         * Switching between amount and volume empties the field with the watcher removed, so no
         * check runs on the emptied text. It also hides the warning and updates the unit label.
         */
        private fun onOrderTypeGroupChecked(area: IncludeExchangeSpotOrderAreaBinding) {
            orderAreaBinding.roundSeekbar.setProgress(0.0f)
            area.etAmountOrVolume.removeTextChangedListener(amountWatcher)
            area.etAmountOrVolume.setText("")
            area.etAmountOrVolume.addTextChangedListener(amountWatcher)
            area.tvAmountOrVolumeWarning.visibility = View.GONE
            updateSellTypeLabel()
        }

        private fun updateSellTypeLabel() {
            orderAreaBinding.tvMarketAmountUnit.text =
                if (isSellMode) marketInfo.sellAssetType else marketInfo.buyAssetType
        }

        /**
         * Buying, computedAmount is balance ÷ best ask, rounded down to sell places. Selling, it
         * is balance × best bid, rounded down to buy places. A zero best price sets it to "0" and
         * shows the placeholder. Example: a balance of 500 at an ask of 20 gives 25. The field is
         * then checked as an amount or a volume, depending on isSellMode.
         */
        open fun updateAvailable() {
            val available = availableBinding
            if (viewModel.isBuySide()) {
                if (DecimalUtils.signum(viewModel.getBestAskPrice()) == 0) {
                    computedAmount = "0"
                    available.tvAvailableObtain.setText(R.string.double_dash_placeholder)
                } else {
                    computedAmount = availableAmount.dividedBy(viewModel.getBestAskPrice()).toPlainString()
                        .scaleDown(marketInfo.sellAssetTypePlaces)
                        .removeTrailingZeros()
                    available.tvAvailableObtain.text = StringResources.formatString(
                        R.string.space_middle, computedAmount, viewModel.availableUnit(),
                    )
                }
            } else if (DecimalUtils.signum(viewModel.getBestBidPrice()) == 0) {
                computedAmount = "0"
                available.tvAvailableObtain.setText(R.string.double_dash_placeholder)
            } else {
                computedAmount = availableAmount.multipliedBy(viewModel.getBestBidPrice()).toPlainString()
                    .scaleDown(marketInfo.buyAssetTypePlaces)
                    .removeTrailingZeros()
                available.tvAvailableObtain.text = StringResources.formatString(
                    R.string.space_middle, computedAmount, viewModel.availableUnit(),
                )
            }
            if (isSellMode) {
                validateAmountInput(amountText)
            } else {
                validateVolumeInput(amountText)
            }
        }

        /**
         * Checks an amount in the sell asset. Buying, it must not exceed computedAmount; selling,
         * it must not exceed availableAmount. On both sides it must reach leastAmount. An empty
         * field leaves the warning as it was.
         */
        protected open fun validateAmountInput(amount: String) {
            var isValid = true
            val area = orderAreaBinding
            if (amount.isNotEmpty()) {
                val message: String
                if (viewModel.isBuySide()) {
                    if (DecimalUtils.compare(amount, computedAmount) > 0) {
                        message = context.getString(R.string.available_asset_insufficient)
                        isValid = false
                    } else if (DecimalUtils.compare(amount, marketInfo.leastAmount) >= 0) {
                        message = ""
                    } else {
                        message = context.getString(
                            R.string.least_buy_amount,
                            context.getString(R.string.space_middle, marketInfo.leastAmount, marketInfo.sellAssetType),
                        )
                        isValid = false
                    }
                } else if (DecimalUtils.compare(amount, availableAmount) > 0) {
                    message = context.getString(R.string.amount_insufficient)
                    isValid = false
                } else if (DecimalUtils.compare(amount, marketInfo.leastAmount) >= 0) {
                    message = ""
                } else {
                    message = context.getString(
                        R.string.least_sell_amount,
                        context.getString(R.string.space_middle, marketInfo.leastAmount, marketInfo.sellAssetType),
                    )
                    isValid = false
                }
                if (isValid) {
                    area.tvAmountOrVolumeWarning.visibility = View.GONE
                } else {
                    area.tvAmountOrVolumeWarning.visibility = View.VISIBLE
                    area.tvAmountOrVolumeWarning.text = message
                }
            }
        }

        /**
         * Refreshes the limits at the current best prices first, so a move since the last edit is
         * caught. It passes only with no visible warning and a non-empty, non-zero value.
         */
        open fun checkInput(): Boolean {
            updateAvailable()
            val area = orderAreaBinding
            if (area.tvAmountOrVolumeWarning.visibility == View.VISIBLE) {
                return false
            }
            return amountText.isNotEmpty() && DecimalUtils.signum(amountText) != 0
        }

        /**
         * Checks a volume in the buy asset. Buying, it must not exceed availableAmount and must
         * reach best ask × leastAmount. Selling, it must not exceed computedAmount and must reach
         * best bid × leastAmount. Both minimums are rounded down to buy places. Example: an ask of
         * 20 and leastAmount 0.5 give a minimum of 10.
         */
        protected open fun validateVolumeInput(amount: String) {
            var isValid = true
            val area = orderAreaBinding
            if (amount.isNotEmpty()) {
                val message: String
                if (viewModel.isBuySide()) {
                    if (DecimalUtils.compare(amount, availableAmount) > 0) {
                        message = context.getString(R.string.available_asset_insufficient)
                        isValid = false
                    } else {
                        val minVolume = DecimalUtils.roundDown(
                            DecimalUtils.multiply(viewModel.getBestAskPrice(), marketInfo.leastAmount).toPlainString(),
                            marketInfo.buyAssetTypePlaces,
                        )
                        if (DecimalUtils.compare(amount, minVolume) >= 0) {
                            message = ""
                        } else {
                            message = context.getString(
                                R.string.least_buy_amount,
                                context.getString(R.string.space_middle, minVolume, marketInfo.buyAssetType),
                            )
                            isValid = false
                        }
                    }
                } else if (DecimalUtils.compare(amount, computedAmount) > 0) {
                    message = context.getString(R.string.amount_insufficient)
                    isValid = false
                } else {
                    val minVolume = DecimalUtils.roundDown(
                        DecimalUtils.multiply(viewModel.getBestBidPrice(), marketInfo.leastAmount).toPlainString(),
                        marketInfo.buyAssetTypePlaces,
                    )
                    if (DecimalUtils.compare(amount, minVolume) >= 0) {
                        message = ""
                    } else {
                        message = context.getString(
                            R.string.least_sell_amount,
                            context.getString(R.string.space_middle, minVolume, marketInfo.buyAssetType),
                        )
                        isValid = false
                    }
                }
                if (isValid) {
                    area.tvAmountOrVolumeWarning.visibility = View.GONE
                } else {
                    area.tvAmountOrVolumeWarning.visibility = View.VISIBLE
                    area.tvAmountOrVolumeWarning.text = message
                }
            }
        }

        /**
         * The radio listener is set before check, so the default choice also runs
         * onOrderTypeGroupChecked and starts with an empty field. The default is volume when
         * buying and amount when selling.
         */
        open fun attach() {
            val area = orderAreaBinding
            area.triggerPriceInput.inputLayout.setHint(
                StringResources.formatString(R.string.trigger_price_with_placeholder, marketInfo.buyAssetType)
            )
            area.rgAmountOrVolume.setOnCheckedChangeListener { _, _ -> onOrderTypeGroupChecked(area) }
            area.rgAmountOrVolume.check(if (viewModel.isBuySide()) R.id.rb_volume else R.id.rb_amount)
            updateSellTypeLabel()
            area.etAmountOrVolume.addTextChangedListener(amountWatcher)
            lengthWatcher = area.etAmountOrVolume.addInputLengthLimit(14)
            area.roundSeekbar.setOnProgressChangeListener(object : RoundSliderSeekBar.OnProgressChangeListener {
                override fun onProgressChanged(seekBar: RoundSliderSeekBar?, progressValue: Int, progress: Float, fromUser: Boolean) {
                    if (!fromUser) return
                    // The balance is held in the input's asset when the input side matches the trade side
                    val base = if (isSellMode == !viewModel.isBuySide()) availableAmount else computedAmount
                    val places = if (isSellMode) marketInfo.sellAssetTypePlaces else marketInfo.buyAssetTypePlaces
                    val value = DecimalUtils.roundDown(
                        DecimalUtils.multiply(base, progress.toString()).toPlainString(),
                        places,
                    )
                    // The watcher is off for this write, and updateAvailable is called directly
                    // instead, so the new value is checked once.
                    area.etAmountOrVolume.removeTextChangedListener(amountWatcher)
                    area.etAmountOrVolume.setText(value)
                    area.etAmountOrVolume.addTextChangedListener(amountWatcher)
                    updateAvailable()
                }
            })
        }

        open fun detach() {
            val area = orderAreaBinding
            area.rgAmountOrVolume.setOnCheckedChangeListener(null)
            area.etAmountOrVolume.removeTextChangedListener(amountWatcher)
            area.etAmountOrVolume.removeTextChangedListener(lengthWatcher)
            area.roundSeekbar.setOnProgressChangeListener(null)
        }
    }

    /**
     * Market orders. The body carries the typed value and the asset it is in: the sell asset in
     * amount mode, the buy asset in volume mode. The confirmation model gets the value in the
     * amount slot or the volume slot to match.
     */
    private inner class MarketOrderPresenter : OrderPresenter {
        private val helper: OrderInputPresenter by lazy { OrderInputPresenter() }

        override fun setup() {
            val area = orderAreaBinding
            hideAllSpotViews(area)
            ViewGroupUtils.setVisible(
                area.llMarketInput,
                area.rgAmountOrVolume,
                area.tvMarketPriceTip,
                area.roundSeekbar,
                availableBinding.tvAvailableObtainLabel,
                availableBinding.tvAvailableObtain,
            )
            area.tvTradeOrderType.setText(R.string.trade_type_market)
            helper.attach()
        }

        override fun refresh() {
            helper.updateAvailable()
        }

        override fun placeOrder() {
            val body = PlaceMarketOrderBody(
                amountText,
                marketInfo.market,
                viewModel.spotTradeType.value as String,
                0,
                if (isSellMode) marketInfo.sellAssetType else marketInfo.buyAssetType,
            )
            fragment.showProgress()
            HttpRequestUtils.request(
                fragment,
                HttpRequestUtils.getApiService().placeMarketOrder(body),
                object : HttpResultCallback<Void>() {
                    override fun onSuccess(result: HttpResult<Void>) {
                        showFirstTradeTip()
                        showNotificationReminder()
                    }
                },
            )
        }

        override fun checkAndCommit() {
            if (!helper.checkInput()) {
                return
            }
            if (!UserSession.canTrade()) {
                DialogUtil.showCannotTradeDialog(context)
                return
            }
            if (UserSession.needOrderConfirm()) {
                OrderConfirmDialog.showMarketOrder(
                    fragment.childFragmentManager,
                    MarketConfigUtils.isAmmMarket(marketInfo),
                    OrderConfirmDialog.MarketOrderConfirmModel(
                        viewModel.isBuySide(),
                        marketInfo.buyAssetType,
                        marketInfo.sellAssetType,
                        isSellMode,
                        if (isSellMode) amountText else "",
                        if (isSellMode) "" else amountText,
                    ),
                )
            } else {
                placeOrder()
            }
        }

        override fun onOrderConfirmed() {
            placeOrder()
        }

        override fun release() {
            helper.detach()
        }
    }

    /**
     * Contract the controller drives. setup shows views and attaches listeners, and release
     * removes them. refresh recomputes derived values after a balance or price change.
     * checkAndCommit validates before placeOrder sends, and onOrderConfirmed also calls
     * placeOrder. setPrice does nothing unless overridden.
     */
    interface OrderPresenter {
        fun setup()

        fun refresh()

        fun placeOrder()

        fun checkAndCommit()

        fun onOrderConfirmed()

        fun setPrice(price: String) {}

        fun release()
    }

    /**
     * Stop-limit orders under PlanOrderPresenter: a trigger price plus the limit price, amount and
     * volume trio. Its helper is built with isAm false, so the amount is checked only against the
     * least amount, not the balance. Submitting checks the trigger first.
     */
    private inner class StopLimitOrderPresenter : OrderPresenter {
        private val triggerInput: TriggerPriceInput by lazy { TriggerPriceInput() }
        private val helper: TradeInputHelper by lazy { TradeInputHelper(false) }

        /**
         * Shows its own views and attaches both inputs. Unlike the other top-level presenters it
         * does not call hideAllSpotViews itself; PlanOrderPresenter.setup runs before it. The
         * fields are cleared after attaching, so the watchers recompute from empty values.
         */
        override fun setup() {
            val area = orderAreaBinding
            ViewGroupUtils.setVisible(area.delegationPriceInput.priceAction, area.amountInput.root, area.roundSeekbar, area.volumeInput.root)
            ViewGroupUtils.setGone(area.delegationPriceInput.priceHint, area.tvAmountWarning, area.tvVolumeWarning)
            triggerInput.attach()
            helper.attach()
            val priceInput = area.delegationPriceInput
            priceInput.floatLabel.setLabels(
                fragment.getString(R.string.limit_delegation),
                fragment.getString(R.string.limit_delegation_with_placeholder, marketInfo.buyAssetType),
            )
            priceInput.input.isEnabled = true
            area.delegationPriceInput.input.setText("")
            area.amountInput.editText.setText("")
            area.volumeInput.editText.setText("")
            helper.updateAvailableVolume()
        }

        override fun refresh() {
            helper.updateAvailableVolume()
        }

        override fun placeOrder() {
            val body = PlaceStopLimitOrderBody(
                sellAmountText,
                marketInfo.market,
                buyAmountText,
                stopPriceText,
                viewModel.spotTradeType.value as String,
                0,
            )
            fragment.showProgress()
            HttpRequestUtils.request(
                fragment,
                HttpRequestUtils.getApiService().placeStopLimitOrder(body),
                object : HttpResultCallback<Void>() {
                    override fun onSuccess(result: HttpResult<Void>) {
                        showFirstTradeTip()
                        showNotificationReminder()
                    }
                },
            )
        }

        override fun checkAndCommit() {
            if (!triggerInput.checkInput()) {
                return
            }
            if (!helper.checkInput()) {
                return
            }
            if (!UserSession.canTrade()) {
                DialogUtil.showCannotTradeDialog(context)
                return
            }
            if (UserSession.needOrderConfirm()) {
                OrderConfirmDialog.showLimitPlan(
                    fragment.childFragmentManager,
                    MarketConfigUtils.isAmmMarket(marketInfo),
                    OrderConfirmDialog.LimitPlanOrderConfirmModel(
                        viewModel.isBuySide(),
                        marketInfo.buyAssetType,
                        marketInfo.sellAssetType,
                        sellAmountText,
                    ),
                )
            } else {
                placeOrder()
            }
        }

        override fun onOrderConfirmed() {
            placeOrder()
        }

        /**
         * Fills the trigger price when that field has focus, and the limit price otherwise.
         */
        override fun setPrice(price: String) {
            val area = orderAreaBinding
            val editText = if (area.triggerPriceInput.inputText.isFocused) {
                area.triggerPriceInput.inputText
            } else {
                area.delegationPriceInput.input
            }
            editText.setText(price)
            if (editText.isFocused) {
                editText.setSelection(editText.length())
            }
            ArrowRotateAnimator.playHighlight(editText.context, editText)
        }

        override fun release() {
            triggerInput.detach()
            helper.detach()
        }
    }

    /**
     * Input side of stop-market orders. It reuses the single market field's wiring and adds the
     * trigger price and separate amount and volume fields. Limits use the trigger price in place
     * of the best bid and ask, and every trigger edit recomputes them.
     */
    inner class StopPricePresenter : OrderInputPresenter() {
        private var volumeLengthWatcher: TextWatcher? = null
        private var amountLengthWatcher: TextWatcher? = null
        /**
         * The callback makes every trigger edit rerun updateAvailable.
         */
        private val triggerInput = TriggerPriceInput { updateAvailable() }

        private val stopVolumeWatcher = object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                limitVolumeDecimals(s)
                validateVolumeInput(s.toString())
            }
        }

        private val stopAmountWatcher = object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                limitSellDecimals(s)
                validateAmountInput(s.toString())
            }
        }

        /**
         * Buying, computedAmount is balance ÷ trigger price; selling, it is balance × trigger
         * price. Both are rounded down to the other asset's places. Example on the buy side: a
         * balance of 300 at a trigger of 60 gives 5. No trigger price hides both warnings. Buying
         * then checks the volume field, and selling the amount field.
         */
        override fun updateAvailable() {
            val available = availableBinding
            if (stopPriceText.isEmpty() || stopPriceText.isZero()) {
                computedAmount = "0"
                available.tvAvailableObtain.setText(R.string.double_dash_placeholder)
                orderAreaBinding.tvVolumeWarning.visibility = View.GONE
                orderAreaBinding.tvAmountWarning.visibility = View.GONE
            } else {
                computedAmount = if (viewModel.isBuySide()) {
                    availableAmount.dividedBy(stopPriceText).toPlainString()
                        .scaleDown(marketInfo.sellAssetTypePlaces)
                        .removeTrailingZeros()
                } else {
                    availableAmount.multipliedBy(stopPriceText).toPlainString()
                        .scaleDown(marketInfo.buyAssetTypePlaces)
                        .removeTrailingZeros()
                }
                available.tvAvailableObtain.text = StringResources.formatString(
                    R.string.space_middle, computedAmount, viewModel.availableUnit(),
                )
                if (viewModel.isBuySide()) {
                    validateVolumeInput(planPriceText)
                } else {
                    validateAmountInput(sellAmountText)
                }
            }
        }

        /**
         * Checks only the sell side's least amount; the balance is not compared here. It runs only
         * when both a trigger price and an amount exist.
         */
        override fun validateAmountInput(amount: String) {
            if (stopPriceText.isNotEmpty() && amount.isNotEmpty()) {
                val message = if (!viewModel.isBuySide() && amount.isLessThan(marketInfo.leastAmount)) {
                    context.getString(
                        R.string.least_sell_amount,
                        context.getString(R.string.space_middle, marketInfo.leastAmount, marketInfo.sellAssetType),
                    )
                } else {
                    ""
                }
                if (message.isEmpty()) {
                    clearAmountError()
                } else {
                    showAmountError(message)
                }
            }
        }

        /**
         * Checks the trigger first, then refreshes the limits at the trigger price, then checks
         * the side's own field: volume when buying, amount when selling. A failing field is marked
         * with no message.
         */
        override fun checkInput(): Boolean {
            if (!triggerInput.checkInput()) {
                return false
            }
            updateAvailable()
            if (viewModel.isBuySide()) {
                val volume = planPriceText
                if (isTriggerPriceEmpty || volume.isEmpty() || volume.isZero()) {
                    showTriggerPriceError(null)
                    return false
                }
            } else {
                val amount = sellAmountText
                if (isAmountEmpty || amount.isEmpty() || amount.isZero()) {
                    showAmountError(null)
                    return false
                }
            }
            return true
        }

        /**
         * Buying, the volume must reach trigger × leastAmount, rounded down to buy places; for
         * example 60 × 0.1 gives 6. Selling sets no message, so it only clears.
         */
        override fun validateVolumeInput(amount: String) {
            if (stopPriceText.isNotEmpty() && amount.isNotEmpty()) {
                val message: String
                if (viewModel.isBuySide()) {
                    val minVolume = DecimalUtils.roundDown(
                        DecimalUtils.multiply(stopPriceText, marketInfo.leastAmount).toPlainString(),
                        marketInfo.buyAssetTypePlaces,
                    )
                    message = if (amount.isLessThan(minVolume)) {
                        context.getString(
                            R.string.least_buy_amount,
                            context.getString(R.string.space_middle, minVolume, marketInfo.buyAssetType),
                        )
                    } else {
                        ""
                    }
                } else {
                    message = ""
                }
                if (message.isEmpty()) {
                    clearTriggerPriceError()
                } else {
                    showTriggerPriceError(message)
                }
            }
        }

        /**
         * Attaches the trigger watcher first, then the base class wiring for the single market
         * field, then the amount and volume fields with their own 14-character limits. detach
         * removes the same pieces.
         */
        override fun attach() {
            val area = orderAreaBinding
            triggerInput.attach()
            super.attach()
            val amountInput = area.amountInput
            amountInput.root.resetBackground(R.drawable.shape_round_solid_r8)
            amountInput.inputLayout.setHint(
                StringResources.formatString(R.string.amount_with_placeholder, marketInfo.sellAssetType)
            )
            amountInput.editText.addTextChangedListener(stopAmountWatcher)
            amountLengthWatcher = amountInput.editText.addInputLengthLimit(14)
            val volumeInput = area.volumeInput
            volumeInput.root.resetBackground(R.drawable.shape_round_solid_r8)
            volumeInput.inputLayout.setHint(
                StringResources.formatString(R.string.volume_with_unit, marketInfo.buyAssetType)
            )
            volumeInput.editText.addTextChangedListener(stopVolumeWatcher)
            volumeLengthWatcher = volumeInput.editText.addInputLengthLimit(14)
        }

        override fun detach() {
            triggerInput.detach()
            super.detach()
            val area = orderAreaBinding
            area.amountInput.editText.removeTextChangedListener(stopAmountWatcher)
            area.amountInput.editText.removeTextChangedListener(amountLengthWatcher)
            area.volumeInput.editText.removeTextChangedListener(stopVolumeWatcher)
            area.volumeInput.editText.removeTextChangedListener(volumeLengthWatcher)
        }
    }

    /**
     * Stop-market orders. The price field is disabled and shows a market hint. Buyers fill the
     * volume field and sellers the amount field; a side observer in its own registry switches
     * between them and is removed on release.
     */
    private inner class StopMarketOrderPresenter : OrderPresenter {
        private val inputPresenter = StopPricePresenter()
        private val sideObserverRegistry = LiveDataObserverRegistry(fragment)

        /** Buyers enter the volume, sellers the amount. */
        private fun updateFromStop() {
            val area = orderAreaBinding
            if (viewModel.isBuySide()) {
                area.volumeInput.root.visibility = View.VISIBLE
                area.amountInput.root.visibility = View.GONE
            } else {
                area.volumeInput.root.visibility = View.GONE
                area.amountInput.root.visibility = View.VISIBLE
            }
        }

        override fun setup() {
            val area = orderAreaBinding
            ViewGroupUtils.setVisible(area.delegationPriceInput.priceHint)
            ViewGroupUtils.setGone(area.delegationPriceInput.priceAction, area.roundSeekbar, area.tvAmountWarning, area.tvVolumeWarning)
            inputPresenter.attach()
            val priceInput = area.delegationPriceInput
            priceInput.root.resetBackground(R.drawable.shape_round_solid_r8)
            priceInput.floatLabel.setLabelText(fragment.getString(R.string.market_delegation))
            priceInput.priceHint.text = fragment.getString(R.string.trade_type_market)
            priceInput.input.isEnabled = false
            area.delegationPriceInput.input.setText("")
            area.amountInput.editText.setText("")
            area.volumeInput.editText.setText("")
            inputPresenter.updateAvailable()
            sideObserverRegistry.observe(viewModel.spotTradeType, Observer<String> {
                updateFromStop()
            })
        }

        override fun refresh() {
            inputPresenter.updateAvailable()
        }

        /**
         * Sends the volume in the buy asset when buying, or the amount in the sell asset when
         * selling, along with the trigger price.
         */
        override fun placeOrder() {
            val body = PlaceStopMarketOrderBody(
                if (viewModel.isBuySide()) planPriceText else sellAmountText,
                marketInfo.market,
                stopPriceText,
                viewModel.spotTradeType.value as String,
                0,
                if (viewModel.isBuySide()) marketInfo.buyAssetType else marketInfo.sellAssetType,
            )
            fragment.showProgress()
            HttpRequestUtils.request(
                fragment,
                HttpRequestUtils.getApiService().placeStopMarketOrder(body),
                object : HttpResultCallback<Void>() {
                    override fun onSuccess(result: HttpResult<Void>) {
                        showFirstTradeTip()
                        showNotificationReminder()
                    }
                },
            )
        }

        override fun checkAndCommit() {
            if (!inputPresenter.checkInput()) {
                return
            }
            if (!UserSession.canTrade()) {
                DialogUtil.showCannotTradeDialog(context)
                return
            }
            if (UserSession.needOrderConfirm()) {
                OrderConfirmDialog.showMarketPlan(
                    fragment.childFragmentManager,
                    MarketConfigUtils.isAmmMarket(marketInfo),
                    OrderConfirmDialog.MarketPlanOrderConfirmModel(
                        viewModel.isBuySide(),
                        marketInfo.buyAssetType,
                        marketInfo.sellAssetType,
                        !viewModel.isBuySide(),
                        sellAmountText,
                        planPriceText,
                    ),
                )
            } else {
                placeOrder()
            }
        }

        override fun onOrderConfirmed() {
            placeOrder()
        }

        /**
         * Only the trigger price can be set from outside, since the limit price is disabled here.
         */
        override fun setPrice(price: String) {
            val editText = orderAreaBinding.triggerPriceInput.inputText
            editText.setText(price)
            if (editText.isFocused) {
                editText.setSelection(editText.length())
            }
            ArrowRotateAnimator.playHighlight(editText.context, editText)
        }

        override fun release() {
            inputPresenter.detach()
            sideObserverRegistry.removeAll()
        }
    }

    /**
     * Trigger price field. Decimals are limited to buy places, each value is forwarded to
     * assetViewModel.setPrice, and the optional callback runs after each edit. Step buttons work
     * like the limit price's: a step tap doesn't move stepBasePrice.
     */
    private inner class TriggerPriceInput(onChanged: (() -> Unit)? = null) {
        private var isManualInput: Boolean = false
        private var lengthWatcher: TextWatcher? = null
        private var stepBasePrice: String = lastPrice

        private val priceWatcher = object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                limitBuyDecimals(s)
                val price = s.toString()
                assetViewModel.setPrice(price)
                if (isManualInput) {
                    isManualInput = false
                } else {
                    stepBasePrice = price.ifEmpty { lastPrice }
                }
                onChanged?.invoke()
            }
        }

        private val isTriggerInputEmpty: Boolean
            get() = orderAreaBinding.triggerPriceInput.root.tag != true

        /**
         * Passes for a non-empty positive trigger that isNumericEqual does not match with the
         * latest price text. A match also shows a toast. Example: with a latest price of 100, a
         * trigger of 100 fails with the toast; an empty or zero trigger fails with only the
         * warning background.
         */
        fun checkInput(): Boolean {
            if (!android.text.TextUtils.isEmpty(stopPriceText) && !stopPriceText.isNotPositive()) {
                if (stopPriceText.isNumericEqual(viewModel.latestPriceText)) {
                    orderAreaBinding.triggerPriceInput.root.setWarningBackground(R.drawable.input_warning_bg_r8)
                    ToastUtils2.show(context.getString(R.string.plan_price_cannot_equal_last_price))
                    return false
                }
                return true
            }
            orderAreaBinding.triggerPriceInput.root.setWarningBackground(R.drawable.input_warning_bg_r8)
            return false
        }

        fun attach() {
            val area = orderAreaBinding
            val triggerInput = area.triggerPriceInput
            triggerInput.root.resetBackground(R.drawable.shape_round_solid_r8)
            triggerInput.inputLayout.setHint(
                StringResources.formatString(R.string.trigger_price_with_placeholder, marketInfo.buyAssetType)
            )
            triggerInput.inputText.addTextChangedListener(priceWatcher)
            lengthWatcher = triggerInput.inputText.addInputLengthLimit(14)
            area.triggerPriceInput.addIcon.setOnClickListener {
                isManualInput = true
                area.triggerPriceInput.inputText.stepUp(stepBasePrice, stepBasePrice.decimalPlaces())
            }
            area.triggerPriceInput.minusIcon.setOnClickListener {
                isManualInput = true
                area.triggerPriceInput.inputText.stepDown(stepBasePrice, stepBasePrice.decimalPlaces())
            }
        }

        fun detach() {
            val area = orderAreaBinding
            area.triggerPriceInput.inputText.removeTextChangedListener(priceWatcher)
            area.triggerPriceInput.inputText.removeTextChangedListener(lengthWatcher)
        }
    }

    /**
     * Holds either a stop-limit or a stop-market presenter, chosen by the plan order type, and
     * forwards every call to it. Plan type 2 picks stop-market and any other value picks
     * stop-limit. The old presenter is released before the new one runs setup. The price label
     * becomes a selectable control that opens the plan type picker.
     */
    private inner class PlanOrderPresenter : OrderPresenter {
        private var currentPresenter: OrderPresenter = StopLimitOrderPresenter()
        private val planObserverRegistry = LiveDataObserverRegistry(fragment)

        private fun observePlanType() {
            planObserverRegistry.observe(viewModel.planOrderTypeLiveData(), Observer<Int> { type ->
                currentPresenter.release()
                val presenter: OrderPresenter = if (type != 1) {
                    if (type != 2) {
                        StopLimitOrderPresenter()
                    } else {
                        StopMarketOrderPresenter()
                    }
                } else {
                    StopLimitOrderPresenter()
                }
                currentPresenter = presenter
                presenter.setup()
                // The limit price is cleared after each switch.
                orderAreaBinding.delegationPriceInput.input.setText("")
            })
        }

        /**
         * The arrow points up while the picker is open and down again when it closes. The
         * selection goes to the view model, whose observer swaps the inner presenter.
         */
        private fun showPlanTypeDialog() {
            orderAreaBinding.delegationPriceInput.floatLabel.rotateArrowUp()
            val dialog = PlanOrderTypeSelectDialog.newInstance(viewModel.planOrderTypeLiveData().value as Int)
                .setOnSelectedListener { type -> viewModel.setPlanOrderType(type) }
            dialog.setOnDismissListener { orderAreaBinding.delegationPriceInput.floatLabel.rotateArrowDown() }
                .showSafely(fragment.childFragmentManager)
        }

        override fun setup() {
            val area = orderAreaBinding
            hideAllSpotViews(area)
            ViewGroupUtils.setVisible(
                area.triggerPriceInput.root,
                area.delegationPriceInput.root,
                availableBinding.tvAvailableObtainLabel,
                availableBinding.tvAvailableObtain,
            )
            area.tvTradeOrderType.setText(R.string.trade_type_plan)
            val priceInput = area.delegationPriceInput
            priceInput.floatLabel.applySelectableStyle()
            priceInput.floatLabel.setOnSafeClick { showPlanTypeDialog() }
            // The click mask covers the label only while the label is expanded, so taps there open
            // the picker. When collapsed, the mask shrinks to zero size.
            priceInput.floatLabel.setOnStatusChangedListener { isExpanded ->
                if (isExpanded) {
                    priceInput.vClickMask.setSize(priceInput.floatLabel.width, priceInput.floatLabel.height)
                } else {
                    priceInput.vClickMask.setSize(0, 0)
                }
            }
            priceInput.vClickMask.setOnSafeClick { showPlanTypeDialog() }
            priceInput.floatLabel.setOnStatusChangedListener { isExpanded ->
                if (isExpanded) {
                    priceInput.vClickMask.setSize(priceInput.floatLabel.width, priceInput.floatLabel.height)
                } else {
                    priceInput.vClickMask.setSize(0, 0)
                }
            }
            priceInput.vClickMask.setOnSafeClick { showPlanTypeDialog() }
            observePlanType()
        }

        override fun refresh() {
            currentPresenter.refresh()
        }

        override fun placeOrder() {
            currentPresenter.placeOrder()
        }

        @CheckLogin
        override fun checkAndCommit() {
            currentPresenter.checkAndCommit()
        }

        override fun onOrderConfirmed() {
            currentPresenter.onOrderConfirmed()
        }

        override fun setPrice(price: String) {
            currentPresenter.setPrice(price)
        }

        /**
         * Releases the inner presenter, stops plan type updates and removes the label's click and
         * status listeners.
         */
        override fun release() {
            currentPresenter.release()
            planObserverRegistry.removeAll()
            val priceInput = orderAreaBinding.delegationPriceInput
            priceInput.floatLabel.setOnClickListener(null)
            priceInput.floatLabel.setOnStatusChangedListener(null)
        }
    }

    /**
     * Watches the four segment fields (lowest price, highest price, order count and amount) and
     * passes each text to its callback. The segment presenter's callbacks store the value in
     * viewModel.spotSegment and rerun its checks. Prices keep buy-asset decimals, the amount keeps
     * sell-asset decimals and the count field is digits only. Step buttons follow the same
     * base-price rule as the other price fields.
     */
    inner class SegmentInputWatcher(
        private val onLowestPriceChanged: (String) -> Unit,
        private val onHighestPriceChanged: (String) -> Unit,
        private val onOrderCountChanged: (String) -> Unit,
        private val onAmountChanged: (String) -> Unit,
    ) {
        private var isLowestManual: Boolean = false
        private var isHighestManual: Boolean = false
        private var lowestLengthWatcher: TextWatcher? = null
        private var highestLengthWatcher: TextWatcher? = null
        private var countLengthWatcher: TextWatcher? = null
        private var amountLengthWatcher: TextWatcher? = null
        private var lowestStepPrice: String = lastPrice
        private var highestStepPrice: String = lastPrice

        private val lowestWatcher = object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                limitBuyDecimals(s)
                val price = s.toString()
                if (isLowestManual) {
                    isLowestManual = false
                } else {
                    lowestStepPrice = price.ifEmpty { lastPrice }
                }
                onLowestPriceChanged(price)
            }
        }

        private val highestWatcher = object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                limitBuyDecimals(s)
                val price = s.toString()
                if (isHighestManual) {
                    isHighestManual = false
                } else {
                    highestStepPrice = price.ifEmpty { lastPrice }
                }
                onHighestPriceChanged(price)
            }
        }

        private val countWatcher = object : TextWatcherAdapter() {
            override fun afterTextChanged(editable: Editable) {
                val text = editable.toString()
                onOrderCountChanged(text)
            }
        }

        private val amountWatcher = object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                limitSellDecimals(s)
                onAmountChanged(s.toString())
            }
        }

        /**
         * Fails without marking anything if any of the four empty getters returns true. Otherwise
         * it checks the stored values in order: an empty or zero lowest price, an empty highest
         * price, an empty count, then an empty amount, and marks the first one found.
         */
        fun checkInput(): Boolean {
            val data = viewModel.spotSegment
            if (!isHighestPriceEmpty && !isLowestPriceEmpty && !isOrderCountEmpty && !isAmountEmpty) {
                if (data.lowestPrice.isEmpty() || data.lowestPrice.isZero()) {
                    showHighestPriceError(null)
                    return false
                }
                if (data.highestPrice.isEmpty()) {
                    showLowestPriceError(null)
                    return false
                }
                if (data.orderCount.isEmpty()) {
                    showOrderCountError(null)
                    return false
                }
                if (data.amount.isEmpty()) {
                    showAmountError(null)
                    return false
                }
                return true
            }
            return false
        }

        fun attach() {
            val area = orderAreaBinding
            val lowestInput = area.lowestPriceInput
            lowestInput.root.resetBackground(R.drawable.shape_round_solid_r8)
            lowestInput.inputLayout.setHint(context.getString(R.string.lowest_price_with_unit, marketInfo.buyAssetType))
            lowestInput.addIcon.setOnClickListener {
                isLowestManual = true
                lowestInput.inputText.stepUp(lowestStepPrice, lowestStepPrice.decimalPlaces())
            }
            lowestInput.minusIcon.setOnClickListener {
                isLowestManual = true
                lowestInput.inputText.stepDown(lowestStepPrice, lowestStepPrice.decimalPlaces())
            }
            lowestLengthWatcher = lowestInput.inputText.addInputLengthLimit(14)
            lowestInput.inputText.addTextChangedListener(lowestWatcher)

            val highestInput = area.highestPriceInput
            highestInput.root.resetBackground(R.drawable.shape_round_solid_r8)
            highestInput.inputLayout.setHint(context.getString(R.string.highest_price_with_unit, marketInfo.buyAssetType))
            highestInput.addIcon.setOnClickListener {
                isHighestManual = true
                highestInput.inputText.stepUp(highestStepPrice, highestStepPrice.decimalPlaces())
            }
            highestInput.minusIcon.setOnClickListener {
                isHighestManual = true
                highestInput.inputText.stepDown(highestStepPrice, highestStepPrice.decimalPlaces())
            }
            highestLengthWatcher = highestInput.inputText.addInputLengthLimit(14)
            highestInput.inputText.addTextChangedListener(highestWatcher)

            val countInput = area.orderCountInput
            countInput.root.resetBackground(R.drawable.shape_round_solid_r8)
            // Digits only. The hint shows the 2 to 100 range, the same bounds checkOrderCount's
            // error names.
            countInput.editText.inputType = InputType.TYPE_CLASS_NUMBER
            countInput.inputLayout.setHint(
                context.getString(
                    R.string.order_count_with_placeholder,
                    context.getString(R.string.range_middle_dash, "2", "100"),
                )
            )
            countLengthWatcher = countInput.editText.addInputLengthLimit(14)
            countInput.editText.addTextChangedListener(countWatcher)

            val amountInput = area.amountInput
            amountInput.root.resetBackground(R.drawable.shape_round_solid_r8)
            amountInput.inputLayout.setHint(
                context.getString(R.string.amount_with_placeholder, marketInfo.sellAssetType)
            )
            amountLengthWatcher = amountInput.editText.addInputLengthLimit(14)
            amountInput.editText.addTextChangedListener(amountWatcher)
        }

        fun detach() {
            val lowestEdit = orderAreaBinding.lowestPriceInput.inputText
            lowestEdit.removeTextChangedListener(lowestLengthWatcher)
            lowestEdit.removeTextChangedListener(lowestWatcher)
            val highestEdit = orderAreaBinding.highestPriceInput.inputText
            highestEdit.removeTextChangedListener(highestLengthWatcher)
            highestEdit.removeTextChangedListener(highestWatcher)
            val countEdit = orderAreaBinding.orderCountInput.editText
            countEdit.removeTextChangedListener(countLengthWatcher)
            countEdit.removeTextChangedListener(countWatcher)
            val amountEdit = orderAreaBinding.amountInput.editText
            amountEdit.removeTextChangedListener(amountWatcher)
            amountEdit.removeTextChangedListener(amountLengthWatcher)
        }
    }

    /**
     * Segment orders spread one amount over orderCount sub-orders between the lowest and highest
     * price. Each edit updates viewModel.spotSegment and is validated at once. Changes to that
     * data are debounced before the sub-order list is fetched. The list's average price and total
     * go back to the view model, where they drive the estimate text and the buy-side balance
     * check.
     */
    private inner class SegmentOrderPresenter : OrderPresenter {
        private var subOrderCache: SegmentSubOrderListCache? = null
        private val inputWatcher = SegmentInputWatcher(
            { price ->
                viewModel.updateSpotSegment { lowestPrice = price }
                checkPriceRange()
                checkAmount()
            },
            { price ->
                viewModel.updateSpotSegment { highestPrice = price }
                checkPriceRange()
                checkAmount()
            },
            { count ->
                viewModel.updateSpotSegment { orderCount = count }
                checkOrderCount()
                checkAmount()
            },
            { amount ->
                viewModel.updateSpotSegment { this.amount = amount }
                checkAmount()
            },
        )
        private val segmentObserverRegistry = LiveDataObserverRegistry(fragment)
        private val debouncer = Debouncer()

        /**
         * Checks the amount in this order. An empty amount clears the error. An amount below
         * SegmentUtil's minimum total for the order count and least amount shows the side's
         * minimum. Then, only with a token, buying compares the sub-order total with
         * availableAmount and selling compares the amount with it. A missing total skips the
         * buy-side balance check.
         */
        private fun checkAmount() {
            val data = viewModel.spotSegment
            if (data.amount.isEmpty()) {
                clearAmountError()
                return
            }
            val minAmount = SegmentUtil.minTotalAmount(data.orderCount, marketInfo.leastAmount)
            if (data.amount.isLessThan(minAmount)) {
                showAmountError(
                    context.getString(
                        if (viewModel.isBuySide()) R.string.least_buy_amount else R.string.least_sell_amount,
                        context.getString(R.string.space_middle, minAmount, marketInfo.sellAssetType),
                    )
                )
                return
            }
            if (UserSession.hasToken(context)) {
                if (viewModel.isBuySide()) {
                    val total = viewModel.segmentTotalLiveData().value
                    if (!total.isNullOrEmpty() && total.isGreaterThan(availableAmount)) {
                        showAmountError(context.getString(R.string.available_asset_insufficient))
                        return
                    }
                } else if (data.amount.isGreaterThan(availableAmount)) {
                    showAmountError(context.getString(R.string.available_asset_insufficient))
                    return
                }
            }
            clearAmountError()
        }

        private fun checkOrderCount() {
            val data = viewModel.spotSegment
            if (data.orderCount.isEmpty()) {
                clearOrderCountError()
                return
            }
            if (!SegmentUtil.isValidOrderCount(data.orderCount)) {
                showOrderCountError(context.getString(R.string.out_of_amount_limit_range, "2", "100"))
                return
            }
            clearOrderCountError()
        }

        /**
         * With both prices set, it clears both errors, then marks a zero lowest price, or shows
         * the range message when the highest is not above the lowest. For example, lowest 10 and
         * highest 10 fails. With one price set, only the error tied to the filled field is
         * cleared.
         */
        private fun checkPriceRange() {
            val data = viewModel.spotSegment
            if (data.lowestPrice.isNotEmpty() && data.highestPrice.isNotEmpty()) {
                clearHighestPriceError()
                clearLowestPriceError()
                if (data.lowestPrice.isZero()) {
                    showHighestPriceError(null)
                } else if (data.highestPrice.isNotGreaterThan(data.lowestPrice)) {
                    showLowestPriceError(context.getString(R.string.lowest_price_limit_in_highest_price))
                }
            } else {
                if (data.lowestPrice.isNotEmpty()) {
                    clearHighestPriceError()
                }
                if (data.highestPrice.isNotEmpty()) {
                    clearLowestPriceError()
                }
            }
        }

        /** Sub-orders are fetched again only when the allocation type or the inputs changed. */
        private fun fetchSubOrders(): Observable<List<SegmentSubOrderDetailItem>> {
            // A copy of the inputs taken now is both sent and stored with the result, so the cache
            // matches what was fetched even if the user keeps typing. onErrorReturn comes after
            // doOnNext, so a failed request yields an empty list without replacing the cache. A
            // cached null list is read back as an empty one.
            val allocationType = viewModel.allocationType()
            val data = viewModel.spotSegment.copy()
            val cache = subOrderCache
            if (cache != null && cache.isValidFor(allocationType, data)) {
                val orders = cache.getSubOrderList()
                return Observable.just(orders ?: emptyList())
            }
            return HttpRequestUtils.getApiService()
                .fetchSegmentSubOrderList(
                    data.lowestPrice,
                    data.highestPrice,
                    data.orderCount,
                    data.amount,
                    viewModel.market,
                    SegmentUtil.allocationTypeParam(allocationType),
                )
                .map<List<SegmentSubOrderDetailItem>> { result -> result.data?.orders }
                .doOnNext { list -> subOrderCache = SegmentSubOrderListCache(allocationType, data, list) }
                .onErrorReturn { emptyList() }
        }

        /**
         * The arrow points up while the allocation picker is open. The selection goes to the view
         * model, whose observer updates the label and refetches.
         */
        private fun showAllocationTypeDialog(area: IncludeExchangeSpotOrderAreaBinding) {
            ArrowRotateAnimator.rotateUp(area.allocationTypeContent.arrowIcon)
            AllocationTypeSelectDialog.newInstance(viewModel.allocationType())
                .setOnSelectedListener { type -> viewModel.setAllocationType(type) }
                .setOnDismissListener { ArrowRotateAnimator.rotateDown(area.allocationTypeContent.arrowIcon) }
                .showSafely(fragment.childFragmentManager)
        }

        /**
         * Allocation changes update the label and refetch the summary. Input changes go through
         * the debouncer, so fast typing leads to one fetch. A side change reruns every check. The
         * estimate shows a formatted buy-asset value or a placeholder, and the detail link appears
         * only when an estimate exists. A new total reruns checkAmount.
         */
        private fun observeSegment() {
            segmentObserverRegistry.observe(viewModel.allocationTypeLiveData(), Observer<Int> {
                orderAreaBinding.allocationTypeContent.typeText.text =
                    SegmentUtil.allocationTypeName(viewModel.allocationType())
                refreshSubOrderSummary()
            })
            segmentObserverRegistry.observe(viewModel.spotSegmentData, Observer<SegmentInputData> { data ->
                debouncer.emit(data = data) { refreshSubOrderSummary() }
            })
            segmentObserverRegistry.observe(viewModel.spotTradeType, Observer<String> {
                checkPriceRange()
                checkOrderCount()
                checkAmount()
            })
            segmentObserverRegistry.observe(viewModel.segmentEstimateLiveData(), Observer<String?> { estimate ->
                availableBinding.tvSegmentEstimate.text = estimate.formatOrPlaceholder { value ->
                    context.getString(
                        R.string.space_middle,
                        value.scaleDown(marketInfo.buyAssetTypePlaces).withThousandsSeparator().removeTrailingZeros(),
                        marketInfo.buyAssetType,
                    )
                }
                orderAreaBinding.tvOrderDetail.visibility =
                    if (estimate.isNotEmptyText()) View.VISIBLE else View.GONE
            })
            segmentObserverRegistry.observe(viewModel.segmentTotalLiveData(), Observer<String?> {
                checkAmount()
            })
        }

        /**
         * Shows the segment confirmation when the user's setting asks for one; otherwise
         * placeOrder runs at once.
         */
        private fun showSegmentConfirm() {
            if (UserSession.needOrderConfirm()) {
                SegmentConfirmDialogFragment.showLimitConfirm(fragment.childFragmentManager, viewModel.isBuySide())
            } else {
                placeOrder()
            }
        }

        @SuppressLint("CheckResult")
        private fun refreshSubOrderSummary() {
            if (!viewModel.spotSegment.isValidInputData()) {
                viewModel.setSegmentAveragePrice(null)
                viewModel.setSegmentTotalAmount(null)
                return
            }
            fetchSubOrders()
                .map { list -> SegmentUtil.averagePrice(list) to SegmentUtil.totalAmount(list) }
                .bindToLifecycle(fragment)
                .subscribe { (averagePrice, totalAmount) ->
                    viewModel.setSegmentAveragePrice(averagePrice)
                    viewModel.setSegmentTotalAmount(totalAmount)
                }
        }

        /**
         * Sends the stored segment inputs with the allocation type parameter and side. Success
         * reports the allocation type before the usual follow-up prompts.
         */
        private fun submitSegmentOrder() {
            val data = viewModel.spotSegment
            val body = SegmentOrderBody(
                data.lowestPrice,
                data.highestPrice,
                data.orderCount,
                data.amount,
                marketInfo.market,
                SegmentUtil.allocationTypeParam(viewModel.allocationType()),
                viewModel.spotTradeType.value as String,
                0,
            )
            fragment.showProgress()
            HttpRequestUtils.request(
                fragment,
                HttpRequestUtils.getApiService().submitSegmentOrder(body),
                object : HttpResultCallback<Void>() {
                    override fun onSuccess(result: HttpResult<Void>) {
                        reportAllocationType(viewModel.allocationType())
                        showFirstTradeTip()
                        showNotificationReminder()
                    }
                },
            )
        }

        /**
         * Logs the shared click and exposure ids, then one extra pair for allocation type 1, 2 or
         * 3. Any other value logs only the shared pair.
         */
        private fun reportAllocationType(allocationType: Int) {
            MetricsUtil.logClick(1660)
            MetricsUtil.logExposure(1661)
            if (allocationType != 1) {
                if (allocationType != 2) {
                    if (allocationType == 3) {
                        MetricsUtil.logClick(1666)
                        MetricsUtil.logExposure(1667)
                    }
                } else {
                    MetricsUtil.logClick(1664)
                    MetricsUtil.logExposure(1665)
                }
            } else {
                MetricsUtil.logClick(1662)
                MetricsUtil.logExposure(1663)
            }
        }

        private fun showSegmentDetail() {
            SegmentSubOrderDetailDialogFragment.showOrder(
                fragment.childFragmentManager,
                SpotSegmentSubOrderModel(
                    viewModel.allocationType(),
                    viewModel.spotSegment,
                    marketInfo.market,
                    marketInfo.sellAssetType,
                    marketInfo.buyAssetType,
                    marketInfo.buyAssetTypePlaces,
                ),
            )
        }

        /**
         * Shows the four segment fields, the allocation picker, the detail link and the estimate
         * line. It stores the buy-asset decimal places in the segment data before its observers
         * start.
         */
        override fun setup() {
            val area = orderAreaBinding
            hideAllSpotViews(area)
            ViewGroupUtils.setVisible(
                area.lowestPriceInput.root,
                area.highestPriceInput.root,
                area.orderCountInput.root,
                area.amountInput.root,
                area.allocationTypeContent.root,
                area.tvOrderDetail,
                availableBinding.llSegmentEstimate,
            )
            inputWatcher.attach()
            area.tvTradeOrderType.setText(R.string.trade_type_segment)
            viewModel.updateSpotSegment { pricePrecision = marketInfo.buyAssetTypePlaces }
            area.allocationTypeContent.typeText.setOnSafeClick { showAllocationTypeDialog(area) }
            area.tvOrderDetail.setOnSafeClick { showSegmentDetail() }
            observeSegment()
        }

        override fun refresh() {
            checkAmount()
            refreshSubOrderSummary()
        }

        /**
         * Asks first only when part of the range reaches the other side of the book. That means
         * buying with a positive best ask below the highest price, or selling with a positive best
         * bid above the lowest price. Example: with an ask of 100, a range of 95 to 105 asks
         * first, while 90 to 99 submits directly. The dialog is not cancelable, and its confirm
         * button submits.
         */
        override fun placeOrder() {
            val data = viewModel.spotSegment
            if (viewModel.isBuySide()) {
                val askPrice = viewModel.getBestAskPrice()
                if (!askPrice.isPositive() || !data.highestPrice.isGreaterThan(askPrice)) {
                    submitSegmentOrder()
                    return
                }
            } else {
                val bidPrice = viewModel.getBestBidPrice()
                if (!bidPrice.isPositive() || !data.lowestPrice.isLessThan(bidPrice)) {
                    submitSegmentOrder()
                    return
                }
            }
            CommonCenterDialog.Builder(context)
                .setCancelable(false)
                .setTitle(StringResources.getString(R.string.delegation_order_commit_confirm))
                .setMessage(R.string.segment_sub_order_content_rule_confirm)
                .setPositiveButton(StringResources.getString(R.string.confirm)) { dialog, _ ->
                    submitSegmentOrder()
                    dialog.dismiss()
                }
                .show()
        }

        /**
         * Checks the inputs and trading permission, then goes through the optional confirmation to
         * placeOrder.
         */
        override fun checkAndCommit() {
            if (!inputWatcher.checkInput()) {
                return
            }
            if (!UserSession.canTrade()) {
                DialogUtil.showCannotTradeDialog(context)
                return
            }
            showSegmentConfirm()
        }

        override fun onOrderConfirmed() {
            placeOrder()
        }

        /**
         * SegmentUtil.fillPrice decides which of the two price fields receives the value.
         */
        override fun setPrice(price: String) {
            val area = orderAreaBinding
            SegmentUtil.fillPrice(context, price, area.lowestPriceInput.inputText, area.highestPriceInput.inputText)
        }

        /**
         * Besides listeners and observers, it resets viewModel.spotSegment, so switching away
         * discards the segment inputs.
         */
        override fun release() {
            inputWatcher.detach()
            segmentObserverRegistry.removeAll()
            viewModel.resetSpotSegment()
        }
    }
}
