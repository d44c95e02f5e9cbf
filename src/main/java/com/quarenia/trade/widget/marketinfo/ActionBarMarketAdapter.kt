/*
 * Drives a horizontally looping strip of markets in which one market is selected. While touch is
 * active and nothing scrolls, the selected row shows a price and change fetched through
 * stateProvider. The list is stored once, but two or more items report Int.MAX_VALUE positions,
 * and every absolute position maps back to an item by modulo. Changes to the selection, touch and
 * scrolling flags restyle only the currently visible holders rather than rebinding them. Each
 * holder keeps its absolute position in the root view tag, so click handlers can find their item.
 * The companion helpers compute the absolute positions to scroll to.
 */
package com.quarenia.trade.widget.marketinfo

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.databinding.ItemActionbarMarketBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ViewUtils2
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.uicommon.extension.FontWeight
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.setTypefaceWeight
import com.quarenia.uicommon.extension.withSignPrefix

/**
 * stateProvider is queried only for the selected market. When the long-click or action callback is
 * null, its listener is never installed.
 */
class ActionBarMarketAdapter(
    private val stateProvider: (market: String) -> ActionBarStateUiItem?,
    private val onHeaderClick: () -> Unit,
    private val onItemLongClick: ((ActionBarMarketUiItem) -> Unit)?,
    private val onActionClick: ((ActionBarMarketUiItem) -> Unit)?
) : RecyclerView.Adapter<ActionBarMarketAdapter.MarketViewHolder>() {

    /**
     * Holds the distinct items in display order; absolute positions index into it modulo its size.
     */
    private val items: MutableList<ActionBarMarketUiItem> = mutableListOf()
    /**
     * Compared with each item's market; null means no row counts as selected.
     */
    private var selectedMarket: String? = null
    private var touchActive = false
    private var scrolling = false

    fun getSelectedMarket(): String? = selectedMarket

    fun isTouchActive(): Boolean = touchActive

    fun isScrolling(): Boolean = scrolling

    // 两项及以上时使用极大数量实现循环滚动
    override fun getItemCount(): Int = if (items.size < 2) items.size else Int.MAX_VALUE

    /**
     * Held only while attached, so the visible-holder helpers below do nothing after detachment.
     */
    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Clears only when the same view detaches, so a newer attachment is not lost.
        if (this.recyclerView == recyclerView) {
            this.recyclerView = null
        }
    }

    /**
     * Rebinds price and change on the one holder that is fully visible, and only if that holder
     * shows the selected market; this avoids a full rebind.
     */
    fun refreshSelectedItem() {
        val rv = recyclerView ?: return
        val layoutManager = rv.layoutManager as? LinearLayoutManager ?: return
        // Mid-swipe no item may be fully visible, giving NO_POSITION and an early return.
        val position = layoutManager.findFirstCompletelyVisibleItemPosition()
        if (position == RecyclerView.NO_POSITION) return

        val holder = rv.findViewHolderForAdapterPosition(position) as? MarketViewHolder ?: return

        val item = getItem(position)
        if (item.market != selectedMarket) return

        holder.bindMarketState(stateProvider(item.market))
    }

    /**
     * Restyles the holders in the visible range; positions without a laid-out holder are skipped
     * and get their styling from bindItem when bound.
     */
    private fun updateVisibleHolders() {
        val rv = recyclerView ?: return
        val layoutManager = rv.layoutManager as? LinearLayoutManager ?: return

        val first = layoutManager.findFirstVisibleItemPosition()
        val end = layoutManager.findLastVisibleItemPosition()
        // Guards against an empty layout or an inconsistent range before iterating.
        if (first == RecyclerView.NO_POSITION || end == RecyclerView.NO_POSITION || first > end) return

        for (pos in first..end) {
            val holder = rv.findViewHolderForAdapterPosition(pos) as? MarketViewHolder ?: continue
            holder.updateSelectionState()
        }
    }

    fun setTouchActive(active: Boolean) {
        // Setting the same value again is ignored, so no redundant restyling happens.
        if (touchActive == active) return
        touchActive = active
        updateVisibleHolders()
    }

    fun setSelectedMarket(market: String?) {
        if (selectedMarket == market) return
        selectedMarket = market
        updateVisibleHolders()
    }

    fun setScrolling(isScrolling: Boolean) {
        if (scrolling == isScrolling) {
            return
        }
        scrolling = isScrolling
        updateVisibleHolders()
    }

    /**
     * A full notify is used because the reported count can jump between the list size and
     * Int.MAX_VALUE.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<ActionBarMarketUiItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * With 3 items, position 7 maps to items[1]; an empty list would divide by zero, but it also
     * reports a count of 0.
     */
    private fun getItem(position: Int): ActionBarMarketUiItem {
        return items[position % items.size]
    }

    override fun onBindViewHolder(holder: MarketViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindItem(item, position)

        // Unselected rows get null state, which renders the "0.00" placeholders.
        val state = if (selectedMarket == item.market) stateProvider(item.market) else null
        holder.bindMarketState(state)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarketViewHolder {
        val binding = ItemActionbarMarketBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MarketViewHolder(binding)
    }

    companion object {
        /**
         * 计算目标索引在中间区段内对应的绝对位置
         *
         * @param index 目标项索引（0 到 count-1）
         * @param count 列表总数
         * @return 对应的绝对位置；count 不大于 1 时返回 0
         */
        fun getCenteredPosition(index: Int, count: Int): Int {
            // With zero or one item, only position 0 exists.
            if (count <= 1) return 0
            // Int.MAX_VALUE / 2 即 1073741823，先对齐到 count 的整数倍再加上索引
            val basePos = Int.MAX_VALUE / 2
            // For count 4, 1073741823 % 4 is 3, so the base aligns to 1073741820; index 1 gives
            // 1073741821, which maps back to 1.
            return basePos - basePos % count + index
        }

        /**
         * 以当前绝对位置为基准，按最短方向计算到目标索引的绝对位置
         * 单次偏移不超过半圈(count/2)
         *
         * @param currentAdapterPos 当前绝对位置
         * @param targetPos         目标索引
         * @param currentPos        当前索引
         * @param count             列表总数
         * @return 目标绝对位置；count 不大于 1 时返回当前绝对位置
         */
        fun getRelativePosition(
            currentAdapterPos: Int,
            targetPos: Int,
            currentPos: Int,
            count: Int
        ): Int {
            // Without looping there is nowhere else to move.
            if (count <= 1) return currentAdapterPos

            // 将差值规约到 [0, count)，避免取模得到负数
            var diff = ((targetPos - currentPos) % count + count) % count

            // 超过半圈时改为反向移动
            if (diff * 2 > count) {
                // With count 5, moving from index 1 to 4 gives diff 3; since 6 > 5 it becomes -2,
                // two steps backward. An exact half, such as 2 of 4, stays forward.
                diff -= count
            }

            // From index 4 to 1 with count 5, diff is 2, so the position advances by 2 across the
            // wrap.
            return currentAdapterPos + diff
        }
    }

    /**
     * Inner so that it can read the adapter's selection, touch and scrolling flags directly.
     */
    inner class MarketViewHolder(private val binding: ItemActionbarMarketBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.viewClickArea.setOnSafeClick { onHeaderClick() }

            if (onItemLongClick != null) {
                // When long press is enabled, the market label handles the header tap itself as
                // well as the long press.
                binding.tvMarket.setOnSafeClick { onHeaderClick() }
                binding.tvMarket.setOnLongClickListener { handleItemLongClick(it) }
            }
            if (onActionClick != null) {
                binding.ivActivity.setOnSafeClick { handleActionClick() }
            }
        }

        private fun getCurrentItem(): ActionBarMarketUiItem? {
            // The tag is written by bindItem, so this returns null before the first bind.
            val position = itemView.tag as? Int ?: return null
            return getItem(position)
        }

        private fun handleItemLongClick(view: View): Boolean {
            getCurrentItem()?.let { onItemLongClick?.invoke(it) }
            // Returns true, consuming the long press even when no item is found.
            return true
        }

        private fun handleActionClick() {
            getCurrentItem()?.let { onActionClick?.invoke(it) }
        }

        /**
         * When change is present, price and change both take the change's value color; otherwise
         * both use the primary color and show "0.00" placeholders.
         */
        fun bindMarketState(state: ActionBarStateUiItem?) {
            val context = itemView.context
            val price = state?.price
            val change = state?.change
            val textColorPrimary = context.getColor(R.color.color_text_primary)
            val textColor = if (change.isNullOrEmpty()) {
                textColorPrimary
            } else {
                change.getValueColor(context)
            }
            if (!price.isNullOrEmpty()) {
                // The price is converted to plain notation, rounded down to pricePrec and stripped
                // of spaces; a non-empty price implies state is non-null.
                binding.tvPrice.text = DecimalUtils.toPlainStringSafe(price)
                    .roundDown(state!!.pricePrec)
                    .stripSpaces()
                binding.tvPrice.setTextColor(textColor)
            } else {
                binding.tvPrice.text = "0.00"
                binding.tvPrice.setTextColor(textColorPrimary)
            }
            if (!change.isNullOrEmpty()) {
                binding.tvChange.text = context.getString(
                    R.string.percent_with_placeholder,
                    change.withSignPrefix()
                )
                binding.tvChange.setTextColor(textColor)
            } else {
                binding.tvChange.text = context.getString(
                    R.string.percent_with_placeholder,
                    "0.00"
                )
                binding.tvChange.setTextColor(textColorPrimary)
            }
        }

        fun bindItem(item: ActionBarMarketUiItem, position: Int) {
            // Set first because updateSelectionState reads the position back through
            // getCurrentItem.
            binding.root.tag = position
            binding.tvMarket.text = item.displayName
            binding.tvMargin.visibility = if (item.leverageText != null) View.VISIBLE else View.GONE
            // The text is written only when present; when it is absent the view is hidden instead.
            item.leverageText?.let { binding.tvMargin.text = it }
            binding.ivActivity.visibility = if (item.hasActivity) View.VISIBLE else View.GONE
            updateSelectionState()
        }

        /**
         * The arrow shows on the selected row when not scrolling; price and change also require
         * active touch.
         */
        fun updateSelectionState() {
            val item = getCurrentItem() ?: return
            val isSelected = getSelectedMarket() == item.market
            val isScrolling = this@ActionBarMarketAdapter.isScrolling()

            binding.ivArrowDown.visibility = if (!isScrolling && isSelected) View.VISIBLE else View.GONE

            val showTouchViews = !isScrolling && isSelected && isTouchActive()
            binding.tvPrice.visibility = if (showTouchViews) View.VISIBLE else View.GONE
            binding.tvChange.visibility = if (showTouchViews) View.VISIBLE else View.GONE

            if (showTouchViews) {
                // With price and change shown, the label uses medium weight and a 14 to 12
                // auto-size range; otherwise it uses bold and 18 to 14.
                binding.tvMarket.setTypefaceWeight(FontWeight.MEDIUM)
                ViewUtils2.setAutoSizeTextSize(binding.root.context, binding.tvMarket, 14, 12)
            } else {
                binding.tvMarket.setTypefaceWeight(FontWeight.BOLD)
                ViewUtils2.setAutoSizeTextSize(binding.root.context, binding.tvMarket, 18, 14)
            }
        }
    }
}
