/*
 * Shows a confirmation dialog for a segmented order (spot, spot limit or perpetual) before the
 * caller submits it. A companion function writes the mode flags into the arguments Bundle,
 * onCreate reads them back, and onViewCreated chooses a presenter from orderFrom and calls its
 * bind. Each presenter reads its view model from the parent fragment and fills the shared binding
 * through the fragment's set* helpers. Confirm reports the no-reminder checkbox to a
 * ConfirmListener, and the fee switch sends a request whose callback updates UserSession. The
 * binding is only valid between onCreateView and onDestroyView, and presenter must be assigned
 * before any click handler runs.
 */
package com.quarenia.trade.modules.exchange.segment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelStoreOwner
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogFragmentSegmentOrderConfirmBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.model.segment.SegmentInputData
import com.quarenia.trade.modules.exchange.segment.PerpetualSegmentSubOrderModel
import com.quarenia.trade.modules.exchange.segment.SegmentSubOrderDetailDialogFragment
import com.quarenia.trade.modules.exchange.segment.SpotSegmentSubOrderModel
import com.quarenia.trade.modules.exchange.viewmodel.ExchangeViewModel
import com.quarenia.trade.modules.perpetual.transaction.viewmodel.PerpetualTransactionViewModel
import com.quarenia.trade.modules.setting.model.FeeSwitchBean
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.FragmentShowHelper
import com.quarenia.trade.utils.extensions.ViewUtils
import com.quarenia.trade.utils.extensions.formatStringOrDash
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.utils.extensions.perpetual.getDisplayCurrency
import com.quarenia.trade.widget.dialog.base.BaseProgressDialogFragment
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setBackgroundTint
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.utils.toast.ToastUtils2

/**
 * The dialog does not submit the order itself; it only displays the segment input and reports the
 * user's decision.
 */
class SegmentConfirmDialogFragment : BaseProgressDialogFragment() {
    /**
     * Implemented by the parent fragment or the host activity; isNoReminder is the checkbox state
     * at the moment confirm is pressed.
     */
    interface ConfirmListener {
        fun onConfirmed(isNoReminder: Boolean)
    }

    /**
     * bind fills every row once per view creation and may start LiveData observers; openDetail
     * opens the per-sub-order breakdown for the same segment data.
     */
    private interface SegmentPresenter {
        fun bind()

        fun openDetail()
    }

    /**
     * Nullable so the view tree is not held after onDestroyView, which sets it back to null.
     */
    private var binding: DialogFragmentSegmentOrderConfirmBinding? = null
    private lateinit var presenter: SegmentPresenter
    /**
     * 1 comes from showMarketConfirm, 2 from showLimitConfirm and 3 from showPerpetualConfirm; the
     * default 1 matches the market case.
     */
    private var orderFrom: Int = 1
    private var buyMode: Boolean = true
    /**
     * This flag, closeTabMode and perpetualMarginValue are only written by showPerpetualConfirm,
     * so in both spot modes they keep their defaults.
     */
    private var twoWayEnabled: Boolean = false
    private var closeTabMode: Boolean = false
    private var perpetualMarginValue: String = ""

    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val bindingFrom: DialogFragmentSegmentOrderConfirmBinding
        get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if no Bundle was set; every companion function sets one.
        val arguments = requireArguments()
        orderFrom = arguments.getInt("arg_segment_order_from", 1)
        buyMode = arguments.getBoolean("arg_is_buy", true)
        twoWayEnabled = arguments.getBoolean("arg_is_two_way", false)
        closeTabMode = arguments.getBoolean("arg_is_close_tab", false)
        perpetualMarginValue = arguments.getString("arg_perpetual_margin_value", "")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val dialogBinding = DialogFragmentSegmentOrderConfirmBinding.inflate(inflater, container, false)
        binding = dialogBinding
        return dialogBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any value other than 2 or 3 gets the same presenter as 1.
        presenter = when (orderFrom) {
            1 -> SpotPresenter(false)
            2 -> SpotPresenter(true)
            3 -> PerpetualPresenter()
            else -> SpotPresenter(false)
        }
        presenter.bind()

