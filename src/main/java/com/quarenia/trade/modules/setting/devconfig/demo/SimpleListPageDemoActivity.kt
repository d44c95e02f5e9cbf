/*
 * Demonstrates the paged ListBuilder. setupList builds a ListOperations adapter over
 * binding.rvData whose data source is a page loader that calls the order history endpoint with the
 * page number and size the loader supplies. The adapter also gets vertical layout, a block
 * divider, scroll-to-top and an empty state using the no_data text and ic_nothing image. Items are
 * matched by orderId and their content by equals, and the first refresh runs right after the
 * build. Buttons remove the second item, replace the list with itself plus copies of its third and
 * fourth items, or refresh.
 */
package com.quarenia.trade.modules.setting.devconfig.demo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivitySimpleListDemoBinding
import com.quarenia.trade.databinding.ItemPerpetualHistoryOrderBinding
import com.quarenia.trade.model.perpetual.PerpetualHistoryOrder
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.ListBuilder
import com.quarenia.trade.widget.recyclerview.simple.ListOperations
import com.quarenia.trade.widget.recyclerview.simple.LoaderFactory

/**
 * `ListBuilder` with paging.
 */
class SimpleListPageDemoActivity : BaseViewBindingActivity<ActivitySimpleListDemoBinding>() {

    companion object {
        private fun createViewHolder(parent: ViewGroup): BindingViewHolder<PerpetualHistoryOrder> {
            val vb = ItemPerpetualHistoryOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PerpetualHistoryOrderViewHolder(parent.context, vb)
        }

        /**
         * Page number and size come from the loader; the other arguments are fixed at null or 0L.
         */
        private fun fetchPage(pageNumber: Int, pageSize: Int) =
            HttpRequestUtils.getApiService()
                .fetchPerpetualHistoryNormalOrderList(
                    null,
                    null,
                    pageNumber,
                    pageSize,
                    0L,
                    0L,
                    null,
                )

        private fun isSameItem(a: PerpetualHistoryOrder, b: PerpetualHistoryOrder): Boolean = a.orderId == b.orderId

        /**
         * Uses equals, so two rows with the same orderId but different fields count as changed
         * content.
         */
        private fun isSameContent(a: PerpetualHistoryOrder, b: PerpetualHistoryOrder): Boolean = a == b

        private fun onRemoveClick(activity: SimpleListPageDemoActivity, it: View) {
            // Needs at least two items; it removes the element found at index 1, passing the item
            // itself rather than its position.
            if (activity.adapter.items.size < 2) return
            activity.adapter.remove(activity.adapter.items[1])
        }

        private fun onRangeChangeClick(activity: SimpleListPageDemoActivity, it: View) {
            // With 10 items, replaceAll receives 12: the current list followed by the items at
            // indexes 2 and 3 again; the guard keeps subList(2, 4) in range.
            if (activity.adapter.items.size < 4) return
            activity.adapter.replaceAll(
                activity.adapter.items + activity.adapter.items.subList(2, 4),
            )
        }

        private fun onReloadClick(activity: SimpleListPageDemoActivity, it: View) {
            activity.adapter.refresh()
        }
    }

    /**
     * Set in setupList; all three click handlers read it.
     */
    private lateinit var adapter: ListOperations<PerpetualHistoryOrder>

    private fun setupList() {
        adapter = ListBuilder<PerpetualHistoryOrder>(binding.rvData, Companion::createViewHolder)
            .setDataSource(LoaderFactory.createActivityPage2Loader(this, Companion::fetchPage))
            .setLayoutOrientation(RecyclerView.VERTICAL)
            .setItemComparator(Companion::isSameItem)
            .setContentComparator(Companion::isSameContent)
            .setItemDecoration(DividerFactory.createBlockDivider(this))
            .enableScrollToTop()
            .setEmptyResources(R.string.no_data, R.drawable.ic_nothing)
            .build()

        // The first refresh runs only once the field is assigned, and the listeners are attached
        // after it.
        adapter.refresh()

        binding.btnRemoveItem.setOnClickListener { onRemoveClick(this@SimpleListPageDemoActivity, it) }
        binding.btnRemoveItemList.setOnClickListener { onRangeChangeClick(this@SimpleListPageDemoActivity, it) }
        binding.btnRefresh.setOnClickListener { onReloadClick(this@SimpleListPageDemoActivity, it) }
    }

    override fun initViews() {
        setupList()
    }
}
