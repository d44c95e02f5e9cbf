/*
 * A header for a five-page order ViewPager, with three top tabs (current, history, margin) and a
 * normal/plan sub-tab pair; each tab and sub-tab combination maps to one page position. Taps write
 * currentPosition, whose setter calls updateUI only when the value changes. updateUI moves the
 * attached pager and restyles the indicators, tab colours, sub-tab labels and the cancel-all
 * button. The order counts supplied from outside redraw the same UI and the current tab's title.
 * Everything that touches binding, including the count setters and the listener setters, needs
 * onFinishInflate to have run first.
 */
package com.quarenia.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.quarenia.trade.databinding.LayoutExchangeMainOrderListHeaderBinding
import com.quarenia.trade.modules.exchange.activity.ExchangeOrderListActivity
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.FontWeight
import com.quarenia.uicommon.extension.getColor
import com.quarenia.uicommon.extension.getFormattedString
import com.quarenia.uicommon.extension.getString
import com.quarenia.uicommon.extension.isRtl
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.setTypefaceWeight

// The binding names the views by layout id; this file reads them by their role.
private val LayoutExchangeMainOrderListHeaderBinding.currentIndicator get() = indicatorCurrent
private val LayoutExchangeMainOrderListHeaderBinding.historyIndicator get() = indicatorHistory
private val LayoutExchangeMainOrderListHeaderBinding.marginIndicator get() = indicatorMargin
private val LayoutExchangeMainOrderListHeaderBinding.currentTab get() = tvTabCurrent
private val LayoutExchangeMainOrderListHeaderBinding.historyTab get() = tvTabHistory
private val LayoutExchangeMainOrderListHeaderBinding.marginTab get() = tvTabMargin
private val LayoutExchangeMainOrderListHeaderBinding.hideOtherMarket get() = cbHideOtherMarket
private val LayoutExchangeMainOrderListHeaderBinding.jumpOrderList get() = ivJumpOrderList
private val LayoutExchangeMainOrderListHeaderBinding.operationLayout get() = flOperation
private val LayoutExchangeMainOrderListHeaderBinding.subTabs get() = clSubTabs
private val LayoutExchangeMainOrderListHeaderBinding.tabScroll get() = scrollViewTab

