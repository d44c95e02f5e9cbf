/*
 * Fills the three amount inputs from a quote paired with a payment-method string. It matches the
 * non-null branch of QuoteResultCollector2, except that the payment method comes from the pair's
 * second value instead of quoteState.
 */
package com.valnetia.mobilewidget.ui.quote;

import com.valnetia.mobilewidget.model.request.QuoteDirection;
import com.valnetia.mobilewidget.model.response.QuoteHelper;
import com.valnetia.mobilewidget.model.response.Quote;
import com.valnetia.mobilewidget.model.response.QuotePaymentMethod;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class PairResultCollector implements FlowCollector {

    public final BaseQuoteViewModel viewModel;

    public PairResultCollector(BaseQuoteViewModel quoteViewModel2) {
        this.viewModel = quoteViewModel2;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        Pair pair = (Pair) value;
        Quote quote = (Quote) pair.getFirst();
        String paymentMethod = (String) pair.getSecond();
        // If either half is null there is nothing to show, so the inputs keep their current text.
        if (quote != null && paymentMethod != null) {
            BaseQuoteViewModel vm = this.viewModel;
            QuotePaymentMethod paymentMethodObj = QuoteHelper.findPaymentMethod(quote, paymentMethod);
            // A quote without a matching payment method leaves the inputs untouched.
            if (paymentMethodObj != null) {
                // Each amount is formatted for its own side, FROM or TO. The equivalent text is
                // derived from the whole payment method.
                vm.fromInput.update(vm.formatCurrency(paymentMethodObj.getAmountFrom().getAmount(), QuoteDirection.FROM), true);
                vm.toInput.update(vm.formatCurrency(paymentMethodObj.getAmountTo().getAmount(), QuoteDirection.TO), true);
                vm.equivalentInput.update(vm.formatAmount(paymentMethodObj), true);
            }
        }
        return Unit.INSTANCE;
    }
}
