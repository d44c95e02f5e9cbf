/*
 * Shows a paged, pull-to-refresh list of the user's on-chain history market orders, and opens an
 * order's detail screen when a row is clicked. bindViews builds a page store whose loader reads
 * the history filter from the activity-scoped view model each time a page is requested. Each
 * returned record becomes a pair of a display item and the raw record. Pull-to-refresh and each
 * change of the history filter call cancel on the store, while each on-chain server notice calls
 * loadMore. OrderViewHolder fills one row from the display item and passes the raw record to the
 * detail screen.
 */
package com.quarenia.trade.modules.onchain.orderlist

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.IncludeOnChainOrderListItemTopBinding
import com.quarenia.trade.databinding.ItemOnChainHistoryMarketOrderBinding
import com.quarenia.trade.databinding.LayoutSimpleListWithRefreshBinding
import com.quarenia.trade.model.onchain.OnChainHistoryMarketOrderData
import com.quarenia.trade.modules.exchange.onchain.order.OnChainOrderDetailActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.OnChainUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.getViewHolderContext
import com.quarenia.trade.utils.extensions.setOnRefreshDelayed
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.NewPageListBuilder
import com.quarenia.trade.widget.recyclerview.simple.NewPageLoader
import com.quarenia.trade.widget.recyclerview.simple.ItemComparator
import com.quarenia.trade.widget.recyclerview.simple.PageStore
import com.quarenia.uicommon.extension.setOnSafeClick