@Keep
class ExchangeMainOrderListHeaderLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * The position values double as pager page indices: 0 and 1 are the current normal and plan
     * pages, 2 and 3 the history normal and plan pages, and 4 the margin page.
     */
    companion object {
        const val POSITION_CURRENT_NORMAL = 0
        const val POSITION_CURRENT_PLAN = 1
        const val POSITION_HISTORY_NORMAL = 2
        const val POSITION_HISTORY_PLAN = 3
        const val POSITION_MARGIN = 4
        const val PAGE_COUNT = 5
    }

    /**
     * This is assigned in onFinishInflate; any member that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LayoutExchangeMainOrderListHeaderBinding

    /**
     * This stays null until setupViewPager is called, and until then updateUI only restyles the
     * header. The pager is moved on the next updateUI call, not when it is attached.
     */
    private var viewPager: ViewPager? = null

    /**
     * 前一个选中的子 tab 是否为普通单
     */
    private var isPreSubNormal = true

    /**
     * Assigning the current value does nothing. For example, tapping the normal sub-tab while
     * already at position 2 computes 2 again, so no redraw happens.
     */
    private var currentPosition = POSITION_CURRENT_NORMAL
        set(value) {
            val oldValue = field
            field = value
            if (oldValue != value) {
                updateUI(value)
            }
        }

    /**
     * Each assignment redraws the header even if the position is unchanged, then rewrites the
     * current tab title from the sum of both counts.
     */
    var currentNormalCount: Int = 0
        set(value) {
            field = value
            updateUI(currentPosition)
            updateCurrentOrderCount()
        }

    var currentPlanCount: Int = 0
        set(value) {
            field = value
            updateUI(currentPosition)
            updateCurrentOrderCount()
        }

    /**
     * When cancel-all is tapped, this receives the position at that moment, so the caller can tell
     * the normal list (0) from the plan list (1).
     */
    private var onCancelAllListener: ((position: Int) -> Unit)? = null

    init {
        // The layout is attached to this FrameLayout; the binding is created later from its
        // ll_content child in onFinishInflate.
        inflate(context, R.layout.layout_exchange_main_order_list_header, this)
    }

    // tab: 0 当前委托, 1 历史委托, 其他为杠杆
    private fun resetIndicator(tab: Int) {
        // Exactly one indicator is made visible, and only the matching tab gets the primary text
        // colour. Any value other than 0 or 1 selects the margin tab.
        when (tab) {
            0 -> {
                binding.indicator.visibility = View.VISIBLE
                binding.historyIndicator.visibility = View.GONE
                binding.marginIndicator.visibility = View.GONE

                binding.currentTab.setTextColor(getColor(R.color.color_text_primary))
                binding.historyTab.setTextColor(getColor(R.color.color_text_tertiary))
                binding.marginTab.setTextColor(getColor(R.color.color_text_tertiary))
            }

            1 -> {
                binding.indicator.visibility = View.GONE
                binding.historyIndicator.visibility = View.VISIBLE
                binding.marginIndicator.visibility = View.GONE

                binding.currentTab.setTextColor(getColor(R.color.color_text_tertiary))
                binding.historyTab.setTextColor(getColor(R.color.color_text_primary))
                binding.marginTab.setTextColor(getColor(R.color.color_text_tertiary))
            }

            else -> {
                binding.indicator.visibility = View.GONE
                binding.historyIndicator.visibility = View.GONE
                binding.marginIndicator.visibility = View.VISIBLE

                binding.currentTab.setTextColor(getColor(R.color.color_text_tertiary))
                binding.historyTab.setTextColor(getColor(R.color.color_text_tertiary))
                binding.marginTab.setTextColor(getColor(R.color.color_text_primary))
            }
        }
    }

    /**
     * This moves the shared sub-tab indicator to one half of the sub-tab row. Constraints are set
     * against middleGuideline and the parent (0), and -1 clears the constraints used by the other
     * half. The selected button gets the filled tint and medium weight, and the other gets a
     * transparent tint and normal weight.
     */
    private fun resetSubIndicator(normal: Boolean) {
        if (normal) {
            val layoutParams = binding.currentIndicator.layoutParams as ConstraintLayout.LayoutParams
            // The opposite constraints must be cleared first; otherwise the indicator would stay
            // anchored to both sides. Reassigning layoutParams is what triggers the re-layout.
            layoutParams.endToEnd = -1
            layoutParams.startToEnd = -1
            layoutParams.endToStart = binding.middleGuideline.id
            layoutParams.startToStart = 0
            binding.currentIndicator.layoutParams = layoutParams

            binding.normalOrder.backgroundTintList =
                ContextCompat.getColorStateList(context, R.color.color_bg_primary)
            binding.normalOrder.setTextColor(getColor(R.color.color_text_primary))
            binding.planOrder.backgroundTintList =
                ContextCompat.getColorStateList(context, R.color.color_transparent)
            binding.planOrder.setTextColor(getColor(R.color.color_text_secondary))
            binding.normalOrder.setTypefaceWeight(FontWeight.MEDIUM)
            binding.planOrder.setTypefaceWeight(FontWeight.NORMAL)
        } else {
            val layoutParams = binding.currentIndicator.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.endToStart = -1
            layoutParams.startToStart = -1
            layoutParams.endToEnd = 0
            layoutParams.startToEnd = binding.middleGuideline.id
            binding.currentIndicator.layoutParams = layoutParams

            binding.normalOrder.backgroundTintList =
                ContextCompat.getColorStateList(context, R.color.color_transparent)
            binding.normalOrder.setTextColor(getColor(R.color.color_text_secondary))
            binding.planOrder.backgroundTintList =
                ContextCompat.getColorStateList(context, R.color.color_bg_primary)
            binding.planOrder.setTextColor(getColor(R.color.color_text_primary))
            binding.normalOrder.setTypefaceWeight(FontWeight.NORMAL)
            binding.planOrder.setTypefaceWeight(FontWeight.MEDIUM)
        }
    }

    /**
     * The icon and tint follow the current checked state. Bounds of 16 dp are set by hand because
     * setCompoundDrawablesRelative uses the drawable's existing bounds. If the drawable cannot be
     * loaded, the start drawable is cleared.
     */
    private fun setCheckBoxDrawable() {
        binding.hideOtherMarket.apply {
            val drawable = ContextCompat.getDrawable(
                context,
                if (isChecked) R.drawable.ic_uniform_fill_multi_ticked_s24 else R.drawable.ic_uniform_stroke_rectangle_s24,
            )
            drawable?.apply {
                setTint(if (isChecked) context.getColor(R.color.color_text_primary) else context.getColor(R.color.color_text_tertiary))
                setBounds(0, 0, 16.pxFromDpInt, 16.pxFromDpInt)
            }

            this.setCompoundDrawablesRelative(
                drawable,
                null,
                null,
                null,
            )
        }
    }

    /**
     * The title shows the plain label when the total is 0. For example, 3 normal plus 2 plan
     * orders gives the counted label with "5".
     */
    private fun updateCurrentOrderCount() {
        val totalCount = currentNormalCount + currentPlanCount
        binding.currentTab.text = if (totalCount == 0) {
            getString(R.string.current_order)
        } else {
            getFormattedString(R.string.current_order_with_count, totalCount.toString())
        }
    }

    /**
     * The pager is switched without animation. Unlisted positions fall through to the margin
     * branch.
     */
    private fun updateUI(position: Int) {
        viewPager?.setCurrentItem(position, false)
        when (position) {
            POSITION_CURRENT_NORMAL -> {
                binding.subTabs.visibility = View.VISIBLE
                binding.operationLayout.visibility = View.VISIBLE
                resetIndicator(0)
                resetSubIndicator(true)
                binding.normalOrder.text =
                    getFormattedString(R.string.current_order_normal, currentNormalCount.toString())
                binding.planOrder.text =
                    getFormattedString(R.string.current_order_plan, currentPlanCount.toString())

                // Cancel-all follows only the selected sub-type's count. For example, with 0
                // normal and 4 plan orders it is hidden at position 0 and shown at position 1.
                binding.cancelAll.visibility = if (currentNormalCount == 0) View.GONE else View.VISIBLE
            }

            POSITION_CURRENT_PLAN -> {
                binding.subTabs.visibility = View.VISIBLE
                binding.operationLayout.visibility = View.VISIBLE
                resetIndicator(0)
                resetSubIndicator(false)
                binding.normalOrder.text =
                    getFormattedString(R.string.current_order_normal, currentNormalCount.toString())
                binding.planOrder.text =
                    getFormattedString(R.string.current_order_plan, currentPlanCount.toString())

                binding.cancelAll.visibility = if (currentPlanCount == 0) View.GONE else View.VISIBLE
            }

            POSITION_HISTORY_NORMAL -> {
                binding.subTabs.visibility = View.VISIBLE
                binding.operationLayout.visibility = View.VISIBLE
                resetIndicator(1)
                resetSubIndicator(true)
                binding.normalOrder.setText(R.string.history_order_normal)
                binding.planOrder.setText(R.string.history_order_plan)

                binding.cancelAll.visibility = View.GONE
            }

            POSITION_HISTORY_PLAN -> {
                binding.subTabs.visibility = View.VISIBLE
                binding.operationLayout.visibility = View.VISIBLE
                resetIndicator(1)
                resetSubIndicator(false)
                binding.normalOrder.setText(R.string.history_order_normal)
                binding.planOrder.setText(R.string.history_order_plan)

                binding.cancelAll.visibility = View.GONE
            }

            else -> {
                // Margin hides the sub-tab row and the operation area. It leaves the sub-tab
                // labels, the sub indicator and cancel-all as they were.
                binding.subTabs.visibility = View.GONE
                binding.operationLayout.visibility = View.GONE
                resetIndicator(2)
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The binding is bound to the ll_content child rather than to this view.
        binding = LayoutExchangeMainOrderListHeaderBinding.bind(findViewById<View>(R.id.ll_content))
        binding.jumpOrderList.setOnSafeClick {
            // The first argument is 0 for the two current positions and 1 for the others. The
            // second is 0 for normal and margin positions and 1 for plan positions. For example,
            // position 3 passes (1, 1) and position 4 passes (1, 0).
            ExchangeOrderListActivity.jump(
                context,
                if (currentPosition == POSITION_CURRENT_NORMAL || currentPosition == POSITION_CURRENT_PLAN) 0 else 1,
                if (currentPosition == POSITION_CURRENT_NORMAL || currentPosition == POSITION_HISTORY_NORMAL || currentPosition == POSITION_MARGIN) 0 else 1,
            )
        }

        binding.cancelAll.setOnSafeClick {
            onCancelAllListener?.invoke(currentPosition)
        }

        binding.currentTab.setOnClickListener {
            // The tab restores the last chosen sub-type; for example, if plan was chosen last,
            // this goes to position 1. It then scrolls to the start edge, which is the right side
            // in RTL.
            currentPosition = if (isPreSubNormal) POSITION_CURRENT_NORMAL else POSITION_CURRENT_PLAN
            binding.tabScroll.fullScroll(if (isRtl()) View.FOCUS_RIGHT else View.FOCUS_LEFT)
        }

        binding.historyTab.setOnClickListener {
            // This keeps the same remembered sub-type as the current tab, so moving between
            // current and history preserves normal or plan.
            currentPosition = if (isPreSubNormal) POSITION_HISTORY_NORMAL else POSITION_HISTORY_PLAN
        }

        binding.marginTab.setOnClickListener {
            currentPosition = POSITION_MARGIN
            // The margin tab sits at the end of the scroll row, so the scroll direction mirrors
            // the current tab's.
            binding.tabScroll.fullScroll(if (isRtl()) View.FOCUS_LEFT else View.FOCUS_RIGHT)
        }

        binding.normalOrder.setOnClickListener {
            // The sub-tab stays within the active top tab: the current positions go to 0, and
            // anything else goes to history normal (2). It records the choice for later top-tab
            // switches.
            currentPosition =
                if (currentPosition == POSITION_CURRENT_NORMAL || currentPosition == POSITION_CURRENT_PLAN) POSITION_CURRENT_NORMAL else POSITION_HISTORY_NORMAL
            isPreSubNormal = true
        }

        binding.planOrder.setOnClickListener {
            currentPosition =
                if (currentPosition == POSITION_CURRENT_NORMAL || currentPosition == POSITION_CURRENT_PLAN) POSITION_CURRENT_PLAN else POSITION_HISTORY_PLAN
            isPreSubNormal = false
        }

        // The checkbox icon is drawn once here so it is correct before setOnHideOtherListener is
        // ever called.
        setCheckBoxDrawable()

        // This call is needed because currentPosition starts at 0 and its setter only redraws on a
        // change.
        updateUI(currentPosition)
    }

    /**
     * This takes one of the View visibility constants.
     */
    fun setCbHideOtherMarketVisibility(visibility: Int) {
        binding.hideOtherMarket.visibility = visibility
    }

    fun setOnCancelAllListener(onCancelAllListener: (position: Int) -> Unit) {
        this.onCancelAllListener = onCancelAllListener
    }

    /**
     * The initial state is applied before this listener is attached, so the listener is not called
     * for it. Each call replaces the previous listener.
     */
    fun setOnHideOtherListener(isChecked: Boolean, listener: (isChecked: Boolean) -> Unit) {
        binding.hideOtherMarket.isChecked = isChecked
        setCheckBoxDrawable()
        binding.hideOtherMarket.setOnCheckedChangeListener { _, isChecked ->
            listener(isChecked)
            setCheckBoxDrawable()
        }
    }

    /**
     * This only stores the pager; its page changes on the next position change or count update.
     */
    fun setupViewPager(viewPager: ViewPager) {
        this.viewPager = viewPager
    }
}
