/*
 * Lets the user add margin to or remove margin from one perpetual position, found by market name
 * in the trade cache, and sends the change to the server. The amount field and the
 * liquidation-price field drive each other: a typed amount becomes a projected liquidation price,
 * and a typed price becomes an amount, with the add/sub radio group switched to match the sign.
 * Each handler detaches the other field's watcher before writing into it, so a write does not
 * bounce back. The isAmountChanging and isMarginChanging flags stop refreshAmountFields, which a
 * radio change fires, from wiping the field being edited. The position and both limits are loaded
 * once in onViewCreated before any listener is attached, and on confirm the request is subscribed
 * on the host fragment or activity because the dialog dismisses itself at once.
 */
package com.quarenia.trade.modules.perpetual.orderlist.dialogfragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.base.adapter.TextWatcherAdapter
import com.quarenia.trade.base.aspectj.FilterFastClick
import com.quarenia.trade.base.component.ProgressComponent
import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogFragmentPerpetualAdjustMarginBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.model.perpetual.PerpetualAdjustMarginBody
import com.quarenia.trade.model.perpetual.PerpetualPosition
import com.quarenia.trade.modules.assets.AssetsTransferActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.extensions.perpetual.formatAvailableBalance
import com.quarenia.trade.utils.extensions.perpetual.formatLiqPrice
import com.quarenia.trade.utils.extensions.perpetual.formatMarginAmount
import com.quarenia.trade.utils.extensions.perpetual.formatUnrealizedPnl
import com.quarenia.trade.utils.extensions.perpetual.getLiquidationPriceForAmount
import com.quarenia.trade.utils.extensions.perpetual.getRiskAdjustedAmount
import com.quarenia.trade.utils.extensions.perpetual.moneyCurrency
import com.quarenia.trade.utils.extensions.perpetual.moneyPrecision
import com.quarenia.trade.utils.extensions.perpetual.moneyUnit
import com.quarenia.trade.utils.extensions.perpetual.stockPrecision
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.SpanBuilder
import com.quarenia.uicommon.utils.toast.ToastUtils2

/**
 * Reads the cached position once per view creation, so the values shown are not refreshed if the
 * cache changes while the dialog is open.
 */
class PerpetualAdjustMarginDialogFragment : BaseDialogFragment() {

    companion object {

        /**
         * Arguments go in the bundle so they survive fragment recreation; onCreate reads both keys
         * back, and the cast there fails if the market name is missing.
         */
        fun show(fragmentManager: FragmentManager, marketName: String, transactionType: Int) {
            val dialog = PerpetualAdjustMarginDialogFragment()
            val bundle = Bundle()
            bundle.putString("args_market_name", marketName)
            bundle.putInt("args_perpetual_transaction_type", transactionType)
            dialog.arguments = bundle
            dialog.show(fragmentManager, "PerpetualAdjustMarginDialogFragment")
        }
    }

    /**
     * Non-null only between createView and onDestroyView; the binding getter throws outside that
     * window, so watchers and clicks may only run while the view exists.
     */
    private var _binding: DialogFragmentPerpetualAdjustMarginBinding? = null
    private val binding get() = _binding!!

    private lateinit var marketName: String

    private var transactionType: Int = 1

    /**
     * Assigned in loadPosition; when no snapshot exists the dialog dismisses before anything reads
     * these fields.
     */
    private lateinit var position: PerpetualPosition
    /**
     * Upper limits for the amount in add and sub mode, kept as formatted strings and compared with
     * DecimalUtils.compareTo2.
     */
    private lateinit var maxAddAmount: String
    private lateinit var maxSubAmount: String

