/*
 * Shows the amount panel's error view when true is emitted and removes it from layout with GONE
 * when false is emitted.
 */
package com.valnetia.mobilewidget.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnetia.mobilewidget.databinding.ActivityMainBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class FieldVisibilityCollector implements FlowCollector {
    public final ActivityMainBinding binding;

    public FieldVisibilityCollector(ActivityMainBinding binding) {
        this.binding = binding;
    }

    @Nullable
    @Override
    public final Object emit(@NonNull Object value, @NonNull Continuation continuation) {
        // Unboxing means the value must be a non-null Boolean; null throws NullPointerException
        // here.
        boolean hasError = (Boolean) value;
        binding.includedAmountTo.errorView.setVisibility(hasError ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
