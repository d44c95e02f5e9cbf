/*
 * Loads and shows one order list of the P2P orders tab for the order type in its arguments. Every
 * page of the tab reads the same parent-scoped filter ViewModel. Each page watches the filter for
 * its own type, plus a shared refresh signal, and each change triggers loadOrders. loadOrders
 * builds a request body from the current filter and picks the complaints or orders endpoint. The
 * result replaces the whole local list, which the inner adapter reads directly.
 */
package com.quarenia.trade.modules.p2p.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentP2pOrdersByTypeBinding
import com.quarenia.trade.databinding.ItemP2pOrdersBinding
import com.quarenia.trade.model.p2p.orders.P2pOrders
import com.quarenia.trade.model.p2p.orders.P2pOrdersBody
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2

/**
 * One page of the P2P orders tab: the orders of one type ("processing", "all" or "appeal"),
 * queried with the filter the parent keeps for that type. The appeal page lists the complaints
 * the server returns. A row opens the order detail.
 */
class P2pOrdersByTypeFragment : BaseViewBindingFragment<FragmentP2pOrdersByTypeBinding>() {

    /**
     * A missing argument, or one never set, falls back to "processing".
     */
    private val orderType: String
        get() = arguments?.getString(KEY_ORDER_TYPE) ?: "processing"

    // Owned by P2pOrdersFragment, which hosts the pager.
    private val filterViewModel by lazy {
        // Scoped to the parent fragment, so all order pages share one instance and its filters. It
        // is lazy because the parent is not available until the fragment is attached.
        ViewModelProvider(requireParentFragment())[P2pOrdersFilterViewModel::class.java]
    }

    /**
     * This list is the adapter's only data source and is replaced as a whole on each successful
     * load.
     */
    private val items = mutableListOf<P2pOrders.P2pOrderItem>()
    private val adapter = OrdersAdapter()

    override fun bindViews() {
        super.bindViews()
        binding.ordersList.layoutManager = LinearLayoutManager(requireContext())
        binding.ordersList.adapter = adapter
        // Pull-to-refresh reloads with whatever filter is current at that moment.
        binding.refreshLayout.setOnRefreshListener { loadOrders() }
    }

    override fun setListeners() {
        super.setListeners()
        // Any type other than "all" or "appeal" uses the processing filter. This mapping must stay
        // in step with currentFilter.
        val filterData = when (orderType) {
            "all" -> filterViewModel.allFilterData
            "appeal" -> filterViewModel.appealFilterData
            else -> filterViewModel.processingFilterData
        }
        // LiveData sends its current value, if it has one, when observation starts, so a filter
        // that is already set loads the list as soon as the view is created.
        filterData.observe(viewLifecycleOwner) { loadOrders() }
        // Only a true value reloads. Null or false emissions are ignored.
        filterViewModel.refreshSignal.observe(viewLifecycleOwner) { if (it == true) loadOrders() }
    }

    private fun currentFilter(): P2pOrdersBody.Filter? = when (orderType) {
        "all" -> filterViewModel.allFilterData.value
        "appeal" -> filterViewModel.appealFilterData.value
        else -> filterViewModel.processingFilterData.value
    }

    private fun loadOrders() {
        val filter = currentFilter()
        // A null filter leaves every filter field null, so only the order type is sent.
        val body = P2pOrdersBody().apply {
            // The label is needed because inside apply a bare orderType would name the body's own
            // property.
            orderType = this@P2pOrdersByTypeFragment.orderType
            // Several statuses are sent as one comma-separated string, e.g. ["PAID","DONE"]
            // becomes "PAID,DONE".
            status = filter?.status?.joinToString(",")
            tradeType = filter?.tradeType
            fiat = filter?.fiat
            coin = filter?.coin
            start = filter?.start?.toString()
            end = filter?.end?.toString()
        }
        // The appeal page uses the complaint endpoint, and every other type uses the order
        // endpoint.
        val path = if (orderType == "appeal") PATH_COMPLAINTS else PATH_ORDERS
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchP2pOrderList(path, body),
            object : CommonObserver<HttpResult<P2pOrders>>() {
                override fun onSuccess(result: HttpResult<P2pOrders>?) {
                    val data = result?.data
                    // The list is read from the field that matches the endpoint. A missing list
                    // clears the page instead of keeping old rows.
                    val list = if (orderType == "appeal") data?.complaints else data?.orders
                    items.clear()
                    items.addAll(list.orEmpty())
                    adapter.notifyDataSetChanged()
                }

                override fun onFailure(error: ResponseError?) {
                    ToastUtils2.showDefault(error?.message)
                }

                override fun onFinish() {
                    // The view may already be destroyed when the request finishes, so the spinner
                    // is reset only while a binding exists.
                    if (hasBinding()) binding.refreshLayout.isRefreshing = false
                }
            }
        )
    }

    private inner class OrdersAdapter : RecyclerView.Adapter<OrderHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderHolder =
            OrderHolder(ItemP2pOrdersBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: OrderHolder, position: Int) = holder.bind(items[position])
    }

    private inner class OrderHolder(private val itemBinding: ItemP2pOrdersBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(item: P2pOrders.P2pOrderItem) = with(itemBinding) {
            // Inside with(itemBinding), orderType is the row's view and not the fragment's type.
            // Any side other than "BUY" shows as sell.
            orderType.text = getString(if (item.side == "BUY") R.string.buy2 else R.string.sell2)
            coinType.text = item.base
            // The raw status code is shown when the server sends no display text.
            orderStatus.text = item.statusText ?: item.status
            time.text = TimeUtils.formatSeconds(item.createdAt, "yyyy-MM-dd HH:mm:ss")
            price.text = getString(R.string.space_middle, item.price, item.quote)
            amount.text = getString(R.string.space_middle, item.baseAmount, item.base)
            totalAmounts.text = getString(R.string.space_middle, item.quoteAmount, item.quote)
            orderNumber.text = item.orderId
            opponentNickname.text = item.opponentUserInfo.nickname
            // The unread dot shows only for true. Null or false hides it.
            ivNoticeDot.visibility = if (item.unreadMsg == true) View.VISIBLE else View.GONE
            // Each tap reads the orderId of the item bound to this row and opens its detail page.
            root.setOnClickListener { P2pOrderDetailActivity.start(requireContext(), item.orderId) }
        }
    }

    companion object {
        private const val KEY_ORDER_TYPE = "order_type"
        private const val PATH_ORDERS = "/res/p2p/order/list"
        private const val PATH_COMPLAINTS = "/res/p2p/order/complaint/list"

        fun newInstance(orderType: String) = P2pOrdersByTypeFragment().apply {
            arguments = Bundle().apply { putString(KEY_ORDER_TYPE, orderType) }
        }
    }
}