    // Set while a watcher is handling its own field, so refreshAmountFields leaves that field alone
    private var isAmountChanging = false
    private var isMarginChanging = false

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding =
            DialogFragmentPerpetualAdjustMarginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        marketName = requireArguments().get("args_market_name") as String
        transactionType = requireArguments().getInt("args_perpetual_transaction_type")
    }

    override fun onDestroyView() {
        // Dropping the binding releases the view hierarchy, since the fragment instance can
        // outlive its view.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a cached position there is nothing to adjust, so setup stops here and no
        // listener is attached.
        if (!loadPosition()) return

        // The lambdas below capture this local, so they keep using the views from this inflation.
        val binding = binding
        updateSideButton(binding, position)

        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvMarket.text = position.market

        if (position.type == 1) {
            // Isolated margin
            binding.tvLeverage.text = requireContext().getString(
                R.string.perpetual_isolated_margin,
                position.leverage
            )
            binding.etLiqPrice.isEnabled = true
        } else {
            // Cross margin
            binding.tvLeverage.text = requireContext().getString(
                R.string.perpetual_cross_margin,
                position.leverage
            )
            // In cross mode the price field is read-only but still shows values written by
            // setMarginInput and refreshAmountFields.
            binding.etLiqPrice.isEnabled = false
        }

        binding.etLiqPrice.apply {
            setText(position.formatLiqPrice(requireContext()))
            // Puts the cursor after the last character.
            setSelection(length())
        }

        // Cleared before the watchers are attached below, so this write triggers no recalculation.
        binding.etAmount.setText("")
        binding.tvAmountUnit.text = position.moneyCurrency

        binding.tvMax.setOnClickListener {
            setMaxAmount(binding)
        }

        // Watchers are attached only after both fields hold their initial text, so setup writes do
        // not run the cross-calculations.
        binding.etAmount.addTextChangedListener(mAmountTextWatcher)
        binding.etLiqPrice.addTextChangedListener(mMarginTextWatcher)
        binding.etAmount.onFocusChangeListener =
            View.OnFocusChangeListener { _, _ -> updateAmountClearButton() }
        binding.etLiqPrice.onFocusChangeListener =
            View.OnFocusChangeListener { _, _ -> updateMarginClearButton() }
        updateAmountClearButton()
        updateMarginClearButton()

        binding.ivAmountClear.setOnClickListener { binding.etAmount.setText("") }
        binding.ivLiqPriceClear.setOnClickListener { binding.etLiqPrice.setText("") }

        binding.tvLiqPriceUnit.text = position.moneyUnit

        updateLabelText(binding)

        // getLiquidationPriceForAmount and the limit both depend on the mode, so a switch resets
        // the amount and the price and relabels the limit.
        binding.rgAddOrSub.setOnCheckedChangeListener { _, _ ->
            refreshAmountFields(binding)
        }

        binding.ivTransfer.visibility = View.VISIBLE
        binding.ivTransfer.setOnSafeClick({
            AssetsTransferActivity.start(
                requireContext(),
                position.moneyCurrency,
                1,
            )
        })

        // Dismisses right after adjustMargin even when it returns early on an empty amount; the
        // response is handled on the host through AdjustMarginCallback.
        binding.tvConfirm.setOnClickListener {
            adjustMargin(binding)
            dismiss()
        }

        // Runs last so the limit label and both fields match the radio button checked at setup.
        refreshAmountFields(binding)
    }

    /**
     * The clear icon shows only while the field is focused and non-empty; called on focus change
     * and after every amount edit.
     */
    private fun updateAmountClearButton() {
        val binding = binding
        val hasFocus = binding.etAmount.hasFocus()
        val hasText = binding.etAmount.text.isNotEmpty()
        binding.ivAmountClear.visibility = if (hasFocus && hasText) View.VISIBLE else View.GONE
    }

    private fun updateMarginClearButton() {
        val binding = binding
        val hasFocus = binding.etLiqPrice.hasFocus()
        val hasText = binding.etLiqPrice.text.isNotEmpty()
        binding.ivLiqPriceClear.visibility = if (hasFocus && hasText) View.VISIBLE else View.GONE
    }

    /**
     * dismissAllowingStateLoss does not throw if the host's state was already saved; returning
     * false tells onViewCreated to skip setup.
     */
    private fun loadPosition() : Boolean {
        val positionSnapshot = TradeDataCache.getInstance().getPositionSnapshot(marketName)
        if (positionSnapshot == null) {
            dismissAllowingStateLoss()
            return false
        }
        position = positionSnapshot
        // The sub limit comes from formatUnrealizedPnl and the add limit from
        // formatAvailableBalance; both stay fixed for the dialog's lifetime.
        maxSubAmount = position.formatUnrealizedPnl(requireContext())
        maxAddAmount = position.formatAvailableBalance(requireContext())

        return true
    }

    /**
     * Side 2 gets the buy label with the positive tint and side 1 the sell label with the negative
     * tint; any other value leaves the layout's defaults.
     */
    private fun updateSideButton(binding: DialogFragmentPerpetualAdjustMarginBinding, position: PerpetualPosition) {
        val side = position.side
        if (2 == side) {
            binding.tvSide.setText(R.string.perpetual_buy)
            binding.tvSide.setBackgroundTintList(
                ContextCompat.getColorStateList(requireContext(), R.color.color_positive)
            )
        } else if (1 == side) {
            binding.tvSide.setText(R.string.perpetual_sell)
            binding.tvSide.setBackgroundTintList(
                ContextCompat.getColorStateList(requireContext(), R.color.color_negative)
            )
        }
    }

    /**
     * Reads the radio group on every call, so it sees a check made earlier in the same watcher
     * pass.
     */
    private fun isAddMode(): Boolean {
        return binding.rgAddOrSub.checkedRadioButtonId == R.id.rb_add
    }

    /**
     * When onMarginChanged flips the radio, isMarginChanging is set, so the typed price is kept
     * and only the amount is cleared, to be refilled by onMarginChanged right after. Each write is
     * made with that field's own watcher detached, so it does not recalculate the other field.
     */
    private fun refreshAmountFields(binding: DialogFragmentPerpetualAdjustMarginBinding) {
        if (!isAmountChanging) {
            binding.etAmount.removeTextChangedListener(mAmountTextWatcher)
            binding.etAmount.setText("")
            binding.etAmount.addTextChangedListener(mAmountTextWatcher)
        }
        if (!isMarginChanging) {
            binding.etLiqPrice.removeTextChangedListener(mMarginTextWatcher)
            binding.etLiqPrice.setText(position.formatLiqPrice(binding.etLiqPrice.context))
            binding.etLiqPrice.setSelection(binding.etLiqPrice.length())
            binding.etLiqPrice.addTextChangedListener(mMarginTextWatcher)
        }
        binding.tvLimitLabel.setText(
            if (isAddMode()) R.string.perpetual_max_can_add else R.string.perpetual_max_can_sub
        )
        val limit = if (isAddMode()) maxAddAmount else maxSubAmount
        binding.tvLimit.text = SpanBuilder(requireContext(), "$limit ${position.moneyCurrency}")
            .highlightFirst(limit)
            .setBold()
            .setColorRes(R.color.color_text_primary)
            .highlightFirst(position.moneyCurrency)
            .setRegular()
            .setColorRes(R.color.color_text_secondary)
    }

    private fun updateLabelText(binding: DialogFragmentPerpetualAdjustMarginBinding) {
        val currentMargin = position.formatMarginAmount(requireContext())
        binding.tvCurrentPositionMargin.text = SpanBuilder(requireContext(), "$currentMargin ${position.moneyCurrency}")
            .highlightFirst(currentMargin)
            .setBold()
            .setColorRes(R.color.color_text_primary)
            .highlightFirst(position.moneyCurrency)
            .setRegular()
            .setColorRes(R.color.color_text_secondary)
    }

    /**
     * Projects the liquidation price for amountText in the current mode; a '+∞' result is written
     * as is, finite results are cut to eight decimals.
     */
    private fun setMarginInput(amountText: String) {
        val etLiqPrice = binding.etLiqPrice
        val liqPriceStr = position.getLiquidationPriceForAmount(
            isAddMode(), amountText
        )
        // '+∞' is excluded before the numeric comparison. A price above 1000000000 is written as
        // that cap with the margin watcher still attached, so onMarginChanged runs on the capped
        // price and derives the amount from it.
        if ("+∞" != liqPriceStr && DecimalUtils.compareTo2(liqPriceStr, "1000000000") > 0) {
            etLiqPrice.setText("1000000000")
            etLiqPrice.setSelection(etLiqPrice.length())
            return
        }
        // Detached so the projected price does not feed back into the amount field.
        etLiqPrice.removeTextChangedListener(mMarginTextWatcher)
        val displayPrice = if ("+∞" != liqPriceStr) {
            DecimalUtils.truncateToEightDecimals(liqPriceStr)
        } else {
            liqPriceStr
        }
        etLiqPrice.setText(displayPrice)
        etLiqPrice.setSelection(etLiqPrice.length())
        etLiqPrice.addTextChangedListener(mMarginTextWatcher)
    }

    private fun onAmountChanged(s: Editable) {
        if (TextUtils.isEmpty(s.toString())) {
            // An emptied amount clears the price only in isolated mode; in cross mode the field
            // keeps its last value.
            if (position.type == 1) {
                val etLiqPrice = binding.etLiqPrice
                etLiqPrice.removeTextChangedListener(mMarginTextWatcher)
                etLiqPrice.setText("")
                etLiqPrice.addTextChangedListener(mMarginTextWatcher)
            }
            return
        }
        // Trims digits past stockPrecision first; the text is read again afterwards because the
        // delete changes s.
        limitDecimalPlaces(s, position.stockPrecision)
        val amountText = s.toString()
        // A clamp rewrites the field with the watcher attached, so a nested pass handles the max
        // value and updates the price; this pass stops here.
        if (clampAmountToMax(amountText)) return
        setMarginInput(amountText)
    }

    /**
     * Example: in add mode with maxAddAmount '50', typing '60' rewrites the field to '50' and
     * returns true, while '40' returns false and leaves the text.
     */
    private fun clampAmountToMax(amountText: String): Boolean {
        if (isAddMode()) {
            if (DecimalUtils.compareTo2(amountText, maxAddAmount) > 0) {
                val etAmount = binding.etAmount
                etAmount.setText(maxAddAmount)
                etAmount.setSelection(etAmount.length())
                return true
            }
        } else {
            if (DecimalUtils.compareTo2(amountText, maxSubAmount) > 0) {
                val etAmount = binding.etAmount
                etAmount.setText(maxSubAmount)
                etAmount.setSelection(etAmount.length())
                return true
            }
        }
        return false
    }

    /**
     * Turns a typed liquidation price into the margin change needed to reach it, picks add or sub
     * from its sign, and fills the amount field.
     */
    private fun onMarginChanged(s: Editable) {
        if (TextUtils.isEmpty(s.toString())) {
            val etAmount = binding.etAmount
            etAmount.removeTextChangedListener(mAmountTextWatcher)
            etAmount.setText("")
            etAmount.addTextChangedListener(mAmountTextWatcher)
            return
        }
        // A lone '+', as left after deleting the '∞' of a displayed '+∞', is not a number, so the
        // field is emptied.
        if ("+" == s.toString()) {
            val etLiqPrice = binding.etLiqPrice
            etLiqPrice.removeTextChangedListener(mMarginTextWatcher)
            etLiqPrice.setText("")
            etLiqPrice.addTextChangedListener(mMarginTextWatcher)
            return
        }
        limitMarginDecimals(s)
        val enteredLiqPrice = s.toString()
        // A zero price such as '0' or '0.00' has no matching amount, so the amount is cleared.
        if (StringMaskUtils.isNullOrEmpty(enteredLiqPrice) || DecimalUtils.signum(enteredLiqPrice) == 0) {
            val etAmount = binding.etAmount
            etAmount.removeTextChangedListener(mAmountTextWatcher)
            etAmount.setText("")
            etAmount.addTextChangedListener(mAmountTextWatcher)
            return
        }
        // The capped write re-enters this watcher, and that nested pass computes the amount for
        // 1000000000.
        if (DecimalUtils.compareTo2(enteredLiqPrice, "1000000000") > 0) {
            val etLiqPrice = binding.etLiqPrice
            etLiqPrice.setText("1000000000")
            etLiqPrice.setSelection(etLiqPrice.length())
            return
        }
        val adjustment = position.getRiskAdjustedAmount(enteredLiqPrice)
        // A non-negative adjustment selects add mode, a negative one sub mode; checking the radio
        // runs refreshAmountFields, which clears the amount but keeps the typed price.
        if (DecimalUtils.signum(adjustment) >= 0) {
            if (!isAddMode()) {
                binding.rgAddOrSub.check(R.id.rb_add)
            }
        } else {
            if (isAddMode()) {
                binding.rgAddOrSub.check(R.id.rb_sub)
            }
        }
        val isAdd = isAddMode()
        // The sign now lives in the radio selection, so only the magnitude is compared. A
        // magnitude above the mode's limit leaves the amount empty rather than clamped, so the
        // typed price stays without a matching amount.
        val absAdjustment = DecimalUtils.absPlainString(adjustment)
        if (isAdd) {
            if (DecimalUtils.compareTo2(absAdjustment, maxAddAmount) > 0) {
                val etAmount = binding.etAmount
                etAmount.removeTextChangedListener(mAmountTextWatcher)
                etAmount.setText("")
                etAmount.addTextChangedListener(mAmountTextWatcher)
                return
            }
        } else {
            if (DecimalUtils.compareTo2(absAdjustment, maxSubAmount) > 0) {
                val etAmount = binding.etAmount
                etAmount.removeTextChangedListener(mAmountTextWatcher)
                etAmount.setText("")
                etAmount.addTextChangedListener(mAmountTextWatcher)
                return
            }
        }
        val etAmount = binding.etAmount
        etAmount.removeTextChangedListener(mAmountTextWatcher)
        // Scaled to stockPrecision first, then cut to at most eight decimals.
        val formattedAmount = DecimalUtils.truncateToEightDecimals(
            DecimalUtils.toPlainScaled(absAdjustment, position.stockPrecision)
        )
        etAmount.setText(formattedAmount)
        etAmount.setSelection(etAmount.length())
        etAmount.addTextChangedListener(mAmountTextWatcher)
    }

    /**
     * Deletes only the last character, so a digit inserted mid-string removes the final one
     * instead; the delete fires the watcher again, which trims once more until the limit holds.
     * With maxDecimals 2, '1.2345' becomes '1.23'. No dot, or a dot at index 0 as in '.123', skips
     * the check.
     */
    private fun limitDecimalPlaces(s: Editable, maxDecimals: Int) {
        val input = s.toString()
        val dotIndex = input.indexOf(".")
        if (dotIndex <= 0) return
        if (input.substring(dotIndex + 1).length > maxDecimals) {
            s.delete(input.length - 1, input.length)
        }
    }

    /**
     * Same trimming as limitDecimalPlaces, bounded by moneyPrecision instead.
     */
    private fun limitMarginDecimals(s: Editable) {
        val input = s.toString()
        val dotIndex = input.indexOf(".")
        if (dotIndex <= 0) return
        if (input.substring(dotIndex + 1).length > position.moneyPrecision) {
            s.delete(input.length - 1, input.length)
        }
    }

    /**
     * The flag brackets onAmountChanged so a radio-triggered refresh keeps the amount being typed.
     * Confirm is enabled only for a non-empty, nonzero amount; '0.000' leaves it disabled.
     */
    private val mAmountTextWatcher: TextWatcherAdapter = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) {
            isAmountChanging = true
            onAmountChanged(s)
            isAmountChanging = false
            binding.tvConfirm.isEnabled = binding.etAmount.text.isNotEmpty() &&
                DecimalUtils.signum(binding.etAmount.text.toString()) != 0
            updateAmountClearButton()
        }
    }

    /**
     * Confirm is judged from the amount field, which onMarginChanged may just have filled or
     * cleared.
     */
    private val mMarginTextWatcher: TextWatcherAdapter = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) {
            isMarginChanging = true
            onMarginChanged(s)
            isMarginChanging = false
            binding.tvConfirm.isEnabled = binding.etAmount.text.isNotEmpty() &&
                DecimalUtils.signum(binding.etAmount.text.toString()) != 0
            updateMarginClearButton()
        }
    }

    /**
     * target must implement ProgressComponent, because onFinish casts it to dismiss progress.
     */
    class AdjustMarginCallback(private val target: Any) : CommonObserver<HttpResult<Void>>() {

        override fun onFailure(error: ResponseError) {
            ToastUtils2.showDefault(error.message)
        }

        override fun onFinish() {
            (target as ProgressComponent).dismissProgress()
        }

        /**
         * Shows the server's message on success; failures show the error message instead.
         */
        override fun onSuccess(result: HttpResult<Void>) {
            ToastUtils2.showDefault(result.message)
        }
    }

    @FilterFastClick
    private fun adjustMargin(binding: DialogFragmentPerpetualAdjustMarginBinding) {
        // One counter is recorded for isolated positions and another for cross.
        if (position.type == 1) {
            MetricsUtil.recordCounter(272)
        } else {
            MetricsUtil.recordCounter(273)
        }

        // The parent fragment owns the request if there is one, else the activity, so the call
        // survives the dialog being dismissed right after this returns.
        val lifecycle = parentFragment as BaseRefreshFragment? ?: activity as BaseActivity
        when (lifecycle) {
            is BaseRefreshFragment -> lifecycle.setProgressCancelable(false)
            is BaseActivity -> lifecycle.setProgressCancelable(false)
        }

        // Checked after the progress setting, so an empty amount still leaves the host
        // non-cancelable.
        val amountText = binding.etAmount.text.toString()
        if (StringMaskUtils.isNullOrEmpty(amountText)) {
            ToastUtils2.showDefault(getString(R.string.perpetual_adjust_margin_dialog_hint))
            return
        }

        // Mode is sent as 1 for add and 2 for sub, with the amount text exactly as shown in the
        // field.
        val body = PerpetualAdjustMarginBody(
            position.market,
            if (isAddMode()) 1 else 2,
            amountText,
        )
        val observable = HttpRequestUtils.getApiService().adjustPerpetualMargin(body)
        val callback = AdjustMarginCallback(lifecycle)
        // The subscription ends with the parent fragment's view or with the activity.
        when (lifecycle) {
            is BaseRefreshFragment ->
                HttpRequestUtils.subscribeUntilDestroyView(lifecycle, observable, callback)
            is BaseActivity ->
                HttpRequestUtils.subscribeUntilDestroy(lifecycle, observable, callback)
        }
    }

    @FilterFastClick
    private fun setMaxAmount(binding: DialogFragmentPerpetualAdjustMarginBinding) {
        if (isAddMode()) {
            binding.etAmount.setText(maxAddAmount)
        } else {
            binding.etAmount.setText(maxSubAmount)
        }
    }
}
