/*
 * Shows CountryInfo rows, marks the row whose code equals the code given at construction as
 * selected, and passes a tapped row's CountryInfo to the click callback. ListAdapter diffs the
 * rows, so callers change the content through submitList.
 */
package com.valnetia.mobilewidget.ui.payments.addcard.billing_address

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valnetia.mobilewidget.R
import com.valnetia.mobilewidget.core.ui.inflate
import com.valnetia.mobilewidget.databinding.CurrencyItemBinding
import com.valnetia.mobilewidget.model.local.CountryInfo

internal class AddressAdapter(
    private val onItemClick: (CountryInfo) -> Unit,
    private val selectedCode: String?,
) : ListAdapter<CountryInfo, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    private fun createHolder(parent: ViewGroup): BillingAddressViewHolder {
        val binding: CurrencyItemBinding = parent.inflate(R.layout.view_valnetia_billing_address_picker_item)
        // The click reads the item currently bound to the row, so a recycled row reports its new
        // item; before the first bind mCurrency is null and the tap is ignored.
        binding.root.setOnClickListener { binding.mCurrency?.let(onItemClick) }
        return BillingAddressViewHolder(binding)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BillingAddressViewHolder).binding.apply {
            val currency = getItem(position)
            setCurrency(currency)
            setSelected(currency.code == selectedCode)
            executePendingBindings()
        }
    }

    internal companion object {

        private val DIFF_CALLBACK: DiffUtil.ItemCallback<CountryInfo> = object : DiffUtil.ItemCallback<CountryInfo>() {
            override fun areItemsTheSame(oldItem: CountryInfo, newItem: CountryInfo): Boolean {
                // Identity is the code; a row with an unchanged code is rebound only when its
                // label differs, so changes to other fields are not redrawn.
                return oldItem.code == newItem.code
            }

            override fun areContentsTheSame(oldItem: CountryInfo, newItem: CountryInfo): Boolean {
                return oldItem.label == newItem.label
            }
        }
    }
}
