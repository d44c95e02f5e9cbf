/*
 * Lets the user edit the price and unfilled amount of an existing perpetual normal order, then
 * sends the change to the live endpoint or, for order type 3, the demo endpoint. onCreate finds
 * the market by the order's market name, dismisses if there is none, and asks for the leverage
 * preference. onViewCreated pre-fills both fields, wires the watchers and buttons, and starts the
 * fee-rate request. updatePreview recomputes the maximum amount into openableAmount when the
 * leverage, fee rate or price changes, and validateAmount checks the typed amount against it. The
 * amount field is in display units, while the request carries the already-dealt amount plus the
 * converted input.
 */
package com.quarenia.trade.modules.perpetual.transaction.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.base.server.wsmanager.PerpetualWsClient
import com.quarenia.trade.databinding.DialogFragmentNormalOrderEditBinding
import com.quarenia.trade.databinding.DialogModifyOrderConfirmBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingPreferenceUpdateEvent
import com.quarenia.trade.model.modifyorder.NormalOrderModifyBody
import com.quarenia.trade.model.perpetual.PerpetualFeeRate
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.model.perpetual.PerpetualOrder
import com.quarenia.trade.model.perpetual.PerpetualPosition
import com.quarenia.trade.model.perpetual.PerpetualPreference
import com.quarenia.trade.modules.perpetual.profitloss.controller.bindFocusAndWatcher
import com.quarenia.trade.modules.perpetual.profitloss.controller.setTextAndRefresh
import com.quarenia.trade.modules.perpetualdemotrading.websocktet.DemoTradingWsManager
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.PerpetualCalc
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.PositionLevelUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.ViewUtils2
import com.quarenia.trade.utils.extensions.ViewUtils
import com.quarenia.trade.utils.extensions.getStepSize
import com.quarenia.trade.utils.extensions.perpetual.getDisplayCurrency
import com.quarenia.trade.utils.extensions.perpetual.getDisplayPrecision
import com.quarenia.trade.utils.extensions.perpetual.getOrderActionText
import com.quarenia.trade.utils.extensions.perpetual.isOrderBuy
import com.quarenia.trade.utils.extensions.perpetual.isStockContract
import com.quarenia.trade.utils.extensions.perpetual.toBaseAmount
import com.quarenia.trade.utils.extensions.perpetual.toQuoteAmount
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.add
import com.quarenia.uicommon.extension.addDecimalWatcher
import com.quarenia.uicommon.extension.addTypefaceSizeWatcher
import com.quarenia.uicommon.extension.countDecimalPlaces
import com.quarenia.uicommon.extension.divide
import com.quarenia.uicommon.extension.formatAmount
import com.quarenia.uicommon.extension.isEqual
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isLessThan
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.max
import com.quarenia.uicommon.extension.multiply
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setAmountWithPrecision
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.subtract
import com.quarenia.uicommon.utils.toast.ToastUtils
import kotlin.properties.Delegates
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Must be created through show so that both arguments exist, because onCreate reads and casts them
 * with no fallback.
 */
class OrderDetailDialog : BaseDialogFragment() {

    /**
     * Set in createContentView and cleared in onDestroyView. getBindingInternal throws outside
     * that window, so the async preference callback checks this field before calling
     * updatePreview.
     */
    private var binding: DialogFragmentNormalOrderEditBinding? = null
    /**
     * Read from the arguments in onCreate. Its price, left, alreadyDeal, averagePrice and side
     * feed every amount calculation below.
     */
    private lateinit var order: PerpetualOrder
    /**
     * Stays uninitialized when no market matches the order, which onViewCreated detects with
     * isInitialized before touching any view.
     */
    private lateinit var marketInfo: PerpetualMarketInfo

    /** 杠杆倍数 */
    private lateinit var entrustLeverage: String

    /** 标的手续费率 */
    private var entrustFeeRateRes: PerpetualFeeRate? = null

