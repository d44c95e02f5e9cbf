/*
 * Rewrites the view model's from, to and equivalent inputs for each new quote or its absence. A
 * null quote either restores the saved bid and ask amounts once or blanks the inputs. A real quote
 * is matched against the payment method held in quoteState. Any failure in that path sends a
 * PaymentMethodNotSelectedException down the navigation channel instead of propagating.
 */
package com.valnetia.mobilewidget.ui.quote;

import com.valnetia.mobilewidget.model.request.QuoteDirection;
import com.valnetia.mobilewidget.model.response.Amount;
import com.valnetia.mobilewidget.model.response.PaymentMethod2;
import com.valnetia.mobilewidget.model.response.Quote;
import com.valnetia.mobilewidget.model.response.QuoteHelper;
import com.valnetia.mobilewidget.model.response.QuotePaymentMethod;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class QuoteResultCollector2 implements FlowCollector {

    public final BaseQuoteViewModel viewModel;

    public QuoteResultCollector2(BaseQuoteViewModel quoteViewModel2) {
        this.viewModel = quoteViewModel2;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        Quote quote = (Quote) value;
        if (quote == null) {
            BaseQuoteViewModel vm = this.viewModel;
            Amount amount = vm.lastBidQuote;
            Amount amount2 = vm.lastAskQuote;
            // A restore needs both saved amounts. With only one saved, all three inputs are
            // blanked and that lone value stays stored.
            if (amount == null || amount2 == null) {
                vm.toInput.update("", true);
                this.viewModel.fromInput.update("", true);
                this.viewModel.equivalentInput.update("", true);
            } else {
                // Ask fills the to input and bid fills the from input; the equivalent input keeps
                // its text in this branch.
                vm.toInput.update(amount2.amount, true);
                this.viewModel.fromInput.update(amount.amount, true);
                BaseQuoteViewModel vm2 = this.viewModel;
                // Clearing both makes the restore one-shot: a second null quote in a row finds
                // nothing saved and blanks the fields.
                vm2.lastBidQuote = null;
                vm2.lastAskQuote = null;
            }
        } else {
            try {
                BaseQuoteViewModel vm = this.viewModel;
                Object state = vm.quoteState.getValue();
                // A null quoteState means no payment method is held, and the throw lands in the
                // catch below.
                if (state == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                QuotePaymentMethod paymentMethodObj = QuoteHelper.findPaymentMethod(quote, ((PaymentMethod2) state).getPaymentMethod());
                if (paymentMethodObj != null) {
                    vm.fromInput.update(vm.formatCurrency(paymentMethodObj.getAmountFrom().getAmount(), QuoteDirection.FROM), true);
                    vm.toInput.update(vm.formatCurrency(paymentMethodObj.getAmountTo().getAmount(), QuoteDirection.TO), true);
                    vm.equivalentInput.update(vm.formatAmount(paymentMethodObj), true);
                }
            } catch (Throwable e) {
                Object objSend = this.viewModel.navigationChannel.send(new PaymentMethodNotSelectedException(), continuation);
                // If send suspends, the marker is returned; otherwise emit falls through to Unit.
                if (objSend == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return objSend;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
