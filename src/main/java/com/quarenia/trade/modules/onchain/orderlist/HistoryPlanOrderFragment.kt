/*
 * Shows a paged list of historical plan market orders, each with its trigger condition and status.
 * The list is driven by the activity-scoped OnChainOrderListViewModel. bindViews builds a
 * PageStore whose loader calls loadOrders with pendingHistoryFilter. Each raw record is mapped
 * through OnChainHistoryPlanMarketOrderItem.fromOrderData into an (item, raw) pair, and rows are
 * diffed by item id and item equality. Pull-to-refresh and every pendingHistoryFilter change call
 * pageList.cancel(), and each serverNoticeEvents emission calls pageList.loadMore().
 * HistoryPlanOrderHolder renders the top section, effective time, payment amount, trigger and
 * status badge, and opens the plan detail with the raw record on tap.
 */
package com.quarenia.trade.modules.onchain.orderlist

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.IncludeOnChainOrderListItemTopBinding
import com.quarenia.trade.databinding.ItemOnChainHistoryPlanMarketOrderBinding
import com.quarenia.trade.databinding.LayoutSimpleListWithRefreshBinding
import com.quarenia.trade.model.onchain.OnChainHistoryPlanMarketOrderData
import com.quarenia.trade.modules.exchange.onchain.OnChainOrderBindings
import com.quarenia.trade.modules.exchange.onchain.order.OnChainOrderDetailActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.OnChainUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.formatLongOrDash
import com.quarenia.trade.utils.extensions.formatStringOrDash
import com.quarenia.trade.utils.extensions.getViewHolderContext
import com.quarenia.trade.utils.extensions.setOnRefreshDelayed
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.NewPageListBuilder
import com.quarenia.trade.widget.recyclerview.simple.NewPageLoader
import com.quarenia.trade.widget.recyclerview.simple.ItemComparator
import com.quarenia.trade.widget.recyclerview.simple.PageStore
import com.quarenia.uicommon.extension.setOnSafeClick

class HistoryPlanOrderFragment : BaseViewBindingFragment<LayoutSimpleListWithRefreshBinding>() {

    /**
     * Shared with the other fragments of the host activity because it is scoped to the activity,
     * so a filter set elsewhere reaches this list through pendingHistoryFilter.
     */
    private val viewModel: OnChainOrderListViewModel by activityViewModels()

    /**
     * Assigned only in bindViews. The refresh, filter and notice callbacks all reach it, so they
     * must not fire before bindViews has run.
     */
    private lateinit var pageList: PageStore<
        Pair<OnChainHistoryPlanMarketOrderItem, OnChainHistoryPlanMarketOrderData>,
        OnChainHistoryPlanMarketOrderData>

    override fun getLayoutId(): Int = throw AbstractMethodError()

    override fun bindViews() {
        // No page index listener is set here, so page selections in this list are not forwarded to
        // the view model.
        pageList = NewPageListBuilder<Pair<OnChainHistoryPlanMarketOrderItem, OnChainHistoryPlanMarketOrderData>, OnChainHistoryPlanMarketOrderData>(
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
        ).setDecoration(
            DividerFactory.createDivider(requireContext()),
        ).setContentComparator(
            ItemComparator(::areContentsSame),
        ).build()

        binding.swipeRefreshLayout.setOnRefreshDelayed(this) {
            onRetryClicked()
        }
        // Both observers follow the view lifecycle. LiveData hands over an already-held filter as
        // soon as the view starts, which calls onTokenChanged once at start.
        viewModel.pendingHistoryFilter.observe(viewLifecycleOwner, ::onTokenChanged)
        viewModel.serverNoticeEvents.observe(viewLifecycleOwner, ::onRefreshSignal)
    }

    /**
     * Redraw is decided by the mapped item alone, so differences found only in the raw record do
     * not rebind a row.
     */
    private fun areContentsSame(
        oldItem: Pair<OnChainHistoryPlanMarketOrderItem, OnChainHistoryPlanMarketOrderData>,
        newItem: Pair<OnChainHistoryPlanMarketOrderItem, OnChainHistoryPlanMarketOrderData>,
    ) = oldItem.first == newItem.first

