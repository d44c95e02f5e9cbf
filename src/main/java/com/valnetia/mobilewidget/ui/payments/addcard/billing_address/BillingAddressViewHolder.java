/*
 * Holds one list row whose root view is the CurrencyItemBinding root, so cells reach their views
 * through the public binding field.
 */
package com.valnetia.mobilewidget.ui.payments.addcard.billing_address;

import androidx.recyclerview.widget.RecyclerView;

import com.valnetia.mobilewidget.databinding.CurrencyItemBinding;

public final class BillingAddressViewHolder extends RecyclerView.ViewHolder {

    public final CurrencyItemBinding binding;

    public BillingAddressViewHolder(CurrencyItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
