/*
 * Holds the binding for one payment method row. Its root view goes to ViewHolder so RecyclerView
 * can recycle it, and binding code reaches the row's views through the binding.
 */
package com.valnetia.mobilewidget.ui.payments.methods;

import androidx.recyclerview.widget.RecyclerView;

import com.valnetia.mobilewidget.databinding.PaymentMethodItemBinding;

public final class PaymentMethodViewHolder extends RecyclerView.ViewHolder {
    public final PaymentMethodItemBinding binding;

    public PaymentMethodViewHolder(PaymentMethodItemBinding paymentMethodItemBinding) {
        super(paymentMethodItemBinding.getRoot());
        this.binding = paymentMethodItemBinding;
    }
}
