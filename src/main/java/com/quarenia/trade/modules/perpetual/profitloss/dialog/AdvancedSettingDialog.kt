/*
 * Shows a dialog for adding take-profit and stop-loss orders to one perpetual position, or for
 * editing one existing order when an id is passed in. The launcher packs the position, the trading
 * type and the optional id into arguments, and onCreate reads them back. onViewCreated fills the
 * read-only position summary and builds one or two AdvancedSettingsController2 panels, whose
 * listeners report validity and so drive the confirm button. Confirm runs a liquidation-risk
 * check, then submits take profit and then stop loss as chained requests on demo or live endpoints
 * chosen by perpetualType, and dismisses once both steps finish. Position update events keep the
 * position field current while the dialog is open.
 */
package com.quarenia.trade.modules.perpetual.profitloss.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.base.server.http.ContextObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogFragmentPositionProfitLossAdvancedSettingBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.event.perpetual.PerpetualPositionUpdateEvent
import com.quarenia.trade.event.perpetual.PerpetualStopPriceTypeChangeEvent
import com.quarenia.trade.model.perpetual.PerpetualPosition
import com.quarenia.trade.model.perpetual.PerpetualPositionProfitLoss
import com.quarenia.trade.model.perpetual.StopLossEditBody
import com.quarenia.trade.model.perpetual.StopLossSetBody
import com.quarenia.trade.model.perpetual.TakeProfitEditBody
import com.quarenia.trade.model.perpetual.TakeProfitSetBody
import com.quarenia.trade.modules.perpetual.profitloss.controller.AdvancedSettingsController2
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.PerpetualFeeRateCache
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.extensions.FragmentShowHelper
import com.quarenia.trade.utils.extensions.perpetual.getAmountPrecision
import com.quarenia.trade.utils.extensions.perpetual.getBaseUnit
import com.quarenia.trade.utils.extensions.perpetual.getFormattedProfitReal
import com.quarenia.trade.utils.extensions.perpetual.getMoneyPrecision
import com.quarenia.trade.utils.extensions.perpetual.getMoneyUnit
import com.quarenia.trade.utils.extensions.perpetual.getStopLossList
import com.quarenia.trade.utils.extensions.perpetual.getTakeProfitList
import com.quarenia.trade.utils.extensions.perpetual.formatLiqPrice
import com.quarenia.trade.utils.extensions.perpetual.isLiqPriceSafe
import com.quarenia.trade.utils.extensions.perpetual.isTakeProfitById
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.widget.dialog.TradePasswordVerifyDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.isNotEmpty
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.utils.toast.ToastUtils2
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AdvancedSettingDialog : BaseDialogFragment() {

    /**
     * Set in onCreate from the arguments and replaced by onUpdatePosition, so every later read
     * (lists, request bodies, risk check) sees the latest snapshot rather than the one the dialog
     * opened with.
     */
    private lateinit var position: PerpetualPosition
    /**
     * Non-null only between createView and onDestroyView; every binding!! in this class assumes it
     * runs inside that window.
     */
    private var binding: DialogFragmentPositionProfitLossAdvancedSettingBinding? = null

    /**
     * Recomputed from the current position on every read, so after a position update the count
     * checked against MAX_ITEM_COUNT reflects the new snapshot.
     */
    private val stopLossList: List<PerpetualPositionProfitLoss>
        get() = position.getStopLossList()

    private val takeProfitList: List<PerpetualPositionProfitLoss>
        get() = position.getTakeProfitList()

    /**
     * A controller stays null when its panel is never built (edit mode for the other kind, or the
     * list is full); confirm then falls back to an empty price, so that side's request is skipped.
     */
    private var stopLossController: AdvancedSettingsController2? = null
    private var takeProfitController: AdvancedSettingsController2? = null
    /**
     * Last validity each panel reported; updateConfirmButton combines the two flags.
     */
    private var stopLossValid = false
    private var takeProfitValid = false

    // 3 is demo trading, anything else uses the live trading endpoints
    private var perpetualType = 1
    /**
     * Null means create mode; a value means only the order with this id is edited.
     */
    private var editId: Long? = null

    companion object Launcher {

        private const val EXTRA_POSITION = "extra_position"
        private const val EXTRA_PERPETUAL_TYPE = "extra_perpetual_type"
        private const val EXTRA_EDIT_ID = "extra_edit_id"

        /**
         * Take-profit or stop-loss lists at this size or above get no creation panel in create
         * mode.
         */
        private const val MAX_ITEM_COUNT = 20

        fun show(
            manager: FragmentManager,
            position: PerpetualPosition,
            type: Int,
            editId: Long? = null
        ) {
            val dialog = AdvancedSettingDialog()
            val args = Bundle()
            args.putSerializable(EXTRA_POSITION, position)
            args.putInt(EXTRA_PERPETUAL_TYPE, type)
            // The id is only stored when present, so onCreate can tell "no id" from any real value
            // through containsKey.
            if (editId != null) {
                args.putLong(EXTRA_EDIT_ID, editId)
            }
            dialog.arguments = args
            // The dialog is shown through the shared helper rather than directly on the manager.
            FragmentShowHelper.showRxDialogFragment(dialog, manager)
        }
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = DialogFragmentPositionProfitLossAdvancedSettingBinding.inflate(
            inflater,
            container,
            false
        )
        // Safe to force here because binding was assigned on the line before.
        return binding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // show always stores this extra; a missing value would make the cast throw.
        position = requireArguments().getSerializable(EXTRA_POSITION) as PerpetualPosition
        // Falls back to 1, which per the field comment means the live endpoints.
        perpetualType = requireArguments().getInt(EXTRA_PERPETUAL_TYPE, 1)
        // containsKey is checked because getLong would return 0 for a missing key, and 0 would
        // wrongly enter edit mode.
        if (requireArguments().containsKey(EXTRA_EDIT_ID)) {
            editId = requireArguments().getLong(EXTRA_EDIT_ID)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so events are only received while the
        // view exists.
        EventBus.getDefault().unregister(this)
        // Dropped so the view hierarchy is not held after destruction.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Resize mode makes the window shrink when the keyboard opens, so the price and amount
            // inputs stay reachable.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdatePosition(event: PerpetualPositionUpdateEvent) {
        // Updates for the other trading type (demo versus live) are ignored.
        if (event.perpetualTransactionType != perpetualType) {
            return
        }
        // Demo positions are looked up by market and side, live ones by market only, matching how
        // each cache keys them.
        val newPosition = when (perpetualType) {
            3 -> TradeDataCache.getInstance()
                .getPositionBySide(position.market, position.side)

            else -> TradeDataCache.getInstance().getPositionSnapshot(position.market)
        }
        // A missing position in the cache leaves the old snapshot in place; the new one is stamped
        // with the type because the cache copy may not carry it.
        if (newPosition != null) {
            newPosition.perpetualTransactionType = perpetualType
            position = newPosition
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here, not in onCreate, so the matching unregister in onDestroyView balances
        // it.
        EventBus.getDefault().register(this)
        binding!!.apply {
            // Closing skips the state check so it also works after state has been saved.
            ivClose.setOnClickListener { dismissAllowingStateLoss() }

            // The title opens a help dialog that explains take profit for positions.
            tvTitle.setOnSafeClick {
                FragmentShowHelper.showRxDialogFragment(
                    TakeProfitPositionDescDialog(),
                    childFragmentManager
                )
            }
        }

        // Runs after the binding exists and the event subscription is active.
        setupViews()
    }

    private fun setupViews() {
        // Captured once so the apply block below reads one non-null binding.
        val binding = this.binding!!

        binding.apply {
            tvAveragePriceLabel.text = getString(
                R.string.perpetual_position_average_price,
                position.getMoneyUnit()
            )

            tvPositionAmountLabel.text = getString(
                R.string.perpetual_position_amount_with_unit,
                position.getBaseUnit(requireContext())
            )

            tvLiqPriceLabel.text = getString(
                R.string.perpetual_position_liq_price_with_unit,
                position.getMoneyUnit()
            )

            // Label text is joined from two strings: the bare label plus the money unit inside
            // brackets.
            tvBreakEvenPriceLabel.text = getString(R.string.perpetual_break_even_price) +
                getString(R.string.brackets_with_placeholder, position.getMoneyUnit())

            // Margin mode type 1 is treated as isolated and any other value as cross; the leverage
            // fills the placeholder.
            val isIsolatedMargin = position.type == 1
            tvLeverage.text = getString(
                if (isIsolatedMargin) {
                    R.string.perpetual_isolated_margin
                } else {
                    R.string.perpetual_cross_margin
                },
                position.leverage
            )

            // The estimated profit after fees is written into the break-even price field.
            updateEstimatedProfitLoss(tvBreakEvenPrice)
            // Open price is scaled to money precision, then spaces and trailing zeros are removed,
            // so for instance a value shown as 100.50 ends as 100.5.
            tvAveragePrice.text = DecimalUtils.toPlainScaled(position.openPrice, position.getMoneyPrecision()).stripSpaces().stripTrailingZeros()
            tvLiqPrice.text = position.formatLiqPrice(requireContext()).stripSpaces().stripTrailingZeros()
            // Amount is truncated to the amount precision instead of rounded, so the shown size
            // never exceeds the real one.
            tvPositionAmount.text = DecimalUtils.truncateTrimmed(position.amount, position.getAmountPrecision()).stripTrailingZeros()

            tvMarket.text = position.market

            // side 2 is long, side 1 is short
            when (position.side) {
                2 -> {
                    tvSide.setText(R.string.perpetual_buy)
                    tvSide.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.color_positive)
                }

                1 -> {
                    tvSide.setText(R.string.perpetual_sell)
                    tvSide.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.color_negative)
                }
            }

            // Both buttons use the safe-click wrapper to prevent repeated triggers on fast taps.
            btnConfirm.setOnSafeClick { confirm() }
            btnCancel.setOnSafeClick { dismiss() }

            // Must run last, as it builds the controllers that bind into the already-filled
            // layout.
            updateLayoutVisibility()
        }
    }

    private fun updateEstimatedProfitLoss(view: TextView) {
        // Market info comes from the demo or the live market list, matching the position's trading
        // type.
        val info = when (perpetualType) {
            3 -> PerpetualMarketUtils.demoMarketByName(position.market)
            else -> PerpetualMarketUtils.onlineMarketByName(position.market)
        }

        view.text = if (info != null) {
            // Market type 1 uses the formula without a contract multiplier; other types pass
            // info.multiplier into the adjusted calculation. Both use the taker fee rate and the
            // market money precision.
            if (info.type == 1) {
                PerpetualMarketUtils.calcProfitAmount(
                    position.side,
                    position.settlePrice,
                    position.getFormattedProfitReal(),
                    position.amount,
                    PerpetualFeeRateCache.getTakerFeeRate(position.market, perpetualType),
                    info.moneyPrec
                ).stripSpaces().stripTrailingZeros() ?: ""
            } else {
                PerpetualMarketUtils.calcAdjustedProfit(
                    position.side,
                    position.settlePrice,
                    position.getFormattedProfitReal(),
                    position.amount,
                    PerpetualFeeRateCache.getTakerFeeRate(position.market, perpetualType),
                    info.multiplier,
                    info.moneyPrec
                ).stripSpaces().stripTrailingZeros() ?: ""
            }
        } else {
            ""
        }
    }

    private fun createStopLossPanel() {
        // With editId null the predicate is false for every entry, so the draft is null and the
        // panel starts empty with no trigger type.
        val stopLossDraft = position.stopLossTakeProfit.firstOrNull { editId != null && it.id == editId }
        // Missing amounts become an empty string so the zero check below can tell "no draft
        // amount" from a stored zero.
        val amount = stopLossDraft?.amount ?: ""
        stopLossController = AdvancedSettingsController2(
            fragment = this,
            marketName = position.market,
            orderPrice = position.openPrice,
            maxAmount = position.amount,
            positionSize = position.amount,
            initialPrice = stopLossDraft?.price ?: "",
            initialAmount = if (amount.length > 0 && amount.isZero()) position.amount else amount,
            triggerType = stopLossDraft?.priceType,
            isTakeProfit = false,
            isLong = position.side == 2,
            isPositionMode = true,
            marketType = perpetualType,
            closeType = if (amount.length > 0 && amount.isZero()) 0 else 1,
            binding = binding!!.stopLossSettings,
            listener = object : AdvancedSettingsController2.Listener {
                // Each panel change updates its flag and recomputes the confirm button at once.
                override fun onValidityChanged(isValid: Boolean) {
                    stopLossValid = isValid
                    updateConfirmButton()
                }

                // A reset in this panel moves focus to the take-profit price input.
                override fun onResetRequested() {
                    takeProfitController?.focusPriceInput()
                }

                override fun onPriceTypeChanged(type: Int) {
                    // Stop-loss changes are posted with a null first argument and the type second,
                    // while take-profit changes use the one-argument form, so receivers can tell
                    // which side changed.
                    EventBus.getDefault().post(
                        PerpetualStopPriceTypeChangeEvent(null, type)
                    )
                }
            }
        )
    }

    private fun createTakeProfitPanel() {
        // Same draft lookup and zero-amount handling as the stop-loss panel, but bound to the
        // take-profit layout with isTakeProfit set.
        val takeProfitDraft = position.stopLossTakeProfit.firstOrNull { editId != null && it.id == editId }
        val amount = takeProfitDraft?.amount ?: ""
        takeProfitController = AdvancedSettingsController2(
            fragment = this,
            marketName = position.market,
            orderPrice = position.openPrice,
            maxAmount = position.amount,
            positionSize = position.amount,
            initialPrice = takeProfitDraft?.price ?: "",
            initialAmount = if (amount.length > 0 && amount.isZero()) position.amount else amount,
            triggerType = takeProfitDraft?.priceType,
            isTakeProfit = true,
            isLong = position.side == 2,
            isPositionMode = true,
            marketType = perpetualType,
            closeType = if (amount.length > 0 && amount.isZero()) 0 else 1,
            binding = binding!!.takeProfitSettings,
            listener = object : AdvancedSettingsController2.Listener {
                override fun onValidityChanged(isValid: Boolean) {
                    takeProfitValid = isValid
                    updateConfirmButton()
                }

                // A reset here moves focus to the stop-loss price input, mirroring the other
                // panel.
                override fun onResetRequested() {
                    stopLossController?.focusPriceInput()
                }

                override fun onPriceTypeChanged(type: Int) {
                    EventBus.getDefault().post(
                        PerpetualStopPriceTypeChangeEvent(type)
                    )
                }
            }
        )
    }

    private fun confirm() {
        // Nothing is read or sent until the risk check passes or the user confirms the warning.
        checkStopLossRisk {

            // A missing controller gives an empty price, which makes submitSettings skip that
            // side.
            val takeProfitTriggerPrice = takeProfitController?.getPrice().orEmpty()
            val stopLossTriggerPrice = stopLossController?.getPrice().orEmpty()
            // Price source 3 is used as the fallback when the panel was never built.
            val takeProfitPriceType = takeProfitController?.getPriceSource() ?: 3
            val stopLossPriceType = stopLossController?.getPriceSource() ?: 3
            // Only close type 1 sends the typed amount; any other close type, or a missing
            // controller, sends "0".
            val takeProfitAmount = takeProfitController?.takeIf { it.getCloseType() == 1 }?.getAmount() ?: "0"
            val stopLossAmount = stopLossController?.takeIf { it.getCloseType() == 1 }?.getAmount() ?: "0"
            // In edit mode the same id goes to both sides, but only the side with a built panel
            // has a price, so only that side is sent.
            submitSettings(
                takeProfitTriggerPrice = takeProfitTriggerPrice,
                stopLossTriggerPrice = stopLossTriggerPrice,
                takeProfitPriceType = takeProfitPriceType,
                stopLossPriceType = stopLossPriceType,
                takeProfitAmount = takeProfitAmount,
                stopLossAmount = stopLossAmount,
                id = editId
            )
        }
    }

    private fun submitSettings(
        takeProfitTriggerPrice: String,
        stopLossTriggerPrice: String,
        takeProfitPriceType: Int,
        stopLossPriceType: Int,
        takeProfitAmount: String,
        stopLossAmount: String,
        id: Long?
    ) {
        // Take profit is submitted first; stop loss starts only from its callback, and dismissal
        // only after both callbacks run, so the two requests never overlap.
        submitTakeProfitChange(
            triggerPrice = takeProfitTriggerPrice,
            priceType = takeProfitPriceType,
            amount = takeProfitAmount,
            id = id,
        ) {
            submitStopLossChange(
                triggerPrice = stopLossTriggerPrice,
                priceType = stopLossPriceType,
                amount = stopLossAmount,
                id = id
            ) {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun submitStopLossChange(
        triggerPrice: String,
        priceType: Int,
        amount: String,
        id: Long?,
        callback: () -> Unit
    ) {
        // A side is sent only when both amount and trigger price are non-empty; otherwise the
        // chain moves on at once, so an untouched panel does not block the other side.
        if (amount.isNotEmpty() && triggerPrice.isNotEmpty()) {
            // No id means a new stop loss; an id edits the existing order with that id.
            if (id == null) {
                setStopLoss2(triggerPrice, priceType, amount, callback = callback)
            } else {
                editStopLoss2(triggerPrice, priceType, amount, id = id, callback = callback)
            }
        } else {
            callback()
        }
    }

    private fun submitTakeProfitChange(
        triggerPrice: String,
        priceType: Int,
        amount: String,
        id: Long?,
        callback: () -> Unit
    ) {
        // Same rule as for stop loss: both values are needed, else the step is skipped and the
        // chain continues.
        if (amount.isNotEmpty() && triggerPrice.isNotEmpty()) {
            if (id == null) {
                setTakeProfit2(triggerPrice, priceType, amount, callback)
            } else {
                editTakeProfit2(triggerPrice, priceType, amount, id = id, callback = callback)
            }
        } else {
            callback()
        }
    }

    private fun checkStopLossRisk(callback: () -> Unit) {
        // The current stop-loss trigger price, empty when no stop-loss panel exists, is checked
        // against the position's liquidation price.
        val stopLossTriggerPrice = stopLossController?.getPrice().orEmpty()
        val safe = position.isLiqPriceSafe(stopLossTriggerPrice)
        if (safe) {
            callback()
            return
        }

        // When the check fails, a warning dialog offers two paths: return to edit only closes the
        // warning, while confirm submission runs the callback and then closes it.
        CommonCenterDialog.ConfirmDialogBuilder(requireContext())
            .setTitleRes(R.string.perpetual_stop_loss_risk_warning)
            .setContentResWithHighlight(R.string.perpetual_stop_loss_risk_warning_content)
            .setOkResWithListener(R.string.return_to_edit) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButtonResWithListener(R.string.confirm_submission) { dialog, _ ->
                callback()
                dialog.dismiss()
            }
            .show()
    }

    private fun updateConfirmButton() {
        val btnConfirm = binding!!.btnConfirm
        // When both panels have a price, both must be valid; otherwise one valid panel is enough.
        // For example a valid take profit with an empty stop-loss price enables the button, but
        // the same take profit beside an invalid filled-in stop loss does not.
        btnConfirm.isEnabled = if (takeProfitController?.getPrice().isNotEmpty() &&
            stopLossController?.getPrice().isNotEmpty()
        ) {
            takeProfitValid && stopLossValid
        } else {
            takeProfitValid || stopLossValid
        }
    }

    private fun updateLayoutVisibility() {
        binding!!.let {
            // In edit mode only the panel matching the edited order's kind is built, the other is
            // hidden, and the size-limit hint is not needed.
            if (editId != null) {
                val settingsRoot: View
                if (position.isTakeProfitById(editId!!)) {
                    createTakeProfitPanel()
                    settingsRoot = it.stopLossSettings.root
                } else {
                    createStopLossPanel()
                    settingsRoot = it.takeProfitSettings.root
                }
                settingsRoot.visibility = View.GONE
                it.tvSizeLimit.visibility = View.GONE
            } else {
                // In create mode each panel is built and shown only while its list has fewer than
                // MAX_ITEM_COUNT entries; a full list hides it and its controller stays null.
                if (takeProfitList.size < MAX_ITEM_COUNT) {
                    createTakeProfitPanel()
                    it.takeProfitSettings.root.visibility = View.VISIBLE
                } else {
                    it.takeProfitSettings.root.visibility = View.GONE
                }

                if (stopLossList.size < MAX_ITEM_COUNT) {
                    createStopLossPanel()
                    it.stopLossSettings.root.visibility = View.VISIBLE
                } else {
                    it.stopLossSettings.root.visibility = View.GONE
                }

                // The hint names whichever side is full. If take profit is hidden its message is
                // shown, even when stop loss is hidden too; if only stop loss is hidden, its
                // message is shown; with both visible the hint is hidden.
                if (it.takeProfitSettings.root.visibility == View.VISIBLE) {
                    if (it.stopLossSettings.root.visibility == View.VISIBLE) {
                        it.tvSizeLimit.visibility = View.GONE
                    } else {
                        it.tvSizeLimit.visibility = View.VISIBLE
                        it.tvSizeLimit.text = getString(R.string.perpetual_stop_loss_size_limit)
                    }
                } else {
                    it.tvSizeLimit.visibility = View.VISIBLE
                    it.tvSizeLimit.text = getString(R.string.perpetual_take_profit_size_limit)
                }
            }
        }
    }

    private fun submitRequest(
        httpRequest: Observable<HttpResult<Void>>,
        callback: () -> Unit
    ) {
        // A progress dialog covers the request until onFinish removes it.
        showProgressDialog(false)
        // The fragment is passed so the helper can tie the subscription to this dialog's
        // lifecycle.
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            httpRequest,
            object : ContextObserver<HttpResult<Void>>(requireContext()) {
                override fun onSuccess(result: HttpResult<Void>) {
                    // The server message is shown, then the chain continues to the next step.
                    ToastUtils2.showNotice(result.message)
                    callback()
                }

                override fun showError(e: ResponseError) {
                    // A failed request still calls the callback, so the next side is sent and the
                    // dialog still closes after the error toast.
                    ToastUtils2.showInfo(e.message)
                    callback()
                }

                override fun onRelogin() {
                    // When the server asks for re-login, the trade password dialog is shown and,
                    // once verified, the same request and callback are submitted again.
                    TradePasswordVerifyDialogFragment.show(
                        childFragmentManager,
                        object : TradePasswordVerifyDialogFragment.OnVerifiedListener {
                            override fun onVerified() {
                                submitRequest(httpRequest, callback)
                            }
                        })
                }

                override fun onFinish() {
                    dismissProgressDialog()
                }
            }
        )
    }

    private fun setStopLoss2(
        triggerPrice: String,
        priceType: Int,
        amount: String,
        callback: () -> Unit
    ) {
        // The body carries the market, trigger price, position id, price source and amount; the
        // position id comes from the current snapshot.
        val body = StopLossSetBody(
            position.market,
            triggerPrice,
            position.positionId,
            priceType,
            amount
        )
        // Type 3 goes to the demo trading endpoint, any other type to the live one.
        submitRequest(
            if (perpetualType == 3) {
                HttpRequestUtils.getApiService().demoTradingSetStopLoss(body)
            } else {
                HttpRequestUtils.getApiService().setStopLoss(body)
            },
            callback
        )
    }

    private fun setTakeProfit2(
        triggerPrice: String,
        priceType: Int,
        amount: String,
        callback: () -> Unit
    ) {
        // Same fields as the stop-loss body, sent to the take-profit endpoints.
        val body = TakeProfitSetBody(
            position.market,
            triggerPrice,
            position.positionId,
            priceType,
            amount
        )
        submitRequest(
            if (perpetualType == 3) {
                HttpRequestUtils.getApiService().demoTradingSetTakeProfit(body)
            } else {
                HttpRequestUtils.getApiService().setTakeProfit(body)
            },
            callback
        )
    }

    private fun editStopLoss2(
        triggerPrice: String,
        priceType: Int,
        amount: String,
        id: Long,
        callback: () -> Unit
    ) {
        // Edit bodies add the order id after the same fields as a new order.
        val body = StopLossEditBody(
            position.market,
            triggerPrice,
            position.positionId,
            priceType,
            amount,
            id
        )
        // Demo or live endpoint is chosen the same way as for new orders.
        submitRequest(
            if (perpetualType == 3) {
                HttpRequestUtils.getApiService().editDemoTradingStopLoss(body)
            } else {
                HttpRequestUtils.getApiService().editStopLoss(body)
            },
            callback
        )
    }

    private fun editTakeProfit2(
        triggerPrice: String,
        priceType: Int,
        amount: String,
        id: Long,
        callback: () -> Unit
    ) {
        // Take-profit edit body built like the stop-loss edit body, including the order id.
        val body = TakeProfitEditBody(
            position.market,
            triggerPrice,
            position.positionId,
            priceType,
            amount,
            id
        )
        // Type 3 uses the demo edit endpoint, all other types the live edit endpoint.
        submitRequest(
            if (perpetualType == 3) {
                HttpRequestUtils.getApiService().editDemoTradingTakeProfit(body)
            } else {
                HttpRequestUtils.getApiService().editTakeProfit(body)
            },
            callback
        )
    }
}