class OnChainHistoryOrderFragment :
    BaseViewBindingFragment<LayoutSimpleListWithRefreshBinding>() {

    /**
     * Scoped to the activity, so this fragment shares filters and notice events with any other
     * fragment of the same activity that asks for this view model.
     */
    private val viewModel by activityViewModels<OnChainOrderListViewModel>()

    /**
     * Assigned at the start of bindViews, before the refresh listener and both observers that use
     * it are set up, so that order must be kept. Each entry pairs the display item with the raw
     * record it was built from.
     */
    private lateinit var pageList: PageStore<Pair<OnChainHistoryMarketOrderItem, OnChainHistoryMarketOrderData>, OnChainHistoryMarketOrderData>

    override fun getLayoutId(): Int = throw AbstractMethodError()

    override fun bindViews() {
        // Rows count as the same order when the display items' ids match, and as unchanged when
        // the display items are equal. The raw record in the second slot plays no part in either
        // check.
        pageList = NewPageListBuilder<Pair<OnChainHistoryMarketOrderItem, OnChainHistoryMarketOrderData>, OnChainHistoryMarketOrderData>(
            this,
            binding.recyclerView
        ) { parent ->
            OrderViewHolder(
                binding = ItemOnChainHistoryMarketOrderBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
        }
            .setLoader(NewPageLoader { page, pageSize ->
                val filter = viewModel.historyFilter.value!!
                // The filter is read when each page is requested, not when the loader is built, so
                // a later filter change applies to the next load. It starts as a non-null
                // HistoryFilerModel; the not-null assertion throws if it was set to null. A null
                // token sends a null id.
                HttpRequestUtils.getApiService().fetchOnChainHistoryMarketOrder(
                    page,
                    pageSize,
                    filter.token?.id,
                    filter.side,
                    filter.status
                )
            })
            .transform { data ->
                OnChainHistoryMarketOrderItem.fromData(data) to data
            }
            .areItemsTheSame { old, new -> old.first.id == new.first.id }
            .setContentComparator(ItemComparator { old, new -> old.first == new.first })
            .setDecoration(DividerFactory.createDivider(requireContext()))
            .build()
        // Pull-to-refresh only calls cancel on the store, the same call made when the filter
        // changes below.
        binding.swipeRefreshLayout.setOnRefreshDelayed(this) {
            pageList.cancel()
        }

        // Reload whenever the shared history filter changes
        viewModel.historyFilter.observe(viewLifecycleOwner) {
            // LiveData also delivers the current value once the view lifecycle becomes active, so
            // this runs at setup as well as on later changes.
            pageList.cancel()
        }

        viewModel.serverNoticeEvents.observe(viewLifecycleOwner) {
            // A notice carries no data; it only makes the store request another page. LiveData
            // redelivers the last notice to a newly created view, so an earlier notice also
            // triggers loadMore then.
            pageList.loadMore()
        }
    }

    private class OrderViewHolder(
        private val binding: ItemOnChainHistoryMarketOrderBinding
    ) : BindingViewHolder<Pair<OnChainHistoryMarketOrderItem, OnChainHistoryMarketOrderData>>(
        binding.root
    ) {

        override fun bind(
            item: Pair<OnChainHistoryMarketOrderItem, OnChainHistoryMarketOrderData>
        ) {
            // The display item supplies every shown field; the raw record is only handed on to the
            // detail screen.
            val orderItem = item.first
            val orderData = item.second
            OnChainUtils.bindTopOrder(
                binding = IncludeOnChainOrderListItemTopBinding.bind(binding.root),
                side = orderItem.side,
                token = orderItem.moneyAsset,
                turnoverAmount = orderItem.tokenSymbol,
                tokenLogo = orderItem.tokenLogo,
                chain = orderItem.chain
            )

            // createdAt is passed to formatSeconds as seconds and rendered with this fixed
            // pattern.
            binding.tvCreationTime.text = TimeUtils.formatSeconds(
                orderItem.createdAt, "yyyy-MM-dd HH:mm:ss"
            )

            val side = orderItem.side
            // Only the exact string BUY selects this branch; any other side, including an unknown
            // or lowercase value, is shown the other way round. For BUY the payment row shows
            // moneyAmount titled with moneyAsset, and the received row shows tokenAmount titled
            // with tokenSymbol. The else branch swaps both titles and both amounts.
            if (side == "BUY") {
                binding.tvPaymentQuantityTitle.text = getViewHolderContext(this).getString(
                    R.string.pay_quantity_with_unit,
                    orderItem.moneyAsset
                )
                binding.tvPaymentQuantity.text = OnChainUtils.formatAmount(orderItem.moneyAmount)

                binding.tvReceivedQuantityTitle.text = getViewHolderContext(this).getString(
                    R.string.convert_obtain_amount,
                    orderItem.tokenSymbol
                )
                binding.tvReceivedQuantity.text = OnChainUtils.formatAmount(orderItem.tokenAmount)
            } else {
                binding.tvPaymentQuantityTitle.text = getViewHolderContext(this).getString(
                    R.string.pay_quantity_with_unit,
                    orderItem.tokenSymbol
                )
                binding.tvPaymentQuantity.text = OnChainUtils.formatAmount(orderItem.tokenAmount)

                binding.tvReceivedQuantityTitle.text = getViewHolderContext(this).getString(
                    R.string.convert_obtain_amount,
                    orderItem.moneyAsset
                )
                binding.tvReceivedQuantity.text = OnChainUtils.formatAmount(orderItem.moneyAmount)
            }

            // Runs on every bind because holders are recycled between rows.
            updateStatus(orderItem.status)

            // Set again on every bind, so a click opens the record of the row currently bound, not
            // the one bound when the holder was created.
            binding.root.setOnSafeClick {
                openOrderDetail(this, orderData)
            }
        }

        private fun updateStatus(status: String) {
            // Only CANCELLED, FINISHED and FAILED change the badge. Any other status keeps the
            // tint, text color and text this recycled holder showed before.
            when (status) {
                "CANCELLED" -> {
                    binding.tvStatus.backgroundTintList = ContextCompat.getColorStateList(
                        binding.tvStatus.context,
                        R.color.color_block_light
                    )
                    binding.tvStatus.setTextColor(
                        ContextCompat.getColor(
                            binding.tvStatus.context,
                            R.color.color_text_tertiary
                        )
                    )
                    binding.tvStatus.setText(R.string.cancelled)
                }

                "FINISHED" -> {
                    binding.tvStatus.backgroundTintList = ContextCompat.getColorStateList(
                        binding.tvStatus.context,
                        R.color.color_primary_alpha8
                    )
                    binding.tvStatus.setTextColor(
                        ContextCompat.getColor(
                            binding.tvStatus.context,
                            R.color.color_primary
                        )
                    )
                    binding.tvStatus.setText(R.string.success)
                }

                "FAILED" -> {
                    binding.tvStatus.backgroundTintList = ContextCompat.getColorStateList(
                        binding.tvStatus.context,
                        R.color.color_error_alpha8
                    )
                    binding.tvStatus.setTextColor(
                        ContextCompat.getColor(
                            binding.tvStatus.context,
                            R.color.color_error
                        )
                    )
                    binding.tvStatus.setText(R.string.failed)
                }
            }
        }

        private fun openOrderDetail(
            holder: OrderViewHolder,
            orderData: OnChainHistoryMarketOrderData
        ) {
            // The holder is passed only so that its context can be reached.
            OnChainOrderDetailActivity.startHistoryMarketDetail(getViewHolderContext(holder), orderData)
        }
    }
}
