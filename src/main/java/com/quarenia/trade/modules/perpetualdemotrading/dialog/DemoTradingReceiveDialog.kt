/*
 * Collects an amount of demo funds in a chosen asset and posts it as a receive request. The amount
 * field and the slider follow each other. Typing sets the slider to the typed amount's share of
 * the remaining allowance, and dragging writes allowance × fraction into the field. The remaining
 * allowance is the asset's cap minus the current available amount, which is balance plus
 * unrealized profit from the cached asset, markets and positions. A zero or empty amount is
 * rejected locally. Server error code 1600 keeps the dialog open with an over-max message, while
 * success and other failures close it.
 */
package com.quarenia.trade.modules.perpetualdemotrading.dialog

import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.base.adapter.TextWatcherAdapter
import com.quarenia.trade.base.component.popwindow.ListSelectorPopWindow
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogFragmentReceiveDemoAssetBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.model.demotrading.DemoTradingReceiveAssetBody
import com.quarenia.trade.model.perpetual.PerpetualAsset
import com.quarenia.trade.modules.exchange.component.customseekbar.RoundSliderSeekBar
import com.quarenia.trade.modules.perpetualdemotrading.PerpetualDemoAssetFragment
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.PerpetualAssetsManager
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.extensions.FragmentShowHelper
import com.quarenia.trade.widget.dialog.base.BaseProgressDialogFragment
import com.quarenia.uicommon.extension.addDecimalWatcher
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.divide2
import com.quarenia.uicommon.extension.highlightText
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isNegative
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.pxFromDpIntSystem
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.subtract2
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2

class DemoTradingReceiveDialog : BaseProgressDialogFragment() {

    private lateinit var binding: DialogFragmentReceiveDemoAssetBinding
    /**
     * Replaced in onViewCreated by the asset from the arguments, and later by popup selections.
     */
    private var assetCode = "USDT"
    /**
     * Written by calculateBalance, which leaves it unchanged when a required cache is missing.
     */
    private var availableAmount = "0"
    /**
     * Index in the selector list of the current asset, used to preselect it when the popup opens.
     */
    private var selectedAssetIndex = 0
    private var popWindow: ListSelectorPopWindow? = null

    /**
     * Per-asset receive cap: BTC 1, ETH 10, and 500000 for every other asset.
     */
    private fun getMaxReceiveAmount(): String = when (assetCode) {
        "BTC" -> "1"
        "ETH" -> "10"
        else -> "500000"
    }

    private fun getAsset(): PerpetualAsset? =
        TradeDataCache.getInstance().getPerpetualAssetSnapshot(assetCode)

    /**
     * Clearing the input fires the text watcher, which calls updateSlider and recalculates
     * availableAmount for the new asset. The reset to "0" therefore only stays when
     * calculateBalance returns early.
     */
    private fun setAsset(value: String) {
        assetCode = value
        binding.unit.text = assetCode
        binding.tip.text = getString(R.string.demo_trading_receive_demo_money_tip, getMaxReceiveAmount(), assetCode)
        binding.tip.highlightText(color = ContextCompat.getColor(requireContext(), R.color.color_text_primary))
        availableAmount = "0"
        binding.inputAmount.setText("")
    }

