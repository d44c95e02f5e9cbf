/*
 * Base for on-chain order list screens: subclasses supply the page loader, converter, item
 * comparator, page index listener and row binding, and bindViews assembles them into a paged list
 * on the recycler view. Both view models are scoped to the parent fragment, so this list reacts to
 * the parent's limitRefreshKey. Each emission of that key calls refreshList, which either cancels
 * or clears the page store. Every row uses the same item layout, filled through bindItem and
 * handed to onItemBound when recycled.
 */
package com.quarenia.trade.modules.exchange.onchain.fragment

import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.ItemOnChainCurrentOrderListBinding
import com.quarenia.trade.databinding.LayoutMatchRecyclerviewBinding
import com.quarenia.trade.modules.exchange.onchain.OnChainExchangeViewModel
import com.quarenia.trade.modules.exchange.onchain.OnChainOrderViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.OnChainUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.formatStringOrDash
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.UiDataConverter
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.DiffItemComparator
import com.quarenia.trade.widget.recyclerview.simple.NewPageListBuilder
import com.quarenia.trade.widget.recyclerview.simple.NewPageLoader
import com.quarenia.trade.widget.recyclerview.simple.PageIndexListener
import com.quarenia.trade.widget.recyclerview.simple.PageStore
import com.quarenia.trade.widget.recyclerview.simple.Recyclable

abstract class OnChainOrderFragment<UIItem : Any, Data : Any> : BaseViewBindingFragment<LayoutMatchRecyclerviewBinding>() {
    // Both view models are shared with the parent fragment.
    protected val exchangeViewModel: OnChainExchangeViewModel by viewModels(ownerProducer = { requireParentFragment() })
    protected val orderViewModel: OnChainOrderViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Stays null until bindViews runs, so refreshList does nothing if called earlier, thanks to
     * its safe calls.
     */
    protected var pageController: PageStore<UIItem, Data>? = null
        private set

    protected abstract fun createPageLoader(): NewPageLoader<UIItem, Data>

    protected abstract fun bindItem(item: UIItem, layoutBinding: ItemOnChainCurrentOrderListBinding)
    protected open fun onItemBound(layoutBinding: ItemOnChainCurrentOrderListBinding) {
    }

    protected abstract val dataConverter: UiDataConverter<UIItem, Data>
    protected abstract val itemBinder: DiffItemComparator<UIItem>
    protected abstract val stateProvider: PageIndexListener

    /**
     * The status value itself is ignored; any emission of limitRefreshKey, repeated values
     * included, triggers refreshList.
     */
    private fun onStatusChanged(status: String) {
        refreshList()
    }

    override fun bindViews() {
        super.bindViews()
        // The abstract members are read here, so subclasses must have them usable by the time
        // bindViews runs.
        pageController = NewPageListBuilder<UIItem, Data>(this, binding.recyclerView) { group -> createItemViewHolder(group) }
            .setLoader(createPageLoader())
            .setDecoration(
                DividerFactory.createDivider(requireContext(), colorRes = R.color.color_divider_line_light),
            )
            .setPageIndexListener(stateProvider)
            .setConverter(dataConverter)
            .setItemComparator(itemBinder)
            .build(true)
    }

    override fun setListeners() {
        super.setListeners()

        // Bound to viewLifecycleOwner, so refreshes stop once the view is destroyed and resume
        // with a new view.
        orderViewModel.limitRefreshKey.observe(viewLifecycleOwner, ::onStatusChanged)
    }

    private fun createItemViewHolder(group: ViewGroup): BindingViewHolder<UIItem> {
        return ItemViewHolder(ItemOnChainCurrentOrderListBinding.inflate(layoutInflater, group, false))
    }

    fun refreshList() {
        // Cancel is chosen only when demo trading is on and a token is selected; any other
        // combination clears the store.
        if (UserSession.isDemoTradingEnabled() && exchangeViewModel.hasSelectedToken()) {
            pageController?.cancel()
        } else {
            pageController?.clear()
        }
    }

    protected fun bindOrderSide(
        layoutBinding: ItemOnChainCurrentOrderListBinding,
        side: String,
        sellAmount: String?,
        sellUnit: String,
        buyAmount: String,
        buyUnit: String
    ) {
        // Only the exact string "BUY" picks the buy pair; "SELL", "buy" or anything else shows the
        // sell amount, which is the only value here that may be null.
        val pair = if (side == "BUY") {
            buyAmount to buyUnit
        } else {
            sellAmount to sellUnit
        }
        layoutBinding.payAmountText.setText(pair.first.formatStringOrDash { getString(R.string.space_middle, OnChainUtils.formatAmount(it), pair.second) })
    }

    /**
     * Inner class so each holder can reach the fragment's bindItem and onItemBound hooks.
     */
    private inner class ItemViewHolder(private val binding: ItemOnChainCurrentOrderListBinding) : BindingViewHolder<UIItem>(binding.root), Recyclable {
        override fun bind(item: UIItem) {
            bindItem(item, binding)
        }

        /**
         * The onItemBound hook runs here on recycle, not after bind, so subclasses can reset row
         * views before reuse.
         */
        override fun recycle() {
            onItemBound(binding)
        }
    }
}
