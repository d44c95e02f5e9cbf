/*
 * Shows a paged list of the current on-chain market orders, driven by the
 * OnChainOrderListViewModel that the host activity owns. bindViews builds a PageStore. Its loader
 * calls loadOrders with the current orderFilter, each raw record is mapped into an
 * (OnChainCurrentMarketOrderItem, raw record) pair, and rows are diffed by item id and item
 * equality. Pull-to-refresh and every orderFilter change call pageList.cancel(), and each
 * serverNoticeEvents emission calls pageList.loadMore(). CurrentMarketOrderHolder draws each row:
 * tapping the address text copies the full address, and tapping the row opens the detail screen
 * with the raw record.
 */
package com.quarenia.trade.modules.onchain.orderlist

import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.IncludeOnChainOrderListItemTopBinding
import com.quarenia.trade.databinding.ItemOnChainCurrentMarketOrderBinding
import com.quarenia.trade.databinding.LayoutSimpleListWithRefreshBinding
import com.quarenia.trade.model.onchain.OnChainCurrentMarketOrderData
import com.quarenia.trade.modules.exchange.onchain.order.OnChainOrderDetailActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.OnChainUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.getViewHolderContext
import com.quarenia.trade.utils.extensions.setOnRefreshDelayed
import com.quarenia.trade.utils.extensions.shortAddress
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.NewPageListBuilder
import com.quarenia.trade.widget.recyclerview.simple.NewPageLoader
import com.quarenia.trade.widget.recyclerview.simple.ItemComparator
import com.quarenia.trade.widget.recyclerview.simple.PageIndexListener
import com.quarenia.trade.widget.recyclerview.simple.PageStore
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.ClipboardUtils

class CurrentMarketOrderFragment : BaseViewBindingFragment<LayoutSimpleListWithRefreshBinding>() {

    /**
     * Scoped to the host activity, so every fragment in that activity that reads orderFilter or
     * serverNoticeEvents shares this one instance.
     */
    private val viewModel: OnChainOrderListViewModel by activityViewModels()

    /**
     * Holds the rows as (item, raw) pairs. It is assigned only in bindViews, so any callback that
     * reaches it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var pageList: PageStore<
        Pair<OnChainCurrentMarketOrderItem, OnChainCurrentMarketOrderData>,
        OnChainCurrentMarketOrderData>

    override fun getLayoutId(): Int = throw AbstractMethodError()

    override fun bindViews() {
        // The loader fetches raw pages, transform turns each record into a pair, the two
        // comparators decide row identity and redraws, and the page index listener forwards
        // selections to the view model.
        pageList = NewPageListBuilder<Pair<OnChainCurrentMarketOrderItem, OnChainCurrentMarketOrderData>, OnChainCurrentMarketOrderData>(
            this,
            binding.recyclerView,
            ::createViewHolder,
        ).setLoader(
            NewPageLoader(
                requestFunction = ::loadOrders,
            ),
        ).transform(
            ::toItemPair,
        ).areItemsTheSame(
            ::areItemsTheSame,
        ).setPageIndexListener(
            PageIndexListener(::onFilterSelected),
        ).setContentComparator(
            ItemComparator(::areContentsSame),
        ).setDecoration(
            DividerFactory.createDivider(requireContext()),
        ).build()

        binding.swipeRefreshLayout.setOnRefreshDelayed(this) {
            onRetryClicked()
        }
        // Both observers follow the view lifecycle, so they stop when the view is destroyed and
        // are added again on the next bindViews. LiveData also delivers an already-held value when
        // the observer becomes active, so onTokenChanged runs once at start if a filter is set.
        viewModel.orderFilter.observe(viewLifecycleOwner, ::onTokenChanged)
        viewModel.serverNoticeEvents.observe(viewLifecycleOwner, ::onRefreshSignal)
    }

    /**
     * Only the first element is compared, so two pairs with equal items count as unchanged even if
     * their raw records differ.
     */
    private fun areContentsSame(
        oldItem: Pair<OnChainCurrentMarketOrderItem, OnChainCurrentMarketOrderData>,
        newItem: Pair<OnChainCurrentMarketOrderItem, OnChainCurrentMarketOrderData>,
    ) = oldItem.first == newItem.first

    /**
     * Rows are matched by item id alone. An order with the same id but a new amount counts as the
     * same row, and areContentsSame then decides whether it is redrawn.
     */
    private fun areItemsTheSame(
        oldItem: Pair<OnChainCurrentMarketOrderItem, OnChainCurrentMarketOrderData>,
        newItem: Pair<OnChainCurrentMarketOrderItem, OnChainCurrentMarketOrderData>,
    ) = oldItem.first.id == newItem.first.id

