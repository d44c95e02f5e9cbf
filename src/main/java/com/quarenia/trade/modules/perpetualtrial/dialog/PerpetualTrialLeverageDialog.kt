/*
 * Lets the user pick a leverage for a trial-funded perpetual position and sends it to the server.
 * show() packs the limits, market, reward id, amount and liquidation price into arguments, and
 * onViewCreated reads them, builds the preset options and wires the tabs, the minus and plus
 * buttons and the text field. Every value that reaches the field passes through the text watcher,
 * which normalizes it and, via setTextAndRefresh, updates button tints, the matching tab and the
 * margin label. Selecting a tab writes its value back into the field. Confirming posts the
 * leverage and, on success, tells the parent fragment or activity and closes.
 */
package com.quarenia.trade.modules.perpetualtrial.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.base.adapter.TextWatcherAdapter
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogFragmentAdjustLeverageBinding
import com.quarenia.trade.databinding.ViewTabDefaultBinding
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.model.perpetualtrial.PerpetualTrialAdjustLeverageBody
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.extensions.ViewUtils
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.FontWeight
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.divide2
import com.quarenia.uicommon.extension.getColor
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isRtl
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.setTypefaceWeight
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.subtract2
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.google.android.material.tabs.TabLayout
import java.math.BigInteger

/**
 * 调整体验金永续合约杠杆
 */
class PerpetualTrialLeverageDialog : BaseDialogFragment() {
    /**
     * Set in createView and dereferenced with !! everywhere else, so every other method must run
     * after createView.
     */
    private var binding: DialogFragmentAdjustLeverageBinding? = null

    /**
     * These defaults stay in effect when the dialog has no arguments.
     */
    private var maxLeverage = 0
    private var minLeverage = 1
    private var currentLeverage = 0
    private var market: String? = null
    private var rewardId: Long = -1L
    private var amount: String = ""
    private var liqPrice: String = ""

    /**
     * Built once in onViewCreated. Tab positions index straight into this list, so tab order and
     * list order must stay the same.
     */
    private var leverageOptions: List<Int>? = null