    /**
     * Holds the last typed price after getStepSize has applied tickSize and moneyPrec. The plus
     * and minus buttons write from it. It is first assigned by the watcher that fires on the
     * initial setText, before any button can be pressed.
     */
    private lateinit var entrustPrice: String

    /**
     * One-shot flag. A button sets it just before writing the price field, so the afterTextChanged
     * that follows leaves entrustPrice alone and resets the flag.
     */
    private var isEntrustPriceUpdateByButton: Boolean = false

    // 交易类型，3 为模拟盘交易
    private var orderType = 1

    /**
     * Stores the inflated binding in the field first, so getBindingInternal can return it right
     * away.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFragmentNormalOrderEditBinding.inflate(inflater, container, false)
        val binding = getBindingInternal()
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the demo preference query below is sent, so that its reply event can
        // reach onDemoTradingUpdatePreference. Unregistered in onDestroyView.
        EventBus.getDefault().register(this)
        order = requireArguments().getSerializable(KEY_ORDER) as PerpetualOrder
        orderType = requireArguments().getInt(KEY_ORDER_TYPE)
        val marketNullable = if (orderType == 3) {
            PerpetualMarketUtils.demoMarketByName(order.market)
        } else {
            PerpetualMarketUtils.onlineMarketByName(order.market)
        }
        // With no market the dialog dismisses and returns early, leaving marketInfo and
        // entrustLeverage unset.
        marketInfo = marketNullable ?: run {
            dismissAllowingStateLoss()
            return
        }
        // The market's default leverage is used until a preference reply replaces it.
        entrustLeverage = marketInfo.leverageDefault
        if (orderType == 3) {
            DemoTradingWsManager.queryPreference(order.market)
        } else {
            // Live path: the callback overwrites the leverage and refreshes the preview only while
            // a view exists.
            PerpetualWsClient.getInstance().queryPreference(order.market) { preference: PerpetualPreference ->
                entrustLeverage = preference.leverage
                if (binding != null) updatePreview()
            }
        }
    }

    /**
     * Delivered on the main thread and ignored for non-demo orders. Only the query reply changes
     * the leverage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDemoTradingUpdatePreference(event: DemoTradingPreferenceUpdateEvent) {
        if (orderType != 3) return
        // 姑且认为这里只接 query 的事件，update 事件丢弃。
        if (event.type == "query") {
            pickLeverage(UserSession.getDemoPositionMode(), event.preferenceDetail.leverages)?.let { entrustLeverage = it }
            updatePreview()
        }
    }

    /**
     * In position mode 1 this takes the first leverage, or the market default when the array is
     * empty. In any other mode it picks by order side: side 2 takes index 1 and other sides take
     * index 0. For example, mode 2, side 2 and ["10","20"] give "20".
     */
    private fun pickLeverage(positionMode: Int, leverages: Array<String>): String? {
        return when (positionMode) {
            1 -> leverages.firstOrNull() ?: marketInfo.leverageDefault
            else -> if (order.side == 2) leverages[1] else leverages[0]
        }
    }

