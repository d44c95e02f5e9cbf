/*
 * Mirrors each emitted boolean onto the pay button's loading state.
 */
package com.valnetia.mobilewidget.ui.payments.addcard;

import com.valnetia.mobilewidget.databinding.ActivityAddCardBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CardProgressCollector implements kotlinx.coroutines.flow.FlowCollector {

    public final ActivityAddCardBinding binding;

    public CardProgressCollector(ActivityAddCardBinding binding) {
        this.binding = binding;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        boolean isVisible = (Boolean) value;
        // True puts the button into its loading state and false takes it out.
        this.binding.payButton.setLoading(isVisible);
        return Unit.INSTANCE;
    }
}
