/*
 * Shows a confirmation dialog for an exchange order of one of four kinds: limit, market, limit
 * plan or market plan. A companion show function packs the kind, a parcelable summary model, an
 * AMM flag and, for limit and market orders, an auto-loan amount into the fragment arguments.
 * onCreate reads them back into the one model field matching the kind, and onViewCreated
 * dispatches to a bind function that fills the shared layout and hides the rows that do not apply.
 * Confirming reports the no-reminder checkbox to a listener, and the fee switch sends a request
 * that changes the stored flag only on success.
 */
package com.quarenia.trade.modules.exchange.dialogfragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogFragmentExchangeOrderConfirmBinding
import com.quarenia.trade.modules.exchange.viewmodel.PriceAmountViewModel
import com.quarenia.trade.modules.setting.model.FeeSwitchBean
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.ViewUtils
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.widget.dialog.base.BaseProgressDialogFragment
import com.quarenia.uicommon.extension.setBackgroundTint
import com.quarenia.uicommon.utils.toast.ToastUtils2
import kotlinx.parcelize.Parcelize

class OrderConfirmDialog : BaseProgressDialogFragment() {

    /**
     * At most one of these four models is non-null: the one whose kind was stored under
     * ARG_TYPE_ORDER. Each bind function dereferences its own model with !!, so it must have been
     * passed by the matching show function.
     */
    private var limitOrderModel: LimitOrderConfirmModel? = null
    private var marketOrderModel: MarketOrderConfirmModel? = null
    private var limitPlanModel: LimitPlanOrderConfirmModel? = null
    private var marketPlanModel: MarketPlanOrderConfirmModel? = null
    /**
     * When true, onViewCreated hides the fee label and switch.
     */
    private var ammMarket: Boolean = false
    /**
     * Decimal string. Only the limit and market show functions write it, so for plan kinds it
     * stays "0".
     */
    private var autoLoan: String = "0"
    private var _binding: DialogFragmentExchangeOrderConfirmBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding: DialogFragmentExchangeOrderConfirmBinding
        get() = this._binding!!

    // Shared with the parent fragment, which holds the entered prices
    private val viewModel by viewModels<PriceAmountViewModel>(ownerProducer = { requireParentFragment() })

    /**
     * Replaced in onCreate. Bundle.getInt returns 0 for a missing key, and 0 matches no kind, so
     * no bind function would run.
     */
    private var orderType: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        orderType = args.getInt(ARG_TYPE_ORDER)
        when (orderType) {
            TYPE_ORDER_LIMIT -> limitOrderModel = args.getParcelable<LimitOrderConfirmModel>(ARG_CONFIRM_MODEL)
            TYPE_ORDER_MARKET -> marketOrderModel = args.getParcelable<MarketOrderConfirmModel>(ARG_CONFIRM_MODEL)
            TYPE_PLAN_LIMIT -> limitPlanModel = args.getParcelable<LimitPlanOrderConfirmModel>(ARG_CONFIRM_MODEL)
            TYPE_PLAN_MARKET -> marketPlanModel = args.getParcelable<MarketPlanOrderConfirmModel>(ARG_CONFIRM_MODEL)
        }
        ammMarket = args.getBoolean(ARG_AMM_MARKET)
        // The plan show functions never put this key, so autoLoan keeps its "0" default for those
        // kinds.
        if (args.containsKey(ARG_AUTO_LOAN)) {
            autoLoan = args.getString(ARG_AUTO_LOAN, "0")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogFragmentExchangeOrderConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view hierarchy is not retained while the fragment
        // lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The chosen bind function sets texts and visibility. An unknown kind falls through and
        // leaves the layout as inflated.
        when (orderType) {
            TYPE_ORDER_LIMIT -> bindLimitOrder()
            TYPE_ORDER_MARKET -> bindMarketOrder()
            TYPE_PLAN_LIMIT -> bindLimitPlan()
            TYPE_PLAN_MARKET -> bindMarketPlan()
            else -> {}
        }
        binding.run {
            if (ammMarket) {
                tvCetAsFeeLabel.visibility = View.GONE
                swCetAsFees.visibility = View.GONE
            }
            // Passes the negation of the current checked state as the requested value. The switch
            // is set to that value only in the success callback of setCetAsFee2.
            ViewUtils.setSwitchButtonFunctionListener(swCetAsFees) {
                setCetAsFee2(!swCetAsFees.isChecked)
            }
            tvCancel.setOnClickListener { dismissAllowingStateLoss() }
            ivCloseTop.setOnClickListener { dismissAllowingStateLoss() }
            tvConfirm.setOnClickListener {
                // With no listener on the parent fragment or activity, the dialog still closes but
                // nothing is reported.
                findConfirmListener()?.onConfirm(binding.cbNoReminder.isChecked)
                dismissAllowingStateLoss()
            }

            // Starts the switch from the flag stored in UserSession, which setCetAsFee2 updates on
            // success.
            swCetAsFees.setCheckedImmediately(UserSession.isCetDiscount2())
        }
    }