    /**
     * After this the binding is null, so any later getBindingInternal call throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Guards against the early dismiss in onCreate, where marketInfo was never assigned.
        if (!::marketInfo.isInitialized) return

        val binding = getBindingInternal()
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }

        // ===== 方向 =====
        bindOrderSide(binding.tradeType)

        // ===== 交易对 =====
        binding.marketLabel.text = order.market

        // ===== 委托价格 =====
        val priceInputView = binding.priceInput.priceField
        // Enables confirm once the field reports a change. The initial setText at 199 runs before
        // the button is disabled at 259, so pre-filling alone never leaves confirm enabled.
        priceInputView.tvLabel.bindFocusAndWatcher(priceInputView.etInput) { changed ->
            if (changed) {
                binding.confirmButton.isEnabled = true
            }
        }
        priceInputView.tvLabel.setTextAndRefresh(
            priceInputView.etInput,
            getString(R.string.delegation_price_with_placeholder, marketInfo.money),
        )
        priceInputView.etInput.addTypefaceSizeWatcher()
        priceInputView.etInput.addDecimalWatcher(marketInfo.moneyPrec)
        // Each price edit resets the background, clears the amount error and recomputes the
        // maximum amount before entrustPrice is updated.
        priceInputView.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                ViewUtils.setTintedBackground(
                    binding.priceInput.root,
                    R.drawable.shape_round_solid_r8
                )
                clearError()
                updatePreview()

                // Only typed edits re-derive entrustPrice. A button-driven edit just consumes the
                // flag.
                if (!isEntrustPriceUpdateByButton) {
                    val stepPrice = s.toString().getStepSize(
                        marketInfo.tickSize,
                        marketInfo.moneyPrec
                    )
                    entrustPrice = stepPrice
                } else {
                    isEntrustPriceUpdateByButton = false
                }
            }
        })
        // Fires the watcher above, which runs the first updatePreview and initializes
        // entrustPrice.
        priceInputView.etInput.setText(order.price.stripTrailingZeros())

        // ===== 委托数量 =====
        val amountInputView = binding.amountInput.amountField
        amountInputView.tvLabel.bindFocusAndWatcher(amountInputView.etInput) { changed ->
            if (changed) {
                binding.confirmButton.isEnabled = true
            }
        }
        amountInputView.tvLabel.setTextAndRefresh(
            amountInputView.etInput,
            getString(R.string.no_deal_amount_with_placeholder, marketInfo.getDisplayCurrency())
        )
        amountInputView.etInput.addTypefaceSizeWatcher()
        // Amount decimals use the display precision, the same precision that leftAmountText and
        // the preview values are rounded down to.
        amountInputView.etInput.addDecimalWatcher(getPricePrecision())
        // Filled before the watcher is attached, so the initial amount is not validated.
        amountInputView.etInput.setText(leftAmountText)
        amountInputView.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                ViewUtils.setTintedBackground(
                    binding.amountInput.root,
                    R.drawable.shape_round_solid_r8
                )
                // validateAmount shows its own error on failure, so clearError runs only on
                // success. Amount edits do not recompute the maximum.
                if (validateAmount()) {
                    clearError()
                }
            }
        })
        // Reduce-only orders label the maximum as closable; other orders label it as openable.
        binding.maxLabel.setText(
            if (order.isOnlyReducePosition()) {
                R.string.perpetual_max_flat_available
            } else {
                R.string.perpetual_max_position
            }
        )
        // Shows the order's remaining unfilled amount, fixed at the original values.
        binding.currentNoDealValue.text =
            getString(
                R.string.space_middle,
                leftAmountText,
                marketInfo.getDisplayCurrency()
            )

        // ===== 取消按钮 =====
        binding.cancelButton.setOnSafeClick {
            dismiss()
        }

        // ===== 确认按钮 =====
        binding.confirmButton.setOnSafeClick {
            // After the field checks pass, the input is converted back to contract amount at the
            // new price and rounded down to amountPrec. A positive input that rounds to zero, such
            // as 0.4 with amountPrec 0, gets the minimum-amount toast instead of the confirm
            // dialog.
            if (checkInputs()) {
                val amount = marketInfo.toQuoteAmount(getInputAmount(), getPriceText())
                    .roundDown(marketInfo.amountPrec)
                if (getInputAmount().isPositive() && amount.isZero()) {
                    ToastUtils.showToast(R.string.perpetual_amount_less_than_min)
                } else {
                    showConfirmDialog()
                }
            }
        }
        // Confirm starts disabled, so the user must edit something before submitting.
        binding.confirmButton.isEnabled = false

        // Button writes go through entrustPrice, and the flag keeps that write from overwriting
        // entrustPrice.
        binding.priceInput.plusButton.setOnClickListener {
            isEntrustPriceUpdateByButton = true
            priceInputView.etInput.formatAmount(
                entrustPrice,
                entrustPrice.countDecimalPlaces()
            )
            // Button edits enable confirm directly.
            if (binding.confirmButton.isEnabled == false) binding.confirmButton.isEnabled = true
        }

        binding.priceInput.minusButton.setOnClickListener {
            isEntrustPriceUpdateByButton = true
            priceInputView.etInput.setAmountWithPrecision(
                entrustPrice,
                entrustPrice.countDecimalPlaces()
            )
            if (binding.confirmButton.isEnabled == false) binding.confirmButton.isEnabled = true
        }

        setupTouchIntercept()

        // Started last. Its success handler calls updatePreview, which needs the views bound
        // above.
        loadFeeRate()
    }

    /**
     * Computed once from the original order: the dealt part converted at the average price plus
     * the left part converted at the order price, rounded down to display precision. The confirm
     * dialog compares it with getNewAmountText to choose its amount label.
     */
    private val unfilledValueText by lazy {
        val value = marketInfo.toBaseAmount(order.alreadyDeal, order.averagePrice).add(
            marketInfo.toBaseAmount(order.left, order.price)
        )
        value.roundDown(getPricePrecision()).stripTrailingZeros()
    }

