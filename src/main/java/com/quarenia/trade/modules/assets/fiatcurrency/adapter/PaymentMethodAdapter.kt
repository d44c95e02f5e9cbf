/*
 * Lists payment methods and shows only each method's logo. The list is fixed when the adapter is
 * constructed, and nothing here replaces it. Each row loads the method's logo through GlideWith
 * into its image view.
 */
package com.quarenia.trade.modules.assets.fiatcurrency.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.databinding.ItemFiatCurrencyPaymentBinding
import com.quarenia.trade.model.fiatcurrency.PaymentMethod
import com.quarenia.trade.modules.GlideWith

class PaymentMethodAdapter(private val mPayments: List<PaymentMethod>) :
    RecyclerView.Adapter<PaymentMethodAdapter.PaymentViewHolder>() {

    override fun getItemCount(): Int {
        return mPayments.size
    }

    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
        holder.bind(mPayments[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentViewHolder {
        return PaymentViewHolder(
            ItemFiatCurrencyPaymentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class PaymentViewHolder(private val mBinding: ItemFiatCurrencyPaymentBinding) :
        RecyclerView.ViewHolder(mBinding.root) {

        fun bind(paymentMethod: PaymentMethod) {
            // Only the logo is bound, so no other field of the payment method appears in the row.
            GlideWith.with(itemView)
                .load(paymentMethod.logo)
                .into(mBinding.ivLogo)
        }
    }
}