    /**
     * Fills the layout for a limit order: it hides the trigger-price and volume rows and shows
     * auto-loan only for a positive amount.
     */
    private fun bindLimitOrder() {
        binding.run {
            limitOrderModel!!.apply {
                tvTitle.text = getString(if (isBuy) R.string.buy_with_placeholder else R.string.sell_with_placeholder, sellAssetType)
                setDirectionText(tvTradeType, isBuy)
                tvPair.text = getString(R.string.trade_pair_with_placeholders, sellAssetType, buyAssetType)
                tvOrderType.setText(R.string.trade_type_limit)
                tvTriggerPriceLabel.visibility = View.GONE
                tvTriggerPrice.visibility = View.GONE
                tvDelegationPriceLabel.setText(R.string.price)
                // The price row is fed from the shared view model's amount LiveData, with spaces
                // stripped and buyAssetType appended. It updates for as long as the view's
                // lifecycle is active.
                viewModel.amount.observe(viewLifecycleOwner) {
                    tvDelegationPrice.text = getString(R.string.space_middle, it.stripSpaces(), buyAssetType)
                }
                tvAmount.text = getString(R.string.space_middle, amount, sellAssetType)
                tvVolumeLabel.visibility = View.GONE
                tvVolume.visibility = View.GONE
                // signum decides visibility. "0" or a negative value keeps the row hidden, while
                // "12.5" shows "12.5" followed by the buy asset when buying, or the sell asset
                // when selling.
                if (DecimalUtils.signum(autoLoan) > 0) {
                    tvAutoLoanLabel.visibility = View.VISIBLE
                    tvAutoLoan.visibility = View.VISIBLE
                    tvAutoLoan.text = getString(R.string.space_middle, autoLoan, if (isBuy) buyAssetType else sellAssetType)
                }
            }
        }
    }

    /**
     * Fills the layout for a limit plan order. Both the trigger and delegation rows stay visible
     * and track the parent's view model live.
     */
    private fun bindLimitPlan() {
        binding.run {
            limitPlanModel!!.apply {
                tvTitle.text = getString(if (isBuy) R.string.buy_with_placeholder else R.string.sell_with_placeholder, sellAssetType)
                setDirectionText(tvTradeType, isBuy)
                tvPair.text = getString(R.string.trade_pair_with_placeholders, sellAssetType, buyAssetType)
                tvOrderType.setText(R.string.trade_type_plan)
                // The trigger row follows the price LiveData and the delegation row follows the
                // amount LiveData, each suffixed with buyAssetType.
                viewModel.price.observe(viewLifecycleOwner) {
                    tvTriggerPrice.text = getString(R.string.space_middle, it.stripSpaces(), buyAssetType)
                }
                viewModel.amount.observe(viewLifecycleOwner) {
                    tvDelegationPrice.text = getString(R.string.space_middle, it.stripSpaces(), buyAssetType)
                }
                tvAmount.text = getString(R.string.space_middle, amount, sellAssetType)
                tvVolumeLabel.visibility = View.GONE
                tvVolume.visibility = View.GONE
            }
        }
    }

