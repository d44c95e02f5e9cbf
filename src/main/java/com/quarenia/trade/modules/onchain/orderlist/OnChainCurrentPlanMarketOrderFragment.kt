/*
 * Shows the current plan market orders as a paged list whose queries and cancel-all request use
 * the token id and side from the activity-scoped view model's draftFilter. bindViews builds the
 * PageStore: each page is fetched through fetchPage, and each OnChainCurrentPlanMarketOrderData is
 * paired with an OnChainCurrentPlanMarketOrderItem built from it. The item drives diffing and row
 * binding, while the raw data is handed to the detail screen. Pull-to-refresh, draftFilter
 * changes, serverNoticeEvents and cancel results all call back into pageList, and every page count
 * update goes to the view model and sets whether the cancel-all button is shown.
 */
package com.quarenia.trade.modules.onchain.orderlist

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentOnChainCurrentPlanMarketOrderListBinding
import com.quarenia.trade.databinding.IncludeOnChainOrderListItemTopBinding
import com.quarenia.trade.databinding.ItemOnChainCurrentPlanMarketOrderBinding
import com.quarenia.trade.model.onchain.OnChainCancelOrderBody
import com.quarenia.trade.model.onchain.OnChainCurrentPlanMarketOrderData
import com.quarenia.trade.modules.exchange.onchain.OnChainOrderBindings
import com.quarenia.trade.modules.exchange.onchain.order.OnChainOrderDetailActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.OnChainUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.abbreviateMiddle
import com.quarenia.trade.utils.extensions.context
import com.quarenia.trade.utils.extensions.formatStringOrDash
import com.quarenia.trade.utils.extensions.setOnRefreshDelayed
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.NewPageListBuilder
import com.quarenia.trade.widget.recyclerview.simple.NewPageLoader
import com.quarenia.trade.widget.recyclerview.simple.ItemComparator
import com.quarenia.trade.widget.recyclerview.simple.PageIndexListener
import com.quarenia.trade.widget.recyclerview.simple.PageStore
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.ClipboardUtils
import com.quarenia.uicommon.utils.toast.ToastUtils

