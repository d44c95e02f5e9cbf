/*
 * Collects currency strings and fills two texts from each one: the payment description and the
 * wallet field title, both localized formats with the currency inserted.
 */
package com.valnetia.mobilewidget.ui.payments.makepayment;

import android.widget.TextView;

import com.valnetia.mobilewidget.core.base.BaseBindingFragment;
import com.valnetia.mobilewidget.databinding.MakePaymentBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class PaymentDescriptionCollector implements FlowCollector {
    public final MakePaymentBinding binding;
    /**
     * Holds the fragment despite the name; it supplies the localized strings.
     */
    public final MakePaymentFragment viewModel;

    public PaymentDescriptionCollector(MakePaymentBinding m, MakePaymentFragment y) {
        binding = m;
        viewModel = y;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // A non-String emission throws ClassCastException before any text changes.
        String currency = (String) value;
        TextView description = binding.description;
        description.setText(viewModel.getString("mobsdk.make_payment_description", currency));
        binding.walletField.title.setText(viewModel.getString("mobsdk.enter_wallet_field_title_fmt", currency));
        return Unit.INSTANCE;
    }
}
