/*
 * Drives the header above a five-page ViewPager: three top tabs, two sub-tabs, an order-list
 * shortcut, a "hide other" checkbox and a cancel-all button. Taps on the tabs and sub-tabs set
 * currentPosition, which is an observed property. Each real change calls updateUI, which turns the
 * pager, restyles the tabs and shows or hides the controls for that position. The count setters
 * call updateUI too, so tab labels follow the numbers the host pushes in. The binding exists only
 * after onFinishInflate, so the host should set counts, listeners and positions only after
 * inflation.
 */
package com.quarenia.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import com.quarenia.trade.databinding.LayoutOnChainExchangeListHeaderBinding
import com.quarenia.trade.modules.account.login.LoginActivity
import com.quarenia.trade.modules.onchain.orderlist.OnChainOrderListActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.ViewUtils2
import com.quarenia.uicommon.extension.FontWeight
import com.quarenia.uicommon.extension.getColor
import com.quarenia.uicommon.extension.getFormattedString
import com.quarenia.uicommon.extension.getString3
import com.quarenia.uicommon.extension.isRtl
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.setTypeface
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

@Keep
class OnChainExchangeListHeaderLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Positions double as ViewPager page indexes, because updateUI passes them straight to
     * setCurrentItem. History and current each split into a market and a plan position. PAGE_COUNT
     * matches the five values 0 to 4.
     */
    companion object {
        const val POSITION_HISTORY_MARKET = 0
        const val POSITION_HISTORY_PLAN = 1
        const val POSITION_CURRENT_MARKET = 2
        const val POSITION_CURRENT_PLAN = 3
        const val POSITION_ASSETS = 4

        const val PAGE_COUNT = 5
    }

    /**
     * Assigned only in onFinishInflate; any setter or updateUI call made earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LayoutOnChainExchangeListHeaderBinding

    /**
     * Every assignment re-runs updateUI for the current position, even when the value is the same.
     */
    var currentMarketCount: Int = 0
        set(value) {
            field = value
            updateUI(currentPosition)
        }

    var currentPlanCount: Int = 0
        set(value) {
            field = value
            updateUI(currentPosition)
        }

    // 当前仓位数量
    var currentAssetCount: Int = 0
        set(value) {
            field = value
            updateUI(currentPosition)
        }

    /**
     * Receives the position that was showing when cancelAll was tapped.
     */
    private var onCancelAllListener: ((Int) -> Unit)? = null

    /** 是否是普通市价单 */
    private var isSubMarket = true

    /**
     * When null, position changes update only the header views.
     */
    private var viewPager: ViewPager? = null

    init {
        inflate(context, R.layout.layout_on_chain_exchange_list_header, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binds to the ll_content child added by the inflate call in init.
        binding = LayoutOnChainExchangeListHeaderBinding.bind(findViewById(R.id.ll_content))

        binding.jumpOrderListIcon.setOnSafeClick {
            // When UserSession.isDemoTradingEnabled() is false, the login screen opens instead of
            // the order list.
            if (!UserSession.isDemoTradingEnabled()) {
                LoginActivity.jump(context)
                return@setOnSafeClick
            }

            // Positions 0 and 1 open the list in history mode; any other position opens it in
            // current mode, together with the market/plan choice.
            val isHistory = when (currentPosition) {
                POSITION_HISTORY_MARKET, POSITION_HISTORY_PLAN -> true
                else -> false
            }
            OnChainOrderListActivity.start(context, isHistory, isSubMarket)
        }

        // cancelAll shows only while the box is checked on the plan position;
        // setOnHideOtherListener replaces this listener.
        binding.hideOtherMarketCheckBox.setOnCheckedChangeListener { _, isChecked ->
            binding.cancelAll.visibility =
                if (isChecked && currentPosition == POSITION_CURRENT_PLAN) VISIBLE else GONE
        }

        binding.cancelAll.setOnSafeClick {
            onCancelAllListener?.invoke(currentPosition)
        }

        binding.tabHistory.setOnSafeClick {
            // Keeps the last sub-tab choice: with isSubMarket false this goes to
            // POSITION_HISTORY_PLAN (1). Tapping again on the same position is a no-op.
            currentPosition = if (isSubMarket) POSITION_HISTORY_MARKET else POSITION_HISTORY_PLAN
            binding.scrollViewTab.fullScroll(if (isRtl) FOCUS_RIGHT else FOCUS_LEFT)
        }

        binding.tabCurrent.setOnSafeClick {
            currentPosition = if (isSubMarket) POSITION_CURRENT_MARKET else POSITION_CURRENT_PLAN
        }

        binding.tabAssets.setOnSafeClick {
            currentPosition = POSITION_ASSETS
            // Assets sits at the far end of the strip, so the strip scrolls the opposite way from
            // the history tab.
            binding.scrollViewTab.fullScroll(if (isRtl) FOCUS_LEFT else FOCUS_RIGHT)
        }

        binding.marketPrice.setOnSafeClick {
            // Stays in the same group and picks the market page: from POSITION_CURRENT_PLAN (3)
            // this goes to POSITION_CURRENT_MARKET (2).
            currentPosition =
                if (currentPosition == POSITION_HISTORY_MARKET || currentPosition == POSITION_HISTORY_PLAN) {
                    POSITION_HISTORY_MARKET
                } else {
                    POSITION_CURRENT_MARKET
                }
            // Set after the position; updateUI does not read it, so it only matters for later tab
            // taps and for the order-list shortcut.
            isSubMarket = true
        }

        binding.planMarketPrice.setOnSafeClick {
            currentPosition =
                if (currentPosition == POSITION_HISTORY_MARKET || currentPosition == POSITION_HISTORY_PLAN) {
                    POSITION_HISTORY_PLAN
                } else {
                    POSITION_CURRENT_PLAN
                }
            isSubMarket = false
        }

        // 执行一次 update UI
        updateUI(currentPosition)
    }

    // 当前 position
    private var currentPosition by CurrentPositionObserver(POSITION_HISTORY_MARKET, this)

    /**
     * 选中的 tab 底部有一条指示器，需要重置
     */
    private fun resetIndicator(position: Int) {
        // Clears all three indicators and colors first, so exactly one tab ends up highlighted.
        with(binding) {
            ViewUtils2.hideViews(indicatorCurrent, indicatorHistory, indicatorAssets)
            tabHistory.setTextColor(getColor(R.color.color_text_tertiary))
            tabCurrent.setTextColor(getColor(R.color.color_text_tertiary))
            tabAssets.setTextColor(getColor(R.color.color_text_tertiary))

            when (position) {
                POSITION_HISTORY_MARKET, POSITION_HISTORY_PLAN -> {
                    indicatorHistory.isVisible = true
                    tabHistory.setTextColor(getColor(R.color.color_text_primary))
                }
                POSITION_CURRENT_MARKET, POSITION_CURRENT_PLAN -> {
                    indicatorCurrent.isVisible = true
                    tabCurrent.setTextColor(getColor(R.color.color_text_primary))
                }
                else -> {
                    indicatorAssets.isVisible = true
                    tabAssets.setTextColor(getColor(R.color.color_text_primary))
                }
            }
        }
    }

    /**
     * 选中的子 tab 需要加粗和背景颜色，需要重置
     */
    private fun resetSubIndicator(position: Int): TextView? {
        // The assets position maps to a pair of nulls, so neither sub-tab is restyled there.
        val (checkedTextView, uncheckedTextView) = when (position) {
            POSITION_HISTORY_MARKET -> binding.marketPrice to binding.planMarketPrice
            POSITION_HISTORY_PLAN -> binding.planMarketPrice to binding.marketPrice
            POSITION_CURRENT_MARKET -> binding.marketPrice to binding.planMarketPrice
            POSITION_CURRENT_PLAN -> binding.planMarketPrice to binding.marketPrice
            else -> null to null
        }

        if (checkedTextView != null) {
            // The checked sub-tab gets a rounded background tinted with the message-box color,
            // plus primary text at medium weight.
            checkedTextView.setBackgroundResource(R.drawable.shape_round_solid_r6)
            checkedTextView.backgroundTintList = ContextCompat.getColorStateList(
                checkedTextView.context,
                R.color.color_bg_message_box
            )
            checkedTextView.setTextColor(checkedTextView.getColor(R.color.color_text_primary))
            checkedTextView.setTypeface(FontWeight.MEDIUM)
        }

        if (uncheckedTextView != null) {
            // Both the background and its tint are cleared, so no rounded shape remains from an
            // earlier selection.
            uncheckedTextView.background = null
            uncheckedTextView.backgroundTintList = null
            uncheckedTextView.setTextColor(uncheckedTextView.getColor(R.color.color_text_secondary))
            uncheckedTextView.setTypeface(FontWeight.NORMAL)
        }

        // Returns the unchecked sub-tab, or null on the assets position.
        return uncheckedTextView
    }

    private fun updateAssetCount() {
        with(binding) {
            // With 3 assets the label is asset_with_count filled with "3"; 0 or a negative count
            // shows the plain tab_assets text.
            tabAssets.text = if (currentAssetCount > 0) {
                context.getString(R.string.asset_with_count, currentAssetCount.toString())
            } else {
                context.getString(R.string.tab_assets)
            }
        }
    }

    /**
     * @param  position 根据 position 是否是当前委托的都来更新 "Order" Tab 的显示
     *                  第一项根据所有当前委托记录来显示，第二项是市价单就用市价单的数量，否则条件单
     */
    private fun updateCurrentOrderCount(position: Int) {
        val isCurrent = position == POSITION_CURRENT_MARKET || currentPosition == POSITION_CURRENT_PLAN
        // The sub-tab labels carry counts only in current mode; in history mode they show plain
        // names.
        binding.marketPrice.text = if (isCurrent) {
            getFormattedString(R.string.trade_market_price_with_count, currentMarketCount)
        } else {
            getString3(R.string.trade_market_price)
        }
        binding.planMarketPrice.text = if (isCurrent) {
            getFormattedString(R.string.trade_type_stop_market_with_count, currentPlanCount)
        } else {
            getString3(R.string.trade_type_stop_market)
        }
        // With 2 market orders and 3 plan orders, the current tab reads current_order_with_count
        // with "5".
        val totalOrderCount = currentMarketCount + currentPlanCount
        binding.tabCurrent.text = if (totalOrderCount > 0) {
            getFormattedString(R.string.current_order_with_count, totalOrderCount.toString())
        } else {
            getString3(R.string.current_order)
        }
    }

    // 当前展示的 position 内容发生更新，需要更新相关内容
    private fun updateUI(position: Int) {
        val binding = binding
        // Passing false jumps to the page without animation; the position value is the page index.
        viewPager?.setCurrentItem(position, false)
        resetIndicator(position)
        resetSubIndicator(position)

        // 资产那一栏不展示订单列表入口
        binding.jumpOrderListIcon.isVisible = position != POSITION_ASSETS

        // cancelAll appears only on the plan position and only when there is at least one plan
        // order. The assets position hides the sub-tabs and the operation row.
        when (position) {
            POSITION_CURRENT_PLAN -> {
                ViewUtils2.showViews(binding.subTabsLayout, binding.operationLayout)
                binding.cancelAll.isVisible = currentPlanCount > 0
            }
            POSITION_CURRENT_MARKET, POSITION_HISTORY_MARKET, POSITION_HISTORY_PLAN -> {
                ViewUtils2.showViews(binding.subTabsLayout, binding.operationLayout)
                binding.cancelAll.isVisible = false
            }
            else -> {
                ViewUtils2.hideViews(binding.subTabsLayout, binding.operationLayout)
            }
        }

        // Labels are rebuilt on every update, so count changes show up whichever page is active.
        updateCurrentOrderCount(position)
        updateAssetCount()
    }

    /**
     * The listener is called with the current position when cancelAll is tapped.
     */
    fun setOnCancelAllListener(listener: (position: Int) -> Unit) {
        onCancelAllListener = listener
    }

    /**
     * 设置复选框的选中状态和回调
     * @param isChecked 是否选中了
     *        onHideOtherMarket 从最外面传递进来的回调
     */
    fun setOnHideOtherListener(isChecked: Boolean, onHideOtherMarket: (isChecked: Boolean) -> Unit) {
        with(binding) {
            // This runs before the listener is replaced. If the state changes here, the listener
            // set in onFinishInflate fires once more.
            hideOtherMarketCheckBox.isChecked = isChecked
            // From now on, checking the box only reports to the caller and no longer toggles
            // cancelAll.
            hideOtherMarketCheckBox.setOnCheckedChangeListener { _, isChecked ->
                onHideOtherMarket(isChecked)
            }
        }
    }

    fun setPosition(position: Int) {
        // Goes through the observer, so passing the position already shown does not refresh
        // anything.
        currentPosition = position
    }

    fun setupViewPager(viewPager: ViewPager) {
        // Only stores the pager; it turns to match on the next updateUI call.
        this.viewPager = viewPager
    }

    /**
     * Backs currentPosition so that every real change of value triggers updateUI on the owning
     * layout.
     */
    private class CurrentPositionObserver(
        initialValue: Int,
        private val layout: OnChainExchangeListHeaderLayout
    ) : ObservableProperty<Int>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
            // Skips equal values, so the same tab tapped twice does not redraw.
            if (oldValue == newValue)
                return
            layout.updateUI(newValue)
        }
    }

}