    /**
     * Fills the layout for a market order. The price row shows a fixed best-price text, and no
     * view model is touched here.
     */
    private fun bindMarketOrder() {
        binding.run {
            marketOrderModel!!.apply {
                tvTitle.text = getString(if (isBuy) R.string.buy_with_placeholder else R.string.sell_with_placeholder, sellAssetType)
                setDirectionText(tvTradeType, isBuy)
                tvPair.text = getString(R.string.trade_pair_with_placeholders, sellAssetType, buyAssetType)
                tvOrderType.setText(R.string.trade_type_market)
                tvTriggerPriceLabel.visibility = View.GONE
                tvTriggerPrice.visibility = View.GONE
                tvDelegationPriceLabel.setText(R.string.price)
                tvDelegationPrice.setText(R.string.market_best_price)
                // Amount mode shows the amount in sellAssetType and hides volume. Otherwise it
                // shows the volume in buyAssetType and hides amount.
                if (isAmountMode) {
                    tvAmount.text = getString(R.string.space_middle, amount, sellAssetType)
                    tvVolumeLabel.visibility = View.GONE
                    tvVolume.visibility = View.GONE
                } else {
                    tvAmountLabel.visibility = View.GONE
                    tvAmount.visibility = View.GONE
                    tvVolume.text = getString(R.string.space_middle, volume, buyAssetType)
                }
                if (DecimalUtils.signum(autoLoan) > 0) {
                    tvAutoLoanLabel.visibility = View.VISIBLE
                    tvAutoLoan.visibility = View.VISIBLE
                    tvAutoLoan.text = getString(R.string.space_middle, autoLoan, if (isBuy) buyAssetType else sellAssetType)
                }
            }
        }
    }

    /**
     * Fills the layout for a market plan order. The trigger price comes live from the view model,
     * and the delegation price is the fixed best-price text.
     */
    private fun bindMarketPlan() {
        binding.run {
            marketPlanModel!!.apply {
                tvTitle.text = getString(if (isBuy) R.string.buy_with_placeholder else R.string.sell_with_placeholder, sellAssetType)
                setDirectionText(tvTradeType, isBuy)
                tvPair.text = getString(R.string.trade_pair_with_placeholders, sellAssetType, buyAssetType)
                tvOrderType.setText(R.string.trade_type_plan)
                viewModel.price.observe(viewLifecycleOwner) {
                    tvTriggerPrice.text = getString(R.string.space_middle, it.stripSpaces(), buyAssetType)
                }
                // Unlike bindMarketOrder, this leaves the delegation label text as inflated.
                tvDelegationPrice.setText(R.string.market_best_price)
                if (isAmountMode) {
                    tvAmount.text = getString(R.string.space_middle, amount, sellAssetType)
                    tvVolumeLabel.visibility = View.GONE
                    tvVolume.visibility = View.GONE
                } else {
                    tvAmountLabel.visibility = View.GONE
                    tvAmount.visibility = View.GONE
                    tvVolume.text = getString(R.string.space_middle, volume, buyAssetType)
                }
            }
        }
    }

    // The parent fragment takes precedence over the hosting activity
    private fun findConfirmListener(): OrderConfirmListener? {
        // If the parent fragment implements the interface, the activity is not consulted even if
        // it also does.
        var listener: OrderConfirmListener? = parentFragment as? OrderConfirmListener
        if (listener == null) {
            val activity = this.activity
            if (activity is OrderConfirmListener) {
                listener = activity
            }
        }
        return listener
    }

    /**
     * The models are Parcelable so they can live in the arguments Bundle and be restored when the
     * fragment is recreated.
     */
    @Parcelize
    data class LimitOrderConfirmModel(
        val isBuy: Boolean,
        val buyAssetType: String,
        val sellAssetType: String,
        val amount: String
    ) : Parcelable

    @Parcelize
    data class MarketOrderConfirmModel(
        val isBuy: Boolean,
        val buyAssetType: String,
        val sellAssetType: String,
        val isAmountMode: Boolean,
        val amount: String,
        val volume: String
    ) : Parcelable

    /**
     * Has the same fields as MarketOrderConfirmModel but is a separate type, read only when the
     * kind is TYPE_PLAN_MARKET.
     */
    @Parcelize
    data class MarketPlanOrderConfirmModel(
        val isBuy: Boolean,
        val buyAssetType: String,
        val sellAssetType: String,
        val isAmountMode: Boolean,
        val amount: String,
        val volume: String
    ) : Parcelable

    @Parcelize
    data class LimitPlanOrderConfirmModel(
        val isBuy: Boolean,
        val buyAssetType: String,
        val sellAssetType: String,
        val amount: String
    ) : Parcelable

    /**
     * Implemented by the parent fragment or the host activity. remindNoMore carries the checked
     * state of cbNoReminder.
     */
    interface OrderConfirmListener {
        fun onConfirm(remindNoMore: Boolean)
    }