    /**
     * The order's unfilled amount converted at the original order price. It is lazy and never
     * refreshed when the price is edited.
     */
    private val leftAmountText by lazy {
        marketInfo.toBaseAmount(order.left, order.price).roundDown(getPricePrecision())
            .stripTrailingZeros()
    }

    /**
     * Each assignment redraws maxValue: an empty value shows the placeholder, otherwise the amount
     * and display currency. Assignments therefore need a live binding.
     */
    private var openableAmount: String by Delegates.observable("") { _, _, newValue ->
        val binding = getBindingInternal()
        if (newValue.isEmpty()) {
            binding.maxValue.setText(R.string.double_dash_placeholder)
        } else {
            val currency = marketInfo.getDisplayCurrency()
            binding.maxValue.text = getString(R.string.space_middle, newValue, currency)
        }
    }

    /**
     * The dealt amount converted at the average price plus the typed amount, which is already in
     * display units, rounded down. This is the order's total size after the edit.
     */
    private fun getNewAmountText(): String {
        val inputAmount = getInputAmount()
        val alreadyDeal = order.alreadyDeal
        return marketInfo.toBaseAmount(alreadyDeal, order.averagePrice).add(inputAmount)
            .roundDown(getPricePrecision()).stripTrailingZeros()
    }

    private fun getInputAmount(): String {
        val binding = getBindingInternal()
        return binding.amountInput.amountField.etInput.text.toString().trim()
    }

    /**
     * Links the two inputs through enableExclusiveFocus.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchIntercept() {
        val binding = getBindingInternal()
        ViewUtils2.enableExclusiveFocus(
            binding.priceInput.priceField.etInput,
            binding.amountInput.amountField.etInput
        )
    }

    /**
     * Always marks the amount field, since only amount checks call this.
     */
    private fun showError(text: String) {
        val binding = getBindingInternal()
        ViewUtils.resetInputBackground(binding.amountInput.root, R.drawable.input_warning_bg_r8)
        binding.noDealAmountError.setVisibility(View.VISIBLE)
        binding.noDealAmountError.setText(text)
    }

    private fun clearError() {
        val binding = getBindingInternal()
        ViewUtils.setTintedBackground(binding.amountInput.root, R.drawable.shape_round_solid_r8)
        binding.noDealAmountError.setVisibility(View.GONE)
    }

