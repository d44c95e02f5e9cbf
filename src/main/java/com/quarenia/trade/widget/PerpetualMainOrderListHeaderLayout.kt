/*
 * Draws the header of the perpetual trading order area: a scrollable row of top tabs, Normal/Plan
 * sub-tabs, a cancel-all button, a hide-other-markets checkbox and a banner slot. One integer,
 * currentIndex, drives everything. Any change to it runs updateUI, which moves the attached
 * ViewPager to the same index, scrolls the tab row and shows or hides indicators, sub-tabs and
 * buttons. Click handlers only write currentIndex. The count setters re-run updateUI to refresh
 * labels. Every member that touches binding needs onFinishInflate to have run first, because
 * binding is null until then.
 */
package com.quarenia.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.viewpager.widget.ViewPager
import com.quarenia.trade.base.aspectj.CheckLogin
import com.quarenia.trade.databinding.LayoutPerpetualMainOrderListHeaderBinding
import com.quarenia.trade.modules.perpetual.orderlist.PerpetualOrderListActivity
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.FontWeight
import com.quarenia.uicommon.extension.dpToPxInt
import com.quarenia.uicommon.extension.getColor
import com.quarenia.uicommon.extension.getFormattedString
import com.quarenia.uicommon.extension.getString
import com.quarenia.uicommon.extension.isRtl
import com.quarenia.uicommon.extension.setFontWeight
import com.quarenia.uicommon.extension.setOnSafeClick
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

@Keep
class PerpetualMainOrderListHeaderLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : FrameLayout(context, attributeSet) {

    /**
     * Stays null until onFinishInflate binds it to the inflated content, so each binding!! call
     * before that point throws.
     */
    private var binding: LayoutPerpetualMainOrderListHeaderBinding? = null

    /**
     * Holds one of the POSITION_ constants and doubles as the ViewPager page index. It starts at
     * POSITION_CURRENT_POSITION, and a write re-runs updateUI only when the value actually
     * changes.
     */
    var currentIndex: Int by CurrentIndexObservable(POSITION_CURRENT_POSITION, this)

    /**
     * Kept only so jumpToOrderList can pass it on to the order list screen; it is never displayed
     * here.
     */
    private var currentMarket: String? = null

    // 当前的普通委托数据量
    var currentNormalCount: Int = 0
        set(value) {
            field = value
            // This calls updateUI even though currentIndex has not changed, which also re-sets the
            // ViewPager item and scrolls the tab row again, so that the sub-tab labels and
            // cancel-all visibility follow the new count.
            updateUI(currentIndex)
            // The current-order tab shows the sum of both counts, e.g. 3 normal plus 2 plan
            // becomes a label formatted with "5".
            updateCurrentOrderCount()
        }

    // 当前的计划委托数据量
    var currentPlanCount: Int = 0
        set(value) {
            field = value
            updateUI(currentIndex)
            updateCurrentOrderCount()
        }

    // 当前的持仓数量
    var currentPositionCount: Int = 0
        set(value) {
            field = value
            // A count of 0 shows the plain label, and any other value is formatted into the label
            // string.
            binding!!.tvTabCurrentPosition.text =
                if (value == 0) {
                    getString(R.string.perpetual_current_position)
                } else {
                    getFormattedString(R.string.perpetual_current_position_with_count, value.toString())
                }
        }

    private var onCancelAllListener: ((Int) -> Unit)? = null
    private var viewPager: ViewPager? = null

    init {
        inflate(context, R.layout.layout_perpetual_main_order_list_header, this)
    }

    @CheckLogin
    private fun jumpToOrderList() {
        // Maps the active tab to the page the order list screen should open. Index 0 gives 0, 1 or
        // 2 give 1, and 6 gives 3. Indices 3, 4 and 5 give 2, or 0 when in demo trading. For
        // example, index 4 with type 1 gives 2.
        val defaultPosition = when (currentIndex) {
            POSITION_CURRENT_POSITION -> 0

            POSITION_CURRENT_NORMAL_ORDER, POSITION_CURRENT_STOP_ORDER -> 1

            POSITION_CURRENT_STRATEGY_ORDER -> 3

            else -> {
                // type 3 is demo trading
                if (perpetualTransactionType != 3) 2 else 0
            }
        }

        PerpetualOrderListActivity.startWithStatus(
            context,
            defaultPosition,
            if (currentIndex == POSITION_CURRENT_POSITION || currentIndex == POSITION_CURRENT_NORMAL_ORDER || currentIndex == POSITION_HISTORY_NORMAL_ORDER) 0 else 1,
            perpetualTransactionType,
            currentMarket
        )
    }