    /**
     * Implemented by the parent fragment or the hosting activity, which getListener looks up.
     */
    interface OnLeverageChangedListener {
        fun onLeverageConfirmed(market: String, leverage: Int)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFragmentAdjustLeverageBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            maxLeverage = it.getInt(ARG_MAX_LEVERAGE)
            minLeverage = it.getInt(ARG_MIN_LEVERAGE)
            currentLeverage = it.getInt(ARG_CURRENT_LEVERAGE)
            market = it.getString(ARG_MARKET)
            rewardId = it.getLong(ARG_REWARD_ID)
            amount = it.getString(ARG_AMOUNT).orEmpty()
            liqPrice = it.getString(ARG_LIQ_PRICE).orEmpty()
        }
        // A single option, for example min = max = 1 giving [1], hides the tab strip entirely.
        leverageOptions = buildLeverageOptions()
        if (leverageOptions!!.size > 1) {
            setupTabs()
        } else {
            binding!!.tabLeverage.visibility = View.GONE
        }
        binding!!.ivClose.setOnSafeClick { dismissDialog() }
        binding!!.btnConfirm.setOnSafeClick { submitLeverage() }
        updateAmountLabel(currentLeverage.toString())
        updateLiquidationPrice()
        // The watcher is attached before the initial setText so that setText runs through it once,
        // setting the first button tints and the selected tab.
        binding!!.etInput.addTextChangedListener(mTextWatcher)
        binding!!.etInput.setOnTouchListener { v, event -> onEditTouch(v, event) }
        binding!!.etInput.setText(currentLeverage.toString())
        binding!!.ivMinus.setOnSafeClick { onMinClick(binding!!) }
        binding!!.ivPlus.setOnSafeClick { onMaxClick(binding!!) }
    }

    private fun getMarketInfo(): PerpetualMarketInfo? {
        return PerpetualMarketUtils.onlineMarketByName(market)
    }

    private fun getMarketCoin(): String? {
        // The market is looked up again on each call. Type 1 labels values in the money coin, and
        // any other type in the stock coin.
        return if (getMarketInfo()!!.type == 1) {
            getMarketInfo()?.money
        } else {
            getMarketInfo()?.stock
        }
    }

    /** 构建杠杆选项列表：预设杠杆中位于 minLeverage ~ maxLeverage 的部分，并补齐两端 */
    private fun buildLeverageOptions(): List<Int> {
        // Presets are ascending, min is prepended and max is appended, so the result stays
        // ascending when min ≤ max. Example: min 3, max 40 gives 3,5,8,10,15,20,30 from the
        // presets plus 40 appended, so [3,5,8,10,15,20,30,40].
        return arrayListOf<Int>().apply {
            for (lev in allLeverages) {
                if (lev in minLeverage..maxLeverage) {
                    add(lev)
                }
            }
            if (!contains(minLeverage)) {
                add(0, minLeverage)
            }
            if (!contains(maxLeverage)) {
                add(maxLeverage)
            }
        }
    }

    // 抬起手指后，光标不越过 'x' 后缀
    private fun onEditTouch(v: View, e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_UP) {
            // Posting defers the check until the EditText has moved the cursor for this touch.
            // Returning false leaves normal touch handling in place.
            binding!!.etInput.post {
                val lastIndex = binding!!.etInput.text.toString().indexOf('x')
                if (lastIndex != -1 && binding!!.etInput.selectionStart > lastIndex) {
                    binding!!.etInput.setSelection(lastIndex)
                }
            }
        }
        return false
    }

    private fun onMinClick(binding: DialogFragmentAdjustLeverageBinding) {
        // Decrementing always leaves the maximum, so the plus button is re-enabled first.
        binding.ivPlus.imageTintList = context?.getColorStateList(R.color.color_text_primary)
        val leverageStr = binding.etInput.text?.toString()
        // At or below minLeverage the minus button is greyed and nothing changes. Otherwise "5"
        // becomes "4" after subtract2 and rounding to 0 decimals, and setText runs the watcher.
        if (leverageStr == null || leverageStr.isEmpty() || !leverageStr.isGreaterThan(minLeverage.toString())) {
            binding.ivMinus.imageTintList = context?.getColorStateList(R.color.color_disable)
            return
        }
        val newLev = subtract2(leverageStr, "1")
        this.binding!!.etInput.setText(roundDown(newLev, 0))
    }

    private fun onMaxClick(binding: DialogFragmentAdjustLeverageBinding) {
        binding.ivMinus.imageTintList = context?.getColorStateList(R.color.color_text_primary)
        val leverageStr = binding.etInput.text?.toString()
        // This is an exact string match against the maximum. Anything typed above it has already
        // been capped to the maximum by the watcher.
        if (leverageStr == null || leverageStr.isEmpty() || leverageStr == maxLeverage.toString()) {
            binding.ivPlus.imageTintList = context?.getColorStateList(R.color.color_disable)
            return
        }
        val newLev = add2(leverageStr, "1")
        this.binding!!.etInput.setText(roundDown(newLev, 0))
    }

    @SuppressLint("SetTextI18n")
    private fun setupTabs() {
        binding!!.tabLeverage.visibility = View.VISIBLE
        val currentOptions = leverageOptions!!
        val currentSize = currentOptions.size
        val h = binding!!.tabLeverage

        h.removeAllTabs()

        // More than six options switches to a scrollable strip with a right arrow and a fading
        // mask. Six or fewer use fixed, fill-width tabs with small edge margins.
        val isScrollable = currentSize > 6
        if (isScrollable) {
            binding!!.ivTabLayoutArrowRight.visibility = View.VISIBLE
            binding!!.viewMask.visibility = View.VISIBLE
            h.setPadding(pxFromDpInt(4), 0, pxFromDpInt(16), 0)
        } else {
            binding!!.ivTabLayoutArrowRight.visibility = View.GONE
            binding!!.viewMask.visibility = View.GONE
            h.post { adjustTabMargins(h) }
        }

        // TabLayout selects the first tab added, so this listener writes the lowest option into
        // the field before the watcher is attached. The later setText of currentLeverage replaces
        // it.
        h.addOnTabSelectedListener(TabSelectionListener())

        currentOptions.forEachIndexed { index, leverage ->
            val tab = h.newTab()
            tab.customView = ViewTabDefaultBinding.inflate(LayoutInflater.from(h.context), null, false)
                .root.apply {
                    text = "${leverage}x"
                    textSize = 12F
                    setTextColor(h.getColor(R.color.color_text_primary))
                    setTypefaceWeight(FontWeight.MEDIUM)
                    val verticalPadding = pxFromDpInt(5)
                    setPadding(0, verticalPadding, 0, verticalPadding)
                }
            ViewUtils.setupTabLongClickSelect(tab.view, h, index)
            h.addTab(tab)
        }

        if (isScrollable) {
            setupScrollableTabs()
        } else {
            h.tabMode = TabLayout.MODE_FIXED
            h.tabGravity = TabLayout.GRAVITY_FILL
        }
    }

    private fun adjustTabMargins(layout: TabLayout) {
        // Posted from setupTabs so the tab views exist. The 2dp margins go only on the outermost
        // tabs, and a failed LinearLayout cast leaves them unchanged.
        layout.getTabAt(0)?.view?.layoutParams = (layout.getTabAt(0)?.view?.layoutParams as? LinearLayout.LayoutParams)?.apply {
            marginStart = pxFromDpInt(2)
        }
        layout.getTabAt(leverageOptions!!.size - 1)?.view?.layoutParams = (layout.getTabAt(
                leverageOptions!!.size - 1
        )?.view?.layoutParams as? LinearLayout.LayoutParams)?.apply {
            marginEnd = pxFromDpInt(2)
        }
    }

    private fun dismissDialog() {
        dismiss()
    }

    private fun submitLeverage() {
        adjustLeverage()
    }

    private fun adjustLeverage() {
        showProgressDialog(true)
        // The watcher keeps this text to digits, so toInt parses it.
        // Values below minLeverage, including "0", are raised to it here, not while typing.
        val inputLeverage = binding!!.etInput.text.toString().toInt().coerceAtLeast(minLeverage)
        // inputLeverage is captured once, so the listener receives exactly the coerced value that
        // was sent.
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().adjustPerpetualExperienceLeverage(
                PerpetualTrialAdjustLeverageBody(
                    rewardId,
                    market.orEmpty(),
                    inputLeverage
                )
            ),
            object : CommonObserver<HttpResult<Void>>() {
                override fun onSuccess(result: HttpResult<Void>?) {
                    ToastUtils2.showDefault(result?.message)
                    getListener()?.onLeverageConfirmed(market.orEmpty(), inputLeverage)
                    // dismissAllowingStateLoss avoids the exception a plain dismiss raises if the
                    // host state was already saved when the response arrives.
                    dismissAllowingStateLoss()
                }

                override fun onFailure(e: ResponseError?) {
                    ToastUtils2.showDefault(e?.message)
                }

                override fun onFinish() {
                    // onFinish runs after both success and failure, so the progress dialog is
                    // always removed here rather than in each branch.
                    super.onFinish()
                    dismissProgressDialog()
                }
            }
        )
    }

    private fun updateLiquidationPrice() {
        // The liquidation price comes only from the arguments. It is shown once and does not
        // follow leverage changes.
        val price = liqPrice
        if (price.isEmpty()) {
            binding!!.tvEstimatedLiqPrice.text = getString(
                    R.string.space_middle,
                    getString(R.string.double_dash_placeholder),
                    getMarketCoin()
            )
        } else {
            val marketInfo = getMarketInfo()
            // This falls back to 8 digits when the market is not found. For example, "1234.5678"
            // with moneyPrec 2 rounds down to "1234.56".
            val precision = marketInfo?.moneyPrec ?: PRECISION_DIGITS
            binding!!.tvEstimatedLiqPrice.text = getString(
                    R.string.space_middle,
                    roundDown(price, precision).stripTrailingZeros(),
                    getMarketCoin()
            )
        }
    }

    private fun setupScrollableTabs() {
        val h = binding!!.tabLeverage

        h.tabMode = TabLayout.MODE_SCROLLABLE
        h.tabGravity = TabLayout.GRAVITY_START

        // Posted so that layout.width is measured before the visible width is computed.
        h.post { layoutScrollableTabs(h) }
    }

    private fun layoutScrollableTabs(layout: TabLayout) {
        // Each tab is fixed at 56dp. At 3x density that is 168px, so 8 tabs span 1344px, and with
        // 1000px visible maxScroll is 344.
        val tabWidth = pxFromDpInt(56)

        for (i in 0 until layout.tabCount) {
            layout.getTabAt(i)?.view?.let { tabView ->
                (tabView.layoutParams as? ViewGroup.LayoutParams)?.let {
                    it.width = tabWidth
                    tabView.layoutParams = it
                }
            }
        }

        val totalTabsWidth = tabWidth * layout.tabCount
        val visibleWidth = layout.width - layout.paddingLeft - layout.paddingEnd
        val maxScroll = (totalTabsWidth - visibleWidth).coerceAtLeast(0)

        // When every tab fits, the arrow and mask are hidden for good and no scroll listener is
        // attached.
        if (totalTabsWidth > visibleWidth) {
            layout.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                updateScrollArrows(layout, maxScroll, v, scrollX, scrollY, oldScrollX, oldScrollY)
            }
        } else {
            binding!!.ivTabLayoutArrowRight.visibility = View.GONE
            binding!!.viewMask.visibility = View.GONE
        }
    }

    private fun updateScrollArrows(
        tabLayout: TabLayout,
        maxScroll: Int,
        v: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // In RTL the strip starts scrolled to its far end, so any nonzero scrollX is treated as
        // room left to scroll. In LTR there is room while scrollX is below maxScroll. Only scrollX
        // is used.
        val canScrollRight = if (tabLayout.isRtl) scrollX != 0 else scrollX < maxScroll

        binding!!.ivTabLayoutArrowRight.visibility = if (canScrollRight) View.VISIBLE else View.GONE
        binding!!.viewMask.visibility = if (!canScrollRight) View.GONE else View.VISIBLE
    }

    private val mTextWatcher = object : TextWatcherAdapter() {
        override fun afterTextChanged(editable: Editable?) {
            editable?.toString()?.let {
                var str = it
                // Empty input is replaced by minLeverage with the cursor after its first
                // character.
                if (str.isEmpty()) {
                    setTextAndRefresh(1, minLeverage.toString())
                    return
                }
                // Leading zeros are dropped through BigInteger, so "007" becomes "7". A lone "0"
                // is kept here.
                if (str.startsWith("0") && str.length > 1) {
                    str = BigInteger(str).toString()
                }
                // Values above the maximum are capped; with max 50, typing "75" gives "50".
                if (str.isGreaterThan(maxLeverage.toString())) {
                    str = maxLeverage.toString()
                }
                // Every path ends in setTextAndRefresh, which rewrites the text even when it is
                // unchanged and puts the cursor at the given position.
                setTextAndRefresh(str.length, str)
            }
        }
    }

    private fun setTextAndRefresh(position: Int, inputString: String) {
        // The watcher is detached around setText so this rewrite does not trigger afterTextChanged
        // again.
        binding!!.etInput.removeTextChangedListener(mTextWatcher)
        binding!!.etInput.setText(inputString)
        if (inputString == maxLeverage.toString()) {
            binding!!.ivPlus.imageTintList = context?.getColorStateList(R.color.color_disable)
        } else {
            binding!!.ivPlus.imageTintList = context?.getColorStateList(R.color.color_text_primary)
        }
        if (inputString == minLeverage.toString()) {
            binding!!.ivMinus.imageTintList = context?.getColorStateList(R.color.color_disable)
        } else {
            binding!!.ivMinus.imageTintList = context?.getColorStateList(R.color.color_text_primary)
        }
        binding!!.etInput.setSelection(position)
        binding!!.etInput.addTextChangedListener(mTextWatcher)

        // A value that is not a preset, such as 7, gives index -1. getTabAt(-1) then returns null,
        // which is passed to selectTab. Selecting a different tab makes onTabSelected set the same
        // text, and the second pass lands on the already-selected tab, so the loop stops.
        val index = leverageOptions!!.indexOf(inputString.toInt())
        binding!!.tabLeverage.selectTab(binding!!.tabLeverage.getTabAt(index))

        updateAmountLabel(inputString)
    }

    private fun updateAmountLabel(currentInput: String) {
        // An empty or zero amount shows the placeholder instead of a margin.
        if (amount.isEmpty() || isZero(amount)) {
            binding!!.tvRequiredMargin.text = getString(
                    R.string.space_middle,
                    getString(R.string.double_dash_placeholder),
                    getMarketCoin()
            )
        } else {
            // Required margin is amount divided by leverage, rounded down to 8 digits; amount
            // "100" at "3" shows 33.33333333.
            binding!!.tvRequiredMargin.text = getString(
                    R.string.space_middle,
                    roundDown(divide2(amount, currentInput), PRECISION_DIGITS).stripTrailingZeros(),
                    getMarketCoin()
            )
        }
    }

    private fun getListener(): OnLeverageChangedListener? {
        // The parent fragment takes precedence over the activity. With neither implementing the
        // interface, confirmation sends no callback.
        return parentFragment as? OnLeverageChangedListener
            ?: activity as? OnLeverageChangedListener
    }

    private inner class TabSelectionListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.customView?.findViewById<TextView>(R.id.tv_tab)?.apply {
                setTextColor(binding!!.tabLeverage.getColor(R.color.color_text_white_primary))
                setBackgroundResource(R.drawable.shape_round_solid_r20)
                backgroundTintList = binding!!.tabLeverage.context.getColorStateList(R.color.color_block_deep)
                // The tab's position is its index in leverageOptions. Writing its value runs the
                // watcher, which normalizes the text and refreshes the tints and the label.
                binding!!.etInput.setText(leverageOptions!![tab.position].toString())
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.customView?.findViewById<TextView>(R.id.tv_tab)?.apply {
                setTextColor(binding!!.tabLeverage.getColor(R.color.color_text_primary))
                background = null
            }
        }

        /**
         * Reselecting does nothing, which ends the loop between tab selection and
         * setTextAndRefresh.
         */
        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }

    companion object {
        private const val ARG_MAX_LEVERAGE = "max_leverage"
        private const val ARG_MIN_LEVERAGE = "min_leverage"
        private const val ARG_CURRENT_LEVERAGE = "current_leverage"
        private const val ARG_MARKET = "market"
        private const val ARG_REWARD_ID = "reward_id"
        private const val ARG_AMOUNT = "amount"
        private const val ARG_LIQ_PRICE = "liq_price"
        /**
         * Fallback price precision when the market is not found, and the fixed precision of the
         * required-margin label.
         */
        private const val PRECISION_DIGITS = 8

        /**
         * Values go into fragment arguments, which onViewCreated reads back.
         */
        fun show(
            fragmentManager: FragmentManager,
            currentLeverage: Int,
            maxLeverage: Int,
            minLeverage: Int,
            market: String,
            rewardId: Long,
            amount: String,
            liqPrice: String
        ) {
            val dialog = PerpetualTrialLeverageDialog().apply {
                arguments = Bundle().apply {
                    putInt(ARG_CURRENT_LEVERAGE, currentLeverage)
                    putInt(ARG_MAX_LEVERAGE, maxLeverage)
                    putInt(ARG_MIN_LEVERAGE, minLeverage)
                    putString(ARG_MARKET, market)
                    putLong(ARG_REWARD_ID, rewardId)
                    putString(ARG_AMOUNT, amount)
                    putString(ARG_LIQ_PRICE, liqPrice)
                }
            }
            dialog.showRxDialogFragment(fragmentManager)
        }
    }

    /**
     * This is an instance property, so it is initialized at construction, before onViewCreated
     * uses it. Its ascending order keeps the built options ascending.
     */
    private val allLeverages = listOf(1, 2, 3, 5, 8, 10, 15, 20, 30, 50, 80, 100)

}