    /**
     * For demo orders the action text helper wins when it returns text. Otherwise side 2 shows buy
     * in the positive color and any other side shows sell in the negative color. Both the edit
     * dialog and the confirm dialog use this.
     */
    private fun bindOrderSide(view: TextView) {
        if (orderType == 3) {
            val text = getOrderActionText(order, view.context)
            if (text != null) {
                view.text = text
                val colorRes = if (isOrderBuy(order)) {
                    R.color.color_positive
                } else {
                    R.color.color_negative
                }
                view.backgroundTintList =
                    ContextCompat.getColorStateList(view.context, colorRes)
                return
            }
        }

        val tintColor = if (order.side == 2) {
            view.setText(R.string.trade_type_buy)
            ContextCompat.getColorStateList(
                view.context,
                R.color.color_positive
            )
        } else {
            view.setText(R.string.trade_type_sell)
            ContextCompat.getColorStateList(
                view.context,
                R.color.color_negative
            )
        }
        view.backgroundTintList = tintColor
    }

    /**
     * If neither the price nor the total contract amount differs from the order, confirming closes
     * both dialogs without a request. Otherwise only the confirm dialog closes, and the edit
     * dialog stays open until the request succeeds.
     */
    private fun showConfirmDialog() {
        CommonCenterDialog.ConfirmDialogBuilder(requireContext())
            .setTitleRes(R.string.do_you_confirm_the_modification)
            .setTitleGravity(Gravity.CENTER)
            .setContentViewFactory { parent, _ ->
                val layoutInflater = LayoutInflater.from(parent.context)
                val dialogBinding = DialogModifyOrderConfirmBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                bindConfirmDialog(dialogBinding)
                dialogBinding.root
            }
            .setPositiveListener { dialog, _ ->
                if (getPriceText().isEqual(order.price) && getAmountText().isEqual(order.amount)) {
                    dialog.dismiss()
                    dismissAllowingStateLoss()
                } else {
                    submitModify()
                    dialog.dismiss()
                }
            }
            .show()
    }

    /**
     * Labels switch to their modified variants when the value differs from the original. The price
     * is compared with order.price, and the total amount with unfilledValueText.
     */
    private fun bindConfirmDialog(binding: DialogModifyOrderConfirmBinding) {
        Logger.logDebug(
            LOGTAG,
            "bindConfirmDialog, newUserAmount: ${getNewAmountText()}, originalUserAmount: ${unfilledValueText}, newOrderAmount: ${getAmountText()}"
        )
        // 方向
        bindOrderSide(binding.tradeTypeText)

        // 交易对
        binding.marketText.text = marketInfo.name

        // 委托价格
        binding.delegationPriceLabel.setText(
            if (getPriceText().isEqual(order.price)) {
                R.string.delegation_price
            } else {
                R.string.modified_delegation_price
            }
        )
        binding.delegationPriceText.text =
            getString(
                R.string.space_middle,
                getPriceText().stripSpaces(),
                marketInfo.money
            )

        // 委托数量
        binding.delegationAmountLabel.setText(
            if (getNewAmountText().isEqual(unfilledValueText)) {
                R.string.delegation_amount
            } else {
                R.string.modified_delegation_amount
            }
        )
        binding.delegationAmountText.text =
            getString(
                R.string.space_middle,
                getNewAmountText(),
                marketInfo.getDisplayCurrency()
            )

        // 隐藏触发价列
        binding.triggerPriceLayout.visibility = View.GONE
    }

