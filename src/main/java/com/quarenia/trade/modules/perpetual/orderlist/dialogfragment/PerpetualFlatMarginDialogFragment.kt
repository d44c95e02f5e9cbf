/*
 * Shows a dialog for closing all or part of a perpetual position in one market, either at the
 * market price or at a limit price. The position comes from TradeDataCache when the view is
 * created and is refreshed on each PerpetualPositionUpdateEvent. After a socket subscription for
 * the market, best bid/offer data arrives as PerpetualBBOData over EventBus and feeds the
 * estimated profit-and-loss line for market orders. By what the code does, priceInput holds the
 * quantity to close, capped at maxAmount and kept in step with the slider, while amountInput holds
 * the limit price. Transaction type 3 switches the position lookup, the socket client and the
 * close endpoints to their demo-trading variants. Confirming opens a second confirmation dialog
 * whose positive action sends the request; if the server asks for relogin, the same request is
 * sent again after trade-password verification.
 */
package com.quarenia.trade.modules.perpetual.orderlist.dialogfragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.base.adapter.TextWatcherAdapter
import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.base.server.http.ContextObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.wsmanager.PerpetualWsClient
import com.quarenia.trade.databinding.DialogFragmentPerpetualFlatPositionBinding
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.LimitPriceDialogFragment.LimitPriceBuilder
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.MarketPriceDialogFragment.MarketPriceBuilder
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.event.perpetual.PerpetualPositionUpdateEvent
import com.quarenia.trade.event.perpetual.PerpetualWsConnectedEvent
import com.quarenia.trade.model.perpetual.PerpetualBBOData
import com.quarenia.trade.model.perpetual.PerpetualPosition
import com.quarenia.trade.modules.exchange.component.customseekbar.RoundSliderSeekBar
import com.quarenia.trade.modules.perpetualdemotrading.websocktet.DemoTradingWsManager
import com.quarenia.trade.modules.perpetualv2.common.PerpetualSideUtils
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.extensions.FragmentShowHelper
import com.quarenia.trade.utils.extensions.getValueColorRes
import com.quarenia.trade.utils.extensions.perpetual.formatPriceValue
import com.quarenia.trade.utils.extensions.perpetual.getAmountPrecision
import com.quarenia.trade.utils.extensions.perpetual.getBaseUnit
import com.quarenia.trade.utils.extensions.perpetual.getLastPrice
import com.quarenia.trade.utils.extensions.perpetual.getMoneyCurrency
import com.quarenia.trade.utils.extensions.perpetual.getMoneyUnit
import com.quarenia.trade.widget.dialog.TradePasswordVerifyDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.isEqual
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.utils.toast.ToastUtils2
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Reads every input through binding with !!, so each handler is only valid between
 * createContentView and onDestroyView, which is where EventBus is unregistered and the slider
 * listener is detached.
 */
class PerpetualFlatMarginDialogFragment : BaseDialogFragment() {
    /**
     * Set in createContentView and nulled in onDestroyView; the watchers, the slider listener and
     * the EventBus handlers all dereference it.
     */
    private var binding: DialogFragmentPerpetualFlatPositionBinding? = null
    private var marketName: String? = null
    private var position: PerpetualPosition? = null
    /**
     * The position amount truncated by roundDown to the position's amount precision, with trailing
     * zeros stripped, kept as a string for decimal math; the quantity in priceInput is capped at
     * this value, the slider scales it, and the demo requests compare against it to choose between
     * "all" and "partial".
     */
    private var maxAmount: String = "0"
    /**
     * Decimal places allowed in the quantity field; validatePriceInput and updateAmountDisplay use
     * it, and it is set only in loadPosition.
     */
    private var precision = 0
    /**
     * The value 3 selects the demo-trading cache lookup, socket and endpoints; any other value
     * takes the regular perpetual path.
     */
    private var transactionType: Int = 1
    /**
     * Passed to getPositionBySide when transactionType is 3; the other path looks the position up
     * by market only.
     */
    private var side: Int = 2
    /**
     * The latest best bid/offer for this market, or null until the first matching update arrives,
     * in which case getBboPrice returns an empty string.
     */
    private var bboData: PerpetualBBOData? = null
    /**
     * Holds the limit price to restore into amountInput when the user switches back to a limit
     * order; it starts as the position's last price.
     */
    private var lastPriceInput = ""

