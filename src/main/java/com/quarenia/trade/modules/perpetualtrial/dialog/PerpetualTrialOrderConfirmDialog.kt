/*
 * Shows a confirmation summary for a trial perpetual market order and submits it when the user
 * confirms. show() packs the order parameters into the fragment arguments, and onViewCreated reads
 * them back, looks up the market info and fills the summary views. The confirm button calls
 * submitOrder, which sizes the order from the cached last price and posts it, then closes the
 * progress dialog and this dialog when the request finishes. Results go to an OrderConfirmListener
 * found on the parent fragment or the hosting activity.
 */
package com.quarenia.trade.modules.perpetualtrial.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogFragmentPerpetualTrialOrderConfirmBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.model.perpetualtrial.PerpetualTrialCommitOrderBody
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseProgressDialogFragment
import com.quarenia.uicommon.extension.highlightText
import com.quarenia.uicommon.extension.divide2
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.toast.ToastUtils2

/**
 * Holds no order state of its own beyond the arguments, so the fields below stay at their defaults
 * until onViewCreated has run.
 */
class PerpetualTrialOrderConfirmDialog : BaseProgressDialogFragment() {

    /**
     * Set in onCreateView and read with safe calls elsewhere.
     */
    private var binding: DialogFragmentPerpetualTrialOrderConfirmBinding? = null

    private var tradeType: String? = null
    private var market: String? = null
    /**
     * The -1 values for leverage and rewardId are placeholders that are replaced only when
     * arguments exist.
     */
    private var leverage = -1
    private var amount = "0"
    private var estLiqPrice: String? = null
    private var rewardId: Long = -1
    private var showTip = false
    private var marketInfo: PerpetualMarketInfo? = null
    /**
     * Stays empty until onViewCreated, which falls back to "20" when the argument is missing.
     */
    private var maxProfitRate: String = ""

    companion object {

        /**
         * The number of decimal places used for the order size when the market info or its
         * amountPrec is unavailable.
         */
        private const val DEFAULT_PRECISION = 8

        /**
         * The bundle keys written here must match the ones onViewCreated reads, or the fields keep
         * their defaults.
         */
        fun show(
            fragmentManager: FragmentManager,
            tradeType: String,
            market: String,
            leverage: Int,
            amount: String,
            estLiqPrice: String,
            showTip: Boolean,
            rewardId: Long,
            maxProfitRate: String,
        ) {
            val fragment = PerpetualTrialOrderConfirmDialog()
            val bundle = Bundle()
            bundle.putString("trade_type", tradeType)
            bundle.putString("market", market)
            bundle.putInt("leverage", leverage)
            bundle.putString("amount", amount)
            bundle.putString("est_liq_price", estLiqPrice)
            bundle.putBoolean("is_show_tip", showTip)
            bundle.putLong("reward_id", rewardId)
            bundle.putString("max_profit_rate", maxProfitRate)
            fragment.arguments = bundle
            fragment.showRxDialogFragment(fragmentManager)
        }
    }

    interface OrderConfirmListener {
        fun onOrderSubmitted()

        fun onOrderSubmitFailed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogFragmentPerpetualTrialOrderConfirmBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When arguments are null every field keeps its initial value, so amount stays "0" and
        // maxProfitRate stays empty.
        arguments?.let {
            tradeType = it.getString("trade_type")
            market = it.getString("market")
            leverage = it.getInt("leverage")
            amount = it.getString("amount") ?: "0"
            estLiqPrice = it.getString("est_liq_price")
            rewardId = it.getLong("reward_id")
            showTip = it.getBoolean("is_show_tip")
            maxProfitRate = it.getString("max_profit_rate") ?: "20"
        }
        // The result may be null, and then submitOrder uses DEFAULT_PRECISION for the size.
        marketInfo = PerpetualMarketUtils.onlineMarketByName(market)

