/*
 * Shows a dialog for editing an existing plan order. It reads the order from its arguments and
 * fills the trigger price, order price and amount inputs. After validation and a confirm dialog,
 * it sends a modify request. Switching between limit and market plan types goes through the
 * observable planOrderType, whose callback reshapes the price area, converts the amount between
 * the market's two assets and refreshes the max figure. The amount unit and the max figure are
 * also observable properties that redraw their labels when assigned, so they may only be set while
 * the view binding exists. Text watchers on all three inputs keep the +/- step sizes and the max
 * figure current, and the amount watcher runs validation on each change.
 */
package com.quarenia.trade.modules.exchange.dialogfragment

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogFragmentPlanOrderEditBinding
import com.quarenia.trade.databinding.DialogModifyOrderConfirmBinding
import com.quarenia.trade.databinding.LayoutOrderEditDelegationPriceInputBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.model.exchange.UiExchangePlanOrderItem
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.model.modifyorder.PlanOrderModifyBody
import com.quarenia.trade.model.websocket.trade.MarginLoanData
import com.quarenia.trade.modules.perpetual.profitloss.controller.bindFocusAndWatcher
import com.quarenia.trade.modules.perpetual.profitloss.controller.setTextAndRefresh
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MarginUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.ViewUtils2
import com.quarenia.trade.utils.extensions.FragmentShowHelper
import com.quarenia.trade.utils.extensions.ViewUtils
import com.quarenia.trade.utils.extensions.formatStringOrDash
import com.quarenia.trade.utils.extensions.getStepSize
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.widget.applyStyle
import com.quarenia.trade.widget.bindFloatLabel
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.addDecimalLimitWatcher
import com.quarenia.uicommon.extension.addDecimalWatcher
import com.quarenia.uicommon.extension.addTypefaceSizeWatcher
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.countDecimalPlaces
import com.quarenia.uicommon.extension.divide2
import com.quarenia.uicommon.extension.formatAmount
import com.quarenia.uicommon.extension.isEqual
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isLessOrEqual
import com.quarenia.uicommon.extension.isLessThan
import com.quarenia.uicommon.extension.isNonZero
import com.quarenia.uicommon.extension.isTagged
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.extension.px
import com.quarenia.uicommon.extension.pxSys
import com.quarenia.uicommon.extension.requestFocusDelayed
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setAmountWithPrecision
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.setSize
import com.quarenia.uicommon.extension.setTextSilently
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.quarenia.uicommon.utils.toast.showErrorToast
import com.quarenia.uicommon.utils.toast.showSuccessToast
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * 当前计划委托修改弹窗。
 */
class ExchangePlanOrderEditDialogFragment : BaseDialogFragment() {

    /**
     * 当前待修改的计划订单。
     *
     * 该对象由外部传入，弹窗内部表单初始值以及提交请求都基于它计算。
     */
    private lateinit var orderItem: UiExchangePlanOrderItem

    /**
     * 当前计划订单对应的交易市场信息。
     *
     * 用于格式化价格/金额，也用于校验最小下单数量。
     */
    private lateinit var marketInfo: MarketInfoItem

    /**
     * 当前杠杆账户的借贷信息。
     *
     * 仅在杠杆账户场景下使用，用于计算最大可用额度。
     */
    private var marginLoanData: MarginLoanData? = null

    /**
     * 当前绑定的视图对象。
     *
     * 弹窗只在 `onCreateView` 到 `onDestroyView` 之间有效，因此这里持有一份生命周期受控的绑定引用。
     */
    private var binding: DialogFragmentPlanOrderEditBinding? = null

    /** 委托价加减按钮使用的步长。 */
    private lateinit var price: String

    /** 委托价是否刚由加减按钮修改，此时不重新计算步长。 */
    private var priceEdited = false

    /** 触发价加减按钮使用的步长。 */
    private lateinit var triggerPrice: String

    /** 触发价是否刚由加减按钮修改，此时不重新计算步长。 */
    private var triggerEdited = false