    private var quoteCurrency: String? = null

    /**
     * Keeps the inflated binding so the rest of the dialog can reach its views.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFragmentPerpetualFlatPositionBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Ignores updates for other markets; each matching update replaces the stored BBO and
     * recomputes the estimated profit and loss.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBBODataUpdate(data: PerpetualBBOData) {
        if (data.market == marketName) {
            bboData = data
            updateEstimatedValue(binding!!)
        }
    }

    /**
     * Reads the arguments written by show(); side defaults to 2 when the bundle does not have it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        marketName = requireArguments()["arg_market_name"] as String?
        transactionType = arguments?.getInt("arg_perpetual_transaction_type") ?: 1
        side = arguments?.getInt("arg_side", 2) ?: 2
    }

    /**
     * Undoes the listener and subscription setup from onViewCreated, so no socket or EventBus
     * callback reaches the nulled binding afterwards.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.slider?.setOnProgressChangeListener(null)
        binding = null
        unsubscribePositionUpdates()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Handles position changes only for the matching transaction type. It looks the position up
     * again in the same way as loadPosition and dismisses the dialog when the position is gone.
     * Otherwise it refreshes the close-left text and, only if the truncated maximum changed,
     * resets the quantity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdatePosition(event: PerpetualPositionUpdateEvent) {
        val eventType = event.perpetualTransactionType
        if (eventType != transactionType) return

        val updated = if (transactionType == 3) {
            TradeDataCache.getInstance().getPositionBySide(marketName, side)
        } else {
            val cache = TradeDataCache.getInstance()
            cache.getPositionSnapshot(marketName)
        }

        // If position is no longer available (closed), dismiss the dialog
        if (updated == null) {
            dismissAllowingStateLoss()
            return
        }

        position = updated
        updateCloseLeft()
        // For example, if roundDown keeps three decimals, an amount of 1.23456 gives 1.234; when
        // 1.234 differs from the current maxAmount, the quantity field is refilled with it.
        val newMaxAmount = roundDown(position!!.amount, position!!.getAmountPrecision()).stripTrailingZeros()
        // 按精度截断后的最大数量变了，则数量和 slider 需要重置
        if (!newMaxAmount.isEqual(maxAmount)) {
            maxAmount = newMaxAmount
            updateAmountDisplay()
        }
    }

    /**
     * The listeners here depend on the position loaded by loadPosition, so the method returns
     * early after dismissing the dialog when there is no position.
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration and the BBO subscription happen before loadPosition, so an early return
        // still leaves both to be released in onDestroyView.
        EventBus.getDefault().register(this)
        subscribePositionUpdates()

        if (!loadPosition()) return
        val activityBinding =
            binding!!
        // The side button shows the closing direction: a position with side 2 gets the buy label
        // in the positive color, and side 1 gets the sell label in the negative color.
        updateSideButton(activityBinding, position!!)
        activityBinding.closeButton.setOnClickListener { dismiss() }
        activityBinding.marketNameText.text = position!!.market
        val typeResId =
            if (position!!.type == 1) R.string.perpetual_isolated_margin else R.string.perpetual_cross_margin
        val marginType = getString(typeResId, position!!.leverage)
        activityBinding.marginTypeText.text = marginType
        val stateListAnimator =
            ContextCompat.getColorStateList(
                requireContext(),
                if (position!!.side == 2) R.color.selector_checked_color_negative_unchecked_color_transparent else R.color.selector_checked_color_positive_unchecked_color_transparent
            )
        activityBinding.sideTagBg.setBackgroundTintList(stateListAnimator)
        activityBinding.sideTagBgAlt.setBackgroundTintList(stateListAnimator)
        // Every edit to the quantity passes through validatePriceInput and then resyncs the
        // slider, the estimate, the confirm button and the clear icons.
        activityBinding.priceInput.addTextChangedListener(priceWatcher)
        activityBinding.priceInput.onFocusChangeListener =
            View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                activityBinding.priceClear.visibility =
                    if (hasFocus) View.VISIBLE else View.GONE
            }
        activityBinding.priceClear.setOnClickListener { activityBinding.priceInput.setText("") }
        activityBinding.quoteCurrencyText.text = quoteCurrency
        activityBinding.amountInput.addTextChangedListener(amountWatcher)
        activityBinding.amountInput.onFocusChangeListener =
            View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                activityBinding.amountClear.visibility =
                    if (hasFocus) View.VISIBLE else View.GONE
            }
        activityBinding.amountClear.setOnClickListener { activityBinding.amountInput.setText("") }
        activityBinding.moneyUnitText.text = position!!.getMoneyUnit()
        activityBinding.slider.setOnProgressChangeListener(sliderListener)
        // Theme 0 for side 2 and 1 otherwise, matching the negative and positive tints chosen
        // above.
        activityBinding.slider.setTheme(if (position!!.side == 2) 0 else 1)
        activityBinding.positionAmountText.text =
            getString(R.string.perpetual_position_amount_with_unit, quoteCurrency)
        
        // The demo path hides the available-to-close row, so the closeLeft text set by
        // updateCloseLeft is not visible there.
        if (transactionType == 3) {
            activityBinding.availableTitle.visibility = View.GONE
            activityBinding.closeLeftText.visibility = View.GONE
        } else {
            activityBinding.availableTitle.text = getString(
                R.string.perpetual_flat_available
            ) + getString(R.string.brackets_with_placeholder, quoteCurrency)
        }

        activityBinding.profitLossTitle.text = getString(R.string.estimated_profit_and_loss) +
                getString(R.string.brackets_with_placeholder, position!!.getMoneyCurrency())
        // Fills the quantity with the full maxAmount, which also moves the slider to its matching
        // position.
        updateAmountDisplay()
        updateCloseLeft()
        activityBinding.profitLossTitle.setOnSafeClick {
            CommonCenterDialog.SimpleDialogBuilder(requireContext())
                .setTitleRes(R.string.estimated_profit_and_loss)
                .setContentResWithHighlight(R.string.estimated_profit_and_loss_description)
                .show()
        }
        activityBinding.availableTitle.setOnSafeClick {
            CommonCenterDialog.SimpleDialogBuilder(requireContext())
                .setTitleRes(R.string.perpetual_flat_available)
                .setContentResWithHighlight(R.string.perpetual_flat_available_desc)
                .show()
        }
        // Switching between market and limit stores or restores the limit price, so the confirm
        // button's rules have to be checked again.
        activityBinding.orderTypeGroup.setOnCheckedChangeListener { _: RadioGroup?, checkedId: Int ->
            applyOrderType(
                activityBinding
            )
            updateConfirmEnabled()
        }
        activityBinding.confirmButton.setBackgroundTintList(
            ContextCompat.getColorStateList(
                requireContext(),
                if (position!!.side == 2) R.color.selector_btn_bg_solid_volcano_with_disable_gray else R.color.selector_btn_bg_solid_bamboo_with_disable_gray
            )
        )
        // Market orders confirm with only the quantity; limit orders also pass the price from
        // amountInput and the money unit. Each positive action sends the request, which reads the
        // inputs, before dismissing this dialog and then the confirmation dialog.
        activityBinding.confirmButton.setOnClickListener {
            if (isMarketOrder()) {
                FragmentShowHelper.showRxDialogFragment(
                    MarketPriceBuilder(
                        requireContext(),
                        position!!.side,
                        position!!.market,
                        marginType,
                        activityBinding.priceInput.text.toString(),
                        getBaseUnit(position!!, requireContext())
                    ).setPositiveListener { dialog ->
                        requestMarketFlat()
                        // Called after the request has read the inputs; onDestroyView then nulls
                        // binding.
                        dismiss()
                        dialog.dismiss()
                    }.build(),
                    childFragmentManager
                )
            } else {
                FragmentShowHelper.showRxDialogFragment(
                    LimitPriceBuilder(
                        requireContext(),
                        position!!.side,
                        position!!.market,
                        marginType,
                        activityBinding.amountInput.text.toString(),
                        position!!.getMoneyUnit(),
                        activityBinding.priceInput.text.toString(),
                        getBaseUnit(position!!, requireContext())
                    ).setPositiveListener { dialog ->
                        requestLimitFlat()
                        dismiss()
                        dialog.dismiss()
                    }.build(),
                    childFragmentManager
                )
            }
        }
        // Runs once at the end so the price field, its hint and the unit label match the radio
        // button checked at start-up.
        applyOrderType(activityBinding)
        // Sets up the fields so that touching one makes only that field focusable.
        bindTouchListeners()
    }

    /**
     * Subscribes to BBO again after a socket reconnect so that estimates keep updating.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWsConnected(event: PerpetualWsConnectedEvent) {
        subscribePositionUpdates()
    }

    /**
     * Shows closeLeft truncated with roundDown to the amount precision, with trailing zeros
     * stripped.
     */
    private fun updateCloseLeft() {
        val closeLeft = position!!.closeLeft
        binding!!.closeLeftText.text =
            roundDown(closeLeft, position!!.getAmountPrecision()).stripTrailingZeros()
    }

