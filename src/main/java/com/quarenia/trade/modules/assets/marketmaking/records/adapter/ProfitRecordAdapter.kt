/*
 * Shows market-making profit records in a RecyclerView, grouping rows by month under a floating
 * month header. The list comes in through `records`, which replaces the data and redraws
 * everything, or through `addRecords`, which appends to the same list. Each row compares its month
 * with its neighbours. The previous row decides whether its month heading shows, and the next row
 * decides how its divider is inset. USD amounts are converted into the user's currency unit, which
 * is read once at construction. Tapping a label opens a dialog that explains that figure.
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
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.databinding.ItemTotalMarketMakingProfitRecordBinding
import com.quarenia.trade.model.marketmaking.TotalMarketMakingProfitRecord
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.widget.floatheaderrecyclerview.FloatHeaderAdapter
import com.quarenia.uicommon.extension.setOnSafeClick

class ProfitRecordAdapter(private val context: Context) : FloatHeaderAdapter() {
    /**
     * Read once when the adapter is built, so every row's labels and conversions use this unit for
     * the adapter's whole life.
     */
    private val quoteCurrency = UserSession.getCurrencyUnit()
    var records: MutableList<TotalMarketMakingProfitRecord> = mutableListOf()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            // Swaps in the new list and then redraws every row, because headings and dividers
            // depend on neighbouring rows.
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(
        group: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemTotalMarketMakingProfitRecordBinding.inflate(
            LayoutInflater.from(group.context), group, false
        )
        return ProfitRecordViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addRecords(newRecords: List<TotalMarketMakingProfitRecord>) {
        // Appends in place to whatever list `records` holds, so a list the caller passed to the
        // setter grows too.
        records.addAll(newRecords)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProfitRecordViewHolder).bind(position)
    }

    override fun getItemCount(): Int {
        return records.size
    }

    /**
     * Fills the floating header with the month of the given position, and `view` must not be null.
     * If the list is empty or the position is out of range, the header is left as it was.
     */
    override fun bindHeader(view: View?, position: Int) {
        val tvMonth = view!!.findViewById<TextView>(R.id.tv_month)
        if (records.isNotEmpty() && position < records.size) {
            tvMonth.visibility = View.VISIBLE
            tvMonth.text = records[position].monthDisplay
        }
    }

    private inner class ProfitRecordViewHolder(
        private val binding: ItemTotalMarketMakingProfitRecordBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        
        fun bind(position: Int) {
            val record = records[position]
            binding.tvMonth.text = record.monthDisplay
            // The heading shows on the first row and wherever the month changes. For example,
            // months [Jan, Jan, Feb] give visible, gone, visible.
            binding.tvMonth.visibility =
                if (position == 0 ||!TextUtils.equals(record.monthDisplay, records[position - 1].monthDisplay)) View.VISIBLE else View.GONE
            binding.tvTimeValue.text = TimeUtils.formatSecondsString(record.date, "yyyy-MM-dd HH:mm:ss")
            binding.tvAttendedMarketCountValue.text = record.marketCount
            // The rate is fetched again on every bind and applied to both the liquidity and the
            // fee amounts.
            val rateUsd2Account = ExchangeRateUtils.getFiatRateInverse(quoteCurrency)
            binding.tvMyLiquidityLabel.text = context.getString(
                R.string.market_making_my_liquidity_with_unit, quoteCurrency
            )
            binding.tvMyLiquidityValue.text = DecimalUtils.formatAssetDisplay(
                DecimalUtils.multiply2(record.liquidityUsd, rateUsd2Account).toPlainString()
            )
            // `profitRate` is scaled by 100 and kept to 2 decimals. For example, "0.0123" becomes
            // "1.23" and is then put into the percent string.
            binding.tvMyDaysApyValue.text = context.getString(
                R.string.percent_with_placeholder,
                DecimalUtils.toScaledPlainString(
                    DecimalUtils.multiply2(record.profitRate, "100").toPlainString(), 2
                )
            )
            binding.tvMyTxFeeDividendLabel.text = context.getString(
                R.string.market_making_my_tx_fee_dividend_with_unit,
                quoteCurrency
            )
            val txFee = DecimalUtils.formatAssetDisplay(
                DecimalUtils.multiply2(record.feeUsd, rateUsd2Account).toPlainString()
            )
            // If the formatted fee normalises to zero, the row shows a plain "0" in place of the
            // formatted zero text.
            binding.tvMyTxFeeDividendValue.text =
                if (DecimalUtils.signum(DecimalUtils.normalizeNumber(txFee)) == 0) "0" else txFee
            binding.tvAttendedMarketCountLabel.setOnSafeClick { showAttendedMarketCountDialog() }
            binding.tvMyLiquidityLabel.setOnSafeClick { showLiquidityDialog() }
            binding.tvMyDaysApyLabel.setOnSafeClick { showApyDialog() }
            binding.tvMyTxFeeDividendLabel.setOnSafeClick { showTxFeeDialog() }
            // Last row: no divider. Otherwise the divider gets the start/end inset when the next
            // row has the same month, and full width (0) when the next row starts a new month. For
            // [Jan, Jan, Feb], row 0 is inset, row 1 is full width and row 2 has no divider. The
            // `isLastItem` check comes first, so `records[position + 1]` is never read past the
            // end.
            val isLastItem = position == records.size - 1
            binding.dividerLine.visibility = if (isLastItem) View.GONE else View.VISIBLE
            val margin: Int = if (!isLastItem && !TextUtils.equals(
                    record.monthDisplay,
                    records[position + 1].monthDisplay
                )
            ) {
                0
            } else {
                context.resources.getDimensionPixelSize(R.dimen.start_end_margin)
            }
            // The divider's parent must supply MarginLayoutParams or this cast throws. The params
            // are set again so the new margins take effect.
            val lp = binding.dividerLine.layoutParams as ViewGroup.MarginLayoutParams
            lp.leftMargin = margin
            lp.rightMargin = margin
            binding.dividerLine.layoutParams = lp
        }
        
        private fun showAttendedMarketCountDialog() {
            DialogUtil.showSimpleDialog(
                context,
                context.getString(R.string.attended_market_count),
                context.getString(R.string.liquidity_market_count_me_provide_today)
            )
        }

        private fun showLiquidityDialog() {
            DialogUtil.showSimpleDialog(
                context,
                context.getString(R.string.market_making_my_liquidity),
                context.getString(R.string.liquidity_market_value_me_provide_today)
            )
        }

        private fun showApyDialog() {
            DialogUtil.showSimpleDialog(
                context,
                context.getString(R.string.market_making_my_apy_of_the_day),
                context.getString(R.string.market_making_calculate_according_to_dividend_and_liquidity_market_value)
            )
        }

        private fun showTxFeeDialog() {
            DialogUtil.showSimpleDialog(
                context,
                context.getString(R.string.market_making_my_tx_fee_dividend),
                context.getString(R.string.market_making_my_tx_fee_dividend_description)
            )
        }
    }
}