    private fun createViewHolder(parent: ViewGroup): BindingViewHolder<Pair<OnChainCurrentMarketOrderItem, OnChainCurrentMarketOrderData>> {
        val viewBinding = ItemOnChainCurrentMarketOrderBinding.inflate(layoutInflater, parent, false)
        return CurrentMarketOrderHolder(viewBinding)
    }

    /**
     * The raw record is kept beside the display item because a row tap hands the raw record to the
     * detail screen.
     */
    private fun toItemPair(raw: OnChainCurrentMarketOrderData) =
        OnChainCurrentMarketOrderItem.fromData(raw) to raw

    private fun onFilterSelected(index: Int) {
        viewModel.setTabIndex(index)
    }

    private fun onRetryClicked() {
        /* Triggered by SwipeRefreshLayout */
        pageList.cancel()
    }

    /**
     * The new filter value is not used here, because loadOrders reads the filter again from the
     * view model for each request.
     */
    private fun onTokenChanged(filter: OnChainOrderListViewModel.CurrentFilterModel) {
        pageList.cancel()
    }

    private fun onRefreshSignal(unit: Unit) {
        pageList.loadMore()
    }

    /**
     * The filter is read at request time, so every page uses the filter current at that moment.
     * The cast throws if orderFilter holds null or another type. A null token sends a null token
     * id, and side is passed on as stored.
     */
    private fun loadOrders(pageNum: Int, pageSize: Int) =
        (viewModel.orderFilter.value as OnChainOrderListViewModel.CurrentFilterModel).let { filter ->
            HttpRequestUtils.getApiService().fetchOnChainCurrentMarketOrder(
                pageNum,
                pageSize,
                filter.token?.id,
                filter.side,
            )
        }

    private class CurrentMarketOrderHolder(private val binding: ItemOnChainCurrentMarketOrderBinding) :
        BindingViewHolder<Pair<OnChainCurrentMarketOrderItem, OnChainCurrentMarketOrderData>>(binding.root) {

        /**
         * Every view is set on each call because holders are reused for other orders.
         */
        override fun bind(pair: Pair<OnChainCurrentMarketOrderItem, OnChainCurrentMarketOrderData>) {
            val item = pair.first
            val raw = pair.second

            // Binds the included top section from the row root on every call, then fills it with
            // side, assets, logo and chain.
            val topBinding = IncludeOnChainOrderListItemTopBinding.bind(binding.root)
            OnChainUtils.bindTopOrder(
                topBinding,
                item.side,
                item.moneyAsset,
                item.tokenSymbol,
                item.tokenLogo,
                item.chain,
            )

            binding.tvCreationTime.text = TimeUtils.formatSeconds(item.createdAt, "yyyy-MM-dd HH:mm:ss")

            // Only the exact string "BUY" takes this branch, which labels and shows the money
            // side: moneyAsset in the title and moneyAmount as the value. Any other side,
            // including "SELL" or "buy", shows tokenSymbol and tokenAmount instead.
            if (item.side == "BUY") {
                binding.tvPaymentQuantityTitle.text =
                    this.getViewHolderContext().getString(R.string.pay_quantity_with_unit, item.moneyAsset)
                binding.tvPaymentQuantity.text =
                    OnChainUtils.formatAmount(item.moneyAmount)
            } else {
                binding.tvPaymentQuantityTitle.text =
                    getViewHolderContext().getString(R.string.pay_quantity_with_unit, item.tokenSymbol)
                binding.tvPaymentQuantity.text =
                    OnChainUtils.formatAmount(item.tokenAmount)
            }

            // The listener is set again on each bind so that it copies this row's address and not
            // one from an earlier row the holder showed.
            bindOrderNo(item.contractAddress)

            // A row tap passes the raw server record, not the mapped item, to the detail screen.
            binding.root.setOnSafeClick {
                openOrderDetail(raw)
            }
        }

        /**
         * The text shows the shortened form, but a tap copies the full unshortened value.
         */
        private fun bindOrderNo(value: String) {
            binding.tvContractAddress.text = value.shortAddress()
            binding.tvContractAddress.setOnSafeClick {
                copyOrderNo(value)
            }
        }

        private fun copyOrderNo(value: String) {
            ClipboardUtils.copyWithToast(this.getViewHolderContext(), value)
        }

        private fun openOrderDetail(data: OnChainCurrentMarketOrderData) {
            OnChainOrderDetailActivity.startCurrentMarketDetail(this.getViewHolderContext(), data)
        }
    }
}