    /**
     * Recomputes the maximum amount from the cached position, available balance, leverage, fee
     * rate and current price text. The balance currency is money for stock contracts and stock
     * otherwise, and it becomes empty when the cache has no entry.
     */
    private fun updatePreview() {
        val position: PerpetualPosition? = getPosition()
        val currency = if (marketInfo.isStockContract()) {
            marketInfo.money
        } else {
            marketInfo.stock
        }
        val availableAsset = when (orderType) {
            3 -> {
                // Demo balances are split by direction, and positionType 1 reads the long side.
                val long = order.positionType == 1
                TradeDataCache.getInstance().getAvailable(currency, long).stripTrailingZeros()
            }

            else -> {
                TradeDataCache.getInstance().getPerpetualAsset(currency)?.available?.stripTrailingZeros()
            }
        }.orEmpty()
        val precision = PerpetualMarketUtils.amountPrecision(marketInfo)

        // Demo orders use the margin-based calculation in computeAmountText and skip the
        // position-level limits.
        if (orderType == 3) {
            openableAmount = computeAmountText(position, availableAsset, precision)
            return
        }

        val feeRateSlider = PerpetualMarketUtils.resolveTakerFeeRate(context, marketInfo, entrustFeeRateRes)
        // Without a level for this leverage the cap is "0". The room left is that cap minus the
        // current position amount, or the full cap when there is no position.
        val levelEnd = PositionLevelUtils.getPositionLevelByLeverage(marketInfo.name, entrustLeverage)?.end ?: "0"
        val levelAvailability = position?.let { levelEnd.subtract(it.amount) } ?: levelEnd
        // Stock contracts use the forward formula; other contracts use the inverse formula with
        // the multiplier. With no position, the position is treated as long.
        val amountText: String = if (marketInfo.isStockContract()) {
            val existingAmount = position?.amount ?: "0"
            val isLongPosition = position?.let { it.side == 2 } ?: true
            val isBuyOrder = order.side == 2
            PerpetualMarketUtils.calcForwardMaxOpenAmount(
                levelEnd,
                existingAmount,
                isBuyOrder,
                isLongPosition,
                0,
                null,
                availableAsset,
                getPriceText(),
                "0",
                "0",
                "0",
                entrustLeverage,
                feeRateSlider,
                precision
            )
        } else {
            val existingAmount = position?.amount ?: "0"
            val isLongPosition = position?.let { it.side == 2 } ?: true
            val isBuyOrder = order.side == 2
            PerpetualMarketUtils.calcInverseMaxOpenAmount(
                levelEnd,
                existingAmount,
                isBuyOrder,
                isLongPosition,
                0,
                null,
                availableAsset,
                marketInfo.multiplier,
                getPriceText(),
                "0",
                "0",
                "0",
                entrustLeverage,
                feeRateSlider,
                precision
            )
        }

        // Reduce-only orders may use the whole position, converted at the current price. Otherwise
        // the result is the larger of the level room and the calculated amount plus the order's
        // own left rescaled to the new price. For example, left 10 at price 100 edited to 50 adds
        // 10*100/50 = 20.
        val resultWithLeverage = if (order.isOnlyReducePosition()) {
            val amount = position?.amount ?: "0"
            val baseAmount = marketInfo.toBaseAmount(amount, getPriceText())
            val roundedAmount = baseAmount.roundDown(getPricePrecision())
            roundedAmount.stripTrailingZeros()
        } else {
            val amount = max(
                levelAvailability, amountText.add(
                    order.left.multiply(order.price).divide(getPriceText())
                )
            )
            val baseAmount = marketInfo.toBaseAmount(amount, getPriceText())
            val roundedAmount = baseAmount.roundDown(getPricePrecision())
            roundedAmount.stripTrailingZeros()
        }
        openableAmount = resultWithLeverage
    }

    /**
     * Returns on the first failure. Reduce-only orders only reject zero. Other orders need at
     * least amountMin minus alreadyDeal, converted at the new price; for example, amountMin 5 and
     * alreadyDeal 2 require 3 contracts' worth. Both kinds are then capped by openableAmount.
     */
    private fun validateAmount(): Boolean {
        if (order.isOnlyReducePosition()) {
            if (getInputAmount().isZero()) {
                showError(getString(R.string.perpetual_close_amount_cannot_be_zero))
                return false
            }
        } else {
            val amountMin = marketInfo.amountMin
            val diffAmount = amountMin.subtract(order.alreadyDeal)
            val baseAmount = marketInfo.toBaseAmount(diffAmount, getPriceText())
            val roundedAmount = baseAmount.roundDown(getPricePrecision())
            val orderDiff = roundedAmount.stripTrailingZeros()
            if (getInputAmount().isLessThan(orderDiff)) {
                showError(
                    getString(
                        R.string.perpetual_least_amount_error_tips,
                        orderDiff,
                        marketInfo.getDisplayCurrency()
                    )
                )
                return false
            }
        }
        if (getInputAmount().isGreaterThan(openableAmount)) {
            val errorRes = if (order.isOnlyReducePosition()) {
                R.string.gt_max_flat_available_amount_with_placeholder
            } else {
                R.string.gt_max_open_amount_with_placeholder
            }
            showError(getString(errorRes, openableAmount, marketInfo.getDisplayCurrency()))
            return false
        }
        return true
    }

