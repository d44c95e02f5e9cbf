/*
 * Shows a paged, refreshable list of collateral adjustments for one pledge position. The position
 * id comes from the intent, and a missing id closes the screen before any list is built.
 * ListBuilder connects the RecyclerView to a loader that requests each page through fetchRecords,
 * compares items by id and adds dividers. Each row shows the operation type, up to three
 * collateral assets, a more button that opens the full list in a dialog, and the creation time.
 */
package com.quarenia.trade.modules.pledge.adjust

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityPledgeAdjustRecordListBinding
import com.quarenia.trade.databinding.ItemPledgeAdjustRecordListBinding
import com.quarenia.trade.model.pledge.CollateralAsset
import com.quarenia.trade.model.pledge.PledgeAdjustRecord
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.PledgeAssetUtil
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.ListBuilder
import com.quarenia.trade.widget.recyclerview.simple.ListOperations
import com.quarenia.trade.widget.recyclerview.simple.LoaderFactory
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros

class PledgeAdjustRecordListActivity : BaseViewBindingActivity<ActivityPledgeAdjustRecordListBinding>() {

    companion object {

        fun open(context: Context, positionId: Long) {
            val intent =
                Intent(context, PledgeAdjustRecordListActivity::class.java)
            intent.putExtra("extra_position_id", positionId)
            context.startActivity(intent)
        }
    }

    /**
     * -1 means no position id was supplied.
     */
    private var positionId: Long = -1

    private lateinit var adapter: ListOperations<PledgeAdjustRecord>

    override fun onIntentReceived(intent: Intent) {
        // initViews relies on this having run first, since it checks positionId.
        positionId = intent.getLongExtra("extra_position_id", -1)
    }

    override fun initViews() {
        // Finishing here returns before the adapter and the refresh listener are set up.
        if (positionId == (-1).toLong()) {
            finish()
            return
        }
        binding.ivBack.setOnClickListener { onBackClick(it) }
        adapter = ListBuilder(
            binding.rvData,
            { parent -> createViewHolder(parent) }
        )
            .setDataSource(
                LoaderFactory.createActivityListLoader(this) { page, limit -> fetchRecords(page, limit) })
            .setContentComparator { item1, item2 -> isSameRecord(item1, item2) }
            .setItemDecoration(DividerFactory.createDivider(this))
            .build()
        binding.swipeRefreshLayout.setOnRefreshListener { refreshRecords() }
        adapter.refresh()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun createViewHolder(parent: ViewGroup): BindingViewHolder<PledgeAdjustRecord> {
        val viewBinding = ItemPledgeAdjustRecordListBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return RecordViewHolder(viewBinding)
    }

    private fun fetchRecords(page: Int, limit: Int) =
        HttpRequestUtils.getApiService().fetchPledgeAdjustRecordList(positionId, page, limit)

    private fun isSameRecord(item1: PledgeAdjustRecord, item2: PledgeAdjustRecord): Boolean =
        item1.id == item2.id

    private fun refreshRecords() {
        adapter.refresh()
        // The spinner is cleared right after refresh() returns, not when the loaded page arrives.
        binding.swipeRefreshLayout.isRefreshing = false
    }

    private inner class RecordViewHolder(private val binding: ItemPledgeAdjustRecordListBinding) :
        BindingViewHolder<PledgeAdjustRecord>(binding.root) {

        override fun bind(item: PledgeAdjustRecord) {
            binding.operationTypeText.setText(
                if (item.type == "ADD") R.string.pledge_add_collateral_assets
                else R.string.pledge_reduce_collateral_assets
            )
            // Only the first three assets are joined; with five assets the text is three lines
            // followed by a truncation marker on its own line.
            val assets = item.collateralAssetList.joinToString("\n", limit = 3) {
                formatAsset(it)
            }
            binding.collateralAssetsText.text = assets
            binding.moreIcon.run {
                // The more button appears only for more than three assets; a recycled row that
                // hides it keeps its old listener, but a hidden view cannot be tapped.
                if (item.collateralAssetList.size > 3) {
                    setOnSafeClick { showCollateralAssets(item) }
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
            binding.timeText.text = TimeUtils.formatSeconds(item.createdAt, "yyyy-MM-dd HH:mm:ss")
        }

        private fun formatAsset(asset: CollateralAsset): CharSequence {
            // The amount loses trailing zeros, so an amount of 1.50 is shown as 1.5 followed by
            // the asset name.
            return "${asset.amount.stripTrailingZeros()} ${asset.asset}"
        }

        /**
         * Opens a dialog listing every collateral asset of the record, including those cut from
         * the row.
         */
        private fun showCollateralAssets(item: PledgeAdjustRecord) {
            PledgeAssetUtil.showCollateralDialog(
                this@PledgeAdjustRecordListActivity,
                getString(R.string.pledge_collateral_assets),
                item.collateralAssetList
            )
        }
    }
}
