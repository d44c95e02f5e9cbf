/*
 * Base for fragments that show a paged list of on-chain order rows inside a parent fragment.
 * bindViews builds a PageStore from the subclass's loader, converter and diff comparator, adds a
 * divider, and uses ItemViewHolder rows that hand binding back to the subclass's bindViewHolder.
 * Both view models are scoped to the parent fragment, so their state is shared with it. Each
 * marketRefreshKey emission from the parent view model calls reloadPageList, which cancels or
 * clears the list depending on demo trading and token selection. Protected helpers fill a row's
 * time and amount texts.
 */
package com.quarenia.trade.modules.exchange.onchain.fragment

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.ItemOnChainHistoryOrderListBinding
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
import com.quarenia.trade.widget.recyclerview.simple.PageStore

abstract class BaseOnChainListFragment<UIItem : Any, Data : Any> :
    BaseViewBindingFragment<LayoutMatchRecyclerviewBinding>() {

    /**
     * Private, and read by subclasses only through the onChainViewModel getter.
     */
    private val viewModel by viewModels<OnChainExchangeViewModel>({ requireParentFragment() })
    protected val parentViewModel by viewModels<OnChainOrderViewModel>({ requireParentFragment() })

    /**
     * Null until bindViews runs, so reloadPageList called earlier does nothing because of the safe
     * calls.
     */
    private var pageList: PageStore<UIItem, Data>? = null

    protected val onChainViewModel: OnChainExchangeViewModel
        get() = viewModel

    protected abstract fun bindViewHolder(item: UIItem, binding: ItemOnChainHistoryOrderListBinding)

    protected abstract fun getPageLoadConfig(): UiDataConverter<UIItem, Data>

    protected abstract fun getItemDiffConfig(): DiffItemComparator<UIItem>

    protected abstract fun getPageEngine(): NewPageLoader<UIItem, Data>

    /**
     * The three format helpers build the same string: the amount formatted by OnChainUtils and the
     * unit, joined by the space_middle resource.
     */
    private fun formatTotalAmount(unit: String, amount: String): String {
        return getString(R.string.space_middle, OnChainUtils.formatAmount(amount), unit)
    }

    private fun formatPriceAmount(unit: String, amount: String): String {
        return getString(R.string.space_middle, OnChainUtils.formatAmount(amount), unit)
    }

    private fun formatQuantityAmount(unit: String, amount: String): String {
        return getString(R.string.space_middle, OnChainUtils.formatAmount(amount), unit)
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the row view itself.
     */
    private fun createViewHolder(group: ViewGroup): BindingViewHolder<UIItem> {
        return ItemViewHolder(
            ItemOnChainHistoryOrderListBinding.inflate(layoutInflater, group, false)
        )
    }

    override fun bindViews() {
        super.bindViews()
        // The subclass's abstract getters are called here, so whatever they rely on must be ready
        // by the time bindViews runs.
        pageList = NewPageListBuilder<UIItem, Data>(
            this, binding.recyclerView, this::createViewHolder
        )
            .setLoader(getPageEngine())
            .setDecoration(DividerFactory.createDivider(requireContext(), colorRes = R.color.color_divider_line_light))
            .setConverter(getPageLoadConfig())
            .setItemComparator(getItemDiffConfig())
            .build(true)
    }

    override fun setListeners() {
        super.setListeners()
        // Observing with viewLifecycleOwner ties the observer to the fragment's view, not to the
        // fragment.
        parentViewModel.marketRefreshKey.observe(viewLifecycleOwner) {
            reloadPageList()
        }
    }

    fun reloadPageList() {
        // With demo trading on and a token selected the list is cancelled; in every other case it
        // is cleared.
        if (UserSession.isDemoTradingEnabled() && onChainViewModel.hasSelectedToken()) {
            pageList?.cancel()
        } else {
            pageList?.clear()
        }
    }

    protected fun bindTimeText(
        binding: ItemOnChainHistoryOrderListBinding, time: String?, chainName: String
    ) {
        // The time is written into tvDealAvgPrice, formatted with chainName as its unit.
        binding.tvDealAvgPrice.setText(time.formatStringOrDash {
            formatTotalAmount(chainName, it)
        })
    }

    protected fun bindSideText(
        binding: ItemOnChainHistoryOrderListBinding, side: String,
        baseTokenAmount: String, baseTokenUnit: String,
        quoteTokenAmount: String, quoteTokenUnit: String,
    ) {
        // Case-sensitive check: side "BUY" shows the base token amount as obtained, while "SELL"
        // or any other value shows the quote token amount.
        val (amount, unit) = if (side == "BUY") {
            baseTokenAmount to baseTokenUnit
        } else {
            quoteTokenAmount to quoteTokenUnit
        }
        // Shown on every bind, so a reused row never keeps this group hidden from earlier state.
        binding.groupObtainAmount.isVisible = true
        binding.tvObtainAmount.setText(amount.formatStringOrDash {
            formatPriceAmount(unit, it)
        })
    }

    protected fun bindOtherSideText(
        binding: ItemOnChainHistoryOrderListBinding, side: String,
        baseTokenAmount: String, baseTokenUnit: String,
        quoteTokenAmount: String, quoteTokenUnit: String,
    ) {
        // Mirror of bindSideText: for "BUY" the quote token is what was paid, otherwise the base
        // token.
        val (amount, unit) = if (side == "BUY") {
            quoteTokenAmount to quoteTokenUnit
        } else {
            baseTokenAmount to baseTokenUnit
        }
        binding.tvPayAmount.setText(amount.formatStringOrDash {
            formatQuantityAmount(unit, it)
        })
    }

    /**
     * Inner so that bind can call the enclosing fragment's bindViewHolder.
     */
    private inner class ItemViewHolder(
        private val binding: ItemOnChainHistoryOrderListBinding
    ) : BindingViewHolder<UIItem>(binding.root) {
        override fun bind(item: UIItem) {
            bindViewHolder(item, binding)
        }
    }

}