    /**
     * Shows a progress dialog, then sends the fee setting through a subscription bound to the
     * view's destruction. onFinish hides the progress dialog, a failure shows the server message,
     * and success stores the state and then updates the switch.
     */
    private fun setCetAsFee2(state: Boolean) {
        showProgressDialog(false)
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().setCetAsFee(FeeSwitchBean(state)),
            object : CommonObserver<HttpResult<Void>>() {
                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showDefault(e.message)
                }

                override fun onFinish() {
                    dismissProgressDialog()
                }

                public override fun onSuccess(result: HttpResult<Void>) {
                    // The session flag is written before the switch changes, so the stored value
                    // and the switch agree after a successful call.
                    UserSession.setCetDiscount2(state)
                    binding.swCetAsFees.isChecked = state
                    ToastUtils2.showDefault(getString(R.string.set_success_1))
                }
            })
    }

    /**
     * Sets the buy or sell label and tints its background with the positive or negative colour.
     */
    private fun setDirectionText(view: TextView, isBuy: Boolean) {
        if (isBuy) {
            view.setText(R.string.trade_type_buy)
            view.setBackgroundTint(R.color.color_positive)
        } else {
            view.setText(R.string.trade_type_sell)
            view.setBackgroundTint(R.color.color_negative)
        }
    }

    companion object {
        /**
         * Values stored under ARG_TYPE_ORDER. onCreate and onViewCreated both switch on them to
         * pick the model field and the bind function.
         */
        private const val TYPE_ORDER_LIMIT = 1
        private const val TYPE_ORDER_MARKET = 2
        private const val TYPE_PLAN_LIMIT = 3
        private const val TYPE_PLAN_MARKET = 4

        private const val ARG_CONFIRM_MODEL = "arg_confirm_model"
        private const val ARG_TYPE_ORDER = "arg_type_order"
        private const val ARG_AMM_MARKET = "arg_is_amm_market"
        private const val ARG_AUTO_LOAN = "arg_auto_loan"

        /**
         * Builds the arguments for a limit order, including autoLoan, and shows the dialog through
         * showRxDialogFragment on the given manager.
         */
        fun showLimitOrder(manager: FragmentManager, isAmmMarket: Boolean, model: LimitOrderConfirmModel, autoLoan: String = "0") {
            val dialog = OrderConfirmDialog()
            val args = Bundle()
            args.putInt(ARG_TYPE_ORDER, TYPE_ORDER_LIMIT)
            args.putBoolean(ARG_AMM_MARKET, isAmmMarket)
            args.putParcelable(ARG_CONFIRM_MODEL, model)
            args.putString(ARG_AUTO_LOAN, autoLoan)
            dialog.arguments = args
            dialog.showRxDialogFragment(manager)
        }

        fun showMarketOrder(manager: FragmentManager, isAmmMarket: Boolean, model: MarketOrderConfirmModel, autoLoan: String = "0") {
            val dialog = OrderConfirmDialog()
            val args = Bundle()
            args.putInt(ARG_TYPE_ORDER, TYPE_ORDER_MARKET)
            args.putBoolean(ARG_AMM_MARKET, isAmmMarket)
            args.putParcelable(ARG_CONFIRM_MODEL, model)
            args.putString(ARG_AUTO_LOAN, autoLoan)
            dialog.arguments = args
            dialog.showRxDialogFragment(manager)
        }

        /**
         * The plan variants put no auto-loan value, so the dialog keeps its "0" default for them.
         */
        fun showLimitPlan(manager: FragmentManager, isAmmMarket: Boolean, model: LimitPlanOrderConfirmModel) {
            val dialog = OrderConfirmDialog()
            val args = Bundle()
            args.putInt(ARG_TYPE_ORDER, TYPE_PLAN_LIMIT)
            args.putBoolean(ARG_AMM_MARKET, isAmmMarket)
            args.putParcelable(ARG_CONFIRM_MODEL, model)
            dialog.arguments = args
            dialog.showRxDialogFragment(manager)
        }

        fun showMarketPlan(manager: FragmentManager, isAmmMarket: Boolean, model: MarketPlanOrderConfirmModel) {
            val dialog = OrderConfirmDialog()
            val args = Bundle()
            args.putInt(ARG_TYPE_ORDER, TYPE_PLAN_MARKET)
            args.putBoolean(ARG_AMM_MARKET, isAmmMarket)
            args.putParcelable(ARG_CONFIRM_MODEL, model)
            dialog.arguments = args
            dialog.showRxDialogFragment(manager)
        }
    }
}