    /**
     * A zero price marks the price field, and a zero amount marks the amount field. Otherwise the
     * preview is refreshed first, so validateAmount compares against a maximum computed for the
     * current price.
     */
    private fun checkInputs(): Boolean {
        val binding = getBindingInternal()
        return when {
            getPriceText().isZero() -> {
                ViewUtils.resetInputBackground(
                    binding.priceInput.root,
                    R.drawable.input_warning_bg_r8
                )
                false
            }

            getInputAmount().isZero() -> {
                ViewUtils.resetInputBackground(
                    binding.amountInput.root,
                    R.drawable.input_warning_bg_r8
                )
                false
            }

            else -> {
                updatePreview()
                validateAmount()
            }
        }
    }

    /**
     * For demo orders the reduce-only case matches the live path. Otherwise a risk amount is built
     * from the order's left and original price. In position mode 1 with an existing position whose
     * side differs from the order side, that position's amount is passed as tradedSize. The
     * resulting margin figure is converted and rounded down like the other amounts.
     */
    private fun computeAmountText(position: PerpetualPosition?, availableAsset: String, precision: Int): String {
        if (order.isOnlyReducePosition()) {
            val amount = position?.amount ?: "0"
            val baseAmount = marketInfo.toBaseAmount(amount, getPriceText())
            val roundedAmount = baseAmount.roundDown(getPricePrecision())
            return roundedAmount.stripTrailingZeros()
        }

        val feeRate = PerpetualMarketUtils.resolveTakerFeeRate(context, marketInfo, entrustFeeRateRes)
        val positionMode = UserSession.getDemoPositionMode()
        val riskAmount = PerpetualCalc.calcRiskAmount(
            0,
            marketInfo.isStockContract(),
            marketInfo.multiplier,
            order.left,
            order.price,
            entrustLeverage,
            feeRate
        )
        var tradedSize = "0"
        if (positionMode == 1 && position != null && position.side != order.side) {
            tradedSize = position.amount
        }
        val requiredMargin = PerpetualCalc.calcRequiredMargin(
            marketInfo.isStockContract(),
            marketInfo.multiplier,
            availableAsset,
            riskAmount,
            getPriceText(),
            entrustLeverage,
            feeRate,
            precision,
            positionMode,
            tradedSize
        )
        val baseAmount = marketInfo.toBaseAmount(requiredMargin, getPriceText())
        val roundedAmount = baseAmount.roundDown(getPricePrecision())
        return roundedAmount.stripTrailingZeros()
    }

    /**
     * Sends the new total contract amount and price for this order ID, with the subscription tied
     * to the view's lifetime. Success toasts and closes the dialog. Failure toasts the server
     * message and keeps the dialog open for another try. onFinish hides the progress dialog.
     */
    private fun submitModify() {
        showProgressDialog()
        val normalOrderModifyBody = NormalOrderModifyBody(
            order.orderId,
            getAmountText(),
            order.market,
            getPriceText()
        )
        val observable = if (orderType == 3){
            HttpRequestUtils.getApiService().modifyDemoTradingPerpetualNormalOrder(normalOrderModifyBody)
        }else{
            HttpRequestUtils.getApiService().modifyPerpetualNormalOrder(normalOrderModifyBody)
        }
        HttpRequestUtils.subscribeUntilDestroyView(this,
            observable,
            object : CommonObserver<HttpResult<Void>>() {
                override fun onSuccess(result: HttpResult<Void>) {
                    ToastUtils.showSuccessToast(R.string.modify_order_success)
                    dismissAllowingStateLoss()
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils.showTextToast(error.message)
                }

                override fun onFinish() {
                    dismissProgressDialog()
                }
            })
    }

