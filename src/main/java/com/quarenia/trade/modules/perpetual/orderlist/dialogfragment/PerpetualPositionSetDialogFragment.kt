/*
 * Shows a dialog for one perpetual market where the user picks isolated or cross margin and a
 * leverage, then sends the choice to the live or demo trading API. showDialog packs the arguments,
 * onCreate reads them, and onViewCreated calls loadData to resolve the market, its leverage list
 * and the starting leverage before wiring the views and registering for EventBus. Every edit to
 * the leverage field passes through textWatcher, which normalises the text, syncs the grid adapter
 * and reruns updateEstimates and updateMarginHint. transactionType (1 live, 3 demo) picks the
 * cache lookups, event handler and endpoints throughout, and marginType() reads the radio group
 * whenever the current mode is needed.
 */
package com.quarenia.trade.modules.perpetual.orderlist.dialogfragment

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager

import com.quarenia.trade.base.adapter.TextWatcherAdapter
import com.quarenia.trade.base.aspectj.FilterFastClick
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogFragmentPerpetualPositionSetBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingPreferenceUpdateEvent
import com.quarenia.trade.model.perpetual.PerpetualAdjustLeverage
import com.quarenia.trade.model.perpetual.PerpetualAdjustLeverageV2
import com.quarenia.trade.model.perpetual.PerpetualFeeRate
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.model.perpetual.PerpetualPreference
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.PositionLevelUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.utils.extensions.perpetual.formatPnlOrPlaceholder
import com.quarenia.trade.utils.extensions.disableItemAnimations
import com.quarenia.trade.widget.GridSpacingItemDecoration
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.subtract2
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isLessThan
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.SpanBuilder
import com.quarenia.uicommon.utils.toast.ToastUtils2

import java.math.BigInteger

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Needs the arguments that showDialog writes, because onCreate casts the market name argument and
 * throws when it is missing.
 */
class PerpetualPositionSetDialogFragment : BaseDialogFragment() {

    /**
     * Callbacks go to the parent fragment when it implements this, otherwise to the hosting
     * activity, otherwise nowhere (see listener()).
     */
    interface OnPositionSetListener {
        /**
         * Fired from onDismiss, so it also follows a successful adjustment and the early dismiss
         * in loadData.
         */
        fun onPositionSetDismissed(marketName: String)
        /**
         * Fired only after the server accepts the change; positionType is marginType() (1
         * isolated, 2 cross) and leverage is the field text without the "x".
         */
        fun onLeverageAdjusted(marketName: String, positionType: Int, leverage: String)
    }

    /**
     * Read from the arguments in onCreate; it is the key for every cache lookup and request here.
     */
    private lateinit var marketName: String
    /**
     * Set in loadData; when its type is 1 the settle currency is money and calcPnl is used,
     * otherwise stock and calcForwardPnl.
     */
    private lateinit var marketInfo: PerpetualMarketInfo
    /**
     * Non-null only from createContentView until onDestroyView; code reaches it through
     * requireBinding.
     */
    private var binding: DialogFragmentPerpetualPositionSetBinding? = null
    /**
     * Built in loadData; its selectedValue is the leverage that the estimates and the margin hint
     * read.
     */
    private lateinit var leverageAdapter: LeverageAdapter
    /**
     * Filled only by the EventBus handlers, so it stays null until a matching event arrives;
     * adjustLeverage uses it to skip an unchanged request.
     */
    private var preference: PerpetualPreference? = null
    // 1: isolated margin, 2: cross margin
    private var positionType: Int = 1
    /**
     * The leverage the dialog opened with; updateMarginHint compares the adapter selection against
     * it to tell whether the user changed anything.
     */
    private lateinit var selectedLeverage: String
    // 1: live trading, 3: demo trading
    private var transactionType = 1
    /**
     * Only its presence is checked here: it turns on the cost views, the fee rate request and the
     * margin hint.
     */
    private var estCostInfo: PositionSetDialogArgs? = null
    /**
     * Stored by loadFeeRate with its market set to marketName.
     */
    private var feeRate: PerpetualFeeRate? = null

