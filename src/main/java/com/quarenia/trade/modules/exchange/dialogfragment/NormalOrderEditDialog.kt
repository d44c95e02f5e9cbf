/*
 * Shows a dialog for changing the price and unfilled amount of an open exchange order, checks the
 * new values, asks for confirmation and sends the change to the server. The two text watchers
 * re-run the maximum-amount calculation and validation on every edit. The computed maximum is
 * written through an observable delegate, which keeps the on-screen maximum label in step with it.
 * For margin accounts, it can first fetch loan data so that borrowable amounts count towards that
 * maximum.
 */
package com.quarenia.trade.modules.exchange.dialogfragment

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogFragmentNormalOrderEditBinding
import com.quarenia.trade.databinding.DialogModifyOrderConfirmBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.model.exchange.UiExchangeNormalOrderItem
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.model.modifyorder.NormalOrderModifyBody
import com.quarenia.trade.model.websocket.trade.MarginLoanData
import com.quarenia.trade.modules.perpetual.profitloss.controller.bindFocusAndWatcher
import com.quarenia.trade.modules.perpetual.profitloss.controller.setTextAndRefresh
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MarginUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.FragmentShowHelper
import com.quarenia.trade.utils.extensions.ViewUtils
import com.quarenia.trade.utils.extensions.getStepSize
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.addDecimalWatcher
import com.quarenia.uicommon.extension.addTypefaceSizeWatcher
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.countDecimalPlaces
import com.quarenia.uicommon.extension.divide2
import com.quarenia.uicommon.extension.formatAmount
import com.quarenia.uicommon.extension.isEqual
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isLessThan
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setAmountWithPrecision
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.subtract2
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Dialog fragment that edits one order. The order comes from the arguments bundle, and the dialog
 * closes itself at once when no market config exists for the order's market.
 */
class NormalOrderEditDialog : BaseDialogFragment() {