    /**
     * Resets the quantity to the full maxAmount. Setting the text fires priceWatcher, which
     * recomputes the estimate and the confirm state.
     */
    private fun updateAmountDisplay() {
        // Disables the slider when maxAmount is not positive, for example "0", so that it cannot
        // scale a zero maximum.
        binding!!.priceInput.setText(maxAmount)
        binding!!.slider.isEnabled = maxAmount.isPositive()
        updateSliderProgress()
        // Uses the precision field captured in loadPosition, not a precision read again from the
        // refreshed position.
        binding!!.amountDisplayText.text =
            roundDown(position!!.amount, precision).stripTrailingZeros()
    }

    /**
     * Turns the slider fraction into a quantity: with maxAmount "10" and progressFloat 0.25,
     * multiply2 gives "2.5", which is then truncated to the amount precision and written into
     * priceInput.
     */
    private val sliderListener: RoundSliderSeekBar.OnProgressChangeListener =
        object : RoundSliderSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(
                seekBar: RoundSliderSeekBar?,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
                // The watcher is detached while the slider writes the text, so
                // updateSliderProgress does not run and push a rounded ratio back into the slider
                // during a drag.
                binding!!.priceInput.removeTextChangedListener(priceWatcher)
                val newPrice =
                    DecimalUtils.multiply2(
                        maxAmount,
                        progressFloat.toString()
                    ).toPlainString()
                // Truncating here keeps a slider value from giving the quantity more decimals than
                // validatePriceInput allows for typed input.
                val truncated = DecimalUtils.truncateTrimmed(newPrice, position!!.getAmountPrecision())
                binding!!.priceInput.setText(truncated)
                // Puts the cursor at the end of the new text.
                binding!!.priceInput.setSelection(truncated.length)
                binding!!.priceInput.addTextChangedListener(priceWatcher)

                // The watcher was detached for this write, so the updates it would have made run
                // here instead.
                updateEstimatedValue(binding!!)
                updateConfirmEnabled()
                updateClearIcons(binding!!)
            }
        }

    /**
     * Sets the slider to quantity divided by maxAmount, kept to two decimals; for example, 2.5 of
     * 10 gives 0.25. An empty field counts as 0.
     */
    private fun updateSliderProgress() {
        val price = binding!!.priceInput.text.toString().ifEmpty { "0" }

        // The listener is removed during setProgress so that moving the slider from code does not
        // write a truncated quantity back into priceInput.
        binding!!.slider.setOnProgressChangeListener(null)
        binding!!.slider.setProgress(DecimalUtils.divideScaled(price, maxAmount, 2)!!.toFloat())
        binding!!.slider.setOnProgressChangeListener(sliderListener)
    }

    /**
     * Shows a clear icon only for a focused, non-empty field; the amountInput icon is also hidden
     * for market orders, when that field is disabled.
     */
    private fun updateClearIcons(binding: DialogFragmentPerpetualFlatPositionBinding) {
        val priceText = binding.priceInput.text.toString()
        binding.amountClear.visibility =
            if (!isMarketOrder() && binding.amountInput.isFocused
                && !binding.amountInput.text.isNullOrEmpty()
            ) View.VISIBLE else View.GONE
        binding.priceClear.visibility =
            if (binding.priceInput.isFocused && priceText.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * A market close needs a non-empty, nonzero quantity. A limit close also needs a non-empty,
     * nonzero price in amountInput.
     */
    private fun updateConfirmEnabled() {
        val priceText = binding!!.priceInput.text.toString()
        val amountText = binding!!.amountInput.text.toString()
        binding!!.confirmButton.isEnabled = if (isMarketOrder()) {
            priceText.isNotEmpty() && DecimalUtils.signum(priceText) != 0
        } else {
            priceText.isNotEmpty() && DecimalUtils.signum(priceText) != 0
                    && amountText.isNotEmpty() && DecimalUtils.signum(amountText) != 0
        }
    }

    /**
     * Shows "--" in the primary text color when the price or the quantity is missing or when
     * formatPriceValue returns empty. Otherwise it shows the formatted value in the color that
     * getValueColorRes picks for it.
     */
    private fun updateEstimatedValue(binding: DialogFragmentPerpetualFlatPositionBinding) {
        // A market order uses the live BBO price from getBboPrice, which is empty before the first
        // update; a limit order uses the typed price.
        val price = if (isMarketOrder()) getBboPrice() else binding.amountInput.text.toString()
        val amount = binding.priceInput.text.toString()
        if (StringMaskUtils.isNullOrEmpty(price) || StringMaskUtils.isNullOrEmpty(amount)) {
            binding.estimatedValueText.setText(R.string.double_dash_placeholder)
            binding.estimatedValueText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_text_primary
                )
            )
            return
        }
        // The flag passed here is true except on the demo path; 4 and 8 are passed through to the
        // formatter unchanged.
        val displayProfitLoss = formatPriceValue(
            position!!,
            requireContext(),
            price,
            amount,
            transactionType != 3,
            4,
            8
        )
        if (displayProfitLoss.isEmpty()) {
            binding.estimatedValueText.setText(R.string.double_dash_placeholder)
            binding.estimatedValueText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_text_primary
                )
            )
        } else {
            // Positive results are wrapped with the area_code_pattern string after stripping
            // trailing zeros; other results are shown as the formatter returned them.
            binding.estimatedValueText.text =
                if (displayProfitLoss.isPositive()) getString(
                    R.string.area_code_pattern,
                    displayProfitLoss.stripTrailingZeros()
                ) else displayProfitLoss
            binding.estimatedValueText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    displayProfitLoss.getValueColorRes()
                )
            )
        }
    }

    /**
     * Sets no label or tint for side values other than 1 and 2.
     */
    private fun updateSideButton(
        activityBinding: DialogFragmentPerpetualFlatPositionBinding,
        position: PerpetualPosition
    ) {
        if (position.side == 2) {
            activityBinding.sideButton.setText(R.string.perpetual_buy)
            activityBinding.sideButton.setBackgroundTintList(
                ContextCompat.getColorStateList(
                    requireContext(), R.color.color_positive
                )
            )
        } else if (position.side == 1) {
            activityBinding.sideButton.setText(R.string.perpetual_sell)
            activityBinding.sideButton.setBackgroundTintList(
                ContextCompat.getColorStateList(
                    requireContext(), R.color.color_negative
                )
            )
        }
    }

    /**
     * Despite the name, this subscribes to BBO data for the single market, choosing the demo
     * socket manager for transaction type 3.
     */
    private fun subscribePositionUpdates() {
        if (transactionType == 3) {
            DemoTradingWsManager.subscribeBBO(listOfNotNull(marketName))
        } else {
            PerpetualWsClient.getInstance().subscribeBBO(listOfNotNull(marketName))
        }
    }

    /**
     * Releases the BBO subscription on the same client that subscribePositionUpdates used.
     */
    private fun unsubscribePositionUpdates() {
        if (transactionType == 3) {
            DemoTradingWsManager.unsubscribeBBO()
        } else {
            PerpetualWsClient.getInstance().unsubscribeBBO()
        }
    }

    /**
     * Shows the activity's progress indicator, builds the limit-close call for the current path
     * and subscribes to it tied to the activity's lifetime; the callback hides the indicator when
     * the call finishes.
     */
    private fun requestLimitFlat() {
        // 统计埋点
        MetricsUtil.recordCounter(289)
        
        val activity = requireActivity() as BaseActivity
        activity.showProgress()
        // On the demo path, a quantity equal to maxAmount closes everything: it sends type "all"
        // with a null amount. Any other quantity is sent with "partial". The price from
        // amountInput is sent as well.
        val request = if (transactionType == 3) {
            val amount = binding!!.priceInput.text.toString()
            val isAll = amount.isEqual(maxAmount)
            val type = if (isAll) "all" else "partial"
            HttpRequestUtils.getApiService()
                .flatDemoTradingPositionByLimit(
                    position!!.market,
                    position!!.positionId,
                    if (isAll) null else amount,
                    binding!!.amountInput.text.toString(),
                    "normal",
                    type,
                    PerpetualSideUtils.getPositionSideLabel(position!!.side)
                )
        } else {
            // The regular path sends the quantity field and the price field in that order, along
            // with "normal".
            HttpRequestUtils.getApiService()
                .flatPerpetualPositionByLimit(
                    position!!.market,
                    position!!.positionId,
                    binding!!.priceInput.text.toString(),
                    binding!!.amountInput.text.toString(),
                    "normal"
                )
        }
        // The request observable is also handed to the callback so that it can be subscribed again
        // after trade-password verification.
        HttpRequestUtils.subscribeUntilDestroy(
            activity,
            request,
            LimitFlatRequestCallback(activity, request, this, getContext())
        )
    }

    /**
     * Mirrors requestLimitFlat without a price. The demo path chooses "all" or "partial" by
     * comparing with maxAmount; the regular path always sends the quantity with "partial".
     */
    private fun requestMarketFlat() {
        // 统计埋点
        MetricsUtil.recordCounter(290)
        
        val activity = requireActivity() as BaseActivity
        activity.showProgress()
        val request =
            if (transactionType == 3) {
                val amount = binding!!.priceInput.text.toString()
                val isAll = amount.isEqual(maxAmount)
                val type = if (isAll) "all" else "partial"

                HttpRequestUtils.getApiService()
                    .flatDemoTradingPositionByMarket(
                        position!!.market,
                        position!!.positionId,
                        if (isAll) null else amount,
                        type,
                        PerpetualSideUtils.getPositionSideLabel(position!!.side)
                    )
            } else {
                HttpRequestUtils.getApiService()
                    .flatPerpetualPositionByMarket(
                        position!!.market,
                        position!!.positionId,
                        binding!!.priceInput.text.toString(),
                        "partial"
                    )
            }
        HttpRequestUtils.subscribeUntilDestroy(
            activity,
            request,
            MarketFlatRequestCallback(activity, request, this, getContext())
        )
    }

    /**
     * Picks bidPrice for side 2 and askPrice for any other side. It returns an empty string when
     * no BBO has arrived yet or the chosen price is null, which makes updateEstimatedValue show
     * the placeholder.
     */
    private fun getBboPrice(): String {
        val side = position!!.side
        val data = bboData ?: return ""
        return (if (side == 2) data.bidPrice else data.askPrice) ?: ""
    }

    /**
     * Handles the first market-close response: it shows the server message on success and hides
     * progress on finish. On relogin it opens trade-password verification, which sends the same
     * request again.
     */
    private class MarketFlatRequestCallback(
        private val activity: BaseActivity,
        private val request: Observable<HttpResult<Void?>?>,
        private val fragment: PerpetualFlatMarginDialogFragment,
        context: Context?
    ) : ContextObserver<HttpResult<Void?>?>(context) {
        override fun onRelogin() {
            TradePasswordVerifyDialogFragment.Companion.show(
                activity.supportFragmentManager,
                MarketFlatConfirmListener(activity, request, fragment)
            )
        }

        override fun onFinish() {
            activity.dismissProgress()
        }

        override fun onSuccess(result: HttpResult<Void?>?) {
            ToastUtils2.showNotice(result!!.message)
        }

        /**
         * After verification it shows progress again and resubscribes to the stored request, now
         * with a result callback.
         */
        private class MarketFlatConfirmListener(
            private val activity: BaseActivity,
            private val request: Observable<HttpResult<Void?>?>,
            private val fragment: PerpetualFlatMarginDialogFragment
        ) : TradePasswordVerifyDialogFragment.OnVerifiedListener {
            override fun onVerified() {
                activity.showProgress()
                HttpRequestUtils.subscribeUntilDestroy(
                    activity,
                    request,
                    MarketFlatResultCallback(activity, fragment.context)
                )
            }

            /**
             * Its onRelogin does nothing, so a second relogin response after verification does not
             * open another password prompt.
             */
            private class MarketFlatResultCallback(
                private val activity: BaseActivity,
                context: Context?
            ) : ContextObserver<HttpResult<Void?>?>(context) {
                override fun onFinish() {
                    activity.dismissProgress()
                }

                override fun onSuccess(result: HttpResult<Void?>?) {
                    ToastUtils2.showNotice(result!!.message)
                }

                override fun onRelogin() {}
            }
        }
    }

    /**
     * Works like MarketFlatRequestCallback, but for limit-close requests.
     */
    private class LimitFlatRequestCallback(
        private val activity: BaseActivity,
        private val request: Observable<HttpResult<Void?>?>,
        private val fragment: PerpetualFlatMarginDialogFragment,
        context: Context?
    ) : ContextObserver<HttpResult<Void?>?>(context) {
        override fun onRelogin() {
            TradePasswordVerifyDialogFragment.Companion.show(
                activity.supportFragmentManager,
                LimitFlatConfirmListener(activity, request, fragment)
            )
        }

        override fun onFinish() {
            activity.dismissProgress()
        }

        override fun onSuccess(result: HttpResult<Void?>?) {
            ToastUtils2.showNotice(result!!.message)
        }

        /**
         * Resubscribes to the stored limit request after verification without calling showProgress
         * first.
         */
        private class LimitFlatConfirmListener(
            private val activity: BaseActivity,
            private val request: Observable<HttpResult<Void?>?>,
            private val fragment: PerpetualFlatMarginDialogFragment
        ) : TradePasswordVerifyDialogFragment.OnVerifiedListener {
            override fun onVerified() {
                HttpRequestUtils.subscribeUntilDestroy(
                    activity,
                    request,
                    LimitFlatResultCallback(activity, fragment.context)
                )
            }

            /**
             * Hides progress and shows the server message; a relogin response here is ignored.
             */
            private class LimitFlatResultCallback(
                private val activity: BaseActivity,
                context: Context?
            ) : ContextObserver<HttpResult<Void?>?>(context) {
                override fun onFinish() {
                    activity.dismissProgress()
                }

                override fun onSuccess(result: HttpResult<Void?>?) {
                    ToastUtils2.showNotice(result!!.message)
                }

                override fun onRelogin() {}
            }
        }
    }

    /**
     * Touching either field makes only that field focusable in touch mode, so focus and the clear
     * icons follow the field last touched. Returning false lets the EditText handle the touch as
     * usual.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindTouchListeners() {
        binding!!.amountInput.setOnTouchListener { _: View?, _: MotionEvent ->
            binding!!.amountInput.setFocusableInTouchMode(true)
            binding!!.priceInput.setFocusableInTouchMode(false)
            false
        }
        binding!!.priceInput.setOnTouchListener { _: View?, _: MotionEvent ->
            binding!!.amountInput.setFocusableInTouchMode(false)
            binding!!.priceInput.setFocusableInTouchMode(true)
            false
        }
    }

    /**
     * Returns false and dismisses the dialog when the cache has no position. Otherwise it derives
     * the maximum quantity, the precision, the quote currency and the starting limit price from
     * the position, and onViewCreated needs all of these.
     */
    private fun loadPosition(): Boolean {
        position = if (transactionType == 3) {
            TradeDataCache.getInstance().getPositionBySide(marketName, side)
        } else {
            TradeDataCache.getInstance().getPositionSnapshot(marketName)
        }
        if (position == null) {
            dismissAllowingStateLoss()
            return false
        }
        // The same truncation that onUpdatePosition uses, so the two can be compared with isEqual.
        maxAmount = roundDown(position!!.amount, position!!.getAmountPrecision()).stripTrailingZeros()
        precision = position!!.getAmountPrecision()
        quoteCurrency = getBaseUnit(position!!, requireContext())
        lastPriceInput = position!!.getLastPrice()
        return true
    }

    /**
     * Market mode is whichever state has rb_market_price checked; every other checked id counts as
     * a limit order.
     */
    private fun isMarketOrder() =
        binding!!.orderTypeGroup.checkedRadioButtonId == R.id.rb_market_price

    /**
     * Every edit to the quantity is first normalised by validatePriceInput, then drives the
     * slider, the estimate, the confirm button and the clear icons.
     */
    private val priceWatcher: TextWatcher = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) {
            validatePriceInput(s.toString())
            updateSliderProgress()
            updateEstimatedValue(binding!!)
            updateConfirmEnabled()
            updateClearIcons(binding!!)
        }
    }

    /**
     * Edits to the limit price change only the estimate, the confirm state and the icons, not the
     * slider.
     */
    private val amountWatcher: TextWatcher = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) {
            updateEstimatedValue(binding!!)
            updateConfirmEnabled()
            updateClearIcons(binding!!)
        }
    }

    /**
     * Keeps the typed quantity within the precision and no larger than maxAmount. Text rewrites
     * done with the watcher detached return at once; the watcher that fired this call then carries
     * on with the slider and estimate updates.
     */
    private fun validatePriceInput(input: String) {
        // A lone "." becomes empty text.
        if (input == ".") {
            binding!!.priceInput.removeTextChangedListener(priceWatcher)
            binding!!.priceInput.setText("")
            binding!!.priceInput.setSelection(binding!!.priceInput.text?.length ?: 0)
            binding!!.priceInput.addTextChangedListener(priceWatcher)
            return
        } else if (input.contains(".")) {
            // With precision 0, the dot is removed from the text; for example, "12." becomes "12".
            if (precision == 0) {
                binding!!.priceInput.removeTextChangedListener(priceWatcher)
                binding!!.priceInput.setText(input.replace(".", ""))
                binding!!.priceInput.setSelection(binding!!.priceInput.text?.length ?: 0)
                binding!!.priceInput.addTextChangedListener(priceWatcher)
                return
            } else if (!input.endsWith(".") && input.substring(input.indexOf(".")).length > precision + 1) {
                binding!!.priceInput.removeTextChangedListener(priceWatcher)
                binding!!.priceInput.setText(input.substring(0, input.indexOf(".") + precision + 1))
                binding!!.priceInput.setSelection(binding!!.priceInput.text?.length ?: 0)
                binding!!.priceInput.addTextChangedListener(priceWatcher)
                return
            } else if (input.endsWith(".")) {
                return
            }
        }
        // A quantity above maxAmount is replaced with maxAmount while the watcher stays attached,
        // so the watcher runs again on the capped text.
        if (DecimalUtils.compareTo2(input, maxAmount) > 0) {
            binding!!.priceInput.setText(maxAmount)
            binding!!.priceInput.setSelection(maxAmount.length)
        }
    }

    /**
     * Going to market mode saves a non-empty limit price into lastPriceInput, then clears and
     * disables the price field. Going back to limit mode restores the saved price, and setting
     * that text fires amountWatcher.
     */
    private fun applyOrderType(binding: DialogFragmentPerpetualFlatPositionBinding) {
        if (isMarketOrder()) {
            if (binding.amountInput.text.toString().isNotEmpty()) {
                lastPriceInput = binding.amountInput.text.toString()
            }
            binding.amountInput.setText("")
            binding.amountInput.isEnabled = false
            binding.priceLayout.setHint(R.string.market_best_price)
            binding.moneyUnitText.visibility = View.GONE
        } else {
            binding.amountInput.setText(lastPriceInput)
            binding.amountInput.isEnabled = true
            binding.priceLayout.setHint(R.string.price)
            binding.moneyUnitText.visibility = View.VISIBLE
        }
        updateClearIcons(binding)
    }

    /**
     * show() is the entry point: it packs the market, side and transaction type under the keys
     * that onCreate reads back.
     */
    companion object {
        fun show(fragmentManager: FragmentManager, marketName: String, side: Int, transactionType: Int) {
            val fragment = PerpetualFlatMarginDialogFragment()
            val bundle = Bundle()
            bundle.putString("arg_market_name", marketName)
            bundle.putInt(
                "arg_perpetual_transaction_type",
                transactionType
            )
            bundle.putInt("arg_side", side)
            fragment.arguments = bundle
            fragment.show(fragmentManager, "PerpetualFlatMarginDialogFragment")
        }
    }
}
