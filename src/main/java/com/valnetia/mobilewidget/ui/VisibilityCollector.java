/*
 * Hides the amount panel's primary view when true is emitted and shows it when false is emitted,
 * the reverse of a plain visibility flag.
 */
package com.valnetia.mobilewidget.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnetia.mobilewidget.databinding.ActivityMainBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class VisibilityCollector implements FlowCollector {
    public final ActivityMainBinding binding;

    public VisibilityCollector(ActivityMainBinding binding) {
        this.binding = binding;
    }

    @Nullable
    @Override
    public final Object emit(@NonNull Object value, @NonNull Continuation continuation) {
        boolean hidden = (Boolean) value;
        // GONE rather than INVISIBLE, so the hidden view also gives up its layout space.
        binding.includedAmountTo.primaryView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        return Unit.INSTANCE;
    }
}