        val dialogBinding = bindingFrom
        // The initial switch state comes from the same session flag that SetCetAsFeeCallback
        // writes on success.
        dialogBinding.cetAsFeesSwitch.setCheckedImmediately(UserSession.isCetDiscount2())
        dialogBinding.orderDetail.setOnSafeClick {
            presenter.openDetail()
        }
        // Requests the opposite of the current state; the switch and the session flag are both set
        // to the requested value in SetCetAsFeeCallback.onSuccess.
        ViewUtils.setSwitchButtonFunctionListener(dialogBinding.cetAsFeesSwitch) {
            updateCetAsFee(!dialogBinding.cetAsFeesSwitch.isChecked)
        }
        dialogBinding.closeIcon.setOnClickListener {
            dismissAllowingStateLoss()
        }
        dialogBinding.cancelButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // The listener is notified before dismissal; if neither the parent fragment nor the
        // activity implements ConfirmListener, confirm only closes the dialog.
        dialogBinding.confirmButton.setOnClickListener {
            findCallback()?.onConfirmed(bindingFrom.noReminderCheckBox.isChecked)
            dismissAllowingStateLoss()
        }
    }

    private fun findCallback(): ConfirmListener? {
        // The safe casts bind tighter than the elvis operator, so the parent fragment is checked
        // first and the activity only when that cast yields null.
        return parentFragment as? ConfirmListener ?: activity as? ConfirmListener
    }

    private fun updateCetAsFee(enabled: Boolean) {
        // The progress dialog shown here is dismissed in SetCetAsFeeCallback.onFinish.
        showProgressDialog(false)
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().setCetAsFee(FeeSwitchBean(enabled)),
            SetCetAsFeeCallback(enabled)
        )
    }

    private fun setOrderCountText(dialogBinding: DialogFragmentSegmentOrderConfirmBinding, orderCount: String) {
        dialogBinding.orderCount.text = orderCount
    }

    private fun setAmountText(
        dialogBinding: DialogFragmentSegmentOrderConfirmBinding,
        segmentData: SegmentInputData,
        currency: String?
    ) {
        dialogBinding.amount.text = getString(
            R.string.space_middle,
            segmentData.amount,
            currency
        )
    }

    /**
     * Despite its name, this fills the position margin row and makes it visible; the value is
     * rounded down to 8 decimals and trailing zeros are removed, so "0.123456789" becomes
     * "0.12345678" and "1.50000000" becomes "1.5".
     */
    private fun setPriceLabel(
        dialogBinding: DialogFragmentSegmentOrderConfirmBinding,
        value: String,
        currency: String?
    ) {
        dialogBinding.positionMarginLabel.visibility = View.VISIBLE
        dialogBinding.positionMargin.visibility = View.VISIBLE
        dialogBinding.positionMargin.text = getString(
            R.string.space_middle,
            value.roundDown(8).stripTrailingZeros(),
            currency
        )
    }

    /**
     * Shows the estimated PnL row only when openPrice, sliderPrice and amount are all positive;
     * for example a null openPrice or an amount of "0" hides both the label and the value.
     */
    private fun updateSubtotal(
        dialogBinding: DialogFragmentSegmentOrderConfirmBinding,
        amount: String,
        openPrice: String?,
        sliderPrice: String?,
        isInverse: Boolean,
        contractSize: String?,
        isBuy: Boolean,
        currency: String?,
        precision: Int
    ) {
        if (openPrice.isNullOrEmpty() || DecimalUtils.signum(openPrice) <= 0 || sliderPrice.isNullOrEmpty() || DecimalUtils.signum(sliderPrice) <= 0 || DecimalUtils.signum(amount) <= 0) {
            dialogBinding.estPnlLabel.setVisibility(View.GONE)
            dialogBinding.estPnl.setVisibility(View.GONE)
        } else {
            // Side code 1 is used for buy and 2 for sell, the same codes used for the position
            // lookup in PerpetualPresenter.bind.
            val side = if (isBuy) 1 else 2
            // Inverse contracts use calcRatioAmount without the contract size; linear contracts
            // use calcSpreadAmount, which also receives contractSize.
            val result = if (isInverse) {
                PerpetualMarketUtils.calcRatioAmount(side, openPrice, sliderPrice, amount, precision)
            } else {
                PerpetualMarketUtils.calcSpreadAmount(side, openPrice, sliderPrice, amount, contractSize, precision)
            }
            dialogBinding.estPnlLabel.setVisibility(View.VISIBLE)
            dialogBinding.estPnl.setVisibility(View.VISIBLE)
            dialogBinding.estPnl.text = getString(R.string.space_middle, result.stripTrailingZeros(), currency)
        }
    }

    private fun setPriceText(
        dialogBinding: DialogFragmentSegmentOrderConfirmBinding,
        currency: String?,
        value: String?
    ) {
        // The lambda strips spaces and trailing zeros from the value before the currency is
        // appended through space_middle.
        dialogBinding.avgDelegationPrice.text = value.formatStringOrDash { safeValue ->
            getString(
                R.string.space_middle,
                safeValue?.stripSpaces()?.stripTrailingZeros(),
                currency
            )
        }
    }

    private fun setTradeTypeText(
        dialogBinding: DialogFragmentSegmentOrderConfirmBinding,
        tradeType: String,
        pair: String?
    ) {
        dialogBinding.tradeType.text = tradeType
        // The tint follows buyMode alone, so in close-tab mode a buy that closes a short still
        // gets the positive color.
        dialogBinding.tradeType.setBackgroundTint(
            if (buyMode) R.color.color_positive else R.color.color_negative
        )
        dialogBinding.pair.text = pair.formatStringOrDash { safePair ->
            safePair
        }
    }

    private fun setFeeVisibility(
        dialogBinding: DialogFragmentSegmentOrderConfirmBinding,
        isVisible: Boolean
    ) {
        dialogBinding.cetAsFeeLabel.visibility = if (isVisible) View.VISIBLE else View.GONE
        dialogBinding.cetAsFeesSwitch.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setPriceRange(
        dialogBinding: DialogFragmentSegmentOrderConfirmBinding,
        segmentData: SegmentInputData,
        currency: String?
    ) {
        // Both bounds are cleaned the same way; for example lowestPrice "100 " and highestPrice
        // "200.500" become "100" and "200.5" inside range_middle_dash before the currency is
        // added.
        val range = getString(
            R.string.range_middle_dash,
            segmentData.lowestPrice.stripSpaces().stripTrailingZeros(),
            segmentData.highestPrice.stripSpaces().stripTrailingZeros()
        )
        dialogBinding.priceRange.text = getString(R.string.space_middle, range, currency)
    }

    private fun setTitleText(
        dialogBinding: DialogFragmentSegmentOrderConfirmBinding,
        title: String
    ) {
        dialogBinding.title.text = title
    }

    private fun setMarginModeText(
        dialogBinding: DialogFragmentSegmentOrderConfirmBinding,
        marginMode: String?
    ) {
        // Only PerpetualPresenter calls this, so in spot modes the position type row keeps the
        // visibility it has in the layout.
        dialogBinding.positionTypeLabel.visibility = View.VISIBLE
        dialogBinding.positionType.visibility = View.VISIBLE
        dialogBinding.positionType.text = marginMode.formatStringOrDash { safeMode ->
            safeMode
        }
    }

    /**
     * The view model is resolved against the parent fragment, so this dialog shares the instance
     * the parent uses; requireParentFragment throws if the dialog was not added as a child
     * fragment.
     */
    private inner class SpotPresenter(private val isLimitMode: Boolean) : SegmentPresenter {
        private val viewModel: ExchangeViewModel by viewModels(::getOwner)

        private fun getOwner(): ViewModelStoreOwner {
            return requireParentFragment()
        }

        /**
         * The JVM name avoids a signature clash with the private getter generated for the
         * delegated viewModel property.
         */
        @JvmName("getViewModelOf")
        private fun getViewModel(): ExchangeViewModel {
            return viewModel
        }

        private fun getBalance(): LiveData<String?> {
            // Both modes show the average price of the sub-orders the segment splits into.
            return getViewModel().segmentEstimateLiveData()
        }

        /**
         * The account type is checked again on every call, and bind calls this three times.
         */
        private fun getSegmentData(): SegmentInputData {
            return if (getViewModel().isSpotAccount()) {
                getViewModel().spotSegment
            } else {
                getViewModel().marginSegment
            }
        }

        private fun getMaxOrders(): Int {
            // The sub-order model's first field is the allocation type the amounts are spread by.
            return getViewModel().allocationType()
        }

        /**
         * The title and amount are in sellAssetType, while the price range and estimate are in
         * buyAssetType; the fee row is hidden for markets that MarketConfigUtils.isAmmMarket
         * reports as AMM.
         */
        override fun bind() {
            val dialogBinding = bindingFrom
            val marketInfoItem = getViewModel().marketInfo
            val title = getString(
                if (buyMode) R.string.buy_with_placeholder else R.string.sell_with_placeholder,
                marketInfoItem.sellAssetType
            )
            setTitleText(dialogBinding, title)
            val tradeType = getString(if (buyMode) R.string.trade_type_buy else R.string.trade_type_sell)
            val pair = getString(
                R.string.trade_pair_with_placeholders,
                marketInfoItem.sellAssetType,
                marketInfoItem.buyAssetType
            )
            setTradeTypeText(dialogBinding, tradeType, pair)
            setPriceRange(dialogBinding, getSegmentData(), marketInfoItem.buyAssetType)
            setAmountText(dialogBinding, getSegmentData(), marketInfoItem.sellAssetType)
            setOrderCountText(dialogBinding, getSegmentData().orderCount)
            setFeeVisibility(dialogBinding, !MarketConfigUtils.isAmmMarket(marketInfoItem))
            // Observing with viewLifecycleOwner stops updates at onDestroyView, after which
            // bindingFrom would throw; each emission is rounded down to buyAssetTypePlaces.
            getBalance().observe(viewLifecycleOwner) {
                val buyAmount = it?.roundDown(marketInfoItem.buyAssetTypePlaces)
                setPriceText(dialogBinding, marketInfoItem.buyAssetType, buyAmount)
            }
        }

        /**
         * parentFragmentManager is passed so the detail dialog is shown by the same manager that
         * holds this dialog.
         */
        override fun openDetail() {
            val marketInfoItem = getViewModel().marketInfo
            SegmentSubOrderDetailDialogFragment.showOrder(
                parentFragmentManager,
                SpotSegmentSubOrderModel(
                    getMaxOrders(),
                    getSegmentData(),
                    marketInfoItem.market,
                    marketInfoItem.sellAssetType,
                    marketInfoItem.buyAssetType,
                    marketInfoItem.buyAssetTypePlaces
                )
            )
        }
    }

    private inner class PerpetualPresenter : SegmentPresenter {
        /**
         * Like SpotPresenter, this shares the parent fragment's view model instance.
         */
        private val viewModel: PerpetualTransactionViewModel by viewModels(::getOwner)

        private fun getOwner(): ViewModelStoreOwner {
            return requireParentFragment()
        }

        @JvmName("getViewModelOf")
        private fun getViewModel(): PerpetualTransactionViewModel {
            return viewModel
        }

        override fun bind() {
            val dialogBinding = bindingFrom
            val segmentData = getViewModel().getSegmentInput()
            // The market info is read once from the LiveData's current value and may be null, in
            // which case names and currencies are passed on as null.
            val marketInfo = getViewModel().getMarketInfoSource().value

            // In two-way mode the title encodes both side and open/close: close plus buy gives
            // buy_close_short, close plus sell gives sell_close_long, open plus buy gives
            // buy_open_long, and open plus sell gives sell_open_short; in one-way mode
            // closeTabMode is ignored.
            val titleRes = if (twoWayEnabled) {
                when {
                    closeTabMode && buyMode -> R.string.buy_close_short
                    closeTabMode && !buyMode -> R.string.sell_close_long
                    !closeTabMode && buyMode -> R.string.buy_open_long
                    else -> R.string.sell_open_short
                }
            } else {
                if (buyMode) R.string.buy_long else R.string.sell_short
            }
            setTitleText(dialogBinding, getString(titleRes))

            val tradeTypeRes = if (twoWayEnabled) {
                when {
                    closeTabMode && buyMode -> R.string.close_short
                    closeTabMode && !buyMode -> R.string.close_long
                    !closeTabMode && buyMode -> R.string.open_long
                    else -> R.string.open_short
                }
            } else {
                if (buyMode) R.string.buy else R.string.sell
            }
            val tradeType = getString(tradeTypeRes)
            setTradeTypeText(
                dialogBinding,
                tradeType,
                marketInfo?.name
            )

            val positionMargin = getViewModel().getPositionMarginLive().value
            // Trace: opening a buy gives true and uses leverage; opening a sell or closing with a
            // buy gives false, which in two-way mode uses shortLeverage with a fallback to
            // leverage.
            val useShortMargin = if (closeTabMode) !buyMode else buyMode
            val leverage = if (twoWayEnabled && !useShortMargin) {
                positionMargin?.shortLeverage ?: positionMargin?.leverage
            } else {
                positionMargin?.leverage
            }
            setMarginModeText(
                dialogBinding,
                getString(
                    if (positionMargin?.positionType == 1) {
                        R.string.perpetual_isolated_margin
                    } else {
                        R.string.perpetual_cross_margin
                    },
                    leverage
                )
            )
            setPriceRange(dialogBinding, segmentData, marketInfo?.money)
            setAmountText(dialogBinding, segmentData, marketInfo?.getDisplayCurrency())
            setOrderCountText(dialogBinding, segmentData.orderCount)

            val isInverse = getViewModel().getIsInverse()
            // The margin row is only filled when opening, in money for inverse contracts and in
            // stock otherwise.
            if (!closeTabMode) {
                val currency = if (isInverse) marketInfo?.money else marketInfo?.stock
                setPriceLabel(dialogBinding, perpetualMarginValue, currency)
            }
            // Each emission is rounded down to the view model's price precision and shown in the
            // money currency.
            getViewModel().getReasonLive().observe(viewLifecycleOwner) {
                val price = it?.roundDown(getViewModel().getPricePrec())
                setPriceText(dialogBinding, marketInfo?.money, price)
                // In close-tab mode the cached position on the same side is used as the open
                // price, and the estimated PnL is formatted with 4 decimals for inverse contracts
                // and 8 for linear ones.
                if (closeTabMode && marketInfo != null) {
                    val openPrice = TradeDataCache.getInstance().getPositionBySide(
                        marketInfo.name,
                        if (buyMode) 1 else 2
                    )?.openPrice
                    val openPriceLabel = if (isInverse) marketInfo.money else marketInfo.stock
                    val openPricePrec = if (isInverse) 4 else 8
                    updateSubtotal(
                        dialogBinding,
                        segmentData.amount,
                        openPrice,
                        price,
                        isInverse,
                        marketInfo.multiplier,
                        buyMode,
                        openPriceLabel,
                        openPricePrec
                    )
                }
            }
        }

        override fun openDetail() {
            // Without market info no detail dialog is shown.
            val marketInfo = getViewModel().getMarketInfoSource().value ?: return
            SegmentSubOrderDetailDialogFragment.showSubOrder(
                parentFragmentManager,
                PerpetualSegmentSubOrderModel(
                    getViewModel().getSizeValue(),
                    (getViewModel().getAvailableMarketType().value as Int?) ?: 1,
                    getViewModel().getSegmentInput(),
                    marketInfo.name,
                    if (getViewModel().getIsInverse()) {
                        marketInfo.getDisplayCurrency()
                    } else {
                        getString(R.string.contract_unit)
                    },
                    marketInfo.money,
                    marketInfo.moneyPrec
                )
            )
        }
    }

    /**
     * enabled is the value that was requested; on failure only the server message is shown, and
     * both the session flag and the switch stay unchanged.
     */
    private inner class SetCetAsFeeCallback(
        private val enabled: Boolean
    ) : CommonObserver<HttpResult<Void>>() {
        override fun onFailure(exception: ResponseError) {
            ToastUtils2.showDefault(exception.message)
        }

        /**
         * Closes the progress dialog opened in updateCetAsFee.
         */
        override fun onFinish() {
            dismissProgressDialog()
        }

        /**
         * The session flag and the switch are updated only after the server accepts the change.
         */
        override fun onSuccess(response: HttpResult<Void>) {
            UserSession.setCetDiscount2(enabled)
            bindingFrom.cetAsFeesSwitch.isChecked = enabled
            ToastUtils2.showDefault(getString(R.string.set_success_1))
        }
    }

    companion object {
        /**
         * Each show function builds a new instance; both spot variants omit the perpetual keys, so
         * onCreate falls back to its defaults for them.
         */
        fun showMarketConfirm(fragmentManager: FragmentManager, isBuy: Boolean) {
            val dialogFragment = SegmentConfirmDialogFragment()
            dialogFragment.arguments = Bundle().apply {
                putInt("arg_segment_order_from", 1)
                putBoolean("arg_is_buy", isBuy)
            }
            FragmentShowHelper.showRxDialogFragment(dialogFragment, fragmentManager)
        }

        fun showLimitConfirm(fragmentManager: FragmentManager, isBuy: Boolean) {
            val dialogFragment = SegmentConfirmDialogFragment()
            dialogFragment.arguments = Bundle().apply {
                putInt("arg_segment_order_from", 2)
                putBoolean("arg_is_buy", isBuy)
            }
            FragmentShowHelper.showRxDialogFragment(dialogFragment, fragmentManager)
        }

        /**
         * isTwoWay and isCloseTab default to false, which gives the one-way buy_long or sell_short
         * titles.
         */
        fun showPerpetualConfirm(
            fragmentManager: FragmentManager,
            isBuy: Boolean,
            perpetualMarginValue: String,
            isTwoWay: Boolean = false,
            isCloseTab: Boolean = false
        ) {
            val dialogFragment = SegmentConfirmDialogFragment()
            dialogFragment.arguments = Bundle().apply {
                putInt("arg_segment_order_from", 3)
                putBoolean("arg_is_buy", isBuy)
                putBoolean("arg_is_two_way", isTwoWay)
                putBoolean("arg_is_close_tab", isCloseTab)
                putString("arg_perpetual_margin_value", perpetualMarginValue)
            }
            FragmentShowHelper.showRxDialogFragment(dialogFragment, fragmentManager)
        }
    }
}
