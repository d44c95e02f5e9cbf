/*
 * Lists markets in a RecyclerView, each row showing a name, a price and a coloured change
 * percentage. A tap on a row passes the row's market string to onItemSelected. Lists go through
 * AsyncListDiffer, so updates are diffed off the main thread and only changed rows rebind. During
 * binding, each row looks up a maintenance notice for its market's sell asset under the
 * "STRATEGY_ASSET_LIST" key. If one is found, a tappable tag appears that opens a notice dialog.
 */
package com.quarenia.trade.modules.strategy.spotgrid.dialog

import com.quarenia.trade.modules.strategy.MarketRowItem
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.databinding.ItemAutoInvestMarketSelectBinding
import com.quarenia.trade.model.assetmaintain.AssetMaintenance
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AssetMaintenanceCache
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.getFormattedString
import com.quarenia.uicommon.extension.setOnSafeClick

internal class MarketSelectAdapter(
    private val onItemSelected: (String) -> Unit,
) : RecyclerView.Adapter<MarketSelectAdapter.MarketViewHolder>() {

    private val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<MarketRowItem>() {
        override fun areItemsTheSame(
            oldItem: MarketRowItem,
            newItem: MarketRowItem
        ): Boolean {
            // Row identity is the displayName, so two items with the same displayName count as the
            // same row even if their markets differ.
            return oldItem.displayName == newItem.displayName
        }

        override fun areContentsTheSame(
            oldItem: MarketRowItem,
            newItem: MarketRowItem
        ): Boolean {
            // Any difference in these four fields triggers a rebind. Maintenance state is not
            // compared, so a row changes its tag only when it rebinds for another reason.
            return oldItem.market == newItem.market
                    && oldItem.displayName == newItem.displayName
                    && oldItem.price == newItem.price
                    && oldItem.changePercent == newItem.changePercent
        }
    })

    fun submitList(list: List<MarketRowItem>) {
        // The list is applied asynchronously; getItemCount and onBindViewHolder read
        // differ.currentList so they always agree with what has been applied.
        differ.submitList(list)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(
        holder: MarketViewHolder,
        position: Int,
    ) {
        holder.bind(differ.currentList[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): MarketViewHolder {
        return MarketViewHolder(
            ItemAutoInvestMarketSelectBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class MarketViewHolder(private val binding: ItemAutoInvestMarketSelectBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MarketRowItem) {
            binding.tvMarket.text = item.displayName
            binding.tvPrice.text = item.price.stripSpaces()
            binding.tvChange.apply {
                text = getFormattedString(R.string.percent_with_placeholder, item.changePercent)
                setTextColor(item.changePercent.getValueColor(context))
            }
            // The listener is reset on every bind so a recycled view reports the item it now
            // shows, not an earlier one.
            binding.root.setOnClickListener {
                onItemClick(item, it)
            }

            // If market info is missing, a null sell asset is passed to the maintenance lookup.
            val marketInfo = MarketConfigUtils.getMarketInfo(item.market)
            val maintenanceItem = AssetMaintenanceCache.findMaintenanceItem(
                marketInfo?.sellAssetType, "STRATEGY_ASSET_LIST"
            )
            if (maintenanceItem != null) {
                binding.tvMaintenanceTag.apply {
                    visibility = View.VISIBLE
                    text = maintenanceItem.tag
                    setOnSafeClick {
                        showMaintenanceDialog(this, maintenanceItem)
                    }
                }
            } else {
                // Hiding the tag here matters because views are recycled; without it, a tag from
                // an earlier row could stay visible.
                binding.tvMaintenanceTag.visibility = View.GONE
            }
        }

        private fun onItemClick(
            item: MarketRowItem,
            view: View,
        ) {
            onItemSelected.invoke(item.market)
        }

        private fun showMaintenanceDialog(
            view: TextView,
            item: AssetMaintenance.AssetMaintenanceUIItem
        ) {
            val builder = CommonCenterDialog.SimpleDialogBuilder(view.context)
                .setClickableSpanContent(item.maintenanceContent)
                .setTitle(item.title)

            if (item.jumpPageEnabled && !StringMaskUtils.isNullOrEmpty(item.jumpUrl)) {
                builder.setPositiveButtonResWithListener(R.string.more_detail) { dialog, _ ->
                    openJumpUrl(view, item, dialog)
                }.show()
            } else {
                builder.setPositiveButtonResWithListener(R.string.i_know) { dialog, _ ->
                    dismissDialog(dialog)
                }.show()
            }
        }

        private fun openJumpUrl(
            view: TextView,
            item: AssetMaintenance.AssetMaintenanceUIItem,
            dialog: DialogInterface,
        ) {
            // The dialog is dismissed after the hybrid page is launched, so the notice does not
            // remain when the user comes back.
            CommonHybridActivity.jump(view.context, item.jumpUrl)
            dialog.dismiss()
        }

        private fun dismissDialog(dialog: DialogInterface) {
            dialog.dismiss()
        }

    }

}
