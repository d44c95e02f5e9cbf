/*
 * Shows the user's airdrop records as a paged list with pull-to-refresh, where tapping a row opens
 * that airdrop's detail page in the hybrid web activity. initViews builds a PageListController
 * that fetches pages of AirdropRecord from the API, maps each one to UiAirdropRecord and hands it
 * to the inner view holder. The swipe layout starts a reload through the controller, and the
 * controller's load-finished callback stops the spinner. pageList is assigned before the refresh
 * listener is registered, so the listener always finds it set.
 */
package com.quarenia.trade.modules.quotation.discovery.airdrop.record

import android.annotation.SuppressLint
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.databinding.ActivityAirdropRecordListBinding
import com.quarenia.trade.databinding.ItemAirdropRecordBinding
import com.quarenia.trade.model.discovery.AirdropRecord
import com.quarenia.trade.model.discovery.UiAirdropRecord
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.widget.recyclerview.simple.NewPageListBuilder
import com.quarenia.trade.widget.recyclerview.simple.NewPageLoader
import com.quarenia.trade.widget.recyclerview.simple.PageListController
import com.quarenia.trade.widget.recyclerview.simple.RecyclerDecorations
import com.quarenia.trade.widget.recyclerview.simple.SimpleViewHolder
import com.quarenia.uicommon.extension.setOnClick

class AirdropRecordListActivity : BaseViewBindingActivity<ActivityAirdropRecordListBinding>() {

    /**
     * Set once in initViews; the refresh listener reads it, so it must not be touched before
     * initViews runs.
     */
    private lateinit var pageList: PageListController<UiAirdropRecord, AirdropRecord>

    override fun initViews() = binding.run {
        ivClose.setOnClickListener { finish() }
        pageList = NewPageListBuilder<UiAirdropRecord, AirdropRecord>(
            this@AirdropRecordListActivity,
            rvRecords
        ) {
            // Built for each new row with the parent `it`; attachToParent is false so the
            // RecyclerView can attach the view itself.
            AirdropRecordViewHolder(
                ItemAirdropRecordBinding.inflate(
                    layoutInflater,
                    it,
                    false
                )
            )
        }
            .itemDecoration(RecyclerDecorations.create(this@AirdropRecordListActivity))
            .areItemsTheSame { oldItem, newItem -> oldItem.id == newItem.id }
            .pageLoader(
                NewPageLoader { page, limit ->
                    HttpRequestUtils.getApi().fetchAirdropRecordList(page, limit)
                }
            )
            .tag("javaClass")
            .transform(AirdropRecord::toUiAirdropRecord)
            .onLoadFinished { srlRefresh.isRefreshing = false }
            .build()

        // The spinner is only turned off by the onLoadFinished callback above, so each pull stays
        // visible until that page load finishes.
        srlRefresh.setOnRefreshListener { pageList.refresh() }
    }

    /**
     * An inner class, so bind can call the activity's getColor and pass the activity as the
     * Context for text and navigation.
     */
    private inner class AirdropRecordViewHolder(
        private val binding: ItemAirdropRecordBinding
    ) : SimpleViewHolder<UiAirdropRecord>(binding.root) {

        @SuppressLint("SetTextI18n")
        override fun bind(item: UiAirdropRecord) = binding.run {
            tvTitle.text = item.titleDisplay
            tvType.setText(item.typeTextRes)

            // The model supplies the status label and its colour as one pair, so they always
            // match; the colour is a resource id resolved here with getColor.
            val (statusText, colorRes) = item.getStatusTextAndColorRes()
            tvStatus.setText(statusText)
            tvStatus.setTextColor(getColor(colorRes))

            // The reward text needs a Context, which is why the activity is passed in rather than
            // a plain string being read from the item.
            tvReward.text = item.getRewardText(this@AirdropRecordListActivity)

            llContainer.setOnClick {
                // String.format places the string form of airdropActivityId, not the record's own
                // id, into the LinkUrls.airdropDetail pattern.
                CommonHybridActivity.jump(
                    this@AirdropRecordListActivity,
                    String.format(LinkUrls.airdropDetail, item.airdropActivityId.toString())
                )
            }
        }
    }
}