    /**
     * Identity is the item id. The same id with a changed status counts as one row whose content
     * changed.
     */
    private fun areItemsTheSame(
        oldItem: Pair<OnChainHistoryPlanMarketOrderItem, OnChainHistoryPlanMarketOrderData>,
        newItem: Pair<OnChainHistoryPlanMarketOrderItem, OnChainHistoryPlanMarketOrderData>,
    ) = oldItem.first.id == newItem.first.id

    private fun createViewHolder(parent: ViewGroup): BindingViewHolder<Pair<OnChainHistoryPlanMarketOrderItem, OnChainHistoryPlanMarketOrderData>> {
        val viewBinding = ItemOnChainHistoryPlanMarketOrderBinding.inflate(layoutInflater, parent, false)
        return HistoryPlanOrderHolder(viewBinding)
    }

    /**
     * The raw record travels with the item because openPlanDetail needs it when the row is tapped.
     */
    private fun toItemPair(raw: OnChainHistoryPlanMarketOrderData) =
        OnChainHistoryPlanMarketOrderItem.fromOrderData(raw) to raw

    private fun onRetryClicked() {
        /* Triggered by SwipeRefreshLayout */
        pageList.cancel()
    }

    /**
     * The new filter value is not used here, because loadOrders reads pendingHistoryFilter again
     * for each page.
     */
    private fun onTokenChanged(filter: OnChainOrderListViewModel.HistoryFilerModel) {
        pageList.cancel()
    }

    private fun onRefreshSignal(unit: Unit) {
        pageList.loadMore()
    }

    /**
     * Unlike the current-order request, this one also sends filter.status. The cast throws if
     * pendingHistoryFilter holds null or another type, so a filter must be set before the first
     * page loads.
     */
    private fun loadOrders(pageNum: Int, pageSize: Int) =
        (viewModel.pendingHistoryFilter.value as OnChainOrderListViewModel.HistoryFilerModel).let { filter ->
            HttpRequestUtils.getApiService().fetchOnChainHistoryPlanMarketOrder(
                pageNum,
                pageSize,
                filter.token?.id,
                filter.side,
                filter.status,
            )
        }

