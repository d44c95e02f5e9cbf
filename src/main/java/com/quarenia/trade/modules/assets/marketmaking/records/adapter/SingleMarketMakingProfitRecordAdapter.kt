/*
 * Renders a month-grouped list of daily market-making profit records in one of two modes, chosen
 * by the showTotal flag at bind time. One mode shows whole-market totals and the other shows the
 * user's own share. Rows are grouped by month in the same way as the liquidity record list: a
 * month label on each group's first row, and an inset or full-width divider depending on the next
 * row's month. Values are converted from USD with the rate for the session currency, and label and
 * value taps open explanation or amount-detail dialogs.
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
import com.quarenia.trade.databinding.ItemSingleMarketMakingProfitRecordBinding
import com.quarenia.trade.model.marketmaking.SingleMarketMakingProfitRecord
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.loadCoinIcon
import com.quarenia.trade.widget.floatheaderrecyclerview.FloatHeaderAdapter
import com.quarenia.uicommon.extension.setOnSafeClick

class SingleMarketMakingProfitRecordAdapter(private val context: Context) :
    FloatHeaderAdapter() {

    /**
     * The setter keeps the caller's list object, so later addRecords calls grow that same list in
     * place.
     */
    var records: MutableList<SingleMarketMakingProfitRecord> = mutableListOf()
        @SuppressLint("NotifyDataSetChanged") set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Read in bindRecord without any notify. Changing it affects only rows bound afterwards unless
     * the caller also refreshes the adapter.
     */
    var showTotal: Boolean = false
    /**
     * Captured when the adapter is built and used for every label unit and conversion rate
     * afterwards.
     */
    private val pricingCurrency: String = UserSession.getCurrencyUnit()

    @SuppressLint("NotifyDataSetChanged")
    fun addRecords(recordList: List<SingleMarketMakingProfitRecord>) {
        records.addAll(recordList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = records.size

    /**
     * Only fills the header when headerPosition indexes an existing record, otherwise it leaves
     * the header as it was. A null view throws at the non-null assertion.
     */
    override fun bindHeader(headerView: View?, headerPosition: Int) {
        val tvMonth = headerView!!.findViewById<TextView>(R.id.tv_month)
        if (records.isNotEmpty() && headerPosition < records.size) {
            tvMonth.visibility = View.VISIBLE
            tvMonth.text = records[headerPosition].getMonthDisplay()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ProfitRecordViewHolder(
            ItemSingleMarketMakingProfitRecordBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder: ProfitRecordViewHolder = holder as ProfitRecordViewHolder
        viewHolder.bindRecord(position)
    }

    private inner class ProfitRecordViewHolder(private val binding: ItemSingleMarketMakingProfitRecordBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindRecord(position: Int) {
            val record: SingleMarketMakingProfitRecord = records[position]
            binding.tvMonth.text = record.getMonthDisplay()
            // The month label appears only where the month differs from the previous row, or on
            // row 0. Row 0 is checked first so that index -1 is never read.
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
                record.getDate(),
                "yyyy-MM-dd HH:mm:ss"
            )

            // The rate is fetched once per bind and shared by whichever mode is bound, so all
            // values in one row use the same conversion.
            val rate: String = ExchangeRateUtils.getFiatRateInverse(pricingCurrency)
            if (showTotal) {
                bindTotalView(binding, record, rate)
            } else {
                bindMyView(binding, record, rate)
            }

            // profitRate is a fraction that is multiplied by 100 and written with two decimals
            // inside the percent string. For example, "0.0123" becomes "1.23".
            binding.tvDayApyValue.text = context.getString(
                R.string.percent_with_placeholder,
                DecimalUtils.toScaledPlainString(
                    DecimalUtils.multiply2(record.getProfitRate(), "100").toPlainString(), 2
                )
            )
            // Listeners are set again on every bind, replacing the one left by the row the view
            // showed before.
            binding.tvDayApyLabel.setOnSafeClick {
                DialogUtil.showSimpleDialog(
                    context,
                    context.getString(R.string.market_making_day_apy),
                    context.getString(R.string.market_making_day_apy_description)
                )
            }

            val isLast: Boolean = position == records.size - 1
            binding.dividerLine.visibility = if (isLast) View.GONE else View.VISIBLE
            // Inset the divider within a month group
            val insetDivider: Boolean =
                isLast || TextUtils.equals(
                    record.getMonthDisplay(),
                    records[position + 1].getMonthDisplay()
                )
            // Margins are recomputed on every bind and both sides are always written, so a
            // recycled view never keeps a previous row's inset.
            val marginPx: Int =
                if (insetDivider) context.getResources().getDimensionPixelSize(R.dimen.start_end_margin) else 0
            val params: ViewGroup.MarginLayoutParams =
                binding.dividerLine.getLayoutParams() as ViewGroup.MarginLayoutParams
            params.leftMargin = marginPx
            params.rightMargin = marginPx
            binding.dividerLine.layoutParams = params
        }

        /**
         * Shows the whole-market group and hides the user group. Both visibilities are set because
         * a recycled view may have been bound in the other mode. Liquidity, turnover and fee
         * dividend are converted from USD with the shared rate and shown in compact form via
         * formatCompactChinese.
         */
        private fun bindTotalView(
            binding: ItemSingleMarketMakingProfitRecordBinding,
            record: SingleMarketMakingProfitRecord,
            rate: String
        ) {
            binding.groupMyMarket.visibility = View.GONE
            binding.groupTotalMarket.visibility = View.VISIBLE

            binding.tvTotalLiquidityLabel.text = context.getString(
                R.string.market_making_total_liquidity_with_unit,
                pricingCurrency
            )
            val totalLiquidity: String =
                DecimalUtils.multiply2(record.getLiquidityUsd(), rate).toPlainString()
            binding.tvTotalLiquidityValue.text =
                DecimalUtils.formatCompactChinese(context, totalLiquidity)

            binding.tvTotalDealLabel.text = context.getString(
                R.string.total_turnover_with_unit,
                pricingCurrency
            )
            val totalDeal: String =
                DecimalUtils.multiply2(record.getDealUsd(), rate).toPlainString()
            binding.tvTotalDealValue.text = DecimalUtils.formatCompactChinese(context, totalDeal)

            binding.tvTotalTxFeeDividendLabel.text = context.getString(
                R.string.market_making_tx_fee_dividend_with_unit,
                pricingCurrency
            )
            val totalFee: String =
                DecimalUtils.multiply2(record.getFeeUsd(), rate).toPlainString()
            binding.tvTotalTxFeeDividendValue.text =
                DecimalUtils.formatCompactChinese(context, totalFee)

            binding.tvTotalLiquidityLabel.setOnSafeClick {
                DialogUtil.showSimpleDialog(
                    context,
                    context.getString(R.string.market_making_total_liquidity),
                    context.getString(R.string.market_making_total_liquidity_description)
                )
            }
            // Tapping the converted total opens the unconverted base and quote amounts, one asset
            // per line, such as "1.5 BTC" on the first line and "300 USDT" on the second.
            binding.tvTotalLiquidityValue.setOnSafeClick {
                val amountDetail: String =
                    record.getBaseAmount() + " " + record.getBaseAsset() + "\n" + record.getQuoteAmount() + " " + record.getQuoteAsset()
                DialogUtil.showDialogWithCheckbox(
                    context,
                    context.getString(R.string.assets_amount),
                    amountDetail,
                    true
                )
            }
            binding.tvTotalTxFeeDividendLabel.setOnSafeClick {
                DialogUtil.showSimpleDialog(
                    context,
                    context.getString(R.string.market_making_tx_fee_dividend),
                    context.getString(R.string.market_making_tx_fee_dividend_description)
                )
            }
            // Like the liquidity detail, but built from the fee amounts in each asset.
            binding.tvTotalTxFeeDividendValue.setOnSafeClick {
                val feeDetail: String =
                    record.getFeeBaseAmount() + " " + record.getBaseAsset() + "\n" + record.getFeeQuoteAmount() + " " + record.getQuoteAsset()
                DialogUtil.showDialogWithCheckbox(
                    context,
                    context.getString(R.string.assets_amount),
                    feeDetail,
                    true
                )
            }
        }

        /**
         * Shows the user group and hides the totals group, then fills the user's fee dividend and
         * liquidity converted from USD. Each label tap opens an explanation dialog, and each value
         * tap lists the user's per-asset amounts.
         */
        private fun bindMyView(
            binding: ItemSingleMarketMakingProfitRecordBinding,
            record: SingleMarketMakingProfitRecord,
            rate: String
        ) {
            binding.groupMyMarket.visibility = View.VISIBLE
            binding.groupTotalMarket.visibility = View.GONE

            binding.tvMyTxFeeDividendLabel.text = context.getString(
                R.string.market_making_my_tx_fee_dividend_with_unit,
                pricingCurrency
            )
            val showMyFee: String = DecimalUtils.formatAssetDisplay(
                DecimalUtils.multiply2(record.getUserFeeUsd(), rate).toPlainString()
            )
            // A formatted fee that normalizes to zero, such as "0.00", is shown as plain "0".
            // Non-zero values keep their formatted text.
            binding.tvMyTxFeeDividendValue.text =
                if (DecimalUtils.signum(DecimalUtils.normalize(showMyFee)) == 0) "0" else showMyFee

            binding.tvMyLiquidityLabel.text = context.getString(
                R.string.market_making_my_liquidity_with_unit,
                pricingCurrency
            )
            val showMyLiquidity: String = DecimalUtils.formatAssetDisplay(
                DecimalUtils.multiply2(record.getUserLiquidityUsd(), rate).toPlainString()
            )
            // Unlike the fee, the liquidity value is shown as formatted, with no collapsing of
            // zero.
            binding.tvMyLiquidityValue.text = showMyLiquidity

            binding.tvMyTxFeeDividendLabel.setOnSafeClick {
                DialogUtil.showSimpleDialog(
                    context,
                    context.getString(R.string.market_making_my_tx_fee_dividend),
                    context.getString(R.string.market_making_my_tx_fee_dividend_description)
                )
            }
            // Lists the user's fee share in base and quote assets, one per line, from the record's
            // raw amount strings.
            binding.tvMyTxFeeDividendValue.setOnSafeClick {
                val myFeeDetail: String =
                    record.getUserFeeBaseAmount() + " " + record.getBaseAsset() + "\n" + record.getUserFeeQuoteAmount() + " " + record.getQuoteAsset()
                DialogUtil.showDialogWithCheckbox(
                    context,
                    context.getString(R.string.assets_amount),
                    myFeeDetail,
                    true
                )
            }
            binding.tvMyLiquidityLabel.setOnSafeClick {
                DialogUtil.showSimpleDialog(
                    context,
                    context.getString(R.string.market_making_my_liquidity),
                    context.getString(R.string.liquidity_market_value_me_provide_today)
                )
            }
            // Lists the user's provided base and quote amounts, one per line, as an unconverted
            // breakdown of the liquidity value.
            binding.tvMyLiquidityValue.setOnSafeClick {
                val myLiquidityDetail: String =
                    record.getUserBaseAmount() + " " + record.getBaseAsset() + "\n" + record.getUserQuoteAmount() + " " + record.getQuoteAsset()
                DialogUtil.showDialogWithCheckbox(
                    context,
                    context.getString(R.string.assets_amount),
                    myLiquidityDetail,
                    true
                )
            }
        }
    }
}