    /** 当前选择的计划委托类型，1 为限价，2 为市价。 */
    private var planOrderType: Int by object: ObservableProperty<Int>(Int.MIN_VALUE) {
        // Kotlin's ObservableProperty calls this after every assignment, even one that repeats the
        // current value, so picking the same type again in the selector still rebuilds the price
        // area. The first assignment, at the end of onViewCreated, arrives with oldValue
        // Int.MIN_VALUE, which updateOrderTypeUi treats as the initial load.
        override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
            updateOrderTypeUi(oldValue, newValue)
        }
    }

    /** 当前委托数量的资产单位。 */
    private var delegationAmountAsset: String by object: ObservableProperty<String>("") {
        override fun afterChange(property: KProperty<*>, oldValue: String, newValue: String) {
            // This reads the binding, so delegationAmountAsset may only be assigned between
            // onCreateView and onDestroyView. It is first set in onViewCreated and afterwards only
            // by updateOrderTypeUi, each time relabelling the amount field with the new unit.
            with(binding()) {
                val etComposite = delegationAmountInput.labelInput
                etComposite.tvLabel.setTextAndRefresh(
                    etComposite.etInput,
                    getString(R.string.delegation_amount_with_placeholder, newValue)
                )
            }
        }
    }

    /**
     * 当前展示的最大可用额度及单位。
     *
     * 现货和杠杆账户会分别计算。
     */
    private var maxAmount: Amount by object: ObservableProperty<Amount>(Amount("", "")) {
        override fun afterChange(property: KProperty<*>, oldValue: Amount, newValue: Amount) {
            // The initial Amount("", "") and every later value pass through formatStringOrDash
            // before display, and the unit is appended with the space_middle format.
            binding().maxValueText.text = getString(
                R.string.space_middle, newValue.value.formatStringOrDash { it }, newValue.unit
            )
        }
    }
    /** 当前委托金额输入值。 */
    private val amountText: String
        get() = binding().delegationAmountInput.labelInput.etInput.text.toString().trim()
    /** 当前价格输入值。 */
    private val priceText: String
        get() = binding().delegationPriceInput.inputText.text.toString().trim()
    /** 当前计划委托触发价格输入值。 */
    private val triggerPriceText: String
        get() = binding().triggerPriceInput.labelInput.etInput.text.toString().trim()

    /** 当前是否为限价委托。 */
    private val isLimitOrder: Boolean
        get() = planOrderType == PLAN_ORDER_TYPE_LIMIT

    /** 当前委托金额输入框的小数位数。 */
    private val amountPlaces: Int
        get() = delegationAmountAsset.run {
            // Any unit other than the buy asset, including the empty initial unit, takes the sell
            // asset's decimal places. The amount watcher reads this through a lambda, so the
            // allowed decimals follow later unit switches.
            if (this == marketInfo.buyAssetType) marketInfo.buyAssetTypePlaces
            else marketInfo.sellAssetTypePlaces
        }

    /** 返回当前视图绑定对象。 */
    private fun binding(): DialogFragmentPlanOrderEditBinding {
        // This throws when called outside the view lifecycle, for example from a request callback
        // after onDestroyView. Every watcher, observable callback and validator here goes through
        // it.
        return binding!!
    }

    /**
     * 读取待修改的订单及其市场信息，市场信息不存在时关闭弹窗。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The order must have been stored under KEY_ORDER by show(); if it is missing, the null
        // assertion fails here.
        orderItem = requireArguments().getParcelable(KEY_ORDER)!!
        val info = MarketConfigUtils.getMarketInfo(orderItem.market)
        // Without market info nothing can be formatted or validated, so the dialog closes and
        // marketInfo stays uninitialized; onViewCreated checks for that before using it.
        if (info == null) {
            dismissAllowingStateLoss()
            return
        }
        marketInfo = info
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFragmentPlanOrderEditBinding.inflate(inflater, container, false)
        return binding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped with the view, so any later binding() call throws.
        binding = null
    }

    /**
     * 设置计划委托弹窗。
     *
     * 负责绑定输入框、恢复待修改订单数据、加载必要的杠杆信息，并把保存按钮接到校验和确认弹窗。
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is still created when onCreate has already dismissed for missing market info,
        // so setup stops here instead of reading the uninitialized marketInfo.
        if (!this::marketInfo.isInitialized) return
        binding().apply {
            closeIcon.setOnClickListener { dismissAllowingStateLoss() }
            updateSideLabel(tradeTypeText)

            marketText.text = getString(R.string.trade_pair_with_placeholders, marketInfo.sellAssetType, marketInfo.buyAssetType)

            /** region 委托价 */
            delegationPriceInput.inputText.addTypefaceSizeWatcher()
            // Both price inputs use the buy asset's decimal places, matching the buy asset unit
            // shown in their labels.
            delegationPriceInput.inputText.addDecimalWatcher(marketInfo.buyAssetTypePlaces)
            delegationPriceInput.inputText.addTextChangedListener(object: TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // The normal background comes back only when the root's tag is exactly Boolean
                    // false. A null or any other tag leaves the warning background set by
                    // validateInputs in place.
                    if (delegationPriceInput.root.tag == false)
                        ViewUtils.setTintedBackground(delegationPriceInput.root, R.drawable.shape_round_solid_r8)
                    // For buy orders whose amount is in the sell asset, the limit price feeds the
                    // max figure, so every edit refreshes it.
                    updateMaxAmount()
                    // Typed text recomputes the +/- step from the entered value, the market's
                    // defaultMerge and the buy decimals. A change made by the +/- buttons only
                    // clears the flag, so the step stays the same across repeated clicks.
                    if(!priceEdited){
                        price = s.toString().getStepSize(marketInfo.defaultMerge, marketInfo.buyAssetTypePlaces)
                    }else{
                        priceEdited = false
                    }
                }
            })
            /** endregion */

            /** region 委托数量 */
            delegationAmountInput.labelInput.tvLabel.bindFocusAndWatcher(
                delegationAmountInput.labelInput.etInput
            )
            delegationAmountInput.root.setOnSafeClick {
                delegationAmountInput.labelInput.etInput.requestFocusDelayed()
            }

            val amountEdit = delegationAmountInput.labelInput.etInput
            amountEdit.addTypefaceSizeWatcher()
            // The limit is passed as a lambda, so it is read again on each change and follows
            // delegationAmountAsset.
            amountEdit.addDecimalLimitWatcher { amountPlaces }
            amountEdit.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Changes for which isTagged() reports true are skipped. Otherwise
                    // validateAmount runs on each change, showing its warning on failure, and the
                    // warning is cleared when it passes.
                    if (!amountEdit.isTagged() && validateAmount())
                        resetWarning()
                }
            })

            // The saved amount is loaded before its unit. The unit assignment on the next line
            // relabels the field, and the first updateOrderTypeUi may still convert both.
            amountEdit.setTextSilently(orderItem.amount.stripTrailingZeros())
            delegationAmountAsset = orderItem.amountAsset
            /** endregion */

            /** region 触发价 */
            triggerPriceInput.labelInput.tvLabel.bindFocusAndWatcher(
                triggerPriceInput.labelInput.etInput
            )
            triggerPriceInput.labelInput.tvLabel.setTextAndRefresh(
                triggerPriceInput.labelInput.etInput,
                getString(R.string.trigger_price_with_placeholder,
                    marketInfo.buyAssetType)
            )
            triggerPriceInput.root.setOnSafeClick {
                triggerPriceInput.labelInput.etInput.requestFocusDelayed()
            }
            triggerPriceInput.labelInput.etInput.addTypefaceSizeWatcher()
            triggerPriceInput.labelInput.etInput.addDecimalWatcher(marketInfo.buyAssetTypePlaces)
            triggerPriceInput.labelInput.etInput.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    if (triggerPriceInput.root.tag == false)
                        ViewUtils.setTintedBackground(triggerPriceInput.root, R.drawable.shape_round_solid_r8)
                    updateMaxAmount()
                    if(!triggerEdited){
                        // This uses the same step logic as the price input, stored in
                        // triggerPrice.
                        triggerPrice = s.toString().getStepSize(marketInfo.defaultMerge, marketInfo.buyAssetTypePlaces)
                    }else{
                        triggerEdited = false
                    }
                }
            })
            // Plain setText fires the watcher above once here. That initializes the lateinit
            // triggerPrice step before any +/- click and refreshes the max figure.
            triggerPriceInput.labelInput.etInput.setText(orderItem.stopPrice.stripTrailingZeros())
            /** endregion */

            maxLabelText.setText(if (orderItem.isBuy()) R.string.max_buyable else R.string.max_sellable)

            cancelButton.setOnSafeClick { dismiss() }
            confirmButton.setOnSafeClick {
                // validateInputs stops at the first failing field. Only a full pass clears the
                // amount warning and opens the confirm dialog, which still checks whether anything
                // changed.
                if (validateInputs()) {
                    resetWarning()
                    showConfirmDialog()
                }
            }
        }

        // Account id 0 is the spot account. A margin order with the auto loan setting on waits for
        // loan data before its margin refresh; in every other case the max figure is computed
        // right away.
        if (orderItem.accountId == 0 ||
            !UserSession.isAutoPutMarginLoanOrder2()) {
            updateMaxAmount()
        } else {
            fetchMarginLoanInfo()
        }


        binding().apply {
            delegationPriceInput.inputContainer.setOnSafeClick {
                // In market mode the price input is disabled, so tapping the container does
                // nothing.
                if (isLimitOrder) delegationPriceInput.inputText.requestFocusDelayed()
            }
            delegationPriceInput.minusButton.setOnClickListener {
                // The flag is set before the text changes, so the watcher keeps the current step
                // instead of deriving a new one from the changed value.
                priceEdited = true
                delegationPriceInput.inputText.formatAmount(
                    price,
                    price.countDecimalPlaces())
            }
            delegationPriceInput.addButton.setOnClickListener {
                priceEdited = true
                delegationPriceInput.inputText.setAmountWithPrecision(
                    price,
                    price.countDecimalPlaces())
            }
            triggerPriceInput.minusButton.setOnClickListener {
                // This works the same way as the price buttons, with triggerEdited and the
                // triggerPrice step.
                triggerEdited = true
                triggerPriceInput.labelInput.etInput.formatAmount(
                    triggerPrice,
                    triggerPrice.countDecimalPlaces())
            }
            triggerPriceInput.addButton.setOnClickListener {
                triggerEdited = true
                triggerPriceInput.labelInput.etInput.setAmountWithPrecision(
                    triggerPrice,
                    triggerPrice.countDecimalPlaces())
            }

            delegationPriceInput.nameText.apply {
                textSize = 16f
                typeface = Typeface.DEFAULT
            }

            with(delegationPriceInput.planTypeLabel) {
                applyStyle(16.pxSys)
                bindFloatLabel(delegationPriceInput.inputText)
            }
            delegationPriceInput.planTypeLabel.setOnSafeClick {
                showOrderTypeSelector()
            }
            /** 标签展开/收起时调整 delegationPriceInput.planTypeLabel 的位置和边距 */
            delegationPriceInput.planTypeLabel.onAnimationStartListener = { isOpen-> with(delegationPriceInput.planTypeLabel) {
                // The params are changed in place and then reassigned, because assigning
                // layoutParams is what makes the label lay out again in its open or closed
                // position.
                val params = layoutParams as FrameLayout.LayoutParams
                if (isOpen) {
                    params.gravity = Gravity.TOP or Gravity.START
                    params.topMargin = 2.px
                }else {
                    params.gravity = Gravity.CENTER_VERTICAL or Gravity.START
                    params.topMargin = 0
                }
                layoutParams = params
            } }
            delegationPriceInput.planTypeLabel.onStatusChangedListener = { hasText -> with(delegationPriceInput) {
                // The click area takes the label's size only while hasText is true, so the label
                // stays tappable for the type selector. Otherwise it shrinks to 0×0 and catches no
                // touches.
                if (hasText)
                    labelClickArea.setSize(planTypeLabel.width, planTypeLabel.height)
                else labelClickArea.setSize(0, 0)
            } }
            delegationPriceInput.labelClickArea.setOnSafeClick {
                showOrderTypeSelector()
            }

            setupTouchHandling()
            // This is set last, after every watcher and listener is attached. This first
            // assignment runs updateOrderTypeUi with oldValue Int.MIN_VALUE, which loads or clears
            // the price, may convert the amount unit and refreshes the max figure. Through the
            // price watcher it also initializes the lateinit price step.
            planOrderType = resolveOrderType(orderItem)
        }

    }

    /**
     * 读取待修改的原始计划单类型
     */
    private fun resolveOrderType(item: UiExchangePlanOrderItem): Int = when (item.orderType) {
        "market" -> PLAN_ORDER_TYPE_MARKET
        else -> PLAN_ORDER_TYPE_LIMIT
    }

    /**
     * 为多个输入框添加互斥联动，避免同时编辑互不兼容的输入项。
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchHandling() {
        ViewUtils2.enableExclusiveFocus(
            binding().triggerPriceInput.labelInput.etInput,
            binding().delegationPriceInput.inputText,
            binding().delegationAmountInput.labelInput.etInput,
        )
    }

    /**
     * 根据当前计划委托类型切换价格输入区域的展示状态。
     *
     * 市价单价格不参与提交，不可编辑。
     */
    private fun updateOrderTypeUi(oldValue: Int, newValue: Int) {
        binding().run {
            val itemBinding: LayoutOrderEditDelegationPriceInputBinding = delegationPriceInput
            // Any amount warning is cleared first, because the unit and the minimum may change
            // below.
            resetWarning()
            when (newValue) {
                PLAN_ORDER_TYPE_LIMIT -> {
                    itemBinding.apply {
                        numberOperate.visibility = View.VISIBLE
                        nameText.visibility = View.GONE
                        nameText.setTextColor(requireContext().getColor(R.color.color_text_primary))
                        planTypeLabel.setLabels(getString(R.string.limit_price_with_placeholder,
                            marketInfo.buyAssetType))
                        inputText.isEnabled = true

                        // On the initial load oldValue is the Int.MIN_VALUE sentinel, so the
                        // order's own price is shown. On a switch from market the price input had
                        // been cleared, so the trigger price becomes the starting limit price.
                        if (oldValue == Int.MIN_VALUE) inputText.setText(orderItem.price.stripTrailingZeros())
                        else inputText.setText(triggerPriceText.stripTrailingZeros())
                    }
                    // Limit amounts are always in the sell asset. An amount in the other unit is
                    // divided by the trigger price and rounded down to the sell decimals, for
                    // example 100 at trigger 25 gives 4. With no trigger price, the amount is
                    // cleared instead.
                    if (delegationAmountAsset != marketInfo.sellAssetType) {
                        delegationAmountAsset = marketInfo.sellAssetType
                        if (amountText.isNotEmpty()) delegationAmountInput.labelInput.etInput.setTextSilently(
                            if (triggerPriceText.isEmpty()) { "" }
                            else {
                                val originalAmount = amountText.divide2(triggerPriceText)
                                originalAmount.roundDown(marketInfo.sellAssetTypePlaces).stripTrailingZeros()
                            }
                        )
                    }
                }
                PLAN_ORDER_TYPE_MARKET -> {
                    itemBinding.apply {
                        numberOperate.visibility = View.GONE
                        nameText.visibility = View.VISIBLE
                        nameText.text = getString(R.string.trade_type_market)
                        nameText.setTextColor(requireContext().getColor(R.color.color_text_tertiary))
                        planTypeLabel.setLabels(getString(R.string.trade_type_market))
                        inputText.isEnabled = false
                    }
                    // The market unit follows the original order. An original limit order uses the
                    // buy asset for buys and the sell asset for sells; an original market order
                    // keeps its own amountAsset.
                    val amountAsset = when (resolveOrderType(orderItem)) {
                        PLAN_ORDER_TYPE_LIMIT -> if (orderItem.isBuy()) marketInfo.buyAssetType else marketInfo.sellAssetType
                        PLAN_ORDER_TYPE_MARKET -> orderItem.amountAsset
                        else -> delegationAmountAsset
                    }

                    if (delegationAmountAsset != amountAsset) {
                        delegationAmountAsset = amountAsset
                        // The conversion multiplies by the limit price still in the input and
                        // rounds down to the buy decimals, for example 4 at 25 gives 100. It must
                        // run before the price input is cleared below, or the amount would be
                        // blanked.
                        if (amountText.isNotEmpty()) delegationAmountInput.labelInput.etInput.setTextSilently(
                            if (priceText.isEmpty()) { "" }
                            else {
                                val transferValue = amountText.multiply3(priceText)
                                transferValue.roundDown(marketInfo.buyAssetTypePlaces).stripTrailingZeros()
                            }
                        )
                    }
                    // Clearing the price fires the price watcher, which recomputes the step from
                    // empty text and refreshes the max figure.
                    itemBinding.inputText.setText("")
                }
            }
            // The max figure is refreshed once more, because the unit may have changed after the
            // watcher last ran.
            updateMaxAmount()
        }
    }
    /**
     * 清除输入框的错误标识。
     */
    private fun resetWarning() {
        val itemBinding = binding().delegationAmountInput
        // The background is restored only when the tag is exactly false, while the error text is
        // hidden in every case.
        if (itemBinding.root.tag == false) {
            ViewUtils.setTintedBackground(itemBinding.root, R.drawable.shape_round_solid_r8)
        }
        binding().delegationAmountErrorText.visibility = View.GONE
    }

    /**
     * 显示输入框的错误标识。
     */
    private fun showWarning(message: String) {
        binding().apply {
            // Only the amount field has an error text. Price and trigger failures in
            // validateInputs get only the warning background.
            ViewUtils.resetInputBackground(delegationAmountInput.root, R.drawable.input_warning_bg_r8)
            delegationAmountErrorText.visibility = View.VISIBLE
            delegationAmountErrorText.text = message
        }
    }

    /**
     * 根据当前订单方向更新买卖标签文案和颜色。
     */
    private fun updateSideLabel(view: TextView) {
        // Only a type of "buy" shows the buy wording and the positive color; any other value shows
        // the sell wording and the negative color.
        val colorStateList = when (orderItem.type) {
            "buy" -> {
                view.setText(R.string.trade_type_buy)
                ContextCompat.getColorStateList(view.context, R.color.color_positive)
            }
            else -> {
                view.setText(R.string.trade_type_sell)
                ContextCompat.getColorStateList(view.context, R.color.color_negative)
            }
        }
        view.backgroundTintList = colorStateList
    }

    /**
     * 校验当前输入是否满足提交条件。
     *
     * - 限价委托时委托价不能为零。
     * - 触发价不能为零。
     * - 委托数量需通过 [validateAmount] 校验。
     */
    private fun validateInputs(): Boolean {
        binding().apply {
            // Checks run in the order price, trigger, amount, and the first failure returns false.
            // In market mode the price is not checked, because submitModification sends "0" for
            // it.
            return if (isLimitOrder && priceText.isZero()) {
                ViewUtils.resetInputBackground(delegationPriceInput.root, R.drawable.input_warning_bg_r8)
                false
            }
            else if (triggerPriceText.isZero()) {
                ViewUtils.resetInputBackground(triggerPriceInput.root, R.drawable.input_warning_bg_r8)
                false
            }
            else validateAmount()
        }
    }

    /**
     * 弹出计划委托类型选择器。
     *
     * 选择后直接更新当前数据源并刷新状态。
     */
    private fun showOrderTypeSelector() {
        // The dropdown indicator is hidden while the selector is open and shown again from the
        // selector's dismiss listener.
        binding().delegationPriceInput.planTypeLabel.hideIndicator()
        // The selector receives the current type. A selection assigns planOrderType, whose
        // observer rebuilds the price area and amount unit.
        val dialog = PlanOrderTypeSelectDialog.newInstance(planOrderType)
            .setOnSelectedListener { selectedType ->
                planOrderType = selectedType
            }
            .setOnDismissListener { binding().delegationPriceInput.planTypeLabel.showIndicator() }
        // The selector is shown in the child fragment manager, so it belongs to this dialog.
        FragmentShowHelper.showRxDialogFragment(dialog, childFragmentManager)
    }

    /**
     * 绑定修改确认弹窗中的提交信息。
     */
    private fun bindConfirmDialog(binding: DialogModifyOrderConfirmBinding) {
        // The parameter shadows the binding field, so every view set here belongs to the confirm
        // layout, not the form.
        updateSideLabel(binding.tvTradeType)
        binding.tvMarket.text = this@ExchangePlanOrderEditDialogFragment.getString(
            R.string.trade_pair_with_placeholders,
            marketInfo.sellAssetType,
            marketInfo.buyAssetType
        )
        if (isLimitOrder) {
            binding.llDelegationPrice.visibility = View.VISIBLE
            // Each label switches to its "modified" wording when isEqual reports that the form
            // value differs from the original order's value.
            binding.tvDelegationPriceLabel.setText(
                if (priceText.isEqual(orderItem.price)) {
                    R.string.delegation_price
                } else {
                    R.string.modified_delegation_price
                }
            )
            binding.tvDelegationPrice.text = getString(
                R.string.space_middle,
                priceText, marketInfo.buyAssetType
            )
        } else {
            binding.llDelegationPrice.visibility = View.GONE
        }
        binding.tvDelegationAmountLabel.setText(
            if (amountText.isEqual(orderItem.amount)) {
                R.string.delegation_amount
            } else {
                R.string.modified_delegation_amount
            }
        )
        binding.tvDelegationAmount.text = getString(
            R.string.space_middle,
            amountText, delegationAmountAsset
        )
        binding.tvTriggerPriceLabel.setText(
            if (triggerPriceText.isEqual(orderItem.stopPrice)) {
                R.string.trigger_price
            } else {
                R.string.modified_trigger_price
            }
        )
        // The trigger line is wrapped with a comparison against the market's cached last price. A
        // trigger above last uses gt_or_equals, and anything else, including equal, uses
        // lt_or_equals; for example, trigger 105 with last 100 gives the first form. Without a
        // cached state, only the value and unit are shown.
        binding.tvTriggerPrice.text = triggerPriceText.stripSpaces().plus(" ").plus(marketInfo.buyAssetType).let { message ->
            val last = TradeDataCache.getInstance().getState(orderItem.market)
            if (last != null) {
                val resId = if (triggerPriceText.isGreaterThan(last.last)) R.string.gt_or_equals else R.string.lt_or_equals
                this@ExchangePlanOrderEditDialogFragment.getString(resId, message)
            } else {
                message
            }
        }
    }

    /**
     * 展示计划委托修改确认弹窗，确认后提交修改；未做任何修改时直接关闭。
     */
    private fun showConfirmDialog() {
        CommonCenterDialog.ConfirmDialogBuilder(requireContext())
            .setTitleRes(R.string.do_you_confirm_the_modification)
            .setTitleGravity(Gravity.CENTER)
            .setContentViewFactory { parentView, _ ->
                val binding = DialogModifyOrderConfirmBinding.inflate(
                    LayoutInflater.from(parentView.context), parentView, false
                )
                // The factory builds the confirm content from the form values at the time it runs.
                bindConfirmDialog(binding)
                binding.root
            }
            .setPositiveListener { dialog, _ ->
                if (priceText.isEqual(orderItem.price) &&
                    amountText.isEqual(orderItem.amount) &&
                    triggerPriceText.isEqual(orderItem.stopPrice)
                ) {
                    // When price, amount and trigger all match the original order, no request is
                    // sent and both dialogs close.
                    dialog.dismiss()
                    this@ExchangePlanOrderEditDialogFragment.dismissAllowingStateLoss()
                } else {
                    // The request starts before the confirm dialog closes. This edit dialog stays
                    // open until the request succeeds.
                    submitModification()
                    dialog.dismiss()
                }
            }
            .show()
     }

    /**
     * 提交计划委托修改请求。
     *
     * 请求携带订单号和当前表单中的最新价格、金额等字段。
     */
    private fun submitModification() {
        // The loading state is cleared in onFinish, after either success or failure.
        showLoading()
        // In market mode the price is sent as "0". stopType mirrors planOrderType and is null only
        // for a value outside the two known types.
        val request = PlanOrderModifyBody(
            orderId = orderItem.orderId,
            amount = amountText,
            market = orderItem.market,
            price = if (isLimitOrder) priceText else "0",
            stopPrice = triggerPriceText,
            stopType = if (planOrderType == PLAN_ORDER_TYPE_LIMIT) "LIMIT" else if (planOrderType == PLAN_ORDER_TYPE_MARKET) "MARKET" else null,
        )

        HttpRequestUtils.subscribeUntilDestroyView(
            this@ExchangePlanOrderEditDialogFragment,
            HttpRequestUtils.getApiService().modifyExchangePlanOrder(request),
            object : CommonObserver<HttpResult<Void>>() {
                override fun onSuccess(result: HttpResult<Void>) {
                    showSuccessToast(R.string.modify_order_success)
                    this@ExchangePlanOrderEditDialogFragment.dismissAllowingStateLoss()
                }

                override fun onFailure(error: ResponseError) {
                    // On failure only an error toast is shown, and the dialog stays open with the
                    // entered values.
                    showErrorToast(error.message)
                }

                override fun onFinish() {
                    hideLoading()
                }
            }
        )
    }

    /**
     * 加载当前市场的杠杆借贷信息。
     */
    private fun fetchMarginLoanInfo() {
        val api = HttpRequestUtils.getApiService()
        // The margin account id is derived from the market through MarginUtils, not taken from
        // orderItem.accountId.
        HttpRequestUtils.subscribeUntilDestroyView(
            this@ExchangePlanOrderEditDialogFragment,
            api.fetchMarginLoanInfo(MarginUtils.getAccountIdByMarket(marketInfo.market)),
            object : CommonObserver<HttpResult<MarginLoanData>>() {
                override fun onSuccess(result: HttpResult<MarginLoanData>) {
                    marginLoanData = result.data
                    // The loan data is stored first, so the margin calculation below can add the
                    // loan amount.
                    updateMarginMaxAmount()
                }

                override fun onFailure(error: ResponseError) {
                    // On failure the max figure keeps the value computed without a loan by the
                    // earlier watcher-driven refreshes.
                    ToastUtils2.showDefault(error.message)
                }

                override fun onFinish() {}
            }
        )
    }

    /**
     * 刷新最大可修改数量或可修改金额。
     */
    private fun updateMaxAmount() {
        // Account id 0 selects the spot balance; any other id reads that account's margin balance.
        if (orderItem.accountId == 0) updateSpotMaxAmount() else updateMarginMaxAmount()
    }

    /**
     * 计算现货账户下当前计划单可修改的最大金额/数量。
     */
    private fun updateSpotMaxAmount() {
        maxAmount = marketInfo.run {
            // Spot balances are read under the account key "0". A missing map, a missing asset or
            // an empty available value counts as zero.
            val map = TradeDataCache.getInstance().getAssets("0")
            val assetItem = if (orderItem.isBuy()) map?.get(buyAssetType)
            else map?.get(sellAssetType)
            val available = assetItem?.available
            val assetAmount = DecimalUtils.toPlainStringSafe(if (available.isNullOrEmpty()) "0" else available)
            // Buy orders spend the buy asset. In buy units the max is the balance itself. In sell
            // units it is the balance divided by the limit price, or by the trigger price in
            // market mode; for example, 1000 at 25 gives 40. Sell orders hold the sell asset: in
            // buy units the balance is multiplied by the trigger price, otherwise shown as is.
            // Each result is rounded down to its unit's decimals.
            if (orderItem.isBuy()) {
                if (delegationAmountAsset == buyAssetType) {
                    Amount(assetAmount.roundDown(buyAssetTypePlaces).stripTrailingZeros(), buyAssetType)
                } else {
                    val price = if (isLimitOrder) priceText else triggerPriceText
                    Amount(assetAmount.divide2(price).roundDown(sellAssetTypePlaces).stripTrailingZeros(), sellAssetType)
                }
            } else if (delegationAmountAsset == buyAssetType) {
                Amount(assetAmount.multiply3(triggerPriceText).roundDown(buyAssetTypePlaces).stripTrailingZeros(), buyAssetType)
            } else {
                Amount(assetAmount.roundDown(sellAssetTypePlaces).stripTrailingZeros(), sellAssetType)
            }
        }
    }

    /**
     * 计算杠杆账户下当前计划单可修改的最大金额/数量。
     */
    private fun updateMarginMaxAmount() {
        maxAmount = marketInfo.run {
            // Balances come from the cache under the order's own account id. A missing asset or a
            // null available value counts as zero.
            val map = TradeDataCache.getInstance().getAssets(orderItem.accountId.toString())
            // The balance is looked up by order side: buys spend the buy asset, sells the sell asset.
            val assetItem = if (orderItem.isBuy()) map[buyAssetType] else map[sellAssetType]
            val assetAmount = assetItem?.available ?: "0"
            if (orderItem.isBuy()) {
                // The loan is added only when the auto loan setting is on and fetchMarginLoanInfo
                // has stored data. For example, a loan of 500 plus 200 available gives 700, which
                // at price 35 allows 20 in sell units.
                val loanData = if (UserSession.isAutoPutMarginLoanOrder2()) marginLoanData else null
                val buyPlainAmount: String = if (loanData != null) {
                    DecimalUtils.toPlainStringSafe(loanData.buyAssetType.loanAmount.add2(assetAmount))
                } else DecimalUtils.toPlainStringSafe(assetAmount)
                if (delegationAmountAsset == buyAssetType) {
                    Amount(buyPlainAmount.roundDown(buyAssetTypePlaces).stripTrailingZeros(), buyAssetType)
                } else {
                    val price = if (isLimitOrder) priceText else triggerPriceText
                    Amount(buyPlainAmount.divide2(price).roundDown(sellAssetTypePlaces).stripTrailingZeros(), sellAssetType)
                }
            } else {
                // Sell orders add the sell asset's loan the same way. In buy units the sum is
                // multiplied by the trigger price.
                val loanData = if (UserSession.isAutoPutMarginLoanOrder2()) marginLoanData else null
                val sellPlainAmount: String = if (loanData != null) {
                    DecimalUtils.toPlainStringSafe(loanData.sellAssetType.loanAmount.add2(assetAmount))
                } else DecimalUtils.toPlainStringSafe(assetAmount)
                if (delegationAmountAsset == buyAssetType) {
                    Amount(sellPlainAmount.multiply3(triggerPriceText).roundDown(buyAssetTypePlaces).stripTrailingZeros(), buyAssetType)
                } else {
                    Amount(sellPlainAmount.roundDown(sellAssetTypePlaces).stripTrailingZeros(), sellAssetType)
                }
            }
        }
    }

    /**
     * 校验委托金额是否满足当前市场和订单限制。
     */
    private fun validateAmount(): Boolean {
        // The max figure is refreshed on every validation, which also runs from the amount watcher
        // on each change.
        updateMaxAmount()

        val isBuyAmount = delegationAmountAsset == marketInfo.buyAssetType
        if (isBuyAmount) {
            // In buy units the minimum is leastAmount converted at the trigger price and rounded
            // down to the buy decimals, for example 0.01 at trigger 25 gives 0.25. In sell units,
            // leastAmount applies directly.
            val minAmount = triggerPriceText.multiply3(marketInfo.leastAmount)
                .roundDown(marketInfo.buyAssetTypePlaces).stripTrailingZeros()
            if (amountText.isLessThan(minAmount)) {
                // The message wording follows the order side, while the unit in it follows the
                // amount's asset.
                val message = if (orderItem.isBuy()) {
                    getString(R.string.least_buy_amount, "$minAmount ${marketInfo.buyAssetType}")
                } else {
                    getString(R.string.least_sell_amount, "$minAmount ${marketInfo.buyAssetType}")
                }
                showWarning(message)
                return false
            }
        } else {
            if (amountText.isLessThan(marketInfo.leastAmount)) {
                val message = if (orderItem.isBuy()) {
                    getString(R.string.least_buy_amount, "${marketInfo.leastAmount} ${marketInfo.sellAssetType}")
                } else {
                    getString(R.string.least_sell_amount, "${marketInfo.leastAmount} ${marketInfo.sellAssetType}")
                }
                showWarning(message)
                return false
            }
        }

        // 已有成交时，委托数量必须大于已成交数量
        val dealAmount = orderItem.dealAmount
        // Only a non-null, non-zero dealt amount is checked. The entered amount is compared with
        // it as entered, and the message shows it in the sell asset.
        if (dealAmount != null && dealAmount.isNonZero() && amountText.isLessOrEqual(dealAmount)) {
            showWarning(
                getString(
                    R.string.can_not_le_current_deal_amount_with_placeholder,
                    orderItem.dealAmount?.stripTrailingZeros(),
                    marketInfo.sellAssetType,
                )
            )
            return false
        }
        return true
    }

    /**
     * 最大可用额度的数值及单位。
     */
    private data class Amount (
        val value: String,
        val unit: String
    )

    /**
     * Holds the argument key and the two plan types. planOrderType starts outside both, at
     * Int.MIN_VALUE, until onViewCreated resolves it from the order.
     */
    companion object {
        private const val KEY_ORDER = "key_order"
        private const val PLAN_ORDER_TYPE_LIMIT = 1
        private const val PLAN_ORDER_TYPE_MARKET = 2

        /**
         * 展示计划委托编辑弹窗。
         */
        fun show(fm: FragmentManager, order: UiExchangePlanOrderItem) {
            val fragment = ExchangePlanOrderEditDialogFragment()
            // The order travels in the arguments Bundle rather than a field, so onCreate can read
            // it again when the fragment is recreated.
            val bundle = Bundle()
            bundle.putParcelable(KEY_ORDER, order)
            fragment.arguments = bundle
            FragmentShowHelper.showRxDialogFragment(fragment, fm)
        }
    }
}
