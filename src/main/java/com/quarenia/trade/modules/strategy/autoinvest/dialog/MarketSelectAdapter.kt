/*
 * Shows a list of markets for selection, each row with name, price, coloured percentage change and
 * an optional maintenance tag. New lists go through submitList to an AsyncListDiffer, which
 * compares them off the main thread and updates rows using the diff callback. Tapping a row passes
 * the market code to onItemClick. Tapping the tag opens a dialog describing the maintenance.
 */
package com.quarenia.trade.modules.strategy.autoinvest.dialog

import com.quarenia.trade.modules.strategy.MarketRowItem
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

internal class MarketSelectAdapter(private val onItemClick: (String) -> Unit) :
    RecyclerView.Adapter<MarketSelectAdapter.MarketSelectViewHolder>() {

    /**
     * Holds the current list that getItemCount and onBindViewHolder read, so lists must arrive
     * through submitList for rows and count to agree.
     */
    private val differ = AsyncListDiffer(this, MarketSelectDiffCallback())

    override fun getItemCount(): Int = differ.currentList.size

    override fun onBindViewHolder(holder: MarketSelectViewHolder, position: Int) {
        holder.bind(differ.currentList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarketSelectViewHolder {
        return MarketSelectViewHolder(
            ItemAutoInvestMarketSelectBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    fun submitList(list: List<MarketRowItem>) {
        differ.submitList(list)
    }

    private class MarketSelectDiffCallback : DiffUtil.ItemCallback<MarketRowItem>() {

        override fun areItemsTheSame(oldItem: MarketRowItem, newItem: MarketRowItem): Boolean {
            // Identity is the market name, so a row whose name changes is handled as removed and
            // re-added rather than updated.
            return oldItem.marketName == newItem.marketName
        }

        override fun areContentsTheSame(oldItem: MarketRowItem, newItem: MarketRowItem): Boolean {
            // Only these four fields decide whether a matched row is rebound.
            return oldItem.marketCode == newItem.marketCode &&
                oldItem.marketName == newItem.marketName &&
                oldItem.price == newItem.price &&
                oldItem.change == newItem.change
        }
    }

    inner class MarketSelectViewHolder(
        private val binding: ItemAutoInvestMarketSelectBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MarketRowItem) {
            binding.tvMarket.text = item.marketName
            binding.tvPrice.text = item.price.stripSpaces()
            binding.tvChange.text =
                binding.tvChange.getFormattedString(R.string.percent_with_placeholder, item.change)
            // The change value itself picks the text colour through getValueColor.
            binding.tvChange.setTextColor(
                item.change.getValueColor(binding.tvChange.context)
            )
            // The listener is set again on every bind, so a recycled row reports the market it
            // currently shows.
            binding.root.setOnClickListener {
                onItemClick.invoke(item.marketCode)
            }

            bindMaintenanceTag(item)
        }

        private fun bindMaintenanceTag(item: MarketRowItem) {
            // The sell asset type from the market's config selects the maintenance entry for the
            // strategy asset list. When the market has no config, the type passed is null.
            val marketInfo = MarketConfigUtils.getMarketInfo(item.marketCode)
            val maintenanceItem = AssetMaintenanceCache.findMaintenanceItem(
                marketInfo?.sellAssetType,
                "STRATEGY_ASSET_LIST"
            )

            // Both branches set visibility because view holders are recycled and may still show a
            // tag from an earlier row.
            if (maintenanceItem != null) {
                binding.tvMaintenanceTag.visibility = View.VISIBLE
                val tagTextView = binding.tvMaintenanceTag
                tagTextView.text = maintenanceItem.tag
                tagTextView.setOnSafeClick {
                    showMaintenanceDialog(tagTextView, maintenanceItem)
                }
            } else {
                binding.tvMaintenanceTag.visibility = View.GONE
            }
        }

        private fun showMaintenanceDialog(
            tagTextView: TextView,
            maintenanceItem: AssetMaintenance.AssetMaintenanceUIItem
        ) {
            val context = tagTextView.context
            CommonCenterDialog.SimpleDialogBuilder(context)
                .setContentWithHighlight(maintenanceItem.maintenanceContent)
                .setTitle(maintenanceItem.title)
                .apply {
                    // The details button appears only when jumping is enabled and a URL is
                    // present. Otherwise a plain acknowledge button just closes the dialog.
                    if (maintenanceItem.jumpPageEnabled &&
                        !StringMaskUtils.isNullOrEmpty(maintenanceItem.jumpUrl)
                    ) {
                        setPositiveButtonResWithListener(
                            R.string.more_detail, { dialog, _ ->
                                // Open more detail page
                                CommonHybridActivity.jump(context, maintenanceItem.jumpUrl)
                                dialog.dismiss()
                            }
                        )
                    } else {
                        setPositiveButtonResWithListener(
                            R.string.i_know, { dialog, _ -> dialog.dismiss() }
                        )
                    }
                }
                .show()
        }
    }
}
