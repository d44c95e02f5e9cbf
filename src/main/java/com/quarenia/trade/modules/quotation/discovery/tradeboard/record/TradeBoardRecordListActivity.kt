/*
 * Shows the user's trade board records as a paged list with pull-to-refresh, where tapping a row
 * opens that event's detail page in the hybrid web activity. Unlike the airdrop list, no transform
 * step is used, so the controller's two type parameters are both TradeBoardRecord and the view
 * holder binds the API model directly. The swipe layout starts a reload through pageList, and the
 * onLoadFinished callback stops the spinner after each load. pageList is assigned before the
 * refresh listener is registered.
 */
package com.quarenia.trade.modules.quotation.discovery.tradeboard.record

import android.annotation.SuppressLint
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.databinding.ActivityTradeBoardRecordListBinding
import com.quarenia.trade.databinding.ItemTradeBoardRecordBinding
import com.quarenia.trade.model.discovery.TradeBoardRecord
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.NumberUtils
import com.quarenia.trade.widget.recyclerview.simple.NewPageListBuilder
import com.quarenia.trade.widget.recyclerview.simple.NewPageLoader
import com.quarenia.trade.widget.recyclerview.simple.PageListController
import com.quarenia.trade.widget.recyclerview.simple.RecyclerDecorations
import com.quarenia.trade.widget.recyclerview.simple.SimpleViewHolder
import com.quarenia.uicommon.extension.setOnClick

class TradeBoardRecordListActivity : BaseViewBindingActivity<ActivityTradeBoardRecordListBinding>() {

    /**
     * Assigned in initViews before the refresh listener is set, so the listener never reads it
     * uninitialized.
     */
    private lateinit var pageList: PageListController<TradeBoardRecord, TradeBoardRecord>

    override fun initViews() = binding.run {
        ivClose.setOnClickListener { finish() }
        pageList = NewPageListBuilder<TradeBoardRecord, TradeBoardRecord>(
            this@TradeBoardRecordListActivity,
            rvRecords
        ) {
            // Created for each new row with the parent `it`; the RecyclerView attaches the
            // inflated view itself because attachToParent is false.
            TradeBoardRecordViewHolder(
                ItemTradeBoardRecordBinding.inflate(
                    layoutInflater,
                    it,
                    false
                )
            )
        }
            .itemDecoration(RecyclerDecorations.create(this@TradeBoardRecordListActivity))
            .areItemsTheSame { oldItem, newItem -> oldItem.id == newItem.id }
            .pageLoader(
                NewPageLoader { page, limit ->
                    HttpRequestUtils.getApi().fetchTradeBoardRecordList(page, limit)
                }
            )
            .tag("javaClass")
            .onLoadFinished { srlRefresh.isRefreshing = false }
            .build()

        // Turning the spinner off is left to onLoadFinished, so it stays visible until the
        // reloaded page arrives.
        srlRefresh.setOnRefreshListener { pageList.refresh() }
    }

    private inner class TradeBoardRecordViewHolder(
        private val binding: ItemTradeBoardRecordBinding
    ) : SimpleViewHolder<TradeBoardRecord>(binding.root) {

        @SuppressLint("SetTextI18n")
        override fun bind(item: TradeBoardRecord) = binding.run {
            tvEventName.text = item.title
            // Shows the formatted gift amount, a space and then the asset code.
            tvRewardAmount.text =
                "${NumberUtils.formatAmount(item.giftAmount)} ${item.giftAsset}"

            // If userGiftAmount is null, the placeholder string is shown in place of a number, and
            // the asset code is still appended after it.
            val userRewardAmount = item.userGiftAmount?.let { NumberUtils.formatAmount(it) }
                ?: getString(R.string.double_dash_placeholder)
            tvAmountReturned.text = "$userRewardAmount ${item.giftAsset}"

            llContainer.setOnClick {
                // The detail link is built from the record's own id, substituted into the
                // LinkUrls.tradeBoardDetail pattern with String.format.
                CommonHybridActivity.jump(
                    this@TradeBoardRecordListActivity,
                    String.format(LinkUrls.tradeBoardDetail, item.id.toString())
                )
            }
        }
    }
}
