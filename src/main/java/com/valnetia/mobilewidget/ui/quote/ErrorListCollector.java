/*
 * Turns each emitted list of payment-method errors into a single Error that carries an error
 * message, and sends it down the view model's navigation channel.
 */
package com.valnetia.mobilewidget.ui.quote;

import java.util.List;

import com.valnetia.mobilewidget.model.response.QuotePaymentMethodError;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class ErrorListCollector implements FlowCollector {

    public final BaseQuoteViewModel viewModel;

    public ErrorListCollector(BaseQuoteViewModel quoteViewModel2) {
        this.viewModel = quoteViewModel2;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        List list = (List) value;
        // The list goes through CollectionsKt.u0 and the result is cast to
        // QuotePaymentMethodError. Send can suspend while the channel cannot take the element, and
        // that marker is returned so emit resumes later.
        Object send = this.viewModel.navigationChannel.send(new Error(((QuotePaymentMethodError) CollectionsKt.u0(list)).error.message), continuation);
        return send == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? send : Unit.INSTANCE;
    }
}
