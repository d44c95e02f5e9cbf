/*
 * Shows a paged, pull-to-refresh list of the interest records for one loan order. The order id
 * comes from the ViewModel shared with the hosting activity, and it is read each time a page is
 * fetched. ListBuilder ties four things to the RecyclerView: a view holder factory, a page loader
 * that calls the API with page and limit, an id-based item comparator and a divider. The built
 * adapter is stored, and both the first display and each pull-to-refresh go through its
 * setLoading(true).
 */
package com.quarenia.trade.modules.pledge.order.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.ItemPledgeInterestRecordListBinding
import com.quarenia.trade.databinding.LayoutSimpleListWithRefreshBinding
import com.quarenia.trade.model.pledge.PledgeInterestRecord
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.ListBuilder
import com.quarenia.trade.widget.recyclerview.simple.ListOperations
import com.quarenia.trade.widget.recyclerview.simple.LoaderFactory
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent

class PledgeInterestRecordFragment : BaseViewBindingFragment<LayoutSimpleListWithRefreshBinding>() {

    /**
     * Scoped to the hosting activity, so this is the same instance whose loanOrderId
     * PledgeOrderDetailActivity fills from its intent.
     */
    private val viewModel: PledgeOrderDetailViewModel by activityViewModels()

    /**
     * Assigned in onViewCreated before the refresh listener is set, so refresh never reads it
     * uninitialized.
     */
    private lateinit var adapter: ListOperations<PledgeInterestRecord>

    override fun getLayoutId(): Int = throw AbstractMethodError()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Items whose ids match are treated as the same row by the comparator, whatever their
        // other fields hold.
        val builder = ListBuilder(binding.recyclerView) { parent ->
            InterestRecordViewHolder(ItemPledgeInterestRecordListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }.setDataSource(
            LoaderFactory.createFragmentLoader(this) { page, limit ->
                HttpRequestUtils.getApiService().fetchPledgeOrderInterestRecordList(viewModel.loanOrderId, page, limit)
            }
        ).setItemComparator { oldItem, newItem ->
            oldItem.id == newItem.id
        }
            .setItemDecoration(DividerFactory.createDivider(requireContext()))
        adapter = builder.build()

        binding.swipeRefreshLayout.apply {
            setOnRefreshListener { refresh() }
        }

        // Called once the adapter exists, the same call refresh makes.
        adapter.setLoading(true)
    }

    private fun refresh() {
        adapter.setLoading(true)
        // The swipe spinner is cleared right after the call rather than when the request ends.
        binding.swipeRefreshLayout.isRefreshing = false
    }

    private inner class InterestRecordViewHolder(private val binding: ItemPledgeInterestRecordListBinding) :
        BindingViewHolder<PledgeInterestRecord>(binding.root) {

        override fun bind(item: PledgeInterestRecord) {
            binding.apply {
                // The title strings embed the loan asset as their unit, and the numbers are shown
                // with trailing zeros removed.
                tvInterestTitle.text = getString(R.string.produce_interest_with_unit, item.loanAsset)
                tvInterest.text = item.interestAmount.stripTrailingZeros()

                tvLoanAssetAmountTitle.text = getString(R.string.loan_asset_amount_with_unit, item.loanAsset)
                tvLoanAssetAmount.text = item.loanAmount.stripTrailingZeros()

                // The day rate goes through toPercent, is rounded down to 2 decimals and has its
                // trailing zeros removed before the percent string wraps it.
                tvDayRate.text = getString(R.string.percent_with_placeholder, item.dayRate.toPercent().roundDown(2).stripTrailingZeros())
                // createdAt is passed to the seconds-based formatter and shown as date and time.
                tvTime.text = TimeUtils.formatSeconds(item.createdAt, "yyyy-MM-dd HH:mm:ss")
            }
        }
    }
}
