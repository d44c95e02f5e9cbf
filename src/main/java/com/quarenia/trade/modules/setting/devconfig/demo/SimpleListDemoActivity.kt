/*
 * Demonstrates the RecyclerViewBuilder list. initViews builds a MutableDataList adapter over
 * binding.rvData, with items matched by orderId, a fixed size and a block divider that includes
 * the last row. It then requests the first ten perpetual history orders and fills the list when
 * they arrive. Three buttons change the adapter in place: one removes the fourth row, one appends
 * copies of the third and fourth rows, and one runs the request again. The adapter field must be
 * assigned before loadOrders or any click runs, since all of them read it.
 */
package com.quarenia.trade.modules.setting.devconfig.demo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.model.Page2
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivitySimpleListDemoBinding
import com.quarenia.trade.databinding.ItemPerpetualHistoryOrderBinding
import com.quarenia.trade.model.perpetual.PerpetualHistoryOrder
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.quarenia.uicommon.utils.toast.ToastUtils2

/**
 * Load + [com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder.build]; `setFixedSize()` enabled.
 */
class SimpleListDemoActivity : BaseViewBindingActivity<ActivitySimpleListDemoBinding>() {

    companion object {
        /**
         * Inflates the row binding without attaching it to parent, because RecyclerView attaches
         * item views itself.
         */
        private fun createViewHolder(parent: ViewGroup): BindingViewHolder<PerpetualHistoryOrder> {
            val vb = ItemPerpetualHistoryOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PerpetualHistoryOrderViewHolder(parent.context, vb)
        }

        /**
         * Returns `true` when both orders have the same id.
         */
        private fun isSameItem(a: PerpetualHistoryOrder, b: PerpetualHistoryOrder): Boolean = a.orderId == b.orderId

        /**
         * Removes the item at index 3, the fourth row, and only when the list has more than three
         * items; with 10 loaded orders a click leaves 9.
         */
        private fun onScrollClick(activity: SimpleListDemoActivity, it: View) {
            if (activity.adapter.getDataList().size > 3) {
                activity.adapter.removeAt(3)
            }
        }

        /**
         * Appends the items at indexes 2 and 3 again, so 10 rows become 12 with duplicate order
         * ids; the size check keeps subList(2, 4) in range.
         */
        private fun onRangeChangeClick(activity: SimpleListDemoActivity, it: View) {
            if (activity.adapter.getDataList().size >= 4) {
                activity.adapter.addAll(
                    activity.adapter.getDataList().subList(2, 4),
                )
            }
        }

        private fun onReloadClick(activity: SimpleListDemoActivity, it: View) {
            activity.loadOrders()
        }
    }

    /**
     * Assigned once in setupList; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: MutableDataList<PerpetualHistoryOrder>

    /**
     * Always requests page 1 with a page size of 10, passing the remaining arguments as null or
     * 0L.
     */
    private fun loadOrders() {
        val obs = HttpRequestUtils.getApiService()
            .fetchPerpetualHistoryNormalOrderList(
                null,
                null,
                1,
                10,
                0L,
                0L,
                null,
            )
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            obs,
            object : CommonObserver<HttpResult<Page2<PerpetualHistoryOrder>>>() {
                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showDefault(error.message)
                }

                override fun onSuccess(httpResult: HttpResult<Page2<PerpetualHistoryOrder>>) {
                    // A response with null data returns early and leaves the current list
                    // untouched.
                    val pageData = httpResult.data ?: return
                    // toList copies the page's rows into a new list before they are handed to the
                    // adapter.
                    val list = pageData.data.toList()
                    adapter.setDataList(list)
                }
            },
        )
    }

    private fun setupList() {
        // The adapter returned by build is kept in the field so the load callback and the click
        // handlers can reach it.
        adapter = RecyclerViewBuilder<PerpetualHistoryOrder>(binding.rvData, Companion::createViewHolder)
            .setItemsComparator(Companion::isSameItem)
            .setFixedSize()
            .setDecoration(DividerFactory.createBlockDivider(this, includeLast = true))
            .build()
        // The first load starts only after the adapter is assigned, so onSuccess always finds it
        // initialized.
        loadOrders()
        binding.btnRemoveItem.setOnClickListener { onScrollClick(this@SimpleListDemoActivity, it) }
        binding.btnRemoveItemList.setOnClickListener { onRangeChangeClick(this@SimpleListDemoActivity, it) }
        binding.btnRefresh.setOnClickListener {
            onReloadClick(this@SimpleListDemoActivity, it)
        }
    }

    override fun initViews() {
        setupList()
    }
}
