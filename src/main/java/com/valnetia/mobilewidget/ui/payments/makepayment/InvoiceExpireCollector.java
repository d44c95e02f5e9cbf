/*
 * Collects expiry-time strings and shows each one in the invoiceExpire text view, inside the
 * fragment's localized "mobsdk.make_a_payment_invoice_expire" message.
 */
package com.valnetia.mobilewidget.ui.payments.makepayment;

import android.widget.TextView;

import com.valnetia.mobilewidget.core.base.BaseBindingFragment;
import com.valnetia.mobilewidget.databinding.MakePaymentBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class InvoiceExpireCollector implements FlowCollector {
    public final MakePaymentBinding binding;
    /**
     * Despite the name this is the fragment, used only for its getString lookup.
     */
    public final MakePaymentFragment viewModel;

    public InvoiceExpireCollector(MakePaymentBinding m, MakePaymentFragment y) {
        binding = m;
        viewModel = y;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Assumes the upstream emits Strings; any other value throws ClassCastException here.
        String expireTime = (String) value;
        TextView invoiceExpire = binding.invoiceExpire;
        invoiceExpire.setText(this.viewModel.getString("mobsdk.make_a_payment_invoice_expire", expireTime));
        return Unit.INSTANCE;
    }
}