class OnChainCurrentPlanMarketOrderFragment :
    BaseViewBindingFragment<FragmentOnChainCurrentPlanMarketOrderListBinding>() {

    /**
     * Scoped to the host activity, so the filter read here and the pending count written here live
     * on that activity-level instance rather than on this fragment.
     */
    private val viewModel: OnChainOrderListViewModel by activityViewModels()
    /**
     * Assigned only in bindViews; each pair holds the item used for diffing and display, plus the
     * raw data passed to the detail screen.
     */
    private lateinit var pageList: PageStore<
            Pair<OnChainCurrentPlanMarketOrderItem, OnChainCurrentPlanMarketOrderData>,
            OnChainCurrentPlanMarketOrderData
            >

    override fun getLayoutId(): Int = throw AbstractMethodError()

    override fun bindViews() {
        // The first type argument is the row type and the second is the type the loader returns;
        // transform converts one to the other.
        pageList = NewPageListBuilder<
                Pair<OnChainCurrentPlanMarketOrderItem, OnChainCurrentPlanMarketOrderData>,
                OnChainCurrentPlanMarketOrderData
                >(this, binding.dataList) { parent -> createViewHolder(parent) }
            .setLoader(
                NewPageLoader { page, size ->
                    fetchPage(page, size)
                }
            )
            .transform { data -> toPageItem(data) }
            .areItemsTheSame { old, new -> isSameOrder(old, new) }
            .setContentComparator(ItemComparator { old, new -> isSameContent(old, new) })
            .setPageIndexListener(PageIndexListener { count -> onOrderCountChanged(count) })
            .setDecoration(
                DividerFactory.createDivider(
                    context = requireContext(),
                )
            )
            .build()

        binding.refreshLayout.setOnRefreshDelayed(this) {
            refreshList()
        }
        binding.tvCancelAll.setOnSafeClick { showCancelAllConfirm() }

        // Observed with viewLifecycleOwner so these callbacks stop with the fragment's view, not
        // with the fragment itself.
        viewModel.draftFilter.observe(viewLifecycleOwner) { filter ->
            refreshOnTokenChanged(filter)
        }
        viewModel.serverNoticeEvents.observe(viewLifecycleOwner) {
            reloadOnRefresh(it)
        }
    }

    private fun refreshList() {
        pageList.cancel()
    }

    private fun reloadOnRefresh(unit: Unit) {
        pageList.loadMore()
    }

    /**
     * The filter argument is not read; the next fetch reads draftFilter directly in fetchPage.
     */
    private fun refreshOnTokenChanged(currentFilter: OnChainOrderListViewModel.CurrentFilterModel) {
        pageList.cancel()
    }

    /**
     * The dialog text depends on whether the current filter has a token id: with no token id the
     * "all" message is shown, otherwise the "current" one. The !! throws if draftFilter holds no
     * value yet.
     */
    private fun showCancelAllConfirm() {
        CommonCenterDialog.ConfirmDialogBuilder(requireContext())
            .setAlertWithIcon(true)
            .setContentResWithHighlight(
                if (viewModel.draftFilter.value!!.token?.id == null) {
                    R.string.cancel_all_market_order_confirm
                } else {
                    R.string.cancel_current_market_order_confirm
                }
            )
            .setPositiveListener { dialog, _ ->
                cancelAllPlanOrders()
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Sends the filter's token id, which may be null, in the cancel body. The progress indicator
     * is shown first and hidden in onFinish, and the list is only touched on success.
     */
    private fun cancelAllPlanOrders() {
        showProgress()
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().cancelOnChainAllPlanMarketOrder(
                OnChainCancelOrderBody(viewModel.draftFilter.value?.token?.id)
            ),
            object : CommonObserver<HttpResult<Void>>() {
                override fun onSuccess(result: HttpResult<Void>) {
                    ToastUtils.showSuccessToast(R.string.order_cancel_success)
                    pageList.cancel()
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils.showErrorToast(error.message)
                }

                override fun onFinish() {
                    dismissProgress()
                }
            },
        )
    }

    /**
     * Each page request reads draftFilter at call time, so a filter change applies to the next
     * page fetched. The !! throws if draftFilter has no value.
     */
    private fun fetchPage(page: Int, pageSize: Int) = viewModel.draftFilter.value!!.let { filter ->
        HttpRequestUtils.getApiService().fetchOnChainCurrentPlanMarketOrder(
            page,
            pageSize,
            filter.token?.id,
            filter.side
        )
    }

    /**
     * Builds the item from the data and keeps the data alongside it as the second element of the
     * pair.
     */
    private fun toPageItem(data: OnChainCurrentPlanMarketOrderData) = (OnChainCurrentPlanMarketOrderItem.fromData(data) to data)

    private fun isSameOrder(
        old: Pair<OnChainCurrentPlanMarketOrderItem, OnChainCurrentPlanMarketOrderData>,
        new: Pair<OnChainCurrentPlanMarketOrderItem, OnChainCurrentPlanMarketOrderData>
    ) = old.first.id == new.first.id

    private fun isSameContent(
        old: Pair<OnChainCurrentPlanMarketOrderItem, OnChainCurrentPlanMarketOrderData>,
        new: Pair<OnChainCurrentPlanMarketOrderItem, OnChainCurrentPlanMarketOrderData>
    ) = old.first == new.first

    /**
     * For example, a count of 3 stores 3 in the view model and shows the cancel-all button, while
     * 0 hides it.
     */
    private fun onOrderCountChanged(count: Int) {
        viewModel.setPendingCount(count)
        binding.tvCancelAll.isVisible = count > 0
    }

    private fun createViewHolder(parent: ViewGroup): CurrentPlanMarketOrderViewHolder {
        return CurrentPlanMarketOrderViewHolder(
            ItemOnChainCurrentPlanMarketOrderBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        )
    }

    /**
     * Declared inner so rows can reach the fragment's pageList, progress dialog and context-based
     * helpers.
     */
    private inner class CurrentPlanMarketOrderViewHolder(
        private val binding: ItemOnChainCurrentPlanMarketOrderBinding,
    ) : BindingViewHolder<
            Pair<OnChainCurrentPlanMarketOrderItem, OnChainCurrentPlanMarketOrderData>
            >(binding.root) {

        /**
         * The click listeners are set again on every bind, so a recycled row acts on the order it
         * currently shows.
         */
        override fun bind(data: Pair<OnChainCurrentPlanMarketOrderItem, OnChainCurrentPlanMarketOrderData>) {
            val (model, rawData) = data

            // The shared top section is bound through the included layout inside this row's root.
            OnChainUtils.bindTopOrder(
                IncludeOnChainOrderListItemTopBinding.bind(binding.root),
                model.side,
                model.moneyAsset,
                model.tokenSymbol,
                model.tokenLogo,
                model.chain
            )

            // expireAt is passed to formatSeconds, so it is treated as a value in seconds.
            binding.expireTimeText.text =
                TimeUtils.formatSeconds(model.expireAt, "yyyy-MM-dd HH:mm:ss")

            // For a BUY order the title and amount use the money asset. Any other side value uses
            // the token symbol and token amount.
            if (model.side == "BUY") {
                binding.paymentQuantityTitle.text = context.getString(
                    R.string.pay_quantity_with_unit,
                    model.moneyAsset
                )
                binding.paymentQuantityText.text = formatAmount(model.moneyAmount)
            } else {
                binding.paymentQuantityTitle.text = context.getString(
                    R.string.pay_quantity_with_unit,
                    model.tokenSymbol
                )
                binding.paymentQuantityText.text = formatAmount(model.tokenAmount)
            }

            // Only the exact value "PRICE" shows the trigger price. Any other triggerType shows
            // the trigger market cap, formatted with the two-argument formatAmount overload.
            if (model.triggerType == "PRICE") {
                binding.triggerMarketCapTitle.text =
                    context.getString(R.string.trigger_price_with_placeholder, model.triggerPriceUnit)
                binding.triggerMarketCapText.text =
                    model.triggerPrice.formatStringOrDash { formatPrice(model, it) }
            } else {
                binding.triggerMarketCapTitle.text =
                    context.getString(R.string.plan_order_stop_market_cap_with_unit, model.triggerMarketCapUnit)
                binding.triggerMarketCapText.text =
                    model.triggerMarketCap.formatStringOrDash { formatAmount(model, it) }
            }

            // Only the shown text is abbreviated; tapping copies the full address.
            binding.contractAddressText.text = model.contractAddress.abbreviateMiddle()
            binding.contractAddressText.setOnSafeClick {
                copyText(model.contractAddress)
            }

            binding.root.setOnSafeClick {
                openOrderDetail(rawData)
            }

            binding.cancelOrderButton.setOnSafeClick { onCancelClick(model) }
        }

        /**
         * Cancels a single order at once, with no confirmation dialog.
         */
        private fun onCancelClick(order: OnChainCurrentPlanMarketOrderItem) {
            cancelPlanOrder(order.id)
        }

        /**
         * On success this calls loadMore, while cancel-all calls cancel. Progress is hidden in
         * onFinish.
         */
        private fun cancelPlanOrder(orderId: Long) {
            showProgress()
            HttpRequestUtils.subscribeUntilDestroyView(
                this@OnChainCurrentPlanMarketOrderFragment,
                HttpRequestUtils.getApiService().cancelOnChainPlanMarketOrder(orderId),
                object : CommonObserver<HttpResult<Void>>() {
                    override fun onSuccess(result: HttpResult<Void>) {
                        ToastUtils.showSuccessToast(R.string.order_cancel_success)
                        pageList.loadMore()
                    }

                    override fun onFailure(error: ResponseError) {
                        ToastUtils.showErrorToast(error.message)
                    }

                    override fun onFinish() {
                        dismissProgress()
                    }
                },
            )
        }

        /**
         * Uses the order's operator to build the trigger price label.
         */
        private fun formatPrice(
            order: OnChainCurrentPlanMarketOrderItem,
            value: String
        ): String = OnChainOrderBindings.formatConditionPriceLabel(value, order.operator)

        /**
         * One-argument overload used for the payment quantity; Kotlin picks it from the number of
         * arguments.
         */
        private fun formatAmount(value: String): String = OnChainUtils.formatAmount(value)

        private fun openOrderDetail(rawData: OnChainCurrentPlanMarketOrderData) {
            OnChainOrderDetailActivity.startCurrentPlanDetail(context, rawData)
        }

        private fun copyText(value: String) {
            ClipboardUtils.copyWithToast(context, value)
        }

        /**
         * Two-argument overload used for the trigger market cap; it formats the value with the
         * order's operator, not through OnChainUtils.
         */
        private fun formatAmount(
            order: OnChainCurrentPlanMarketOrderItem,
            value: String
        ): String = OnChainOrderBindings.formatConditionPriceText(value, order.operator)
    }
}
