/*
 * Shows or hides the quote part of the amount panel, depending on which fragment class is emitted.
 */
package com.valnetia.mobilewidget.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnetia.mobilewidget.ui.quote.BaseQuoteFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ClassCheckCollector implements FlowCollector {
    public final WidgetHostActivity activity;

    public ClassCheckCollector(WidgetHostActivity activity) {
        this.activity = activity;
    }

    @Nullable
    @Override
    public final Object emit(@NonNull Object value, @NonNull Continuation continuation) {
        // Each value must be a Class, or this cast throws ClassCastException; the quote is visible
        // when the class is BaseQuoteFragment or any subclass of it, so a class extending
        // BaseQuoteFragment shows it and an unrelated fragment class hides it.
        Class<?> fragmentClass = (Class<?>) value;
        ((com.valnetia.mobilewidget.databinding.ActivityMainBinding) activity.requireViewBinding()).includedAmountTo.setQuoteVisible(
                BaseQuoteFragment.class.isAssignableFrom(fragmentClass)
        );
        return Unit.INSTANCE;
    }
}
