/*
 * Renders a fixed list of recent receive and pay records as rows. Each row shows a description, a
 * signed amount with its asset, a date and a status. Each holder's bind picks texts and colours
 * from the item's type, then settles the status text from the item's status. The list is taken
 * once in the constructor, and nothing here changes or refreshes it.
 */
package com.quarenia.trade.modules.payment.receive.recent

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.databinding.ItemReceivePaymentRecentHistoryBinding
import com.quarenia.trade.model.payment.bean.RecentHistoryItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AmountFormatUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.context

class RecentHistoryAdapter(
    private val context: Context,
    private val items: List<RecentHistoryItem>
) : RecyclerView.Adapter<RecentHistoryAdapter.RecentHistoryViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecentHistoryViewHolder, position: Int) =
        holder.bind(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentHistoryViewHolder {
        val binding = ItemReceivePaymentRecentHistoryBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return RecentHistoryViewHolder(binding)
    }

    /**
     * This is nested rather than inner, so it cannot reach the adapter's context field; the
     * context used inside comes from the imported context extension.
     */
    class RecentHistoryViewHolder(
        private val binding: ItemReceivePaymentRecentHistoryBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Fills the placeholder string resId with the raw amount and passes that whole string
         * through AmountFormatUtils.formatAmount. It then joins the result with the asset through
         * space_middle. RECEIVE uses the positive placeholder and PAY uses the negative one.
         */
        private fun formatAmountText(resId: Int, amount: String, asset: String): String =
            context.getString(
                R.string.space_middle,
                AmountFormatUtils.formatAmount(context.getString(resId, amount)),
                asset
            )

        fun bind(item: RecentHistoryItem) {
            // Types other than RECEIVE and PAY show dashes but still use the negative colour. The
            // status text set in every branch is always overwritten below by the status mapping.
            when (item.type) {
                "RECEIVE" -> {
                    binding.descText.text = context.getString(R.string.payment_receive)
                    binding.valueText.text =
                        formatAmountText(R.string.positive_with_placeholder, item.amount, item.asset)
                    binding.valueText.setTextColor(context.getColor(R.color.color_primary))
                    binding.statusText.text = context.getString(R.string.status_received)
                }

                "PAY" -> {
                    binding.descText.text = context.getString(R.string.payment_pay)
                    binding.valueText.text =
                        formatAmountText(R.string.negative_with_placeholder, item.amount, item.asset)
                    binding.valueText.setTextColor(context.getColor(R.color.color_negative))
                    binding.statusText.text = context.getString(R.string.have_finished)
                }

                else -> {
                    binding.descText.text = "--"
                    binding.valueText.text = "--"
                    binding.valueText.setTextColor(context.getColor(R.color.color_negative))
                    binding.statusText.text = "--"
                }
            }
            binding.dateText.text =
                TimeUtils.formatSeconds(item.time, "yyyy-MM-dd HH:mm:ss")
            // The status text is finally derived from the item's status
            binding.statusText.text = context.getString(
                when (item.status) {
                    "PROCESSING" -> R.string.status_processing
                    "FINISHED" -> {
                        // A finished RECEIVE reads as received, while any other finished type,
                        // unknown ones included, reads as have_finished. An unrecognised status
                        // falls back to processing rather than staying blank.
                        if (item.type == "RECEIVE") {
                            R.string.status_received
                        } else {
                            R.string.have_finished
                        }
                    }

                    "FAILED" -> R.string.status_deduction_failed
                    else -> R.string.status_processing
                }
            )
        }
    }
}