    /**
     * On success the fee rate is tagged with this market's name and the preview is recomputed. On
     * failure entrustFeeRateRes stays null and is passed to resolveTakerFeeRate as such.
     */
    private fun loadFeeRate() {
        val observable = if (orderType == 3){
            HttpRequestUtils.getApiService().fetchPerpetualDemoTradingFeeRate(marketInfo.name)
        }else{
            HttpRequestUtils.getApiService().perpetualFeeRate(marketInfo.name)
        }
        HttpRequestUtils.subscribeUntilDestroyView(this,
            observable,
            object : CommonObserver<HttpResult<PerpetualFeeRate>>() {

                override fun onSuccess(result: HttpResult<PerpetualFeeRate>) {
                    entrustFeeRateRes = result.data
                    entrustFeeRateRes!!.market = marketInfo.name
                    updatePreview()
                }

                override fun onFailure(error: ResponseError) {}
            })
    }

    /**
     * Demo orders look up the position for positionSide 1 or 2, and fall back to the plain symbol
     * lookup for other values. Live orders read the position snapshot.
     */
    private fun getPosition(): PerpetualPosition? {
        val cache = TradeDataCache.getInstance()
        val symbol = marketInfo.name
        return if (orderType == 3) {
            when (order.positionSide) {
                1 -> {
                    cache.getPositionBySide(symbol, 1)
                }

                2 -> {
                    cache.getPositionBySide(symbol, 2)
                }

                else -> {
                    cache.getPosition(symbol)
                }
            }
        } else {
            cache.getPositionSnapshot(symbol)
        }
    }

    /**
     * Trimmed raw text, which may be empty while the user is typing.
     */
    private fun getPriceText(): String {
        val binding = getBindingInternal()
        return binding.priceInput.priceField.etInput.text.toString().trim()
    }

    /**
     * Converts the typed display amount to contract units at the new price, adds alreadyDeal and
     * rounds down to amountPrec. For example, 3.456 converted plus 2 dealt with amountPrec 2 gives
     * 5.45.
     */
    private fun getAmountText(): String {
        val deltaAmount = marketInfo.toQuoteAmount(
            getInputAmount(),
            getPriceText()
        )
        val amount = deltaAmount.add(order.alreadyDeal)
        return amount.roundDown(marketInfo.amountPrec)
    }

    /**
     * Valid only between createContentView and onDestroyView.
     */
    private fun getBindingInternal(): DialogFragmentNormalOrderEditBinding {
        return binding!!
    }

    /**
     * Display precision shared by every display-unit amount in this dialog.
     */
    private fun getPricePrecision(): Int {
        return marketInfo.getDisplayPrecision()
    }

    companion object {
        private const val LOGTAG = "PerpetualNormalOrderEditDialogFragment"

        private const val KEY_ORDER = "key_order"
        private const val KEY_ORDER_TYPE = "key_transaction_type"

        /**
         * The only way the arguments read in onCreate are supplied. Pass orderType 3 for demo
         * trading.
         */
        fun show(manager: FragmentManager, order: PerpetualOrder, orderType: Int) {
            val fragment = OrderDetailDialog()
            val args = Bundle()
            args.putSerializable(KEY_ORDER, order)
            args.putInt(KEY_ORDER_TYPE, orderType)
            fragment.arguments = args
            fragment.showRxDialogFragment(manager)
        }
    }
}