    private fun submitReceive() {
        val amount = binding.inputAmount.text.toString()
        // Empty or zero input shows the below-minimum error and sends no request.
        if (amount.isEmpty() || amount.toFloat() == 0F) {
            binding.errorTips.visibility = View.VISIBLE
            binding.errorTips.text = getString(R.string.demo_trading_receive_amount_less_than_min_value_tip)
            showAmountError()
            return
        }

        binding.errorTips.visibility = View.GONE
        clearAmountError()
        showDefaultProgressDialog()
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().demoTradingReceiveAsset(DemoTradingReceiveAssetBody(amount, assetCode)),
            object : CommonObserver<HttpResult<Void>>() {

                override fun onFailure(e: ResponseError?) {
                    ToastUtils2.showDefault(e?.message)
                    // Code 1600 keeps the dialog open with the over-max message and confirm
                    // disabled. Any other failure is shown as a toast and closes the dialog.
                    if (e?.code == 1600) {
                        binding.errorTips.visibility = View.VISIBLE
                        binding.errorTips.text = getString(R.string.demo_trading_receive_amount_greater_than_max_value_tip)
                        showAmountError()
                    } else {
                        binding.errorTips.visibility = View.GONE
                        clearAmountError()
                        dismiss()
                    }
                }

                // Hides the progress dialog opened before the request.
                override fun onFinish() {
                    super.onFinish()
                    dismissProgressDialog()
                }

                override fun onSuccess(data: HttpResult<Void>) {
                    ToastUtils2.showNotice(getString(R.string.coupon_receive_success))
                    dismiss()
                }
            }
        )
    }

    /**
     * Disables confirm until the amount is edited again; the text watcher then restores the normal
     * style.
     */
    private fun showAmountError() {
        binding.editAmountLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_round_stroke_w1_r8)
        binding.editAmountLayout.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.color_error)
        binding.confirmButton.isEnabled = false
    }

    private fun clearAmountError() {
        binding.editAmountLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_round_solid_r8)
        binding.editAmountLayout.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.color_input)
        binding.confirmButton.isEnabled = true
    }

    private fun showAssetPopup(targetView: View) {
        val popup = ListSelectorPopWindow.Builder(requireContext(), PerpetualDemoAssetFragment.currencies)
            .setPadding(pxFromDpInt(8))
            .setTextSize(pxFromDpIntSystem(14).toFloat())
            .setSelectedIndex(selectedAssetIndex)
            .setItemBackground(ContextCompat.getDrawable(requireContext(), R.drawable.shape_round_solid_r8))
            .setItemBackgroundTintRes(R.color.color_bg_secondary_new)
            .setGravity(Gravity.CENTER)
            .setMaskColor(ContextCompat.getColor(requireContext(), R.color.color_transparent))
            .setTextColorRes(R.color.color_text_secondary)
            .setTextStyle(pxFromDpInt(5))
            .setMinWidth(pxFromDpInt(93))
            .setOnItemClickListener { index, value ->
                selectedAssetIndex = index
                setAsset(value)
            }
            .build()
        val popView = popup.contentView
        // Measured without constraints to get the popup's natural width for the offset below.
        popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val xOffset = if (LanguageUtils.isRightToLeft()) {
            -targetView.width + pxFromDpInt(3)
        } else {
            // In left-to-right layouts, the popup's right edge lands 3dp inside the target's right
            // edge.
            targetView.width - popView.measuredWidth - pxFromDpInt(3)
        }
        popup.showAsDropDown(targetView, xOffset, 0, Gravity.START)
        popWindow = popup
    }

    private fun calculateBalance() {
        val markets = PerpetualMarketUtils.demoOnlineMarkets() ?: return
        // Markets of type 1 are matched on their money asset, all others on their stock asset.
        val relatedMarkets = markets.filter { market ->
            if (market.type == 1) assetCode == market.money else assetCode == market.stock
        }
        if (relatedMarkets.isEmpty()) {
            availableAmount = "0"
            return
        }

        // Any missing snapshot stops the calculation and keeps the previous availableAmount.
        val marketStates = TradeDataCache.getInstance().perpetualStateSnapshots ?: return
        val positions = TradeDataCache.getInstance().sidePositionList ?: return
        val asset = getAsset() ?: return

        var unrealPnl = "0"
        relatedMarkets.forEach { market ->
            val marketPositions = positions.filter { it.market == market.name }
            if (marketPositions.isEmpty()) return@forEach

            val state = marketStates[market.name] ?: return@forEach
            marketPositions.forEach { position ->
                val partialPnl = if (market.type == 1) {
                    PerpetualMarketUtils.calcPnl(position.side, position.amount, position.settlePrice, state.signPrice)
                } else {
                    PerpetualMarketUtils.calcForwardPnl(
                        position.side,
                        position.amount,
                        market.multiplier,
                        position.settlePrice,
                        state.signPrice
                    )
                }
                unrealPnl = add2(unrealPnl, partialPnl)
            }
        }

        // The cached unrealized profit takes precedence; the locally summed PnL is used only when
        // it is empty. For example, balance 1000 with an empty profitUnreal and positions summing
        // to -50 gives 950.
        val balance = asset.balanceTotal.ifEmpty { "0" }
        val unrealizedProfit = asset.profitUnreal.ifEmpty { unrealPnl }
        availableAmount = add2(balance, unrealizedProfit)
    }

    private fun updateSlider() {
        val inputAmount = binding.inputAmount.text.toString()
        calculateBalance()
        val maxReceiveAmount = getMaxReceiveAmount()
        // For example, with USDT and available 120000.5, the remaining allowance is 379999.5.
        // Available above 500000 makes it negative, so it shows as 0. A negative available amount
        // raises it above the cap, so it is held to 500000.
        val remainingAmount = subtract2(maxReceiveAmount, DecimalUtils.truncateToEightDecimals(availableAmount))
        val availableToDisplay = when {
            isNegative(remainingAmount) -> "0"
            isGreaterThan(remainingAmount, maxReceiveAmount) -> maxReceiveAmount
            else -> remainingAmount
        }

        // Fraction of the remaining allowance, clamped to 0..1. For example, 190000 against
        // 379999.5 gives about 0.5.
        var progress = divide2(inputAmount, availableToDisplay).toFloat()
        when {
            progress > 1F -> progress = 1F
            progress < 0F -> progress = 0F
        }
        binding.seekBar.setProgress(progress)
    }

    /**
     * Runs on every change, including text written by the slider and by setAsset, so the slider
     * and error state always follow the field.
     */
    private val textWatcher = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) {
            updateSlider()
            binding.errorTips.visibility = View.GONE
            clearAmountError()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogFragmentReceiveDemoAssetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MetricsUtil.recordCounter(758)
        MetricsUtil.recordUniqueCounter(759)

        binding.closeIcon.setOnClickListener { dismiss() }
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.confirmButton.setOnClickListener {
            MetricsUtil.recordCounter(760)
            MetricsUtil.recordUniqueCounter(761)
            submitReceive()
        }

        // Defaults to USDT when no argument is given. The index mapping lets the selector open on
        // the current asset.
        assetCode = arguments?.getString(ARG_ASSET, "USDT") ?: "USDT"
        binding.unit.text = assetCode
        selectedAssetIndex = when (assetCode) {
            "USDC" -> 1
            "BTC" -> 2
            "ETH" -> 3
            else -> 0
        }

        binding.unit.setOnSafeClick { showAssetPopup(binding.editAmountLayout) }
        // Sets the tip directly instead of calling setAsset, so availableAmount stays "0" until
        // the first edit recalculates it.
        binding.tip.text = getString(R.string.demo_trading_receive_demo_money_tip, getMaxReceiveAmount(), assetCode)
        binding.tip.highlightText(color = ContextCompat.getColor(requireContext(), R.color.color_text_primary))
        binding.inputAmount.addTextChangedListener(textWatcher)
        // The decimal limit uses the precision of the asset the dialog opened with.
        binding.inputAmount.addDecimalWatcher(PerpetualAssetsManager.getPrecision(assetCode))

        binding.seekBar.setTheme(2)
        binding.seekBar.setOnProgressChangeListener(object : RoundSliderSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(seekBar: RoundSliderSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
                // Only drags by the user write to the field. Other progress changes, such as the
                // one from updateSlider, are ignored.
                if (!fromUser) return
                calculateBalance()
                val maxReceiveAmount = getMaxReceiveAmount()
                val remainingAmount = subtract2(maxReceiveAmount, DecimalUtils.truncateToEightDecimals(availableAmount))
                val availableToDisplay = when {
                    isNegative(remainingAmount) -> "0"
                    isGreaterThan(remainingAmount, maxReceiveAmount) -> maxReceiveAmount
                    else -> remainingAmount
                }
                // When the allowance is positive, the field gets allowance × fraction, for example
                // 379999.5 × 0.25 = 94999.875. Otherwise the field is left unchanged.
                if (isPositive(availableToDisplay)) {
                    binding.inputAmount.setText(stripTrailingZeros(multiply3(availableToDisplay, progressFloat.toString())))
                }
            }
        })
    }

    companion object {
        private const val ARG_ASSET = "arg_asset"

        /**
         * The asset travels in the arguments Bundle, which onViewCreated reads back.
         */
        fun show(manager: FragmentManager, asset: String) {
            val dialog = DemoTradingReceiveDialog()
            val args = Bundle()
            args.putString(ARG_ASSET, asset)
            dialog.arguments = args
            FragmentShowHelper.showRxDialogFragment(dialog, manager)
        }
    }
}
