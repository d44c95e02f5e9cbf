/*
 * Shows the repayment history of one pledge loan order as a pull-to-refresh list. The list is
 * built once in onViewCreated. A fragment-scoped loader pages through the repay-record endpoint
 * using the loan order id from the view model shared with the host activity. Each record is bound
 * by the inner view holder, which sums debt and interest, turns the repay type and asset type
 * codes into labels, and opens a breakdown dialog when the amount is tapped. The first load and
 * every swipe both go through the list's refresh call.
 */
package com.quarenia.trade.modules.pledge.order.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.ItemPledgeRepayRecordListBinding
import com.quarenia.trade.databinding.LayoutSimpleListWithRefreshBinding
import com.quarenia.trade.model.pledge.PledgeRepayRecord
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.PledgeAssetUtil
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.ListBuilder
import com.quarenia.trade.widget.recyclerview.simple.ListOperations
import com.quarenia.trade.widget.recyclerview.simple.LoaderFactory
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros

class PledgeRepayRecordFragment : BaseViewBindingFragment<LayoutSimpleListWithRefreshBinding>() {

    /**
     * Activity-scoped, so the loan order id is read from the host activity's instance inside the
     * loader lambda each time a page is requested.
     */
    private val viewModel by activityViewModels<PledgeOrderDetailViewModel>()
    /**
     * Assigned in onViewCreated; refreshRecords and the swipe listener rely on it already being
     * built.
     */
    private lateinit var adapter: ListOperations<PledgeRepayRecord>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ListBuilder<PledgeRepayRecord>(binding.recyclerView) { parent ->
            RepayRecordViewHolder(ItemPledgeRepayRecordListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
                .setDataSource(LoaderFactory.createFragmentLoader(this) {
                    page, limit -> HttpRequestUtils.getApiService().fetchPledgeOrderRepayRecordList(viewModel.loanOrderId, page, limit)
                })
                .setContentComparator { p0, p1 -> p0.id == p1.id }
                .setItemDecoration(DividerFactory.createDivider(requireContext()))
                .build()
        binding.swipeRefreshLayout.setOnRefreshListener { refreshRecords() }
        adapter.refresh()
    }

    private fun refreshRecords() {
        adapter.refresh()
        // The spinner is cleared as soon as the refresh is started, not when the new page arrives.
        binding.swipeRefreshLayout.isRefreshing = false
    }

    private fun showRepayDetail(record: PledgeRepayRecord) {
        PledgeAssetUtil.showPendingDetailDialog(requireContext(), getString(R.string.repay_amount_detail), record.loanAsset, record.repayDebtAmount, record.repayInterestAmount)
    }

    private inner class RepayRecordViewHolder(private val binding: ItemPledgeRepayRecordListBinding) : BindingViewHolder<PledgeRepayRecord>(binding.root) {
        override fun bind(record: PledgeRepayRecord) {
            binding.loanText.text = getString(R.string.repay_asset_amount_with_unit, record.loanAsset)
            // Shows principal plus interest, e.g. debt 100.50 and interest 0.25 display as
            // "100.75"; tapping shows the two parts separately.
            binding.amount.text = add2(record.repayDebtAmount, record.repayInterestAmount).stripTrailingZeros()
            binding.amount.setOnSafeClick { showRepayDetail(record) }
            // Only "SELF" and "LIQ" have their own labels; every other code, including unknown
            // ones, shows the fund label.
            binding.repayType.setText(
                when (record.repayType) {
                    "SELF" -> R.string.pledge_repay_type_self
                    "LIQ" -> R.string.pledge_repay_type_system_liq
                    else -> R.string.pledge_repay_type_fund
                }
            )
            // Only "PLEDGE_ASSET" is labelled as collateral; any other value is shown as the loan
            // coin.
            binding.repayAsset.setText(
                if (record.repayAssetType == "PLEDGE_ASSET") R.string.pledge_collateral_assets
                else R.string.margin_loan_coin
            )
            // createdAt is passed to formatSeconds, so it is treated as a seconds timestamp.
            binding.repayTime.text = TimeUtils.formatSeconds(record.createdAt, "yyyy-MM-dd HH:mm:ss")
        }
    }
}