    private class HistoryPlanOrderHolder(private val binding: ItemOnChainHistoryPlanMarketOrderBinding) :
        BindingViewHolder<Pair<OnChainHistoryPlanMarketOrderItem, OnChainHistoryPlanMarketOrderData>>(binding.root) {

        /**
         * Holders are recycled, so every field is written on each call. applyStatusStyle is the
         * exception, noted below.
         */
        override fun bind(pair: Pair<OnChainHistoryPlanMarketOrderItem, OnChainHistoryPlanMarketOrderData>) {
            val item = pair.first
            val raw = pair.second

            val topBinding = IncludeOnChainOrderListItemTopBinding.bind(binding.root)
            OnChainUtils.bindTopOrder(
                topBinding,
                item.side,
                item.moneyAsset,
                item.tokenSymbol,
                item.tokenLogo,
                item.chain,
            )

            // formatLongOrDash receives the effective time, and the lambda formats it with the
            // full date-time pattern through formatTime.
            binding.tvEffectiveTime.text = formatLongOrDash(item.effectiveAt) { timestamp ->
                formatTime(timestamp)
            }

            // Only the exact string "BUY" shows moneyAsset and moneyAmount. Every other side value
            // shows tokenSymbol and tokenAmount.
            if (item.side == "BUY") {
                binding.tvPaymentQuantityTitle.text =
                    getViewHolderContext().getString(R.string.pay_quantity_with_unit, item.moneyAsset)
                binding.tvPaymentQuantity.text =
                    OnChainUtils.formatAmount(item.moneyAmount)
            } else {
                binding.tvPaymentQuantityTitle.text =
                    getViewHolderContext().getString(R.string.pay_quantity_with_unit, item.tokenSymbol)
                binding.tvPaymentQuantity.text =
                    OnChainUtils.formatAmount(item.tokenAmount)
            }

            // The holder's own binding is passed in explicitly, and bindPriceInfo writes only the
            // trigger title and trigger value.
            bindPriceInfo(binding, item)
            // Applied after the amounts so that the badge reflects this row's status string.
            applyStatusStyle(item.status)

            binding.root.setOnSafeClick {
                openPlanDetail(raw)
            }
        }

        private fun formatTime(timestamp: Long): String {
            return TimeUtils.formatSeconds(timestamp, "yyyy-MM-dd HH:mm:ss")
        }

        private fun bindPriceInfo(
            binding: ItemOnChainHistoryPlanMarketOrderBinding,
            item: OnChainHistoryPlanMarketOrderItem,
        ) {
            // Only the exact string "PRICE" shows a trigger price with triggerPriceUnit. Any other
            // trigger type, including null-like or unknown values, shows the stop market cap with
            // triggerMarketCapUnit.
            if (item.triggerType == "PRICE") {
                binding.tvTriggerTitle.text = getViewHolderContext().getString(
                    R.string.trigger_price_with_placeholder,
                    item.triggerPriceUnit,
                )
                // formatStringOrDash receives the raw price string, and the lambda turns it into
                // condition text using the item's operator.
                binding.tvTrigger.text = item.triggerPrice.formatStringOrDash { price ->
                    formatTriggerPrice(item, price)
                }
            } else {
                binding.tvTriggerTitle.text = getViewHolderContext().getString(
                    R.string.plan_order_stop_market_cap_with_unit,
                    item.triggerMarketCapUnit,
                )
                // Same pattern as the price branch, applied to triggerMarketCap.
                binding.tvTrigger.text = item.triggerMarketCap.formatStringOrDash { marketCap ->
                    formatStopMarketCap(item, marketCap)
                }
            }
        }

        /**
         * Price and market cap go through the same formatConditionPriceText call with
         * item.operator, so both produce the same condition text for the same value and operator.
         */
        private fun formatTriggerPrice(item: OnChainHistoryPlanMarketOrderItem, value: String): String {
            return OnChainOrderBindings.formatConditionPriceText(value, item.operator)
        }

        private fun formatStopMarketCap(
            item: OnChainHistoryPlanMarketOrderItem,
            value: String,
        ): String {
            return OnChainOrderBindings.formatConditionPriceText(value, item.operator)
        }

        /**
         * Only "FAILED", "ACTIVE" and "CANCELLED" are matched. Any other status leaves the badge's
         * tint, text colour and text as they were before this bind.
         */
        private fun applyStatusStyle(status: String) {
            // Each case sets three things together: background tint, text colour and text. A case
            // that changes one of them should also keep the other two in step.
            when (status) {
                "FAILED" -> {
                    binding.tvStatus.backgroundTintList =
                        ContextCompat.getColorStateList(binding.tvStatus.context, R.color.color_error_alpha8)
                    binding.tvStatus.setTextColor(
                        ContextCompat.getColor(binding.tvStatus.context, R.color.color_error),
                    )
                    binding.tvStatus.setText(R.string.failed)
                }

                "ACTIVE" -> {
                    // "ACTIVE" is shown with primary colours and the plan_had_trigger text.
                    binding.tvStatus.backgroundTintList =
                        ContextCompat.getColorStateList(
                            binding.tvStatus.context,
                            R.color.color_primary_alpha8,
                        )
                    binding.tvStatus.setTextColor(
                        ContextCompat.getColor(binding.tvStatus.context, R.color.color_primary),
                    )
                    binding.tvStatus.setText(R.string.plan_had_trigger)
                }

                "CANCELLED" -> {
                    // "CANCELLED" uses the light block tint with tertiary text colour.
                    binding.tvStatus.backgroundTintList =
                        ContextCompat.getColorStateList(
                            binding.tvStatus.context,
                            R.color.color_block_light,
                        )
                    binding.tvStatus.setTextColor(
                        ContextCompat.getColor(binding.tvStatus.context, R.color.color_text_tertiary),
                    )
                    binding.tvStatus.setText(R.string.cancelled)
                }
            }
        }

        /**
         * Opens the history plan detail with the unmapped server record, using the holder's
         * context.
         */
        private fun openPlanDetail(data: OnChainHistoryPlanMarketOrderData) {
            OnChainOrderDetailActivity.startHistoryPlanDetail(this.getViewHolderContext(), data)
        }
    }
}
