/*
 * Lists fiat trade records followed by one footer row that can show loading text. setRecords
 * replaces the list, and appendRecords adds a page and notifies only the inserted range. Any
 * change to loadState rebinds the footer, which shows the loading text only while the state is 1.
 * Each record row shows a buy or sell tag, status colours, and the price, asset amount and fiat
 * total truncated and formatted. Tapping a row passes its record to onRecordClick.
 */
package com.quarenia.trade.modules.assets.fiatcurrency.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.databinding.ItemFiatCurrencyRecordBinding
import com.quarenia.trade.databinding.LayoutLoadMoreFooterBinding
import com.quarenia.trade.model.fiatcurrency.FiatCurrencyRecord
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import kotlin.properties.Delegates

class RecordsAdapter(
    private val context: Context,
    private val onRecordClick: (FiatCurrencyRecord) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_RECORD = 1
        private const val VIEW_TYPE_FOOTER = 2
    }

    /**
     * The adapter owns this list and fills it by copying from the lists callers pass in.
     */
    private val records: MutableList<FiatCurrencyRecord> = ArrayList()
    /**
     * The state starts at 2, so the footer starts hidden. Only a real change notifies, and it
     * notifies the last position, which is always the footer.
     */
    var loadState by Delegates.observable(2) { _, old, new ->
        if (old != new) {
            notifyItemChanged(itemCount - 1)
        }
    }

    /**
     * The footer always takes the last position, so with no records row 0 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        val lastPosition = itemCount - 1
        return if (position == lastPosition) VIEW_TYPE_FOOTER else VIEW_TYPE_RECORD
    }

    override fun getItemCount() = records.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_FOOTER) {
            FooterViewHolder(
                LayoutLoadMoreFooterBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )
        } else {
            RecordViewHolder(
                ItemFiatCurrencyRecordBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // isLastItem is true for position itemCount - 2, the final record just above the footer,
        // and that row hides its divider.
        if (holder is FooterViewHolder) {
            holder.bind()
        } else {
            (holder as RecordViewHolder).bind(
                records[position], position == itemCount - 2
            )
            // The listener keeps the position from bind time and onItemClick looks the record up
            // by it.
            holder.itemView.setOnClickListener {
                this.onItemClick(position)
            }
        }
    }

    private fun onItemClick(position: Int) {
        onRecordClick(records[position])
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setRecords(records: List<FiatCurrencyRecord>) {
        this.records.clear()
        this.records.addAll(records)
        notifyDataSetChanged()
    }

    /**
     * For example, with 10 records, appending 5 inserts positions 10 to 14 and then rebinds
     * position 9, which is no longer the last record and so shows its divider again. That rebind
     * is skipped when either list is empty.
     */
    fun appendRecords(records: List<FiatCurrencyRecord>) {
        val oldSize = this.records.size
        this.records.addAll(records)
        notifyItemRangeInserted(oldSize, records.size)
        if (oldSize > 0 && records.isNotEmpty()) {
            notifyItemChanged(oldSize - 1)
        }
    }

    inner class RecordViewHolder(private val binding: ItemFiatCurrencyRecordBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(record: FiatCurrencyRecord, isLastItem: Boolean) {
            // Only a type equal to "BUY" gets the buy label, and every other type is shown as a
            // sell.
            bindTypeLabel(record.uppercaseType == "BUY")

            binding.tvAsset.text = record.asset
            binding.tvStatus.text = record.getStatusDisplay(context)
            // The status text and background colours are resource ids supplied by the record.
            binding.tvStatus.setTextColor(ContextCompat.getColor(context, record.statusTextColor))
            binding.tvStatus.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    record.statusBackgroundColor
                )
            )

            val price = DecimalUtils.formatToKiloNumber(
                DecimalUtils.truncateTrimmed(
                    record.price,
                    2
                )
            )
            // BTC and ETH amounts use the same 8-decimal scale as the partner list, and every
            // other asset uses 2.
            val assetScale =
                if (record.asset == "BTC" || record.asset == "ETH")
                    FiatCurrencyPartnersAdapter.BTC_ETH_SCALE
                else
                    2
            val assetAmount = DecimalUtils.formatToKiloNumber(
                DecimalUtils.truncateTrimmed(
                    record.assetAmount,
                    assetScale
                )
            )
            val fiatAmount = DecimalUtils.formatToKiloNumber(
                DecimalUtils.truncateTrimmed(
                    record.fiatTotalAmount,
                    2
                )
            )

            binding.tvPrice.text = context.getString(R.string.space_middle, price, record.fiat)
            binding.tvAssetAmount.text = context.getString(R.string.space_middle, assetAmount, record.asset)
            binding.tvFiatTotalAmount.text = context.getString(R.string.space_middle, fiatAmount, record.fiat)

            // INVISIBLE hides the divider but keeps its space, so row height stays the same.
            binding.divider.visibility = if (isLastItem) View.INVISIBLE else View.VISIBLE
        }

        /**
         * A buy gets the buy text on the positive colour, and a sell gets the sell text on the
         * negative colour.
         */
        private fun bindTypeLabel(isBuy: Boolean) {
            binding.tvType.apply {
                val textResId: Int
                val backgroundTintList: ColorStateList

                if (isBuy) {
                    textResId = R.string.trade_type_buy
                    backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            R.color.color_positive
                        )
                    )
                } else {
                    textResId = R.string.trade_type_sell
                    backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            R.color.color_negative
                        )
                    )
                }

                setText(textResId)
                this.backgroundTintList = backgroundTintList
            }
        }
    }

    inner class FooterViewHolder(private val binding: LayoutLoadMoreFooterBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // 仅在 loadState 为 1 时显示加载视图
        fun bind() {
            binding.loadingText.visibility = if (loadState == 1)
                View.VISIBLE
            else
                View.GONE
        }
    }
}