    companion object {
        private const val KEY_ORDER = "key_order"

        /**
         * Puts the order into the arguments as a Parcelable so it is restored along with the
         * fragment, then shows the dialog through the shared helper.
         */
        fun show(fragmentManager: FragmentManager, order: UiExchangeNormalOrderItem) {
            NormalOrderEditDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_ORDER, order)
                }
            }.also {
                FragmentShowHelper.showRxDialogFragment(it, fragmentManager)
            }
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws if it is read
     * outside that window, for example from a late callback.
     */
    private var _binding: DialogFragmentNormalOrderEditBinding? = null
    private val binding get() = _binding!!

    private lateinit var order: UiExchangeNormalOrderItem
    private lateinit var marketInfo: MarketInfoItem
    private var marginLoanData: MarginLoanData? = null
    private lateinit var priceInput: String
    /**
     * Set by the plus and minus buttons just before they write the price field, so the price
     * watcher skips recomputing priceInput once for that write.
     */
    private var isSettingPrice = false

    /**
     * Every assignment refreshes the max label through MaxAmountObserver. The empty initial value
     * is not an assignment, so the label keeps its layout text until the first calculation.
     */
    private var maxAmount by MaxAmountObserver("")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = DialogFragmentNormalOrderEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Non-null assertion: show() always supplies the order, so a missing argument crashes
        // here.
        order = requireArguments().getParcelable(KEY_ORDER)!!
        // With no market info the dialog dismisses and returns early, leaving marketInfo
        // uninitialized; onViewCreated checks for that before touching any field.
        marketInfo = MarketConfigUtils.getMarketInfo(order.market) ?: run {
            dismissAllowingStateLoss()
            return
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Guards every later use of marketInfo when onCreate bailed out.
        if (!::marketInfo.isInitialized) return

        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }

        bindOrderType(binding.tradeType)

        binding.marketLabel.text = getString(
            R.string.trade_pair_with_placeholders,
            marketInfo.sellAssetType,
            marketInfo.buyAssetType
        )

        // 价格输入框初始化
        binding.priceInput.labelInput.tvLabel.bindFocusAndWatcher(binding.priceInput.labelInput.etInput)
        binding.priceInput.labelInput.tvLabel.setTextAndRefresh(
            binding.priceInput.labelInput.etInput,
            getString(R.string.delegation_price_with_placeholder, marketInfo.buyAssetType)
        )
        binding.priceInput.labelInput.etInput.addTypefaceSizeWatcher()
        binding.priceInput.labelInput.etInput.addDecimalWatcher(marketInfo.buyAssetTypePlaces)
        // The watcher is attached before setText below, so the initial price fires it; that sets
        // priceInput and computes a first maximum before any button can read priceInput.
        binding.priceInput.labelInput.etInput.addTextChangedListener(PriceTextWatcher(binding))
        binding.priceInput.labelInput.etInput.setText(order.price.stripTrailingZeros())

        // 数量输入框初始化
        binding.amountInput.labelInput.tvLabel.bindFocusAndWatcher(binding.amountInput.labelInput.etInput)
        binding.amountInput.labelInput.tvLabel.setTextAndRefresh(
            binding.amountInput.labelInput.etInput,
            getString(R.string.no_deal_amount_with_placeholder, marketInfo.sellAssetType)
        )
        binding.amountInput.labelInput.etInput.addTypefaceSizeWatcher()
        binding.amountInput.labelInput.etInput.addDecimalWatcher(marketInfo.sellAssetTypePlaces)
        // The amount is filled before its watcher is attached, so opening the dialog does not run
        // validateAmount or show an error.
        binding.amountInput.labelInput.etInput.setText(order.noDealAmount.stripTrailingZeros())
        binding.amountInput.labelInput.etInput.addTextChangedListener(AmountTextWatcher(binding))

        binding.currentNoDealValue.text = getString(
            R.string.space_middle,
            order.noDealAmount.stripTrailingZeros(),
            marketInfo.sellAssetType
        )
        binding.maxLabel.setText(
            if (order.isBuy()) {
                R.string.max_buyable
            } else {
                R.string.max_sellable
            }
        )

        binding.cancelButton.setOnSafeClick {
            dismiss()
        }
        binding.confirmButton.setOnSafeClick {
            if (validateInputs()) {
                showConfirmDialog()
            }
        }

        // Margin loan data is fetched only for a non-zero account with the auto-margin setting on.
        // The fetch callback then recalculates the maximum including the loans, while the price
        // watcher has already computed one without them.
        if (order.accountId != 0
            && UserSession.isAutoPutMarginLoanOrder2()
        ) {
            fetchMarginLoanInfo()
        } else {
            updateMaxAmount()
        }

        // Both buttons pass the step value kept in priceInput and its decimal count to the price
        // field helpers, then the flag stops the resulting text change from replacing that step
        // value.
        binding.priceInput.addButton.setOnClickListener {
            isSettingPrice = true
            binding.priceInput.labelInput.etInput.setAmountWithPrecision(
                priceInput,
                priceInput.countDecimalPlaces()
            )
        }
        binding.priceInput.minusButton.setOnClickListener {
            isSettingPrice = true
            binding.priceInput.labelInput.etInput.formatAmount(
                priceInput,
                priceInput.countDecimalPlaces()
            )
        }

        bindTouchListeners()
    }

    /**
     * Marks the amount box with the warning background and shows the message under it; hideError
     * restores the normal tinted background.
     */
    private fun showError(error: String) {
        ViewUtils.resetInputBackground(
            binding.amountInput.root,
            R.drawable.input_warning_bg_r8
        )
        binding.noDealAmountError.isVisible = true
        binding.noDealAmountError.text = error
    }

    private fun hideError() {
        ViewUtils.setTintedBackground(
            binding.amountInput.root,
            R.drawable.shape_round_solid_r8
        )
        binding.noDealAmountError.isVisible = false
    }

    /**
     * Sets the label to buy or sell and tints it. Any type other than exactly "buy" is shown as
     * sell.
     */
    private fun bindOrderType(typeView: TextView) {
        val tintList: ColorStateList?
        if ("buy" == order.type) {
            typeView.setText(R.string.trade_type_buy)
            tintList = ContextCompat.getColorStateList(
                typeView.context,
                R.color.color_positive
            )
        } else {
            typeView.setText(R.string.trade_type_sell)
            tintList = ContextCompat.getColorStateList(
                typeView.context,
                R.color.color_negative
            )
        }
        typeView.setBackgroundTintList(tintList)
    }

    /**
     * The content view is built by bindConfirmView, which summarises the entered price and
     * resulting total amount and labels each as modified or unchanged.
     */
    private fun showConfirmDialog() {
        CommonCenterDialog.ConfirmDialogBuilder(requireContext())
            .setTitleRes(R.string.do_you_confirm_the_modification)
            .setTitleGravity(Gravity.CENTER)
            .setContentViewFactory { parent, dialog ->
                val confirmBinding = DialogModifyOrderConfirmBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                bindConfirmView(confirmBinding)
                confirmBinding.root
            }
            .setPositiveListener { dialog, _ ->
                if (getPriceInput().isEqual(order.price) &&
                    getModifiedAmount().isEqual(order.amount)
                ) {
                    // When neither price nor total amount differs from the order, both dialogs
                    // close without a request.
                    dialog.dismiss()
                    dismissAllowingStateLoss()
                } else {
                    // The request runs asynchronously, so the confirm dialog closes at once; this
                    // dialog is closed only by the request's success callback.
                    submitModify()
                    dialog.dismiss()
                }
            }
            .show()
    }

    private fun bindConfirmView(confirmBinding: DialogModifyOrderConfirmBinding) {
        bindOrderType(confirmBinding.tvTradeType)
        confirmBinding.tvMarket.text = getString(
            R.string.trade_pair_with_placeholders,
            marketInfo.sellAssetType,
            marketInfo.buyAssetType
        )
        confirmBinding.tvDelegationPriceLabel.setText(
            if (getPriceInput().isEqual(order.price)) {
                R.string.delegation_price
            } else {
                R.string.modified_delegation_price
            }
        )
        confirmBinding.tvDelegationPrice.text = getString(
            R.string.space_middle,
            getPriceInput(),
            marketInfo.buyAssetType
        )
        confirmBinding.tvDelegationAmountLabel.setText(
            if (getModifiedAmount().isEqual(order.amount)) {
                R.string.delegation_amount
            } else {
                R.string.modified_delegation_amount
            }
        )
        confirmBinding.tvDelegationAmount.text = getString(
            R.string.space_middle,
            getModifiedAmount(),
            marketInfo.sellAssetType
        )
        confirmBinding.llTriggerPrice.isVisible = false
    }

    /**
     * Maximum amount for an order on a real account, in the sell asset. For a buy, the available
     * buy asset plus any margin loan is divided by the new price. The unfilled amount's value at
     * the old price, converted back at the new price, is then added. Example: 100 available, new
     * price 10, 2 unfilled at old price 12 gives 10 plus 24/10 = 12.4, rounded down to the sell
     * asset's decimal places.
     */
    private fun calculateAccountMaxAmount() {
        val assets = TradeDataCache
            .getInstance()
            .getAssets(order.accountId.toString())
        var maxAmountTemp: String
        if (order.isBuy()) {
            var buyAssetAvailable =
                assets[marketInfo.buyAssetType]?.available ?: "0"

            var maxBuy: String
            // Loan amounts are added only when the setting is on and the fetch has already
            // succeeded; before that the result uses the cash balance alone.
            if (UserSession.isAutoPutMarginLoanOrder2() && marginLoanData != null) {
                buyAssetAvailable = DecimalUtils.toPlainStringSafe(
                    marginLoanData!!.buyAssetType.loanAmount
                        .add2(buyAssetAvailable)
                )
            } else {
                buyAssetAvailable = DecimalUtils.toPlainStringSafe(buyAssetAvailable)
            }
            maxBuy = buyAssetAvailable.divide2(getPriceInput())

            maxBuy = maxBuy
                .add2(order
                    .noDealAmount
                    .multiply3(order.price)
                    .divide2(getPriceInput()))

            maxAmountTemp = maxBuy
                .roundDown(marketInfo.sellAssetTypePlaces)
                .stripTrailingZeros()
        } else {
            var sellAssetAvailable =
                assets[marketInfo.sellAssetType]?.available ?: "0"

            if (UserSession.isAutoPutMarginLoanOrder2() && marginLoanData != null) {
                sellAssetAvailable = DecimalUtils.toPlainStringSafe(
                    marginLoanData!!.sellAssetType.loanAmount
                        .add2(sellAssetAvailable)
                )
            } else {
                sellAssetAvailable = DecimalUtils.toPlainStringSafe(sellAssetAvailable)
            }

            // For a sell, the unfilled amount is added back to the available balance, so keeping
            // the current size always passes. Example: 3 available and 2 unfilled allows up to 5.
            val maxSell = sellAssetAvailable
                .add2(order.noDealAmount)

            maxAmountTemp = maxSell
                .roundDown(marketInfo.sellAssetTypePlaces)
                .stripTrailingZeros()
        }
        maxAmount = maxAmountTemp
    }

    /**
     * An account id of 0 selects the local balances stored under key "0"; any other id reads that
     * account's balances and may include margin loans.
     */
    private fun updateMaxAmount() {
        if (order.accountId == 0) {
            calculateLocalMaxAmount()
        } else {
            calculateAccountMaxAmount()
        }
    }

    /**
     * Same formulas as the account version but with no loan data. An empty or missing balance map
     * counts as 0 available, which leaves only the order's own unfilled amount as the maximum.
     */
    private fun calculateLocalMaxAmount() {
        val assets = TradeDataCache
            .getInstance()
            .getAssets("0")

        val maxAmountTemp: String
        if (order.isBuy()) {
            val buyAssetAvailable =
                if (!assets.isNullOrEmpty()) {
                    DecimalUtils.toPlainStringSafe(
                        assets[marketInfo.buyAssetType]?.available ?: "0"
                    )
                        .stripTrailingZeros()
                } else {
                    "0"
                }

            var maxBuy: String = buyAssetAvailable.divide2(getPriceInput())

            maxBuy = maxBuy
                .add2(order
                    .noDealAmount
                    .multiply3(order.price)
                    .divide2(getPriceInput()))

            maxAmountTemp = maxBuy
                .roundDown(marketInfo.sellAssetTypePlaces)
                .stripTrailingZeros()
        } else {
            val sellAssetAvailable =
                if (!assets.isNullOrEmpty()) {
                    DecimalUtils.toPlainStringSafe(
                        assets[marketInfo.sellAssetType]?.available ?: "0"
                    )
                } else {
                    "0"
                }

            val maxSell = sellAssetAvailable
                .add2(order.noDealAmount)

            maxAmountTemp = maxSell
                .roundDown(marketInfo.sellAssetTypePlaces)
                .stripTrailingZeros()
        }

        maxAmount = maxAmountTemp
    }

    /**
     * Recomputes the maximum first so the check always uses the current price. The minimum for the
     * unfilled part is leastAmount minus what has already been dealt. Example: least 5 and dealt 3
     * requires at least 2, while dealt 5 or more skips the minimum check. The input is then
     * compared against maxAmount, and the first failing rule shows its error and returns false.
     */
    private fun validateAmount(): Boolean {
        updateMaxAmount()

        val amountDiff: String = marketInfo.leastAmount
            .subtract2(order.dealAmount ?: "0")

        val amountDiffPlain = amountDiff
            .roundDown(marketInfo.sellAssetTypePlaces)
            .stripTrailingZeros()

        if (amountDiffPlain.isPositive()
            && getAmountInput().isLessThan(amountDiffPlain)
        ) {
            showError(
                getString(
                    if (order.isBuy()) {
                        R.string.least_buy_amount
                    } else {
                        R.string.least_sell_amount
                    },
                    amountDiffPlain + " " + marketInfo.sellAssetType
                )
            )
            return false
        } else if (getAmountInput().isGreaterThan(maxAmount)) {
            showError(
                getString(
                    if (order.isBuy()) {
                        R.string.gt_max_buy_amount_with_placeholder
                    } else {
                        R.string.gt_max_sell_amount_with_placeholder
                    },
                    maxAmount,
                    marketInfo.sellAssetType
                )
            )
            return false
        }
        return true
    }

    /**
     * A zero price or amount only turns that box red, with no message, and returns false.
     * Otherwise the result comes from the amount rules.
     */
    private fun validateInputs(): Boolean {
        return when {
            getPriceInput().isZero() -> {
                ViewUtils.resetInputBackground(
                    binding.priceInput.root,
                    R.drawable.input_warning_bg_r8
                )
                false
            }

            getAmountInput().isZero() -> {
                ViewUtils.resetInputBackground(
                    binding.amountInput.root,
                    R.drawable.input_warning_bg_r8
                )
                false
            }

            else -> validateAmount()
        }
    }

    /**
     * New total order size: the already-dealt amount, or 0 when it is null, plus the entered
     * unfilled amount. This total is what gets compared with order.amount and sent to the server.
     */
    private fun getModifiedAmount(): String {
        return order.dealAmount
            ?.add2(getAmountInput())
            ?: "0".add2(getAmountInput())
    }

    private fun getAmountInput(): String {
        return binding.amountInput.labelInput.etInput.text
            .toString()
            .trim()
    }

    private fun getPriceInput(): String {
        return binding.priceInput.labelInput.etInput.text
            .toString()
            .trim()
    }

    /**
     * Sends the order id, the new total amount, the market and the new price. Loading is hidden in
     * onFinish, which covers both success and failure.
     */
    private fun submitModify() {
        showLoading()
        val body = NormalOrderModifyBody(
            order.orderId,
            getModifiedAmount(),
            order.market,
            getPriceInput()
        )
        val observer = object : CommonObserver<HttpResult<Void>>() {
            override fun onFailure(err: ResponseError) {
                ToastUtils.showToast(err.message)
            }

            override fun onFinish() {
                hideLoading()
            }

            override fun onSuccess(result: HttpResult<Void>) {
                ToastUtils.showWarningToast(R.string.modify_order_success)
                dismissAllowingStateLoss()
            }
        }
        // Tied to the view lifecycle, so callbacks stop after onDestroyView, when the binding
        // would be null.
        HttpRequestUtils
            .subscribeUntilDestroyView(
                this,
                HttpRequestUtils.getApiService()
                    .modifyExchangeNormalOrder(body),
                observer
            )
    }

    /**
     * Any price edit clears the price warning and the amount error, then recalculates the maximum,
     * because the buy maximum depends on the price.
     */
    private inner class PriceTextWatcher(
        private val binding: DialogFragmentNormalOrderEditBinding
    ) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            ViewUtils.setTintedBackground(
                binding.priceInput.root,
                R.drawable.shape_round_solid_r8
            )
            hideError()
            updateMaxAmount()

            // Only text typed by the user updates the step value; a write from the plus or minus
            // buttons consumes the flag instead, so the next typed edit is read normally.
            if (!isSettingPrice) {
                priceInput = getStepSize(
                    s.toString(),
                    marketInfo.defaultMerge,
                    marketInfo.buyAssetTypePlaces
                )
            } else {
                isSettingPrice = false
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    private inner class AmountTextWatcher(
        private val binding: DialogFragmentNormalOrderEditBinding
    ) : TextWatcher {
        /**
         * Resets the amount box's background, then validates; on failure the error stays visible
         * with the warning background that showError sets.
         */
        override fun afterTextChanged(s: Editable?) {
            ViewUtils.setTintedBackground(
                binding.amountInput.root,
                R.drawable.shape_round_solid_r8
            )
            if (validateAmount()) {
                hideError()
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    /**
     * Delegate that renders each new maximum with the sell asset symbol, or a double-dash
     * placeholder when the value is empty.
     */
    private inner class MaxAmountObserver(initialValue: String) :
        ObservableProperty<String>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: String,
            newValue: String
        ) {
            binding.apply {
                if (newValue.isEmpty()) {
                    maxValue.setText(R.string.double_dash_placeholder)
                } else {
                    maxValue.text = getString(
                        R.string.space_middle,
                        newValue,
                        marketInfo.sellAssetType
                    )
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindTouchListeners() {
        val priceInputBox = binding.priceInput.labelInput.etInput
        val amountInputBox = binding.amountInput.labelInput.etInput
        val listenEditTextArray = arrayOf(priceInputBox, amountInputBox)
        for (changedEditText in listenEditTextArray) {
            changedEditText.setOnTouchListener { _, _ ->
                for (otherEditText in listenEditTextArray) {
                    otherEditText.isFocusableInTouchMode = otherEditText === changedEditText
                }
                // Returning false lets the touch continue to the field, so the cursor and keyboard
                // still work.
                false
            }
        }
    }

    /**
     * Looks up loan info for the account tied to this market. On failure it shows a toast, and the
     * maximum stays at the value computed without loans.
     */
    private fun fetchMarginLoanInfo() {
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService()
                .fetchMarginLoanInfo(
                    MarginUtils.getAccountIdByMarket(marketInfo.market)
                ),
            object : CommonObserver<HttpResult<MarginLoanData>>() {
                override fun onFailure(err: ResponseError) {
                    ToastUtils2.showDefault(err.message)
                }

                override fun onFinish() {

                }

                // Stores the loan data and recalculates through the account path, updating the max
                // label through the delegate.
                override fun onSuccess(result: HttpResult<MarginLoanData>) {
                    marginLoanData = result.data
                    calculateAccountMaxAmount()
                }
            }
        )
    }
}
