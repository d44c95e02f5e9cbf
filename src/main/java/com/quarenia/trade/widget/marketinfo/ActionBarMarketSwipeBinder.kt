/*
 * Turns a RecyclerView into an endlessly looping, one-page-per-swipe market selector over any item
 * type T, with keySelector giving each item's market key. Construction installs the layout
 * manager, adapter, a PagerSnapHelper and a scroll listener; detach removes only the listener.
 * updateItems pushes a list and a selected item, then either resets and jumps to the centered
 * position or moves by the shortest way from the snapped view. When a swipe settles, the snapped
 * item goes to onSnapped only if it differs from the selected market.
 */
package com.quarenia.trade.widget.marketinfo

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper

class ActionBarMarketSwipeBinder<T>(
    private val recyclerView: RecyclerView,
    private val keySelector: (T) -> String,
    private val uiItemMapper: (T) -> ActionBarMarketUiItem,
    private val stateMapper: (String) -> ActionBarStateUiItem?,
    onHeaderClick: () -> Unit,
    onItemLongClick: ((ActionBarMarketUiItem) -> Unit)? = null,
    onActionClick: ((ActionBarMarketUiItem) -> Unit)? = null,
    private val onSnapped: (T) -> Unit
) {
    /**
     * Set when the selection changes from outside; it blocks touch activation until the next
     * release.
     */
    private var suppressSnap: Boolean = false
    /**
     * Kept in the same order as the adapter's items, so snapped position modulo size indexes both.
     */
    private val items: MutableList<T> = mutableListOf()

    private val layoutManager: LinearLayoutManager =
        object : LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                // Zero or one item disables swiping entirely.
                return items.size > 1
            }
        }
    private val snapHelper: PagerSnapHelper = PagerSnapHelper()
    private val adapter: ActionBarMarketAdapter = ActionBarMarketAdapter(
        stateProvider = stateMapper,
        onHeaderClick = onHeaderClick,
        onItemLongClick = onItemLongClick,
        onActionClick = onActionClick
    )
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    // Reports the snapped item before the scrolling flag clears.
                    notifySnappedItem()
                    adapter.setScrolling(false)
                }

                RecyclerView.SCROLL_STATE_DRAGGING,
                RecyclerView.SCROLL_STATE_SETTLING -> adapter.setScrolling(true)
            }
        }
    }

    init {
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * Compares only size and keys in order, so changes to other fields leave the list unreset.
     */
    private fun itemsDiffer(list: List<T>): Boolean {
        if (items.size != list.size) {
            return true
        }

        for (index in items.indices) {
            if (keySelector(items[index]) != keySelector(list[index])) {
                return true
            }
        }

        return false
    }

    private fun notifySnappedItem() {
        // With one item nothing loops, so there is nothing to report.
        if (items.size <= 1) return

        val snapView: View = snapHelper.findSnapView(layoutManager) ?: return
        val snappedAdapterPosition = layoutManager.getPosition(snapView)
        // For example, position 1073741822 with 4 items gives index 2.
        val itemIndex = snappedAdapterPosition % items.size
        val snappedItem = items[itemIndex]

        // Skips the market that is already selected, such as after a programmatic scroll.
        if (keySelector(snappedItem) != adapter.getSelectedMarket()) {
            onSnapped(snappedItem)
        }
    }

    fun detach() {
        recyclerView.removeOnScrollListener(scrollListener)
    }

    fun refreshSelection() {
        adapter.refreshSelectedItem()
    }

    fun setTouchActive(active: Boolean) {
        // While suppressed, activation is ignored; a release clears the suppression without being
        // forwarded.
        if (suppressSnap) {
            if (!active) {
                suppressSnap = false
            }
            return
        }
        adapter.setTouchActive(active)
    }

    fun updateItems(list: List<T>, selectedItem: T) {
        val selectedKey = keySelector(selectedItem)
        // If the selected item is missing from the list, the strip shows only that item.
        val targetItems = if (list.any { keySelector(it) == selectedKey }) list else listOf(selectedItem)
        val previousSelectedMarket = adapter.getSelectedMarket()
        // On the first call the previous market is null, so no change counts and no suppression
        // starts.
        val markerChanged = previousSelectedMarket != null && previousSelectedMarket != selectedKey
        val needResetItems = itemsDiffer(targetItems)

        if (markerChanged) {
            suppressSnap = true
            adapter.setTouchActive(false)
        }
        adapter.setSelectedMarket(selectedKey)

        val targetIndex = targetItems.indexOfFirst { keySelector(it) == selectedKey }

        // A reset replaces the content, so the old snapped position is meaningless; the method
        // jumps to the center and returns.
        if (needResetItems) {
            items.clear()
            items.addAll(targetItems)
            adapter.setItems(items.map { uiItemMapper(it) })
            val center = ActionBarMarketAdapter.getCenteredPosition(targetIndex, items.size)
            recyclerView.scrollToPosition(center)
            return
        }

        val snappedView = snapHelper.findSnapView(layoutManager)
        // Without a snapped view, for example before layout, it falls back to the centered jump.
        if (snappedView == null) {
            val center = ActionBarMarketAdapter.getCenteredPosition(targetIndex, items.size)
            recyclerView.scrollToPosition(center)
            return
        }
        val snappedPosition = layoutManager.getPosition(snappedView)
        // Already showing the target means no scroll is needed.
        val currentIndex = snappedPosition % items.size
        if (currentIndex == targetIndex) {
            return
        }
        // Moves at most half a loop from the current position instead of jumping back to the
        // center.
        val newRawPosition = ActionBarMarketAdapter.getRelativePosition(
            snappedPosition, targetIndex, currentIndex, items.size
        )
        recyclerView.scrollToPosition(newRawPosition)
    }
}
