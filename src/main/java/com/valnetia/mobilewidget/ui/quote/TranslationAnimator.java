/*
 * Slides the submit button vertically to follow each emitted offset, animating over 150 ms.
 */
package com.valnetia.mobilewidget.ui.quote;

import com.valnetia.mobilewidget.databinding.QuoteCreationBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class TranslationAnimator implements FlowCollector {

    public final QuoteCreationBinding binding;

    public TranslationAnimator(QuoteCreationBinding quoteCreationBinding) {
        this.binding = quoteCreationBinding;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        float f = ((Number) value).floatValue();
        // The offset is negated, so a value of 300 animates translationY to -300 pixels, raising
        // the button, and 0 brings it back to its laid-out position.
        this.binding.submitButton.animate().translationY(-f).setDuration(150L).start();
        return Unit.INSTANCE;
    }
}