    // 0: current position, 1: current order, 2: history order, 3: demo asset, else: strategy order
    private fun resetIndicator(tabIndex: Int) {
        // Each branch shows exactly one of the five underline indicators and gives only that tab
        // the primary text color. The others get the tertiary color.
        binding!!.apply {
            when (tabIndex) {
                0 -> {
                    indicatorCurrentPosition.isVisible = true
                    indicatorCurrentOrder.isVisible = false
                    indicatorHistoryOrder.isVisible = false
                    indicatorDemoAsset.isVisible = false
                    indicatorStrategyOrder.isVisible = false

                    tvTabCurrentPosition.setTextColor(getColor(R.color.color_text_primary))
                    tvTabCurrentOrder.setTextColor(getColor(R.color.color_text_tertiary))
                    tvTabHistoryOrder.setTextColor(getColor(R.color.color_text_tertiary))
                    tvTabStrategyOrder.setTextColor(getColor(R.color.color_text_tertiary))
                    // Outside branch 3, the demo-asset tab is recolored only when setPerpetualType
                    // has made it visible.
                    if (tvTabDemoAsset.isVisible) {
                        tvTabDemoAsset.setTextColor(getColor(R.color.color_text_tertiary))
                    }
                }

                1 -> {
                    indicatorCurrentPosition.isVisible = false
                    indicatorCurrentOrder.isVisible = true
                    indicatorHistoryOrder.isVisible = false
                    indicatorDemoAsset.isVisible = false
                    indicatorStrategyOrder.isVisible = false

                    tvTabCurrentPosition.setTextColor(getColor(R.color.color_text_tertiary))
                    tvTabCurrentOrder.setTextColor(getColor(R.color.color_text_primary))
                    tvTabHistoryOrder.setTextColor(getColor(R.color.color_text_tertiary))
                    tvTabStrategyOrder.setTextColor(getColor(R.color.color_text_tertiary))
                    if (tvTabDemoAsset.isVisible) {
                        tvTabDemoAsset.setTextColor(getColor(R.color.color_text_tertiary))
                    }
                }

                2 -> {
                    indicatorCurrentPosition.isVisible = false
                    indicatorCurrentOrder.isVisible = false
                    indicatorHistoryOrder.isVisible = true
                    indicatorDemoAsset.isVisible = false
                    indicatorStrategyOrder.isVisible = false

                    tvTabCurrentPosition.setTextColor(getColor(R.color.color_text_tertiary))
                    tvTabCurrentOrder.setTextColor(getColor(R.color.color_text_tertiary))
                    tvTabHistoryOrder.setTextColor(getColor(R.color.color_text_primary))
                    tvTabStrategyOrder.setTextColor(getColor(R.color.color_text_tertiary))
                    if (tvTabDemoAsset.isVisible) {
                        tvTabDemoAsset.setTextColor(getColor(R.color.color_text_tertiary))
                    }
                }

                3 -> {
                    indicatorCurrentPosition.isVisible = false
                    indicatorCurrentOrder.isVisible = false
                    indicatorHistoryOrder.isVisible = false
                    indicatorStrategyOrder.isVisible = false
                    indicatorDemoAsset.isVisible = true

                    tvTabCurrentPosition.setTextColor(getColor(R.color.color_text_tertiary))
                    tvTabCurrentOrder.setTextColor(getColor(R.color.color_text_tertiary))
                    tvTabHistoryOrder.setTextColor(getColor(R.color.color_text_tertiary))
                    tvTabDemoAsset.setTextColor(getColor(R.color.color_text_primary))
                    tvTabStrategyOrder.setTextColor(getColor(R.color.color_text_tertiary))
                }

                else -> {
                    indicatorCurrentPosition.isVisible = false
                    indicatorCurrentOrder.isVisible = false
                    indicatorHistoryOrder.isVisible = false
                    indicatorStrategyOrder.isVisible = true
                    indicatorDemoAsset.isVisible = false

                    tvTabCurrentPosition.setTextColor(getColor(R.color.color_text_tertiary))
                    tvTabCurrentOrder.setTextColor(getColor(R.color.color_text_tertiary))
                    tvTabHistoryOrder.setTextColor(getColor(R.color.color_text_tertiary))
                    tvTabStrategyOrder.setTextColor(getColor(R.color.color_text_primary))
                    if (tvTabDemoAsset.isVisible) {
                        tvTabDemoAsset.setTextColor(getColor(R.color.color_text_tertiary))
                    }
                }
            }
        }
    }

