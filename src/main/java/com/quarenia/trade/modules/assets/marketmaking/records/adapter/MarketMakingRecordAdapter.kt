/*
 * Renders a month-grouped list of liquidity add/remove records, with one row per record from the
 * adapter's own mutable list. The list is either replaced through the records setter or appended
 * to by addRecords, and both trigger a full refresh. Each row compares its month with its
 * neighbours to decide whether to show the month label and how wide its divider is. Asset values
 * are converted from USD into the currency unit read once from the session when the adapter is
 * created.
 */
package com.quarenia.trade.modules.assets.marketmaking.records.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.databinding.ItemMarketMakingRecordBinding
import com.quarenia.trade.model.marketmaking.MarketMakingRecord
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.loadCoinIcon
import com.quarenia.trade.widget.floatheaderrecyclerview.FloatHeaderAdapter

class MarketMakingRecordAdapter(private val context: Context) : FloatHeaderAdapter() {
    /**
     * The setter stores the caller's list itself rather than a copy, so a later addRecords appends
     * to that same list object before the full refresh.
     */
    var records: MutableList<MarketMakingRecord> = mutableListOf()
        @SuppressLint("NotifyDataSetChanged") set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Read once at construction, so a currency change made afterwards only appears in a newly
     * created adapter.
     */
    private val pricingCurrency: String = UserSession.getCurrencyUnit()

    @SuppressLint("NotifyDataSetChanged")
    fun addRecords(recordList: List<MarketMakingRecord>) {
        records.addAll(recordList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = records.size

    /**
     * Writes the month of the record at headerPosition into the floating header. An out-of-range
     * position or an empty list leaves the header's previous text and visibility unchanged. A null
     * headerView throws because of the non-null assertion.
     */
    override fun bindHeader(headerView: View?, headerPosition: Int) {
        val tvMonth = headerView!!.findViewById<TextView>(R.id.tv_month)
        if (records.isNotEmpty() && headerPosition < records.size) {
            tvMonth.visibility = View.VISIBLE
            tvMonth.text = records[headerPosition].getMonthDisplay()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        MarketMakingRecordViewHolder(
            ItemMarketMakingRecordBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder: MarketMakingRecordViewHolder = holder as MarketMakingRecordViewHolder
        viewHolder.bindRecord(position)
    }

    private inner class MarketMakingRecordViewHolder(private val binding: ItemMarketMakingRecordBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindRecord(position: Int) {
            val record: MarketMakingRecord = records[position]
            binding.tvMonth.text = record.getMonthDisplay()
            // Shows the month label only on the first row of each month group. For example, with
            // months [Jan, Jan, Feb], rows 0 and 2 show the label and row 1 hides it. The position
            // == 0 check comes first so that records[-1] is never read.
            if (position == 0 || !TextUtils.equals(
                    record.getMonthDisplay(),
                    records[position - 1].getMonthDisplay()
                )
            ) {
                binding.tvMonth.visibility = View.VISIBLE
            } else {
                binding.tvMonth.visibility = View.GONE
            }

            loadCoinIcon(binding.ivCoin, record.getBaseAsset())
            binding.tvMarket.text = context.getString(
                R.string.slash_two_params,
                record.getBaseAsset(),
                record.getQuoteAsset()
            )
            binding.tvTimeValue.text = TimeUtils.formatSecondsString(
                record.getTime(),
                "yyyy-MM-dd HH:mm:ss"
            )
            // Any business value other than exactly "add" is shown as remove liquidity.
            binding.tvLiquidityOperation.setText(
                if ("add" == record.getBusiness()) R.string.market_making_add_liquidity else R.string.market_making_remove_liquidity
            )
            binding.tvAssetsValueLabel.text = context.getString(
                R.string.assets_value_with_unit,
                pricingCurrency
            )
            // The USD liquidity is multiplied by the rate for the pricing currency before display.
            // For example, liquidity "10" with rate "7" gives "70", which is then passed through
            // formatAssetDisplay and formatToKiloNumber.
            val rate = ExchangeRateUtils.getFiatRateInverse(pricingCurrency)
            val assetsValue = DecimalUtils.multiply2(record.getLiquidityUsd(), rate).toPlainString()
            binding.tvAssetsValueValue.text = DecimalUtils.formatToKiloNumber(
                DecimalUtils.formatAssetDisplay(assetsValue)
            )
            binding.tvBaseAssetsAmountLabel.text = context.getString(
                R.string.assets_amount_with_unit,
                record.getBaseAsset()
            )
            binding.tvBaseAssetsAmountValue.text =
                DecimalUtils.truncateToEightDecimals(record.getBaseAmount())
            binding.tvQuoteAssetsAmountLabel.text = context.getString(
                R.string.assets_amount_with_unit,
                record.getQuoteAsset()
            )
            binding.tvQuoteAssetsAmountValue.text =
                DecimalUtils.truncateToEightDecimals(record.getQuoteAmount())

            // Both branches set visibility and margins on every bind because recycled views keep
            // whatever the previous row left behind.
            val isLast: Boolean = position == records.size - 1
            binding.dividerLine.visibility = if (isLast) View.GONE else View.VISIBLE
            // Inset the divider within a month group
            val insetDivider: Boolean =
                isLast || TextUtils.equals(
                    record.getMonthDisplay(),
                    records[position + 1].getMonthDisplay()
                )
            // A row followed by one from the same month gets a divider inset by start_end_margin
            // on both sides, and the last row of a month gets a full-width divider. For example,
            // with [Jan, Jan, Feb], row 0 is inset and row 1 is full width.
            val marginPx: Int =
                if (insetDivider) context.getResources().getDimensionPixelSize(R.dimen.start_end_margin) else 0
            val params: ViewGroup.MarginLayoutParams =
                binding.dividerLine.getLayoutParams() as ViewGroup.MarginLayoutParams
            params.leftMargin = marginPx
            params.rightMargin = marginPx
            // The params are reassigned so the view applies the changed margins.
            binding.dividerLine.layoutParams = params
        }
    }
}