        binding?.apply {
            btnCancel.setOnSafeClick {
                dismiss()
            }

            btnConfirm.setOnSafeClick {
                submitOrder()
            }

            ivClose.setOnSafeClick {
                dismiss()
            }

            // Any tradeType other than exactly "buy", including null, is shown as sell/short.
            // submitOrder applies the same rule when it picks "long" or "short".
            if ("buy" == tradeType) {
                tvTitle.text = getString(R.string.buy_long)
                tvSide.text = getString(R.string.trade_type_buy)
                tvSide.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), R.color.color_positive)
            } else {
                tvTitle.text = getString(R.string.sell_short)
                tvSide.text = getString(R.string.trade_type_sell)
                tvSide.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), R.color.color_negative)
            }
            tvEstLiqPriceValue.text =
                getString(R.string.space_middle, estLiqPrice, marketInfo?.money)
            tvMarket.text = market
            tvLeverageValue.text =
                getString(R.string.perpetual_margin_leverage, leverage.toString())
            tvAmountValue.text = getString(R.string.space_middle, amount, marketInfo?.money)
            tvOrderTypeValue.text = getString(R.string.trade_type_market)
            // The tip shows maxProfitRate after toPercent with trailing zeros removed, and the
            // divider is shown or hidden together with the tip.
            if (showTip) {
                tvAutoStopProfitTip.visibility = View.VISIBLE
                tvAutoStopProfitTip.text = getString(
                    R.string.perpetual_experience_fee_auto_take_profit_tip,
                    getString(
                        R.string.percent_with_placeholder,
                        stripTrailingZeros(toPercent(maxProfitRate)),
                    ),
                )
                tvAutoStopProfitTip.highlightText()
                viewDivider2.visibility = View.VISIBLE
            } else {
                tvAutoStopProfitTip.visibility = View.GONE
                viewDivider2.visibility = View.GONE
            }
        }
    }

    /**
     * The progress dialog is shown first. The request is sent only when the cache has both a state
     * for this market and a last price.
     */
    private fun submitOrder() {
        showDefaultProgressDialog()
        val perpetualState = TradeDataCache.getInstance().getPerpetualState(market)
        perpetualState?.let { state ->
            state.last?.let {
                val precision = marketInfo?.amountPrec ?: DEFAULT_PRECISION
                // Order size is the margin amount divided by the last price
                val size = divide2(amount, it).roundDown(precision)
                // The subscription is tied to this fragment's view lifecycle, so the callbacks are
                // not delivered after the view is destroyed.
                HttpRequestUtils.subscribeUntilDestroyView(
                    this@PerpetualTrialOrderConfirmDialog,
                    HttpRequestUtils.getApiService().commitPerpetualExperienceOrder(
                        PerpetualTrialCommitOrderBody(
                            rewardId,
                            market.orEmpty(),
                            if (tradeType == "buy") "long" else "short",
                            size,
                        ),
                    ),
                    object : CommonObserver<HttpResult<Void?>>() {
                        override fun onFailure(error: ResponseError?) {
                            // Error code 313 is handed to the listener's onOrderSubmitFailed with
                            // no toast. Every other error, including a null error, shows its
                            // message as a toast.
                            if (error?.code == 313) {
                                val listener = getListener()
                                listener?.onOrderSubmitFailed()
                            } else {
                                ToastUtils2.showDefault(error?.message)
                            }
                        }

                        // Both dialogs are closed here and not in onSuccess or onFailure, so they
                        // share one exit path. dismissAllowingStateLoss lets the dialog close even
                        // after its state has been saved.
                        override fun onFinish() {
                            super.onFinish()
                            dismissProgressDialog()
                            dismissAllowingStateLoss()
                        }

                        override fun onSuccess(result: HttpResult<Void?>) {
                            ToastUtils2.showDefault(getString(R.string.commit_order_success))
                            val listener = getListener()
                            listener?.onOrderSubmitted()
                        }
                    },
                )
            }
        }
    }

    // The parent fragment takes precedence over the hosting activity
    private fun getListener(): OrderConfirmListener? {
        // Returns null when neither host implements the interface, and then the submit callbacks
        // are skipped without notice.
        return when {
            parentFragment is OrderConfirmListener -> parentFragment as OrderConfirmListener
            activity is OrderConfirmListener -> activity as OrderConfirmListener
            else -> null
        }
    }
}