    /**
     * Remembers whether Normal or Plan was the last sub-tab chosen, so that pressing the current
     * or history top tab returns to the same sub-tab.
     */
    private var isPreSubNormal = true

    /**
     * Moves the sliding indicator under the chosen sub-tab by re-anchoring its constraints, and
     * swaps background tint, text color and weight between the two sub-tab views.
     */
    private fun resetSubIndicator(isNormal: Boolean) {
        binding!!.apply {
            if (isNormal) {
                indicator.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    endToEnd = tvNormalOrder.id
                    // -1 is ConstraintLayout's unset value. Clearing startToEnd leaves the
                    // indicator anchored only to the start and end of the normal-order view.
                    startToEnd = -1
                    startToStart = tvNormalOrder.id
                }
                tvPlanOrder.backgroundTintList = ContextCompat.getColorStateList(context, R.color.color_transparent)
                tvNormalOrder.backgroundTintList = ContextCompat.getColorStateList(context, R.color.color_bg_primary)
                tvPlanOrder.setTextColor(getColor(R.color.color_text_secondary))
                tvNormalOrder.setTextColor(getColor(R.color.color_text_primary))
                tvNormalOrder.setFontWeight(FontWeight.MEDIUM)
                tvPlanOrder.setFontWeight(FontWeight.NORMAL)
            } else {
                indicator.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    startToStart = tvPlanOrder.id
                    endToEnd = tvPlanOrder.id
                }

                tvNormalOrder.backgroundTintList = ContextCompat.getColorStateList(context, R.color.color_transparent)
                tvNormalOrder.setTextColor(getColor(R.color.color_text_secondary))
                tvPlanOrder.backgroundTintList = ContextCompat.getColorStateList(context, R.color.color_bg_primary)
                tvPlanOrder.setTextColor(getColor(R.color.color_text_primary))
                tvNormalOrder.setFontWeight(FontWeight.NORMAL)
                tvPlanOrder.setFontWeight(FontWeight.MEDIUM)
            }
        }
    }

    fun checkHideOtherMarket(check: Boolean) {
        // Changing isChecked fires the listener installed by setOnHideOtherListener, if there is
        // one. That listener is where the checkbox drawable gets refreshed.
        binding!!.cbHideOtherMarket.isChecked = check
    }

    fun setCurrentMarket(market: String?) {
        this.currentMarket = market
    }

    fun setOnCancelAllListener(listener: (Int) -> Unit) {
        this.onCancelAllListener = listener
    }

    fun setOnHideOtherListener(check: Boolean, listener: (Boolean) -> Unit) {
        // The state is applied before the new listener is attached, so the supplied callback is
        // not invoked for this initial value.
        binding!!.cbHideOtherMarket.isChecked = check
        setCheckBoxDrawable()
        binding!!.cbHideOtherMarket.setOnCheckedChangeListener { _, isChecked ->
            setCheckBoxDrawable()
            listener.invoke(isChecked)
        }
    }

    /**
     * 3 means demo trading. It changes which tab is shown, where the history tab scrolls to, the
     * history sub-tab choice and the order list target page.
     */
    private var perpetualTransactionType: Int = 1
    fun setPerpetualType(type: Int) {
        perpetualTransactionType = type
        // type 3 is demo trading
        if (type == 3) {
            // In demo trading the demo-asset tab takes the strategy tab's place, and the reverse
            // holds for all other types.
            binding!!.tvTabDemoAsset.isVisible = true
            binding!!.tvTabStrategyOrder.isVisible = false
        } else {
            binding!!.tvTabDemoAsset.isVisible = false
            binding!!.tvTabStrategyOrder.isVisible = true
        }
    }

    /**
     * 设置主区的banner
     */
    fun setupBanner(view: View) {
        binding!!.flPerpetualBannerContainer.apply {
            // Clears any earlier banner so the container holds only the most recent view.
            removeAllViews()
            addView(view)
        }
    }

    fun setupViewPager(viewPager: ViewPager) {
        // updateUI calls setCurrentItem with currentIndex directly, so the pager's pages must be
        // ordered like the POSITION_ constants.
        this.viewPager = viewPager
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binds to the ll_content child that the init block inflated into this layout, rather than
        // to the layout itself.
        binding = LayoutPerpetualMainOrderListHeaderBinding.bind(findViewById(R.id.ll_content))
        binding!!.apply {
            ivJumpOrderList.setOnSafeClick {
                jumpToOrderList()
            }

            tvCancelAll.setOnSafeClick {
                // The listener receives the active POSITION_ index, so the caller can tell which
                // list to cancel.
                onCancelAllListener?.invoke(currentIndex)
            }

            tvTabCurrentPosition.setOnClickListener {
                currentIndex = POSITION_CURRENT_POSITION
                // The tab row is scrolled here as well because, when currentIndex already holds
                // this value, the delegate skips updateUI and scrollToTab never runs.
                scrollViewTab.fullScroll(if (isRtl()) View.FOCUS_RIGHT else View.FOCUS_LEFT)
            }
            tvTabCurrentOrder.setOnClickListener {
                currentIndex = if (isPreSubNormal) {
                    POSITION_CURRENT_NORMAL_ORDER
                } else {
                    POSITION_CURRENT_STOP_ORDER
                }
            }
            tvTabDemoAsset.setOnClickListener {
                currentIndex = POSITION_DEMO_ASSET
                scrollViewTab.fullScroll(if (isRtl()) View.FOCUS_LEFT else View.FOCUS_RIGHT)
            }
            tvTabHistoryOrder.setOnClickListener {
                // Demo trading always opens history on the normal sub-tab, whichever sub-tab was
                // chosen last.
                currentIndex = if (isPreSubNormal || perpetualTransactionType == 3) {
                    POSITION_HISTORY_NORMAL_ORDER
                } else {
                    POSITION_HISTORY_STOP_ORDER
                }

                if (perpetualTransactionType != 3) {
                    scrollViewTab.fullScroll(if (isRtl()) View.FOCUS_LEFT else View.FOCUS_RIGHT)
                }
            }

            tvTabStrategyOrder.setOnClickListener {
                currentIndex = POSITION_CURRENT_STRATEGY_ORDER
                scrollViewTab.fullScroll(if (isRtl()) View.FOCUS_LEFT else View.FOCUS_RIGHT)
            }

            tvNormalOrder.setOnClickListener {
                // Keeps the current or history group and switches only the sub-type. For example,
                // from 2 (current stop) this yields 1, and from 4 (history stop) it yields 3.
                currentIndex = if (currentIndex == POSITION_CURRENT_NORMAL_ORDER || currentIndex == POSITION_CURRENT_STOP_ORDER) {
                    POSITION_CURRENT_NORMAL_ORDER
                } else {
                    POSITION_HISTORY_NORMAL_ORDER
                }
                isPreSubNormal = true
            }
            tvPlanOrder.setOnClickListener {
                currentIndex = if (currentIndex == POSITION_CURRENT_NORMAL_ORDER || currentIndex == POSITION_CURRENT_STOP_ORDER) {
                    POSITION_CURRENT_STOP_ORDER
                } else {
                    POSITION_HISTORY_STOP_ORDER
                }
                isPreSubNormal = false
            }

            // indicators are at least 64dp wide
            tvTabCurrentPosition.post {
                // The tab width is only known after layout, hence the post. For example, a tab
                // measuring the pixel width of 40dp gets an indicator 64dp wide.
                val minWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64f, tvTabCurrentPosition.resources.displayMetrics).toInt()
                indicatorCurrentPosition.layoutParams.width = tvTabCurrentPosition.width.coerceAtLeast(minWidth)
                indicatorCurrentPosition.requestLayout()
            }
            tvTabCurrentOrder.post {
                val minWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64f, tvTabCurrentOrder.resources.displayMetrics).toInt()
                indicatorCurrentOrder.layoutParams.width = tvTabCurrentOrder.width.coerceAtLeast(minWidth)
                indicatorCurrentOrder.requestLayout()
            }
            tvTabHistoryOrder.post {
                val minWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64f, tvTabHistoryOrder.resources.displayMetrics).toInt()
                indicatorHistoryOrder.layoutParams.width = tvTabHistoryOrder.width.coerceAtLeast(minWidth)
                indicatorHistoryOrder.requestLayout()
            }
            tvTabStrategyOrder.post {
                val minWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64f, tvTabStrategyOrder.resources.displayMetrics).toInt()
                indicatorStrategyOrder.layoutParams.width = tvTabStrategyOrder.width.coerceAtLeast(minWidth)
                indicatorStrategyOrder.requestLayout()
            }

            // The delegate does not fire for its initial value, so this explicit call draws the
            // starting tab state.
            setCheckBoxDrawable()
            updateUI(currentIndex)
        }
    }

    /**
     * tab栏横移，进行滚动到指定的tab栏
     */
    private fun scrollToTab(position: Int) {
        binding!!.apply {
            // Only assigned in the two middle-tab branches; every other branch returns before it
            // is read.
            val tabView: TextView
            when (position) {
                POSITION_CURRENT_POSITION -> {
                    scrollViewTab.post {
                        scrollViewTab.fullScroll(if (isRtl()) View.FOCUS_RIGHT else View.FOCUS_LEFT)
                    }
                    return
                }

                POSITION_CURRENT_NORMAL_ORDER, POSITION_CURRENT_STOP_ORDER -> {
                    tabView = tvTabCurrentOrder
                }

                POSITION_HISTORY_NORMAL_ORDER, POSITION_HISTORY_STOP_ORDER -> {
                    tabView = tvTabHistoryOrder
                }

                POSITION_DEMO_ASSET, POSITION_CURRENT_STRATEGY_ORDER -> {
                    scrollViewTab.post {
                        scrollViewTab.fullScroll(if (isRtl()) View.FOCUS_LEFT else View.FOCUS_RIGHT)
                    }
                    return
                }

                else -> {
                    return
                }
            }

            // Posted so that the tab's left and right values come from a finished layout.
            scrollViewTab.post {
                val scrollToPoint = tabView.left - scrollViewTab.paddingStart
                scrollViewTab.smoothScrollTo(
                    if (isRtl()) {
                        // In RTL the offset is measured from the far edge of the scroll content.
                        // For example, content 800px wide with a tab whose right edge is at 500
                        // scrolls to 300. In LTR, a tab at left 200 with 16px start padding
                        // scrolls to 184.
                        scrollViewTab.getChildAt(0).width - tabView.right
                    } else {
                        scrollToPoint
                    },
                    0
                )
            }
        }
    }

    private fun setCheckBoxDrawable() {
        binding!!.cbHideOtherMarket.apply {
            // Picks the ticked or empty-box icon and tints it from the current checked state. It
            // has to run again after every change to isChecked.
            val drawable = ContextCompat.getDrawable(context, if (isChecked) R.drawable.ic_uniform_fill_multi_ticked_s24 else R.drawable.ic_uniform_stroke_rectangle_s24)?.apply {
                setTint(if (isChecked) context.getColor(R.color.color_text_primary) else context.getColor(R.color.color_text_tertiary))
                // setCompoundDrawablesRelative uses the drawable's own bounds, so the 16dp size
                // must be set here or the icon would not get that size.
                setBounds(0, 0, 16.dpToPxInt(), 16.dpToPxInt())
            }

            setCompoundDrawablesRelative(drawable, null, null, null)
        }
    }

    /**
     * A total of 0 shows the bare label, and any other total is formatted into the label.
     */
    private fun updateCurrentOrderCount() {
        val total = currentNormalCount + currentPlanCount
        binding!!.tvTabCurrentOrder.text = if (total == 0) {
            getString(R.string.current_order)
        } else {
            getFormattedString(R.string.current_order_with_count, total.toString())
        }
    }

    fun setCbHideOtherMarketVisibility(visibility: Int) {
        binding!!.cbHideOtherMarket.visibility = visibility
        // Only the demo-asset tab ties the operation row's visibility to the checkbox. updateUI
        // applies the same rule whenever that tab becomes active.
        if (currentIndex == POSITION_DEMO_ASSET) {
            binding!!.flOperation.visibility = visibility
        }
    }

    private fun updateUI(currentIndex: Int) {
        binding!!.apply {
            // Passes false, so the page switch happens without animation.
            viewPager?.setCurrentItem(currentIndex, false)

            scrollToTab(currentIndex)
            when (currentIndex) {
                // Hides the sub-tabs and cancel-all. The operation row copies the checkbox
                // visibility last set through setCbHideOtherMarketVisibility.
                POSITION_DEMO_ASSET -> {
                    clSubTabs.isVisible = false
                    resetIndicator(3)
                    tvCancelAll.isVisible = false
                    flOperation.visibility = cbHideOtherMarket.visibility
                }

                POSITION_CURRENT_STRATEGY_ORDER -> {
                    clSubTabs.isVisible = false
                    resetIndicator(4)
                    tvCancelAll.isVisible = false
                    flOperation.isVisible = false
                }

                POSITION_CURRENT_POSITION -> {
                    clSubTabs.isVisible = false
                    resetIndicator(0)
                    tvCancelAll.isVisible = false
                    flOperation.isVisible = true
                }

                POSITION_CURRENT_NORMAL_ORDER -> {
                    flOperation.isVisible = true
                    // 需要显示普通委托/计划委托
                    clSubTabs.isVisible = true
                    resetIndicator(1)
                    resetSubIndicator(true)
                    // When a count is 0 the history-order label resource is shown in place of the
                    // formatted current-order label.
                    tvNormalOrder.text =
                        if (currentNormalCount == 0) {
                            getString(R.string.history_order_normal)
                        } else {
                            getFormattedString(R.string.current_order_normal, currentNormalCount.toString())
                        }
                    tvPlanOrder.text =
                        if (currentPlanCount == 0) {
                            getString(R.string.history_order_plan)
                        } else {
                            getFormattedString(R.string.current_order_plan, currentPlanCount.toString())
                        }
                    // Cancel-all appears only when the visible sub-list has entries: normal orders
                    // here, and plan orders in the stop-order branch.
                    tvCancelAll.isVisible = currentNormalCount != 0
                }

                POSITION_CURRENT_STOP_ORDER -> {
                    // 需要显示普通委托/计划委托
                    clSubTabs.isVisible = true
                    flOperation.isVisible = true
                    resetIndicator(1)
                    resetSubIndicator(false)
                    tvNormalOrder.text =
                        if (currentNormalCount == 0) {
                            getString(R.string.history_order_normal)
                        } else {
                            getFormattedString(R.string.current_order_normal, currentNormalCount.toString())
                        }
                    tvPlanOrder.text =
                        if (currentPlanCount == 0) {
                            getString(R.string.history_order_plan)
                        } else {
                            getFormattedString(R.string.current_order_plan, currentPlanCount.toString())
                        }
                    tvCancelAll.isVisible = currentPlanCount != 0
                }

                POSITION_HISTORY_NORMAL_ORDER -> {
                    // 需要显示普通委托/计划委托
                    flOperation.isVisible = true
                    clSubTabs.isVisible = true
                    resetSubIndicator(true)

                    // History sub-tabs always use fixed labels without counts, and cancel-all
                    // stays hidden there.
                    tvNormalOrder.setText(R.string.history_order_normal)
                    tvPlanOrder.setText(R.string.history_order_plan)
                    resetIndicator(2)
                    tvCancelAll.isVisible = false
                }

                POSITION_HISTORY_STOP_ORDER -> {
                    // 需要显示普通委托/计划委托
                    flOperation.isVisible = true
                    clSubTabs.isVisible = true
                    resetSubIndicator(false)

                    tvNormalOrder.setText(R.string.history_order_normal)
                    tvPlanOrder.setText(R.string.history_order_plan)
                    resetIndicator(2)
                    tvCancelAll.isVisible = false
                }
            }
        }
    }

    companion object {
        const val PERPETUAL_TRANSACTION_PAGE_COUNT = 6
        const val DEMO_TRADING__TRANSACTION_PAGE_COUNT = 6

        /**
         * These indices are used as top-tab states, as ViewPager page numbers and as the values
         * passed to the cancel-all listener.
         */
        const val POSITION_CURRENT_POSITION = 0
        const val POSITION_CURRENT_NORMAL_ORDER = 1
        const val POSITION_CURRENT_STOP_ORDER = 2
        const val POSITION_HISTORY_NORMAL_ORDER = 3
        const val POSITION_HISTORY_STOP_ORDER = 4
        const val POSITION_DEMO_ASSET = 5
        const val POSITION_CURRENT_STRATEGY_ORDER = 6
    }

    /**
     * Delegate behind currentIndex. It stores the new value and then calls back into the layout's
     * updateUI, skipping the call when a write leaves the value unchanged.
     */
    private class CurrentIndexObservable(defaultValue: Int, val layout: PerpetualMainOrderListHeaderLayout) : ObservableProperty<Int>(defaultValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
            // 如果当前的值和就值不一致，则开始更新ui，比如指示器的效果处理
            if (oldValue != newValue) {
                layout.updateUI(newValue)
            }
        }
    }
}
