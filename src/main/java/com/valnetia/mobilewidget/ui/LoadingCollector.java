/*
 * Passes each emitted loading flag to the amount panel's setLoading.
 */
package com.valnetia.mobilewidget.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnetia.mobilewidget.databinding.ActivityMainBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class LoadingCollector implements FlowCollector {
    public final WidgetHostActivity activity;

    public LoadingCollector(WidgetHostActivity activity) {
        this.activity = activity;
    }

    @Nullable
    @Override
    public final Object emit(@NonNull Object value, @NonNull Continuation continuation) {
        // A null value would throw on unboxing.
        boolean loading = (Boolean) value;
        // Reads the viewBinding field directly rather than calling requireViewBinding, so while it
        // is null the flag is simply dropped and not applied later.
        ActivityMainBinding binding = (ActivityMainBinding) activity.viewBinding;
        if (binding != null) {
            binding.includedAmountTo.setLoading(loading);
        }
        return Unit.INSTANCE;
    }
}
