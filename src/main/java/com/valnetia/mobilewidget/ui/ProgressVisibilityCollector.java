/*
 * Toggles the amount panel's empty view from each emitted flag: true makes it visible, and false
 * sets it GONE so it takes no layout space.
 */
package com.valnetia.mobilewidget.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnetia.mobilewidget.databinding.ActivityMainBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ProgressVisibilityCollector implements FlowCollector {
    public final ActivityMainBinding binding;

    public ProgressVisibilityCollector(ActivityMainBinding binding) {
        this.binding = binding;
    }

    @Nullable
    @Override
    public final Object emit(@NonNull Object value, @NonNull Continuation continuation) {
        // The flag controls only emptyView here; a null value throws on unboxing.
        boolean loading = (Boolean) value;
        binding.includedAmountTo.emptyView.setVisibility(loading ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
