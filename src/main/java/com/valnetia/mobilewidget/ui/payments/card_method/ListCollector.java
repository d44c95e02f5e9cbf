/*
 * Collector that submits each emitted list to the fragment's adapter and clears the binding's
 * loading flag once the adapter has applied the list. showLoading turns the flag on.
 */
package com.valnetia.mobilewidget.ui.payments.card_method;

import com.valnetia.mobilewidget.databinding.CardPaymentMethodBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ListCollector implements FlowCollector {
    public final BaseCardMethodFragment fragment;
    public final CardPaymentMethodBinding binding;

    public ListCollector(CardPaymentMethodBinding cardPaymentMethodBinding, BaseCardMethodFragment baseCardMethodFragment) {
        this.fragment = baseCardMethodFragment;
        this.binding = cardPaymentMethodBinding;
    }

    /**
     * Fetches the adapter from the fragment on every call rather than caching it.
     */
    public final Unit submitCards(List list) {
        CardPaymentMethodBinding binding = this.binding;
        // The callback runs only after the adapter commits the new list, and then it sets the
        // loading flag to false.
        this.fragment.getAdapter().submitList(list, () -> binding.setLoading(Boolean.FALSE));
        return Unit.INSTANCE;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Never suspends; a value that is not a List fails the cast.
        return submitCards((List) obj);
    }

    /**
     * Static, so it needs only the binding and no collector instance.
     */
    public static final void showLoading(CardPaymentMethodBinding cardPaymentMethodBinding) {
        cardPaymentMethodBinding.setLoading(Boolean.TRUE);
    }
}