    /**
     * The first entry is taken as the minimum and the last as the maximum, so the list is expected
     * in ascending order.
     */
    private lateinit var leverages: List<String>
    private lateinit var maxLeverage: String
    private lateinit var minLeverage: String

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // Kept in a field so the listeners and the text watcher can reach the views until
        // onDestroyView clears it.
        binding = DialogFragmentPerpetualPositionSetBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The leverage argument is not read here; loadData reads it as a fallback.
        positionType = requireArguments().getInt(ARG_POSITION_TYPE)
        transactionType = requireArguments().getInt(ARG_PERPETUAL_TRANSACTION_TYPE)
        marketName = requireArguments()[ARG_MARKET_NAME] as String
        // The key check leaves estCostInfo null when the caller passed none.
        if (requireArguments().containsKey(ARG_EST_COST_INFO)) {
            estCostInfo =
                requireArguments()[ARG_EST_COST_INFO] as PositionSetDialogArgs?
        }
    }

    override fun onDestroyView() {
        // Cleared before unregistering; the two event handlers only write preference, so they do
        // not depend on the binding.
        binding = null
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whatever the cause.
        listener()?.onPositionSetDismissed(marketName)
    }

    private fun listener(): OnPositionSetListener? =
        if (parentFragment is OnPositionSetListener) {
            parentFragment as OnPositionSetListener
        } else if (activity is OnPositionSetListener) {
            activity as OnPositionSetListener
        } else {
            null
        }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateDemoTradingPreference(event: DemoTradingPreferenceUpdateEvent) {
        // Only demo dialogs take demo preferences, and only when the event's userId is 0 or
        // matches the signed-in user.
        if (transactionType == 3 &&
            (event.preferenceDetail.userId == 0 || event.preferenceDetail.userId.toString() == UserSession.getUserId())
        ) {
            preference = event.preferenceDetail
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdatePreference(preference: PerpetualPreference) {
        // Live counterpart of the demo handler: transactionType 1 and the same userId rule.
        if (transactionType == 1 &&
            (preference.userId == 0 || preference.userId.toString() == UserSession.getUserId())
        ) {
            this.preference = preference
        }
    }

    /**
     * Throws when used before createContentView or after onDestroyView.
     */
    private val requireBinding get() = binding!!

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // When loadData returns false none of the views below are wired and the dialog does not
        // register for events.
        if (!loadData()) return

        EventBus.getDefault().register(this)
        requireBinding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        // Five leverage presets per row.
        requireBinding.rvLeverage.layoutManager = GridLayoutManager(context, 5)
        requireBinding.rvLeverage.adapter = leverageAdapter
        requireBinding.rvLeverage.addItemDecoration(
            GridSpacingItemDecoration(requireContext(), 0, 8, 8, 0, true)
        )
        requireBinding.rvLeverage.disableItemAnimations()

        // The estimates depend on marginType(), so switching mode recomputes them.
        requireBinding.rgMarginType.setOnCheckedChangeListener { _, _ ->
            updateEstimates(requireBinding)
        }
        requireBinding.tvConfirm.setOnClickListener { adjustLeverage() }
        requireBinding.tvMarginType.setOnClickListener {
            DialogUtil.showDefinitionDialogWithFastClickFilter(
                context,
                getString(R.string.perpetual_margin_mode_title),
                "${getString(R.string.perpetual_isolated_margin_mode_title)}\n${getString(R.string.perpetual_isolated_margin_mode_description)}\n\n${getString(R.string.perpetual_cross_margin_mode_title)}\n${getString(R.string.perpetual_cross_margin_mode_description)}"
            )
        }
        requireBinding.rgMarginType.check(
            if (positionType == 1) {
                R.id.rb_isolated
            } else {
                R.id.rb_cross
            }
        )
        // The cost label, fee rate request and margin hint only apply when the caller passed
        // estCostInfo.
        if (estCostInfo != null) {
            requireBinding.tvEstCostLabel.visibility = View.VISIBLE
            requireBinding.tvEstCost.visibility = View.VISIBLE
            loadFeeRate()
        }
        updateEstimates(requireBinding)
        updateMarginHint()

        // Added before the setText below so the initial value goes through the watcher too, which
        // appends "x" and syncs the adapter.
        requireBinding.etInput.addTextChangedListener(textWatcher)
        // Keeps the cursor in front of the trailing "x"
        requireBinding.etInput.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // Posted so it runs after the EditText has placed the cursor for this touch, then
                // moves it back if it landed after the "x".
                requireBinding.etInput.post {
                    val xIndex = requireBinding.etInput.text.toString().indexOf('x')
                    if (xIndex != -1 && requireBinding.etInput.selectionStart > xIndex) {
                        requireBinding.etInput.setSelection(xIndex)
                    }
                }
            }
            // Returning false leaves normal touch handling, such as focus and the keyboard, to the
            // EditText.
            return@setOnTouchListener false
        }
        requireBinding.etInput.setText(leverageAdapter.selectedValue)

        requireBinding.ivMinus.setOnSafeClick {
            // readLeverageInput returns null for empty text and for values outside the range,
            // after snapping the field to the bound.
            val leverage = readLeverageInput() ?: return@setOnSafeClick
            if (leverage == minLeverage) return@setOnSafeClick
            // Steps down by one and truncates to a whole number, e.g. "10" gives "9" and "2.5"
            // gives "1".
            requireBinding.etInput.setText(leverage.subtract2("1").roundDown(0))
        }
        requireBinding.ivAdd.setOnSafeClick {
            val leverage = readLeverageInput() ?: return@setOnSafeClick
            // Steps up by one and truncates, e.g. "7.5" gives "8"; nothing happens when the value
            // already equals maxLeverage.
            if (leverage == maxLeverage) return@setOnSafeClick
            requireBinding.etInput.setText(leverage.add2("1").roundDown(0))
        }
    }

    /**
     * Keeps the field in the form "<number>x", strips leading zeros, caps the value at maxLeverage
     * and mirrors it into the grid selection.
     */
    private val textWatcher = object : TextWatcherAdapter() {

        override fun afterTextChanged(editable: Editable?) {
            if (editable != null) {
                // The "x" suffix is removed before parsing; applyText puts it back.
                var value = editable.toString().replace("x", "")
                if (value.isEmpty()) {
                    // An emptied field becomes "0x" with the cursor after the zero; estimates are
                    // not recomputed in this branch, and checkLeverageRange later rejects the 0.
                    applyText(1, "0")
                } else {
                    if (value.startsWith("0") && value.length > 1) {
                        // Drops leading zeros from whole numbers, e.g. "007" becomes "7"; a lone
                        // "0" is left as is.
                        value = BigInteger(value).toString()
                    }
                    // Values above the maximum are replaced, e.g. "150" with a maximum of "125"
                    // becomes "125"; the minimum is not enforced here.
                    value = if (value.isGreaterThan(maxLeverage)) {
                        maxLeverage
                    } else {
                        value
                    }
                    // A cursor at value.length sits just before the appended "x".
                    applyText(value.length, value)
                    updateEstimates(requireBinding)
                    updateMarginHint()
                }
            }
        }

        // Rewrites the field with the suffix and moves the cursor, then updates the adapter
        // selection.
        private fun applyText(cursor: Int, value: String) {
            // Detached around setText so rewriting the text does not call afterTextChanged again.
            etInput.removeTextChangedListener(this)
            etInput.setText("${value}x")
            etInput.setSelection(cursor)
            etInput.addTextChangedListener(this)
            // Gives the adapter its current selection and the new value so the highlighted preset
            // follows the typed leverage.
            leverageAdapter.updateSelection(leverageAdapter.selectedValue, value)
        }

        private val etInput get() = requireBinding.etInput
    }

    /**
     * Sets the estimated cost text and the add/reduce margin warning from the cached position,
     * using the settle value divided by the chosen leverage.
     */
    private fun updateMarginHint() {
        val tvWarn = requireBinding.tvWarn
        // Does nothing when no estCostInfo was passed or when the cache has no position for this
        // market.
        if (estCostInfo == null) return

        val position = if (transactionType == 3) {
            TradeDataCache.getInstance().getPosition(marketName)
        } else {
            TradeDataCache.getInstance().getPositionSnapshot(marketName)
        } ?: return

        // The result is compared with the placeholder string below to tell whether a PnL is
        // available.
        val pnl = position.formatPnlOrPlaceholder(tvWarn.context, true)
        val currencyUnit = getSettleCurrency()
        // Without a PnL the warning is hidden and the placeholder is shown as the cost.
        if (pnl == tvWarn.context.getString(R.string.double_dash_placeholder)) {
            tvWarn.visibility = View.GONE
            requireBinding.tvEstCost.text = SpanBuilder(requireContext(), "$pnl $currencyUnit")
                .highlightFirst(pnl)
                .setColorRes(R.color.color_text_primary)
                .setBold()
                .highlightFirst(currencyUnit.orEmpty())
                .setColorRes(R.color.color_text_secondary)
                .setRegular()
            return
        } else if (leverageAdapter.selectedValue != selectedLeverage) {
            val value = DecimalUtils.divideScaled(
                position.settleVal,
                leverageAdapter.selectedValue,
                8
            ).toPlainString().let {
                if (DecimalUtils.signum(pnl) > 0) {
                    it.add2(pnl).stripTrailingZeros()
                } else {
                    it.stripTrailingZeros()
                }
            }
            requireBinding.tvEstCost.text = SpanBuilder(requireContext(), "$value $currencyUnit")
                .highlightFirst(value)
                .setColorRes(R.color.color_text_primary)
                .setBold()
                .highlightFirst(currencyUnit.orEmpty())
                .setColorRes(R.color.color_text_secondary)
                .setRegular()
            // Margin delta = settleVal / leverage − (marginAmount + pnl), with a positive pnl
            // added back. Example: 1000/10 − (50 + 20) + 20 = 50, so add 50; at 25x it is 40 − 70
            // + 20 = −10, so reduce by 10.
            val moreMargin = DecimalUtils.subtract(
                DecimalUtils.divide(position.settleVal, leverageAdapter.selectedValue).toPlainString(),
                DecimalUtils.truncateToEightDecimals(
                    DecimalUtils.add(position.marginAmount, pnl).toPlainString()
                )
            ).toPlainString().let {
                if (DecimalUtils.signum(pnl) > 0) {
                    DecimalUtils.add(it, pnl).toPlainString()
                } else {
                    it
                }
            }
            // Zero or more means extra margin is needed; the message shows the amount truncated to
            // eight decimals.
            if (DecimalUtils.signum(moreMargin) >= 0) {
                tvWarn.visibility = View.VISIBLE
                tvWarn.text = tvWarn.context.getString(
                    R.string.perpetual_position_set_leverage_add_margin,
                    DecimalUtils.truncateToEightDecimals(moreMargin),
                    getSettleCurrency()
                )
                // Shows a toast when the needed margin reaches the available balance; this repeats
                // on every recompute that lands here.
                if (DecimalUtils.compareTo2(moreMargin, availableBalance()) >= 0) {
                    ToastUtils2.showWarning(tvWarn.context.getString(R.string.perpetual_position_set_leverage_insufficient_balance))
                }
            } else {
                // A negative delta is shown as the margin released, using its absolute value.
                tvWarn.visibility = View.VISIBLE
                tvWarn.text = tvWarn.context.getString(
                    R.string.perpetual_position_set_leverage_sub_margin,
                    DecimalUtils.truncateToEightDecimals(DecimalUtils.absPlainString(moreMargin)), getSettleCurrency()
                )
            }
        } else {
            // Leverage unchanged: no warning, and the cost is computed at the opening leverage in
            // the same way.
            tvWarn.visibility = View.GONE
            val value = DecimalUtils.divideScaled(
                position.settleVal,
                selectedLeverage,
                8
            ).toPlainString().let {
                if (DecimalUtils.signum(pnl) > 0) {
                    it.add2(pnl).stripTrailingZeros()
                } else {
                    it.stripTrailingZeros()
                }
            }
            requireBinding.tvEstCost.text = SpanBuilder(requireContext(), "$value $currencyUnit")
                .highlightFirst(value)
                .setColorRes(R.color.color_text_primary)
                .setBold()
                .highlightFirst(currencyUnit.orEmpty())
                .setColorRes(R.color.color_text_secondary)
                .setRegular()
        }
    }

    /**
     * Fills the maximum position and estimated liquidation price for the current adapter selection
     * and margin mode.
     */
    private fun updateEstimates(binding: DialogFragmentPerpetualPositionSetBinding) {
        val positionLevel = if (transactionType == 3) {
            PositionLevelUtils.getDemoPositionLevelByLeverage(
                marketName, leverageAdapter.selectedValue
            )
        } else {
            PositionLevelUtils.getPositionLevelByLeverage(
                marketName, leverageAdapter.selectedValue
            )
        }
        // The upper end of the position tier for this leverage, or the placeholder when no tier
        // matches.
        val maxAmount =
            positionLevel?.end ?: requireContext().getString(R.string.double_dash_placeholder)
        // Size is shown in the stock asset when the market type is 1, otherwise in contracts.
        val unit = if (marketInfo.type == 1) {
            marketInfo.stock
        } else {
            requireContext().getString(R.string.contract_unit)
        }

        binding.tvMaxPosition.text =
            SpanBuilder(requireContext(), "$maxAmount $unit")
                .highlightFirst(maxAmount)
                .setColorRes(R.color.color_text_primary)
                .setBold()
                .highlightFirst(unit)
                .setColorRes(R.color.color_text_secondary)
                .setRegular()

        // Any other transactionType gives no position, so the liquidation price shows the
        // placeholder.
        val position = when (transactionType) {
            1 -> {
                TradeDataCache.getInstance().getPositionSnapshot(marketName)
            }
            3 -> {
                TradeDataCache.getInstance().getPosition(marketName)
            }
            else -> null
        }
        val adjustedMarginAmount = if (position != null) {
            val perpetualState =
                if (transactionType == 3) {
                    TradeDataCache.getInstance().getPerpetualStateSnapshot(marketName)
                } else {
                    TradeDataCache.getInstance().getPerpetualState(marketName)
                }
            // PnL is measured against the state's signPrice; it falls back to "0" when no state is
            // cached or the formula returns null.
            val pnl = if (perpetualState != null) {
                when (marketInfo.type == 1) {
                    true -> {
                        PerpetualMarketUtils.calcPnl(
                            position.side,
                            position.amount,
                            position.settlePrice,
                            perpetualState.signPrice
                        )
                    }

                    else -> {
                        PerpetualMarketUtils.calcForwardPnl(
                            position.side,
                            position.amount,
                            marketInfo.multiplier,
                            position.settlePrice,
                            perpetualState.signPrice
                        )
                    }
                } ?: "0"
            } else {
                "0"
            }
            // Picks the same asset as getSettleCurrency: money for type 1, stock otherwise.
            val asset = if (marketInfo.type == 1) {
                marketInfo.money
            } else {
                marketInfo.stock
            }
            // A missing asset, or any other transactionType, counts as a zero balance.
            val availableAmount = when (transactionType) {
                1 -> {
                    TradeDataCache.getInstance().getPerpetualAsset(asset)?.available
                }

                3 -> {
                    TradeDataCache.getInstance().getPerpetualAssetSnapshot(asset)?.available
                }

                else -> "0"
            } ?: "0"
            val available =
                DecimalUtils.truncateToEightDecimals(DecimalUtils.toPlainScaled(availableAmount, 8))
            // Margin including the unrealised PnL, kept at eight decimals, passed alongside the
            // raw marginAmount.
            val marginAmount = DecimalUtils.addScaled(
                position.marginAmount,
                pnl,
                8
            ).toPlainString()
            // Both helpers take the same arguments; the market type decides which formula is used,
            // and the result is shown as the liquidation price.
            if (marketInfo.type == 1) {
                PerpetualMarketUtils.calcAdjustedAmount(
                    position.type,
                    marginType(),
                    position.side,
                    position.liqPrice,
                    marginAmount,
                    position.leverage,
                    leverageAdapter.selectedValue,
                    available,
                    pnl,
                    position.marginAmount,
                    position.settlePrice,
                    position.settleVal,
                    position.maintainMargin
                )
            } else {
                PerpetualMarketUtils.calcAdjustedMarginAmount(
                    position.type,
                    marginType(),
                    position.side,
                    position.liqPrice,
                    marginAmount,
                    position.leverage,
                    leverageAdapter.selectedValue,
                    available,
                    pnl,
                    position.marginAmount,
                    position.settlePrice,
                    position.settleVal,
                    position.maintainMargin
                )
            }
        } else {
            ""
        }
        // A null or empty result shows the placeholder, "Infinity" shows +∞, a positive value is
        // formatted to the market's money precision, and zero or negative shows +∞ when the type
        // is not 1 and "0" when it is.
        val estimatedLiqPrice = when {
            adjustedMarginAmount.isNullOrEmpty() -> requireContext().getString(R.string.double_dash_placeholder)
            "Infinity" == adjustedMarginAmount -> "+\u221e"
            DecimalUtils.signum(adjustedMarginAmount) > 0 -> {
                DecimalUtils.toPlainScaled(
                    adjustedMarginAmount,
                    PerpetualMarketUtils.moneyPrecision(marketInfo)
                ).stripSpaces().stripTrailingZeros()
            }

            else -> when (marketInfo.type != 1) {
                true -> "+\u221e"
                else -> "0"
            }
        }
        val unitMoney = marketInfo.money
        binding.tvEstimatedLiqPrice.text =
            SpanBuilder(requireContext(), "$estimatedLiqPrice $unitMoney")
                .highlightFirst(estimatedLiqPrice)
                .setColorRes(R.color.color_text_primary)
                .setBold()
                .highlightFirst(unitMoney)
                .setColorRes(R.color.color_text_secondary)
                .setRegular()
    }

    @FilterFastClick
    private fun adjustLeverage() {
        // Shows an error toast and stops when the typed value is outside the leverage range.
        if (!checkLeverageRange()) return
        val leverage = requireBinding.etInput.text.toString().replace("x", "")
        // When the leverage and mode already match the latest preference, the dialog closes
        // without a request and without onLeverageAdjusted.
        if (preference != null &&
            preference?.leverage == leverage && preference?.positionType == marginType()
        ) {
            dismissAllowingStateLoss()
            return
        }

        showLoading()
        val adjustLeverage = PerpetualAdjustLeverage(marketName, marginType(), leverage)
        // Demo trading posts a V2 body to the demo endpoint; every other transactionType uses the
        // live endpoint.
        val call = when (transactionType) {
            3 -> {
                val adjustLeverageV2 =
                    PerpetualAdjustLeverageV2(marketName, marginType(), leverage)
                HttpRequestUtils.getApiService()
                    .adjustPerpetualDemoTradingLeverage(adjustLeverageV2)
            }

            else -> {
                HttpRequestUtils.getApiService().adjustPerpetualLeverage(adjustLeverage)
            }
        }
        // The subscription is tied to the view lifecycle, so callbacks stop once the view is
        // destroyed.
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            call,
            object : CommonObserver<HttpResult<Void>>() {
                // On failure only the server message is shown and the dialog stays open for
                // another try.
                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showDefault(error.message)
                }

                override fun onSuccess(data: HttpResult<Void>) {
                    ToastUtils2.showDefault(data.message)
                    // The listener gets the margin type and leverage that were sent, then the
                    // dialog closes.
                    listener()?.onLeverageAdjusted(marketName, marginType(), leverage)
                    dismissAllowingStateLoss()
                }

                override fun onFinish() {
                    // Hides the loading state on both success and failure.
                    hideLoading()
                }
            })
    }

    /**
     * Reads the field without its "x" and checks it against both ends of the list; the typed value
     * must be a number, since empty text is already turned into "0".
     */
    private fun checkLeverageRange(): Boolean {
        val leverage = requireBinding.etInput.text.toString().replace("x", "")
        if (leverage.isLessThan(minLeverage)) {
            ToastUtils2.showError(getString(R.string.more_than_the_minimum_leverage_multiple))
            return false
        }
        if (leverage.isGreaterThan(maxLeverage)) {
            ToastUtils2.showError(getString(R.string.more_than_the_maximum_leverage_multiple))
            return false
        }
        return true
    }

    /**
     * Fetches the fee rate from the demo or live endpoint and reruns the margin hint when it
     * arrives; failures are ignored.
     */
    private fun loadFeeRate() {
        val call = when (transactionType) {
            3 -> {
                HttpRequestUtils.getApiService().fetchPerpetualDemoTradingFeeRate(marketName)
            }
            else -> {
                HttpRequestUtils.getApiService().perpetualFeeRate(marketName)
            }
        }
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            call,
            object : CommonObserver<HttpResult<PerpetualFeeRate>>() {
                override fun onSuccess(data: HttpResult<PerpetualFeeRate>) {
                    feeRate = data.data
                    feeRate?.market = marketName
                    updateMarginHint()
                }

                override fun onFailure(error: ResponseError) {}
            })
    }

    /**
     * Settle currency is money for market type 1 and stock otherwise; it also labels the cost and
     * the margin warning.
     */
    private fun getSettleCurrency(): String? =
        if (marketInfo.type == 1) {
            marketInfo.money
        } else {
            marketInfo.stock
        }

    /**
     * Balance of the settle currency from the live asset cache or the demo snapshot; "0" when
     * missing or for another transactionType.
     */
    private fun availableBalance(): String = when (transactionType) {
        1 -> {
            TradeDataCache.getInstance()
                .getPerpetualAsset(getSettleCurrency())?.available ?: "0"
        }

        3 -> {
            TradeDataCache.getInstance()
                .getPerpetualAssetSnapshot(getSettleCurrency())?.available ?: "0"
        }

        else -> "0"
    }

    /**
     * Reads the radio group, so it reflects the user's current choice rather than the positionType
     * argument.
     */
    private fun marginType(): Int = if (requireBinding.rgMarginType.checkedRadioButtonId == R.id.rb_isolated) {
        1
    } else {
        2
    }

    companion object {
        private const val ARG_MARKET_NAME = "arg_market_name"
        private const val ARG_POSITION_TYPE = "arg_position_type"
        private const val ARG_PERPETUAL_TRANSACTION_TYPE = "arg_perpetual_transaction_type"
        /**
         * Used only when the cached position has no leverage of its own.
         */
        private const val ARG_LEVERAGE = "arg_leverage"
        private const val ARG_EST_COST_INFO = "arg_est_cost_info"

        /**
         * Entry point: writes the arguments onCreate and loadData read; leverage and estCostInfo
         * are written only when not null.
         */
        fun showDialog(
            manager: FragmentManager,
            marketName: String,
            positionType: Int,
            leverage: String? = null,
            estCostInfo: PositionSetDialogArgs? = null,
            transactionType: Int = 1,
        ) {
            val dialog = PerpetualPositionSetDialogFragment()
            val args = Bundle()
            args.putString(ARG_MARKET_NAME, marketName)
            args.putInt(ARG_POSITION_TYPE, positionType)
            args.putInt(ARG_PERPETUAL_TRANSACTION_TYPE, transactionType)
            if (leverage != null) {
                args.putString(ARG_LEVERAGE, leverage)
            }
            if (estCostInfo != null) {
                args.putParcelable(ARG_EST_COST_INFO, estCostInfo)
            }
            dialog.arguments = args
            dialog.show(manager, "PerpetualPositionSetDialogFragment")
        }
    }

    /**
     * Resolves market info, leverage bounds, the starting leverage and the adapter; false means
     * the view setup must stop.
     */
    private fun loadData(): Boolean {
        val info = if (transactionType == 3) {
            PerpetualMarketUtils.demoMarketByName(marketName)
        } else {
            PerpetualMarketUtils.onlineMarketByName(marketName)
        }
        // An unknown market closes the dialog at once.
        if (info == null) {
            dismissAllowingStateLoss()
            return false
        }
        marketInfo = info
        val position = when (transactionType) {
            1 -> {
                TradeDataCache.getInstance().getPositionSnapshot(marketName)
            }
            3 -> {
                TradeDataCache.getInstance().getPosition(marketName)
            }
            else -> null
        }
        val amount = position?.amount ?: "0"
        // A market without a leverage list also stops setup.
        leverages = marketInfo.leverages ?: return false
        // The tier for the current position size; its leverage is passed to the adapter, falling
        // back to the maximum.
        val positionLevel = if (transactionType == 3) {
            PositionLevelUtils.getDemoPositionLevelByPrice(marketName, amount)
        } else {
            PositionLevelUtils.getPositionLevelByPrice(marketName, amount)
        }

        // Starting leverage priority: the position's own leverage, then the argument, then the
        // market default, then the first preset.
        selectedLeverage =
            position?.leverage
                ?: requireArguments().getString(ARG_LEVERAGE, null)
                ?: marketInfo.leverageDefault
                ?: leverages[0]
        maxLeverage = leverages[leverages.size - 1]
        minLeverage = leverages[0]

        leverageAdapter = LeverageAdapter(
            requireContext(),
            leverages,
            selectedLeverage,
            positionLevel?.leverage
                ?: leverages[leverages.size - 1],
            ::setInputText
        )
        return true
    }

    /**
     * Adapter callback, so tapping a preset goes through the text watcher like typing does.
     */
    private fun setInputText(text: String) {
        requireBinding.etInput.setText(text)
    }

    /**
     * Returns the field as a number string, or null after snapping an out-of-range value to the
     * nearest bound, so that tap makes no step.
     */
    private fun readLeverageInput(): String? {
        val leverage =
            requireBinding.etInput.text?.toString()?.replace("x", "")
        return if (leverage.isNullOrEmpty()) {
            null
        } else if (leverage.isLessThan(minLeverage)) {
            requireBinding.etInput.setText(minLeverage)
            null
        } else if (leverage.isGreaterThan(maxLeverage)) {
            requireBinding.etInput.setText(maxLeverage)
            null
        } else {
            leverage
        }
    }

    /**
     * Parcelled by hand: writeToParcel and createFromParcel must keep the same field order, and a
     * null string reads back as "".
     */
    @SuppressLint("ParcelCreator")
    data class PositionSetDialogArgs(
        val amount: String,
        val openPrice: String
    ) : Parcelable {

        companion object CREATOR : Parcelable.Creator<PositionSetDialogArgs> {
            override fun createFromParcel(parcel: Parcel): PositionSetDialogArgs {
                return PositionSetDialogArgs(
                    parcel.readString() ?: "",
                    parcel.readString() ?: ""
                )
            }

            override fun newArray(size: Int): Array<PositionSetDialogArgs?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(amount)
            dest.writeString(openPrice)
        }

        override fun toString(): String {
            return "EstCostInfo(amount=$amount, openPrice=$openPrice)"
        }
    }
}
