/*
 * Shows a paged, pull-to-refresh list of renewal records for the loan order held in the ViewModel
 * shared with the hosting activity. The setup mirrors the interest record list. A ListBuilder gets
 * a view holder factory, an API page loader keyed on loanOrderId, page and limit, an id comparator
 * and a divider. The adapter it builds is then driven through setLoading(true), first on view
 * creation and again on each swipe refresh. Each row maps the record's times, status, asset,
 * amount and day rate onto the item layout.
 */
package com.quarenia.trade.modules.pledge.order.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.ItemPledgeRenewRecordListBinding
import com.quarenia.trade.databinding.LayoutSimpleListWithRefreshBinding
import com.quarenia.trade.model.pledge.PledgeRenewRecord
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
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

class PledgeRenewRecordFragment : BaseViewBindingFragment<LayoutSimpleListWithRefreshBinding>() {

    /**
     * The activity-scoped instance, so loanOrderId is read from the activity's intent data at each
     * page fetch.
     */
    private val viewModel: PledgeOrderDetailViewModel by activityViewModels()

    private lateinit var adapter: ListOperations<PledgeRenewRecord>

    override fun getLayoutId(): Int = throw AbstractMethodError()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val builder = ListBuilder(binding.recyclerView) { parent ->
            RenewRecordViewHolder(ItemPledgeRenewRecordListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }.setDataSource(
            LoaderFactory.createFragmentLoader(this) { page, limit ->
                HttpRequestUtils.getApiService().fetchPledgeOrderRenewRecordList(viewModel.loanOrderId, page, limit)
            }
        ).setItemComparator { oldItem, newItem ->
            oldItem.id == newItem.id
        }
            .setItemDecoration(DividerFactory.createDivider(requireContext()))
        // Built before the refresh listener is set and before setLoading, both of which use it.
        adapter = builder.build()

        binding.swipeRefreshLayout.apply {
            setOnRefreshListener { refresh() }
        }

        adapter.setLoading(true)
    }

    private fun refresh() {
        adapter.setLoading(true)
        // The swipe indicator is cleared at once instead of waiting for the load.
        binding.swipeRefreshLayout.isRefreshing = false
    }

    private inner class RenewRecordViewHolder(private val binding: ItemPledgeRenewRecordListBinding) :
        BindingViewHolder<PledgeRenewRecord>(binding.root) {

        override fun bind(item: PledgeRenewRecord) {
            binding.apply {
                timeText.text = TimeUtils.formatSeconds(item.renewAt, "yyyy-MM-dd HH:mm:ss")

                // Only "SUCCESS" and "FAILED" get their own labels. Any other value, including an
                // unknown one, shows as processing.
                statusText.setText(
                    when (item.status) {
                        "SUCCESS" -> R.string.success
                        "FAILED" -> R.string.failed
                        else -> R.string.status_processing
                    }
                )

                loanAssetText.text = getString(R.string.asset_count_with_placeholder, item.loanAsset)
                // Trailing zeros are removed first, then the result goes through the kilo
                // formatter.
                loanAmountText.text = DecimalUtils.formatToKiloNumber(item.loanAmount.stripTrailingZeros())

                // Same conversion as the interest list: toPercent, round down to 2 decimals, strip
                // zeros, then wrap in the percent string.
                dayRateText.text = getString(R.string.percent_with_placeholder, item.dayRate.toPercent().roundDown(2).stripTrailingZeros())

                // The expiry uses the same seconds-based format as the renewal time.
                expireTimeText.text = TimeUtils.formatSeconds(item.expireAt, "yyyy-MM-dd HH:mm:ss")
            }
        }
    }
}
